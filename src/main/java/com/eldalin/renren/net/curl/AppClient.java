/*
 * Static HTTP helpers that join a path to the shared base URL postUrl, hand the request to an
 * HttpClient and relay the outcome to a BackCallback. Transport failures go to the caller's
 * onFailure and then to showNetworkError, which filters them on the main thread using the
 * connectivity state. Successful replies are read as text and passed to onSuccess; for a
 * non-success reply neither callback method runs. A per-key request counter with a five-second
 * window sits alongside, keyed by the last path segment.
 */
package com.eldalin.renren.net.curl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.eldalin.renren.App;
import com.eldalin.renren.utils.kt.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AppClient {
    public static final String TAG = "TAG";
    public static Gson gson = new Gson();

    /**
     * Base URL prepended by plain concatenation to every path sent through this class; while it
     * stays empty, paths go out exactly as passed.
     */
    public static String postUrl = "";

    /**
     * Fetches postUrl + "/index/text/index" and prints code, msg, data.msg and data.dat; the body
     * must be a JSON object holding all of these, with data as a nested object, and a non-success
     * reply is only closed.
     */
    public static void getText() {
        HttpClient httpClient = new HttpClient();

        httpClient.sendGetRequest(postUrl+"/index/text/index", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNetworkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();

                    // 创建 Gson 对象
                    Gson gson = new Gson();

                    // 解析 JSON 字符串
                    JsonObject jsonObject = gson.fromJson(jsonData, JsonObject.class);

                    // 获取各个字段的值
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").getAsString();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String dataMsg = data.get("msg").getAsString();
                    String dataDat = data.get("dat").getAsString();

                    System.out.println("Code: " + code);
                    System.out.println("Msg: " + msg);
                    System.out.println("DataMsg: " + dataMsg);
                    System.out.println("DataDat: " + dataDat);
                } else {
                    response.close();
                }

            }
        });
    }
    public interface LoginBack {
        void onLogin();
    }

    /**
     * Instance method that writes a static field, so the last callback set through any instance
     * replaces the one shared by all.
     */
    public void setLoginBack(LoginBack loginBack) {
        AppClient.loginBack = loginBack;
    }

    public static LoginBack loginBack;

    // 请求频率限制记录
    private static final Map<String, RequestRecord> requestHistory = new ConcurrentHashMap<>();
    /**
     * Timestamp of the latest call and the running count for one key in requestHistory, both
     * rewritten in place by checkRequestRate.
     */
    public static class RequestRecord {
        long lastRequestTime;
        int requestCount;

        private RequestRecord() {
        }
    }

    public static final int HTTP_TIME_OUT_TIME = 30;
    public static final int THROTTLE_TIME = 3000;  // 3秒频率限制

    private HttpClient httpClient =  new HttpClient();

    public static void login(){


    }

    public static String getBaseUrl(){
        return postUrl;
    }

    // 回调接口
    public interface BackCallback {
        void onSuccess(String responseText);
        void onFailure(Call call, IOException e);
    }

    /**
     * The body is read as text before the status check, so for a non-success reply it is consumed
     * and dropped without calling either callback method.
     */
    public static void post(String url, RequestBody body, BackCallback callback) {
        XLogUtils.INSTANCE.d("请求url==>"+postUrl+url);
        HttpClient httpClient = new HttpClient();
        httpClient.sendPostRequest(postUrl+url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
                showNetworkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(responseText);
                }
            }
        });
    }

    /**
     * Same flow as the three-argument post, except isless is forwarded unchanged to HttpClient's
     * matching overload.
     */
    public static void post(String url, RequestBody body, BackCallback callback, boolean isless) {
        XLogUtils.INSTANCE.d("请求url==>"+postUrl+url);
        HttpClient httpClient = new HttpClient();
        httpClient.sendPostRequest(postUrl+url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
                showNetworkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(responseText);
                }
            }
        },isless);
    }

    /**
     * Posts with no body argument; unlike the overloads with a body, the text is read only on
     * success and a non-success reply is closed instead.
     */
    public static void post(String url, BackCallback callback) {
        HttpClient httpClient = new HttpClient();

        httpClient.sendPostRequest(postUrl+url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
                showNetworkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    callback.onSuccess(responseText);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * GET counterpart of the bodyless post, with the same success-only delivery and closing of
     * non-success replies.
     */
    public static void get(String url, BackCallback callback) {
        HttpClient httpClient = new HttpClient();
        XLogUtils.INSTANCE.d("请求url==>"+postUrl+url);
        httpClient.sendGetRequest(postUrl+url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
                showNetworkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    callback.onSuccess(responseText);
                } else {
                    response.close();
                }
            }
        });
    }


    public static String url(String baseUrl, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("/")) {
            return baseUrl + url;
        }
        return baseUrl + "/" + url;
    }
    public static String url(String url) {
        return url(postUrl, url);
    }

    /**
     * Runs the check on the main thread through a Handler on the main Looper; it stops when App
     * has no instance, and only an error other than a timeout, refused connection or unknown host,
     * raised while a network is up, passes the filter. Exceptions thrown while posting are
     * swallowed.
     */
    private static void showNetworkError(final IOException e) {

        try{
            new Handler(Looper.getMainLooper()).post(() -> {
                // 应用实例不存在时直接返回
                if (App.getInstance() == null) {
                    return;
                }

                if (isNetworkAvailable() && !(e instanceof SocketTimeoutException)
                        && !(e instanceof ConnectException) && !(e instanceof UnknownHostException)) {
                    e.getMessage();
                }
            });
        }
        catch (Exception errr){

        }

    }

    /**
     * A network counts as available while connected or connecting; a missing App instance or
     * ConnectivityManager yields false.
     */
    private static boolean isNetworkAvailable() {
        // 空指针检查
        App app = App.getInstance();
        if (app == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }

    // 提取API路径的辅助方法
    private static String extractApiKey(String url) {
        // 从URL中提取唯一的API标识
        if (url.contains("/")) {
            String[] parts = url.split("/");
            return parts[parts.length - 1];
        }
        return url;
    }

    /**
     * Allows up to six calls per key while each comes within 5000 ms of the previous one, rejected
     * calls included. Calls at 0, 1, 2, 3, 4 and 5 s return true with counts 1 to 6; one at 6 s
     * returns false with count 7; only a gap longer than 5000 ms, not equal, resets the count to
     * 1.
     */
    private static boolean checkRequestRate(String apiKey) {
        long currentTime = System.currentTimeMillis();

        RequestRecord record = requestHistory.get(apiKey);
        if (record == null) {
            record = new RequestRecord();
            record.lastRequestTime = currentTime;
            record.requestCount = 1;
            requestHistory.put(apiKey, record);
            return true;
        }

        // 如果距离上次请求超过5秒，重置计数
        if (currentTime - record.lastRequestTime > 5000) {
            record.requestCount = 1;
            record.lastRequestTime = currentTime;
            return true;
        }

        // 增加请求计数
        record.requestCount++;
        record.lastRequestTime = currentTime;

        // 允许每5秒最多6次请求
        return record.requestCount <= 6;
    }


}
