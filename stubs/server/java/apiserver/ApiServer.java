/*
 * Every request goes to serve, which reads the body, builds a base URL from the Host header and
 * handles the request while holding the Store's lock, so requests run one at a time even though
 * the pool can start many threads. Under /api/, route looks up the public routes first, then
 * resolves the token header to an agent, then the exact routes, and finally the prefix routes
 * whose id follows the last slash. Results and the Store.Refused, Unauthorized and NotFound
 * exceptions are turned into the JSON envelope by answerApi and sendJson.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Replacement for the app's backend, which can't be had (a stand-in in stubs/, not part of the app): a small HTTP
 * server on the JDK's com.sun.net.httpserver that answers every path of app.Define, computed from /seed.json and the
 * agents' in-memory state (see {@link Store}). Answers are {"resultCode": n, "content": "...", "extend": payload}:
 * 1 on success, 0 for a refused request, 3 without a valid "token" header on a call that needs a signed-in agent.
 * Also serves /images/*, /pages/* (banner and about pages) and /download/app.apk. Listens on 127.0.0.1 only.
 * Run alone (after {@code mvn -o test-compile}, which puts it and its data in target/test-classes):
 * {@code java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar apiserver.ApiServer [port]}
 * (default port 8090, that of Define.DefaultServer); sign-in codes are printed on the console.
 */
public class ApiServer {

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }
    });
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static class Unauthorized extends Exception {
    }

    private static class NotFound extends Exception {
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.setExecutor(pool);
    }

    public void start() { server.start(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** The last code sent to that phone (what the SMS would have said). */
    public String lastCode(String areaCode, String phone) { return store.lastCode(areaCode, phone); }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("API replacement server listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    // ---- HTTP ------------------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
            synchronized (store) {
                if (path.startsWith("/api/")) {
                    answerApi(ex, path.substring(5), body, base);
                } else if (path.startsWith("/images/") && path.indexOf('/', 8) < 0) {
                    String name = path.substring(8);
                    byte[] img = store.uploads.get(name);
                    if (img == null && !name.contains("..")) img = resource("/images/" + name);
                    send(ex, img == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "image/jpeg", img);
                } else if (path.startsWith("/pages/")) {
                    String page = store.page(path.substring(7));
                    send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? null : page.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/download/" + Store.s(store.seed.getAsJsonObject("app"), "apk"))) {
                    send(ex, 200, "application/vnd.android.package-archive", store.apk());
                } else {
                    send(ex, 404, "text/plain", null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, 0, "服务器错误", null);
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, String route, byte[] body, String base) throws IOException {
        try {
            Object payload = route(ex, route, body, base);
            sendJson(ex, 200, 1, "成功", payload);
        } catch (Store.Refused r) {
            sendJson(ex, 200, 0, r.getMessage(), null);
        } catch (Unauthorized u) {
            sendJson(ex, 200, 3, "token已失效，请重新登陆", null);
        } catch (NotFound n) {
            sendJson(ex, 404, 0, "接口不存在", null);
        }
    }

    private Object route(HttpExchange ex, String route, byte[] raw, String base)
            throws Store.Refused, Unauthorized, NotFound {
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) q.putAll(parseForm(text));
        String lat = ex.getRequestHeaders().getFirst("latitude"), lng = ex.getRequestHeaders().getFirst("longitude");
        switch (route) {
            case "login/sendCode":
                store.sendCode(json(text));
                return "";
            case "login/checkIn":
                return store.checkIn(json(text));
            case "app/update":
                return store.update(q.get("appVersionCode"), base);
            case "app/aboutUs":
                Map<String, Object> urls = Store.obj("aboutUsHtml", base + "pages/about");
                return urls;
        }
        Store.Agent a = store.agent(ex.getRequestHeaders().getFirst("token"));
        if (a == null) throw new Unauthorized();
        switch (route) {
            case "home": return store.home(q.get("projectType"), base, lat, lng);
            case "project/list": return store.projectList(q, lat, lng);
            case "project/search": return store.search(q.get("keyword"), lat, lng);
            case "customer/recommend": return store.recommend(a, json(text));
            case "customer/list": return store.customers(a, q);
            case "agent/info": return store.info(a);
            case "agent/gender": store.gender(a, q.get("userGender")); return "";
            case "agent/name": store.name(a, q.get("userName")); return "";
            case "agent/avatar": upload(a, contentType, raw); return "";
            case "money/withdrawable": return store.withdrawable(a);
            case "money/withdraw": store.withdraw(a, q.get("ids")); return "";
            case "money/records": return store.records(a);
            case "money/accumulated": return store.accumulated(a);
            case "money/projected": return store.projected(a);
            case "notifications": return store.notifications(a);
        }
        int slash = route.lastIndexOf('/');
        String prefix = route.substring(0, slash + 1), id = route.substring(slash + 1);
        switch (prefix) {
            case "project/detail/": return store.detail(id);
            case "project/houseTypes/": return store.houseTypes(id);
            case "customer/recommendForm/": return store.recommendForm(id);
            case "customer/detail/": return store.customer(a, id);
            case "money/deal/": return store.performance(a, id);
        }
        throw new NotFound();
    }

    /** The "file" part of a multipart/form-data upload becomes the agent's avatar. */
    private void upload(Store.Agent a, String contentType, byte[] raw) throws Store.Refused {
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || b < 0) throw new Store.Refused("请选择图片");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            if (!head.contains("name=\"file\"")) continue;
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            int f = head.indexOf("filename=\"");
            String fileName = f < 0 ? null : head.substring(f + 10, head.indexOf('"', f + 10));
            store.avatar(a, fileName, data.getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        throw new Store.Refused("请选择图片");
    }

    private static JsonObject json(String text) throws Store.Refused {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Store.Refused("请求格式不正确");
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }
        return m;
    }

    private void sendJson(HttpExchange ex, int status, int code, String content, Object payload) throws IOException {
        Map<String, Object> env = Store.obj("resultCode", code, "content", content, "extend", payload == null ? "" : payload);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) body = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        return in == null ? null : readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
