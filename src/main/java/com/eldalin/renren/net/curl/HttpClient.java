package com.eldalin.renren.net.curl;

import com.eldalin.renren.utils.TokenManager;
import com.eldalin.renren.vm.api.HttpCommonParamInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends AppClient's requests. Every request carries the token, version and sha headers
 * (HttpCommonParamInterceptor) and its answer passes ResponseDecodeInterceptor. The calls are
 * asynchronous: the callback runs on an OkHttp thread, not on the main thread.
 */
public class HttpClient {

    /**
     * One client for the process, so every instance shares its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(AppClient.HTTP_TIME_OUT_TIME, TimeUnit.SECONDS)
            .readTimeout(AppClient.HTTP_TIME_OUT_TIME, TimeUnit.SECONDS)
            .writeTimeout(AppClient.HTTP_TIME_OUT_TIME, TimeUnit.SECONDS)
            .addInterceptor(new HttpCommonParamInterceptor())
            .addInterceptor(new ResponseDecodeInterceptor())
            .build();

    /**
     * The session token that TokenManager holds, null before one is set.
     */
    public static String getToken() {
        return TokenManager.getInstance().getToken();
    }

    public void sendGetRequest(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    /**
     * A null body is sent as an empty one.
     */
    public void sendPostRequest(String url, RequestBody body, Callback callback) {
        if (body == null) {
            body = RequestBody.create(new byte[0]);
        }
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    /**
     * isless is taken as the callers pass it; the request is the same either way.
     */
    public void sendPostRequest(String url, RequestBody body, Callback callback, boolean isless) {
        sendPostRequest(url, body, callback);
    }

    public void sendPostRequest(String url, Callback callback) {
        sendPostRequest(url, null, callback);
    }
}
