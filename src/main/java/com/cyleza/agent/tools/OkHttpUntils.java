/*
 * Sends HTTP requests through one shared OkHttpClient and reports their outcome to a
 * SimpleOnGetDataListener on the main thread. The public getData and postData overloads only build
 * a Request.Builder and hand it to send. send adds the non-null extra headers, sets the token
 * header from SplashActivity.MyToken when that is set, and enqueues the call. A transport failure
 * reaches onGetDataFail. Any HTTP reply, whatever its status, is read as text, run through
 * StringTool, and passed to onGetDataSuccess unless its resultCode is 3.
 */
package com.cyleza.agent.tools;

import android.os.Handler;
import android.os.Looper;

import com.cyleza.agent.login.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description 网络请求工具类：每个请求带上 token 头，结果在主线程回调
 */
public class OkHttpUntils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client serves every call, so connections and the dispatcher are shared; tests read
     * this dispatcher to know when requests have finished.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 请求结果回调（主线程）
     */
    public static abstract class SimpleOnGetDataListener {
        public abstract void onGetDataSuccess(String result);

        public abstract void onGetDataFail(String error);
    }

    public static void getData(String url, SimpleOnGetDataListener l) {
        getData(url, null, null, l);
    }

    public static void getData(String url, Map<String, String> params, SimpleOnGetDataListener l) {
        getData(url, params, null, l);
    }

    /**
     * get 请求，参数放在地址上，返回内容经 StringTool.initJson 处理
     */
    public static void getData(String url, Map<String, String> params, Map<String, String> headers, SimpleOnGetDataListener l) {
        // HttpUrl.parse returns null for a malformed or non-http(s) url, and newBuilder then
        // throws on the caller's thread.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        send(builder, headers, false, l);
    }

    /**
     * post json，返回内容经 StringTool.initJson 处理
     */
    public static void postData(String url, String json, SimpleOnGetDataListener l) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        send(builder, null, false, l);
    }

    /**
     * post 表单参数，返回内容经 StringTool.initPostResult 处理（成功为 "1"）
     */
    public static void postData(String url, String json, Map<String, String> params, SimpleOnGetDataListener l) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build());
        // true selects StringTool.initPostResult for the reply instead of initJson.
        send(builder, null, true, l);
    }

    private static boolean isTokenInvalid(String body) {
        try {
            // Only a JSON object whose resultCode is 3 counts. A missing field reads as 0, and a
            // body that is not a JSON object gives false.
            return new JSONObject(body).optInt("resultCode") == 3;
        } catch (JSONException e) {
            return false;
        }
    }

    private static void send(Request.Builder builder, Map<String, String> headers, final boolean postResult, final SimpleOnGetDataListener l) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null values are skipped, so a caller can pass a map with optional headers left
                // unset.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        if (SplashActivity.MyToken != null) {
            // header replaces any header of the same name, so the stored token overrides a "token"
            // entry in headers.
            builder.header("token", SplashActivity.MyToken);
        }
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onGetDataFail(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread before posting, so the main thread
                // never waits on network input.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // StringTool runs before the token check, so its own handling of
                        // resultCode 3 still happens even though the listener is then skipped.
                        String result = postResult ? StringTool.initPostResult(body) : StringTool.initJson(body);
                        //token 失效（resultCode 3）时 StringTool 已跳转登录页，不再回调
                        if (!isTokenInvalid(body)) {
                            l.onGetDataSuccess(result);
                        }
                    }
                });
            }
        });
    }
}
