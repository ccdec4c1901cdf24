package com.cyleza.agent;

import android.content.Context;
import android.os.Looper;

import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.login.SplashActivity;
import com.cyleza.agent.tools.OkHttpUntils;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's classes under Robolectric against the API replacement server on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static ApiServer server;
    /** An address where nothing listens: a request to it fails at once. */
    protected static final String NO_SERVER = "http://127.0.0.1:1/";
    private static final List<HttpServer> fixedServers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(0);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        Define.setServer("http://127.0.0.1:" + server.getPort() + "/");
        // a ButterKnife click whose re-enable post never ran (in an earlier test) would swallow the next one
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopFixedServers() {
        for (HttpServer fixed : fixedServers) fixed.stop(0);
        fixedServers.clear();
    }

    /** Starts a server on a free port that answers every request with `body`; returns its address. */
    protected static String answering(final String body) throws IOException {
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        fixed.start();
        fixedServers.add(fixed);
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's requests have been answered and their callbacks have run. */
    protected static void answered() throws Exception {
        final OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUntils.class, "okHttpClient");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** Signs an agent in through the server's code flow and stores the token as LoginActivity does. */
    protected static String signIn(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        client.newCall(new Request.Builder().url(Define.SendVerificationCodeUrl)
                .post(RequestBody.create(json, "{\"phoneAreaCode\":\"86\",\"phoneNumber\":\"" + phone + "\"}"))
                .build()).execute().close();
        String body = client.newCall(new Request.Builder().url(Define.CheckInUrl)
                .post(RequestBody.create(json, "{\"phoneAreaCode\":\"86\",\"phoneNumber\":\"" + phone
                        + "\",\"verifyCode\":\"" + server.lastCode("86", phone) + "\"}"))
                .build()).execute().body().string();
        String token = new JSONObject(new JSONObject(body).getString("extend")).getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences(MyApplication.isDebug ? "test_data" : "data",
                Context.MODE_PRIVATE).edit().putString("MyToken", token).commit();
        SplashActivity.MyToken = token;
        return token;
    }
}
