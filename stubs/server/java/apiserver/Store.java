/*
 * Builds each answer from the seed read at construction and from per-agent copies of its demo
 * block, which are kept in plain HashMaps. Only lastCode locks on the Store itself; the other
 * methods expect ApiServer's synchronized (store) block around them. Agents are keyed by "areaCode
 * phone", and every successful checkIn adds a new token to the tokens map without removing earlier
 * ones. Bad input surfaces as Refused, whose message ApiServer sends with resultCode 0.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's backend (stubs/, not part of the app): the data and the rules behind every answer of
 * {@link ApiServer}. The catalogue comes from /seed.json on the class path; each agent gets, on first login, a deep
 * copy of the seed's "demo" block (customers, deals, income entries, withdrawals, projected entries, notifications)
 * and keeps it in memory. Payloads are maps/lists that Gson writes with the keys of the app's beans.
 */
class Store {

    /** A refused request: resultCode 0 with this message. */
    static class Refused extends Exception {
        Refused(String message) { super(message); }
    }

    /** One signed-in agent and his data (a copy of the seed's demo block). */
    static class Agent {
        String areaCode, phone;
        JsonObject data;
    }

    static final String[] NODE_NAMES = {"waiting", "processing", "completed", "offline"};

    final JsonObject seed;
    private final Map<String, String> codes = new HashMap<>(), lastSent = new HashMap<>();
    private final Map<String, Agent> agents = new HashMap<>();
    private final Map<String, Agent> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = new JsonParser().parse(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- small helpers -------------------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) { return o.get(k).getAsInt(); }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    static String now() { return format(new Date()); }

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(d);
    }

    static String money(long yuan) { return String.format(Locale.US, "%.2f", (double) yuan); }

    static int toInt(String v, String what) throws Refused {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new Refused(what + "不正确");
        }
    }

    /** A bound of the list filters: "", "all" and "maxArea" mean none. */
    static Double bound(String v) throws Refused {
        if (v == null || v.isEmpty() || "all".equals(v) || "maxArea".equals(v)) return null;
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Refused("筛选条件不正确");
        }
    }

    /** Sorts by the time text, newest first; of equal times the one added last comes first. */
    static <T extends Map<String, Object>> void newestFirst(List<T> l, final String key) {
        Collections.reverse(l);
        Collections.sort(l, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get(key)).compareTo(String.valueOf(a.get(key)));
            }
        });
    }

    // ---- catalogue -----------------------------------------------------------------------------------------

    List<JsonObject> projects() { return list(seed, "projects"); }

    JsonObject project(int id) throws Refused {
        for (JsonObject p : projects()) if (i(p, "id") == id) return p;
        throw new Refused("楼盘不存在");
    }

    JsonObject project(String id) throws Refused { return project(toInt(id, "楼盘编号")); }

    String areaName(JsonObject p) {
        for (JsonObject c : list(seed, "cities"))
            for (JsonObject a : list(c, "areas")) if (s(a, "id").equals(s(p, "areaId"))) return s(a, "name");
        return "";
    }

    static String maxCommission(JsonObject p) {
        int max = 0;
        for (JsonObject c : list(p, "commissions")) max = Math.max(max, i(c, "amount"));
        if (max < 10000) return max + "元/套";
        String w = String.format(Locale.US, "%.1f", max / 10000.0);
        return (w.endsWith(".0") ? w.substring(0, w.length() - 2) : w) + "万/套";
    }

    /** Distance from the latitude/longitude headers; "" when they are missing or 0. */
    static String distance(JsonObject p, String lat, String lng) {
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lng);
        } catch (RuntimeException e) {
            return "";
        }
        if (la == 0 && lo == 0) return "";
        double f1 = Math.toRadians(la), f2 = Math.toRadians(p.get("latitude").getAsDouble());
        double df = f2 - f1, dl = Math.toRadians(p.get("longitude").getAsDouble() - lo);
        double h = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.format(Locale.US, "%.1fkm", 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    /** One project row as HomePageBean / NewHouseBean / HouseSearchBean list items have it. */
    Map<String, Object> row(JsonObject p, String lat, String lng) {
        return obj("projectId", i(p, "id"), "projectMainPhoto", s(p, "mainPhoto"), "isOpen", i(p, "isOpen"),
                "projectSellingPointTags", strings(p, "tags"), "projectName", s(p, "name"), "areaName", areaName(p),
                "positioningDistance", distance(p, lat, lng), "tuanMaxCommission", maxCommission(p),
                "avgPrice", i(p, "avgPrice") + s(p, "priceUnit"));
    }

    Object home(String type, String baseUrl, String lat, String lng) {
        String featured = s(seed, "featuredType");
        boolean featuredTab = type == null || type.isEmpty() || featured.equals(type);
        List<Object> rows = new ArrayList<>();
        for (JsonObject p : projects())
            if (featuredTab ? p.get("featured").getAsBoolean() : s(p, "type").equals(type)) rows.add(row(p, lat, lng));
        List<String> types = new ArrayList<>();
        types.add(featured);
        types.addAll(strings(seed, "projectTypes"));
        List<Object> banners = new ArrayList<>();
        for (JsonObject b : list(seed, "banners"))
            banners.add(obj("photoUrl", baseUrl + "images/" + s(b, "photo"), "url", baseUrl + "pages/" + s(b, "page")));
        return obj("projectList", rows, "projectTypeArray", types, "bannerList", banners);
    }

    static int rooms(String format) {
        int n = 0, k = 0;
        while (k < format.length() && Character.isDigit(format.charAt(k))) n = n * 10 + format.charAt(k++) - '0';
        return n;
    }

    Object projectList(Map<String, String> q, String lat, String lng) throws Refused {
        String type = q.containsKey("projectType") ? q.get("projectType") : "";
        if (s(seed, "allType").equals(type)) type = "";
        String city = q.get("cityId"), area = q.get("areaId"), format = q.get("format");
        Double minArea = bound(q.get("minArea")), maxArea = bound(q.get("maxArea"));
        Double minPrice = bound(q.get("minPrice")), maxPrice = bound(q.get("maxPrice"));
        int minRooms = 0, maxRooms = Integer.MAX_VALUE;
        if (format != null && !format.isEmpty()) {
            int k = Arrays.asList("一房", "二房", "三房", "四房", "五房及以上").indexOf(format);
            if (k < 0) throw new Refused("筛选条件不正确");
            minRooms = k + 1;
            maxRooms = k == 4 ? Integer.MAX_VALUE : k + 1;
        }
        int pageNum = q.containsKey("pageNum") ? toInt(q.get("pageNum"), "页码") : 1;
        int pageSize = q.containsKey("pageSize") ? toInt(q.get("pageSize"), "页大小") : 10;
        if (pageNum < 1 || pageSize < 1) throw new Refused("页码不正确");
        List<Object> hits = new ArrayList<>();
        for (JsonObject p : projects()) {
            if (!type.isEmpty() && !type.equals(s(p, "type"))) continue;
            if (city != null && !city.isEmpty() && !"all".equals(city) && !city.equals(s(p, "cityId"))) continue;
            if (area != null && !area.isEmpty() && !"all".equals(area) && !area.equals(s(p, "areaId"))) continue;
            int price = i(p, "avgPrice");
            if (minPrice != null && price < minPrice || maxPrice != null && price >= maxPrice) continue;
            boolean houseType = false;
            for (JsonObject h : list(p, "houseTypes")) {
                int a = i(h, "area"), r = rooms(s(h, "format"));
                if ((minArea == null || a >= minArea) && (maxArea == null || a < maxArea) && r >= minRooms && r <= maxRooms)
                    houseType = true;
            }
            if (houseType) hits.add(row(p, lat, lng));
        }
        int from = Math.min(hits.size(), (pageNum - 1) * pageSize);
        List<Object> zones = new ArrayList<>();
        zones.add(obj("cascadeId", "all", "cascadeStr", "全部城市",
                "cascadeList", Collections.singletonList(obj("cascadeId", "all", "cascadeStr", "全部区域"))));
        for (JsonObject c : list(seed, "cities")) {
            List<Object> areas = new ArrayList<>();
            areas.add(obj("cascadeId", "all", "cascadeStr", "全部区域"));
            for (JsonObject a : list(c, "areas")) areas.add(obj("cascadeId", s(a, "id"), "cascadeStr", s(a, "name")));
            zones.add(obj("cascadeId", s(c, "id"), "cascadeStr", s(c, "name"), "cascadeList", areas));
        }
        List<String> types = new ArrayList<>();
        types.add(s(seed, "allType"));
        types.addAll(strings(seed, "projectTypes"));
        return obj("projectListTotal", hits.size(), "projectList", hits.subList(from, Math.min(hits.size(), from + pageSize)),
                "projectTypes", types, "zoneList", zones);
    }

    static List<Object> houseTypes(JsonObject p) {
        List<Object> l = new ArrayList<>();
        for (JsonObject h : list(p, "houseTypes"))
            l.add(obj("houseTypePhoto", s(h, "photo"), "houseTypeName", s(h, "name"), "houseTypeFormatToDisplay", s(h, "format"),
                    "houseTypeArea", i(h, "area") + "㎡",
                    "houseTypeAveragePrice", "约" + Math.round(i(p, "avgPrice") * (double) i(h, "area") / 10000) + "万/套",
                    "sellStatus", s(h, "sellStatus")));
        return l;
    }

    static List<Object> commissions(JsonObject p) {
        List<Object> l = new ArrayList<>();
        for (JsonObject c : list(p, "commissions"))
            l.add(obj("commissionName", s(c, "name"), "commissionContent", s(c, "content")));
        return l;
    }

    Object detail(String id) throws Refused {
        JsonObject p = project(id);
        List<Object> commissioners = new ArrayList<>();
        for (JsonObject c : list(p, "commissioners"))
            commissioners.add(obj("commissionerName", s(c, "name"), "phoneAreaCode", s(c, "areaCode"), "commissionerPhone", s(c, "phone")));
        return obj("projectId", i(p, "id"), "projectName", s(p, "name"), "avgPrice", s(p, "avgPrice"),
                "avgPriceUnit", s(p, "priceUnit"), "projectAddress", s(p, "address"), "latitude", s(p, "latitude"),
                "longitude", s(p, "longitude"), "projectDescription", s(p, "description"),
                "projectParameters", s(p, "parameters"), "tuanPreferentialPolicy", s(p, "preferentialPolicy"),
                "tuanRecommendCustomerRule", s(p, "recommendRule"), "commissionCount", p.getAsJsonArray("commissions").size(),
                "projectHouseTypeCount", p.getAsJsonArray("houseTypes").size(), "projectSellingPointTags", strings(p, "tags"),
                "commissionList", commissions(p), "projectHouseTypeList", houseTypes(p),
                "projectPhotoList", strings(p, "photos"), "commissionerList", commissioners);
    }

    Object houseTypes(String id) throws Refused { return obj("projectHouseTypeList", houseTypes(project(id))); }

    Object search(String keyword, String lat, String lng) {
        List<Object> l = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (!k.isEmpty())
            for (JsonObject p : projects())
                if (s(p, "name").toLowerCase(Locale.ROOT).contains(k) || areaName(p).toLowerCase(Locale.ROOT).contains(k))
                    l.add(row(p, lat, lng));
        return obj("list", l);
    }

    Object recommendForm(String id) throws Refused {
        JsonObject p = project(id);
        return obj("tuanId", i(p, "tuanId"), "projectName", s(p, "name"), "tuanRecommendCustomerRule", s(p, "recommendRule"),
                "commissionCount", p.getAsJsonArray("commissions").size(), "commissionList", commissions(p));
    }

    // ---- login ---------------------------------------------------------------------------------------------

    String sendCode(JsonObject body) throws Refused {
        String area = s(body, "phoneAreaCode"), phone = s(body, "phoneNumber");
        if (area.isEmpty() || phone.isEmpty()) throw new Refused("请输入手机号");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(area + " " + phone, code);
        lastSent.put(area + " " + phone, code);
        System.out.println("[SMS] +" + area + " " + phone + " 验证码 " + code);
        return code;
    }

    synchronized String lastCode(String area, String phone) { return lastSent.get(area + " " + phone); }

    Object checkIn(JsonObject body) throws Refused {
        String key = s(body, "phoneAreaCode") + " " + s(body, "phoneNumber");
        String code = codes.get(key);
        if (code == null || !code.equals(s(body, "verifyCode"))) throw new Refused("验证码错误或已失效");
        codes.remove(key);
        Agent a = agents.get(key);
        if (a == null) {
            a = new Agent();
            a.areaCode = s(body, "phoneAreaCode");
            a.phone = s(body, "phoneNumber");
            a.data = seed.getAsJsonObject("demo").deepCopy();
            JsonObject profile = a.data.getAsJsonObject("profile");
            if (s(profile, "userName").isEmpty())
                profile.addProperty("userName", "经纪人" + a.phone.substring(Math.max(0, a.phone.length() - 4)));
            agents.put(key, a);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return obj("token", token);
    }

    Agent agent(String token) { return token == null ? null : tokens.get(token); }

    // ---- app -----------------------------------------------------------------------------------------------

    byte[] apk() {
        // The body is one line of UTF-8 text, not a ZIP-based Android package, so the app can
        // download it under the APK content type, but Android cannot install it.
        return ("stand-in APK " + s(seed.getAsJsonObject("app"), "versionName") + "\n").getBytes(StandardCharsets.UTF_8);
    }

    Object update(String versionCode, String baseUrl) throws Refused {
        JsonObject app = seed.getAsJsonObject("app");
        int code = toInt(versionCode == null ? "" : versionCode, "版本号");
        String state = code < i(app, "minimumVersionCode") ? "must_update"
                : code < i(app, "versionCode") ? "recommend_update" : "no_update";
        return obj("checkAppUpdateAndroidEntity", obj("androidSdkMinimumVersion", i(app, "sdkMinimum"),
                "androidRecommendVersionCode", i(app, "versionCode"), "androidMustVersionCode", i(app, "minimumVersionCode"),
                "androidApkSize", apk().length, "androidApkUrl", baseUrl + "download/" + s(app, "apk"),
                "httpContent", "no_update".equals(state) ? s(app, "latestContent") : s(app, "content"),
                "checkUpdateState", state));
    }

    String page(String name) {
        JsonObject p = seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (p == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(p, "title") + "</title></head><body><h3>"
                + s(p, "title") + "</h3><p>" + s(p, "body") + "</p></body></html>";
    }

    // ---- the agent's customers -------------------------------------------------------------------------------

    static String statusStr(JsonObject a) {
        if (i(a, "status") == 0) return "已失效";
        switch (i(a, "node")) {
            case 10: return "已报备";
            case 20: return "已到访";
            case 30: return "已签约";
            default: return "已结佣";
        }
    }

    Object recommend(Agent ag, JsonObject body) throws Refused {
        JsonObject p = null;
        for (JsonObject x : projects()) if (s(x, "tuanId").equals(s(body, "tuanId"))) p = x;
        if (p == null) throw new Refused("报备的项目不存在");
        String area = s(body, "customerPhoneAreaCode"), phone = s(body, "customerPhoneNumber"), name = s(body, "customerName");
        if ("86".equals(area)) {
            if (!phone.matches("\\d{3}\\*{3}\\d{5}")) throw new Refused("请遵守前三后五的报备规则");
        } else if ("852".equals(area) || "853".equals(area)) {
            if (!phone.matches("\\d{2}\\*{3}\\d{3}")) throw new Refused("请遵守前二后三的报备规则");
        } else {
            throw new Refused("不支持的手机区号");
        }
        int max = 0;
        for (JsonObject a : list(ag.data, "applications")) {
            max = Math.max(max, i(a, "id"));
            if (i(a, "projectId") == i(p, "id") && s(a, "areaCode").equals(area) && s(a, "phone").equals(phone))
                return obj("status", "0", "title", "该客户已报备过此项目", "projectName", s(p, "name"),
                        "content", s(a, "customerName") + " " + phone + " 已于" + s(a, "applyTime") + "报备");
        }
        String time = now(), visit = "";
        try {
            visit = format(new Date(Long.parseLong(s(body, "vistTimOfEstimated")) * 1000));
        } catch (NumberFormatException ignored) {
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", max + 1);
        a.addProperty("projectId", i(p, "id"));
        a.addProperty("customerName", name);
        a.addProperty("areaCode", area);
        a.addProperty("phone", phone);
        a.addProperty("applyTime", time);
        a.addProperty("remind", visit.isEmpty() ? "" : "预计到访时间：" + visit);
        a.addProperty("node", 10);
        a.addProperty("status", 1);
        JsonArray follow = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("title", "报备成功");
        step.addProperty("content", time + " 报备客户" + name);
        follow.add(step);
        a.add("follow", follow);
        a.add("commission", new JsonArray());
        ag.data.getAsJsonArray("applications").add(a);
        JsonObject n = new JsonObject();
        n.addProperty("title", "报备成功");
        n.addProperty("createTime", time);
        n.addProperty("content", "客户" + name + "（" + phone + "）已报备至" + s(p, "name"));
        ag.data.getAsJsonArray("notifications").add(n);
        return obj("status", "1", "title", "报备成功", "projectName", s(p, "name"),
                "content", name + " " + phone + (visit.isEmpty() ? "" : "，预计到访 " + visit));
    }

    Object customers(Agent ag, Map<String, String> q) throws Refused {
        String st = q.containsKey("status") ? q.get("status") : "a";
        int node = "bcde".indexOf(st) < 0 ? 0 : 10 * ("bcde".indexOf(st) + 1);
        if (!"a".equals(st) && !"f".equals(st) && node == 0) throw new Refused("状态不正确");
        int pageNum = q.containsKey("pageNum") ? toInt(q.get("pageNum"), "页码") : 1;
        int pageSize = q.containsKey("pageSize") ? toInt(q.get("pageSize"), "页大小") : 10;
        if (pageNum < 1 || pageSize < 1) throw new Refused("页码不正确");
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject a : list(ag.data, "applications")) {
            boolean in = "a".equals(st) || ("f".equals(st) ? i(a, "status") == 0 : i(a, "status") != 0 && i(a, "node") == node);
            if (in)
                l.add(obj("applyId", i(a, "id"), "customerName", s(a, "customerName"), "customerPhoneNumber", s(a, "phone"),
                        "projectName", s(project(i(a, "projectId")), "name"), "applyTime", s(a, "applyTime"),
                        "remind", s(a, "remind"), "statusStr", statusStr(a)));
        }
        newestFirst(l, "applyTime");
        int from = Math.min(l.size(), (pageNum - 1) * pageSize);
        return obj("customerList", l.subList(from, Math.min(l.size(), from + pageSize)), "customerListTotal", l.size());
    }

    JsonObject application(Agent ag, int id) throws Refused {
        for (JsonObject a : list(ag.data, "applications")) if (i(a, "id") == id) return a;
        throw new Refused("客户不存在");
    }

    Object customer(Agent ag, String id) throws Refused {
        JsonObject a = application(ag, toInt(id, "客户编号"));
        return obj("customerName", s(a, "customerName"), "customerPhoneNumber", s(a, "phone"),
                "projectName", s(project(i(a, "projectId")), "name"), "applyTime", s(a, "applyTime"), "remind", s(a, "remind"),
                "applyProcessNode", i(a, "node"), "applyStatus", i(a, "status"), "followList", a.get("follow"),
                "commissionList", a.get("commission"));
    }

    // ---- profile -------------------------------------------------------------------------------------------

    long sum(Agent ag, String state) {
        long t = 0;
        for (JsonObject e : list(ag.data, "income")) if (state == null || state.equals(s(e, "state"))) t += i(e, "amount");
        return t;
    }

    long projectedSum(Agent ag) {
        long t = 0;
        for (JsonObject e : list(ag.data, "projected")) t += i(e, "amount");
        return t;
    }

    Object info(Agent ag) {
        JsonObject p = ag.data.getAsJsonObject("profile");
        return obj("certificatedTitle", s(p, "certificatedTitle"), "certificatedContent", s(p, "certificatedContent"),
                "certificatedPhoneNumber", s(p, "certificatedPhoneNumber"), "withdrawalIncome", money(sum(ag, "waiting")),
                "accumulatedIncome", money(sum(ag, null)), "projectedIncome", money(projectedSum(ag)),
                "userAvatar", s(p, "userAvatar"), "userName", s(p, "userName"), "userPhone", ag.phone,
                "isAuthentication", i(p, "isAuthentication"), "userGender", s(p, "userGender"));
    }

    void gender(Agent ag, String g) throws Refused {
        if (!"male".equals(g) && !"female".equals(g)) throw new Refused("请选择性别");
        ag.data.getAsJsonObject("profile").addProperty("userGender", g);
    }

    void name(Agent ag, String n) throws Refused {
        if (n == null || n.trim().isEmpty()) throw new Refused("请输入姓名");
        ag.data.getAsJsonObject("profile").addProperty("userName", n.trim());
    }

    void avatar(Agent ag, String fileName, byte[] image) throws Refused {
        if (image == null || image.length == 0) throw new Refused("请选择图片");
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
        if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) ext = ".png";
        String name = "avatar-" + ag.areaCode + "-" + ag.phone + "-" + (uploads.size() + 1) + ext;
        uploads.put(name, image);
        ag.data.getAsJsonObject("profile").addProperty("userAvatar", name);
    }

    // ---- money ---------------------------------------------------------------------------------------------

    JsonObject deal(Agent ag, int id) throws Refused {
        for (JsonObject d : list(ag.data, "deals")) if (i(d, "id") == id) return d;
        throw new Refused("成交记录不存在");
    }

    String dealProject(Agent ag, JsonObject income) throws Refused {
        return s(project(i(application(ag, i(deal(ag, i(income, "dealId")), "applyId")), "projectId")), "name");
    }

    /** Income entries (of one state or all, of one deal or all), newest first; waiting ones carry their id. */
    List<Map<String, Object>> incomeRows(Agent ag, String state, Integer dealId) throws Refused {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject e : list(ag.data, "income"))
            if ((state == null || state.equals(s(e, "state"))) && (dealId == null || dealId == i(e, "dealId"))) {
                Map<String, Object> m = obj("projectName", dealProject(ag, e), "projectedIncome", i(e, "amount") + "元",
                        "time", s(e, "time"));
                if ("waiting".equals(state)) m.put("id", s(e, "id"));
                else m.put("withdrawCashProcessNode", s(e, "state"));
                l.add(m);
            }
        newestFirst(l, "time");
        return l;
    }

    Object withdrawable(Agent ag) throws Refused {
        return obj("withdrawalIncome", money(sum(ag, "waiting")), "withdrawalIncomeList", incomeRows(ag, "waiting", null));
    }

    void withdraw(Agent ag, String ids) throws Refused {
        Set<Integer> chosen = new LinkedHashSet<>();
        if (ids != null) for (String id : ids.split("#")) if (!id.trim().isEmpty()) chosen.add(toInt(id, "收入编号"));
        if (chosen.isEmpty()) throw new Refused("请选择要提现的收入");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject e : list(ag.data, "income"))
            if (chosen.contains(i(e, "id")) && "waiting".equals(s(e, "state"))) entries.add(e);
        if (entries.size() != chosen.size()) throw new Refused("所选收入不可提现");
        JsonArray incomeIds = new JsonArray();
        for (JsonObject e : entries) {
            e.addProperty("state", "processing");
            incomeIds.add(i(e, "id"));
        }
        int max = 0;
        for (JsonObject w : list(ag.data, "withdrawals")) max = Math.max(max, i(w, "id"));
        JsonObject w = new JsonObject();
        w.addProperty("id", max + 1);
        w.addProperty("time", now());
        w.addProperty("state", "processing");
        w.add("incomeIds", incomeIds);
        ag.data.getAsJsonArray("withdrawals").add(w);
    }

    /** The withdrawal records; each one's id is the deal of its first entry (what PerformanceActivity opens). */
    Object records(Agent ag) throws Refused {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject w : list(ag.data, "withdrawals")) {
            List<Object> logs = new ArrayList<>();
            long total = 0;
            String dealId = "";
            for (JsonElement id : w.getAsJsonArray("incomeIds"))
                for (JsonObject e : list(ag.data, "income"))
                    if (i(e, "id") == id.getAsInt()) {
                        if (dealId.isEmpty()) dealId = s(e, "dealId");
                        total += i(e, "amount");
                        logs.add(obj("projectName", dealProject(ag, e), "projectedIncome", i(e, "amount") + "元", "time", s(e, "time")));
                    }
            l.add(obj("id", dealId, "projectedIncome", total + "元",
                    "withdrawCashProcessNode", "completed".equals(s(w, "state")) ? "已到账" : "处理中",
                    "time", s(w, "time"), "incomeLogVOList", logs));
        }
        newestFirst(l, "time");
        return l;
    }

    Object performance(Agent ag, String id) throws Refused {
        JsonObject d = deal(ag, toInt(id, "成交编号"));
        JsonObject a = application(ag, i(d, "applyId"));
        long total = 0;
        for (JsonObject e : list(ag.data, "income")) if (i(e, "dealId") == i(d, "id")) total += i(e, "amount");
        return obj("projectName", s(project(i(a, "projectId")), "name"), "customerName", s(a, "customerName"),
                "phoneNumber", "+" + s(a, "areaCode") + " " + s(a, "phone"), "total", s(d, "total"),
                "roomNumber", s(d, "roomNumber"), "houseType", s(d, "houseType"), "houseArea", s(d, "houseArea"),
                "payment", s(d, "payment"), "reportTime", s(a, "applyTime"), "dealTime", s(d, "dealTime"),
                "oddNumbers", s(d, "oddNumbers"), "commissionRate", s(d, "commissionRate"), "cashAward", s(d, "cashAward"),
                "totalIncoming", total + "元", "incomeList", incomeRows(ag, null, i(d, "id")));
    }

    Object accumulated(Agent ag) throws Refused {
        return obj("accumulatedIncome", money(sum(ag, null)), "accumulatedIncomeList", incomeRows(ag, null, null));
    }

    Object projected(Agent ag) throws Refused {
        List<Object> l = new ArrayList<>();
        for (JsonObject e : list(ag.data, "projected")) {
            JsonObject p = project(i(e, "projectId"));
            l.add(obj("projectName", s(p, "name"), "projectedIncome", i(e, "amount") + "元", "projectAddress", s(p, "address")));
        }
        return obj("projectedIncome", money(projectedSum(ag)), "projectedIncomeList", l, "content", s(seed, "expectContent"));
    }

    Object notifications(Agent ag) {
        List<Map<String, Object>> l = new ArrayList<>();
        List<JsonObject> all = list(seed, "notifications");
        all.addAll(list(ag.data, "notifications"));
        for (JsonObject n : all) l.add(obj("title", s(n, "title"), "createTime", s(n, "createTime"), "content", s(n, "content")));
        newestFirst(l, "createTime");
        return obj("pushNotifications", l);
    }
}
