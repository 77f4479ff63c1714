/*
 * OkHttp interceptor that may replace a response body with a decoded one after the call completes.
 * A response is picked by markers in its URL or by its Content-Type. Its bytes are then tried in
 * turn as gzip, as Base64 text, as plain JSON, and finally turned into hex text. The gzip and
 * Base64 steps win only when they yield a JSON object, which becomes an application/json body.
 */
package com.eldalin.renren.net.curl;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseDecodeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The decision needs the response's Content-Type header, so the request runs before the
        // check.
        Response response = chain.proceed(request);

        // 检查是否需要处理
        if (!shouldDecodeResponse(request, response)) {
            return response;
        }

        return decodeResponse(response);
    }

    /**
     * Matches are plain substrings of the whole URL, so "_t" also catches a path such as
     * "/get_text"; a Content-Type containing "octet-stream", "gzip" or "compress" also qualifies.
     */
    private boolean shouldDecodeResponse(Request request, Response response) {
        String url = request.url().toString();
        // 检查URL中的特征参数
        boolean hasEncodingParam = url.contains("_rnd") || url.contains("_t") || url.contains("_v");

        // 如果URL包含特征参数或特定的content-type，则需要解码
        String contentType = response.header("Content-Type");
        return hasEncodingParam ||
                (contentType != null &&
                        (contentType.contains("octet-stream") ||
                                contentType.contains("gzip") ||
                                contentType.contains("compress")));
    }

    /**
     * java.util.Base64 needs API level 26, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Response decodeResponse(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }

        // The whole body is read into memory once and reused by each attempt; since this consumes
        // the original body, each decoded return builds a fresh one.
        byte[] bodyBytes = response.body().bytes();
        String decodedBody = null;

        // 尝试不同的解码方式
        try {
            // 方式1: GZIP解压缩
            decodedBody = decompressGzip(bodyBytes);
            if (isValidJson(decodedBody)) {
                return buildNewResponse(response, decodedBody);
            }
        } catch (Exception e) {
            // 继续尝试下一种方式
        }

        try {
            // 方式2: Base64解码
            String encodedBody = new String(bodyBytes, "UTF-8");
            // Only text made of the Base64 alphabet with at most two trailing "=" passes, so a
            // JSON body, with its braces and quotes, falls through; a failed decode is caught.
            if (isBase64Encoded(encodedBody)) {
                byte[] decoded = Base64.getDecoder().decode(encodedBody);
                decodedBody = new String(decoded, "UTF-8");
                if (isValidJson(decodedBody)) {
                    return buildNewResponse(response, decodedBody);
                }
            }
        } catch (Exception e) {
            // 继续尝试下一种方式
        }

        try {
            // 原始内容已是JSON对象或数组时，原样返回
            JsonElement plain = new Gson().fromJson(new String(bodyBytes, "UTF-8"), JsonElement.class);
            if (plain != null && (plain.isJsonObject() || plain.isJsonArray())) {
                return response.newBuilder()
                        .body(ResponseBody.create(bodyBytes, response.body().contentType()))
                        .build();
            }
        } catch (Exception e) {
            // 继续尝试下一种方式
        }

        try {
            // 方式3: 转为十六进制字符串
            decodedBody = bytesToHex(bodyBytes);
            return buildNewResponse(response, decodedBody);
        } catch (Exception e) {
            // 如果所有解码方式都失败，返回原始响应
        }

        return response;
    }

    /**
     * Input that is not gzip fails at the stream header with an IOException, which decodeResponse
     * catches; readLine drops line breaks, so decoded lines are joined without them.
     */
    private String decompressGzip(byte[] compressed) throws IOException {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(compressed);
        GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
        BufferedReader reader = new BufferedReader(new InputStreamReader(gzipStream, "UTF-8"));

        StringBuilder result = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }

        reader.close();
        gzipStream.close();
        byteStream.close();
        return result.toString();
    }

    private boolean isBase64Encoded(String str) {
        // 检查字符串是否符合Base64编码特征
        return str.matches("^[A-Za-z0-9+/]*={0,2}$");
    }

    /**
     * True only when Gson can parse the text as a JSON object; an array or bare value throws and
     * gives false.
     */
    private boolean isValidJson(String str) {
        try {
            new Gson().fromJson(str, JsonObject.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02x", b));
        }
        return result.toString();
    }

    /**
     * Copies status and headers from the original response and swaps in the text as an
     * application/json body.
     */
    private Response buildNewResponse(Response originalResponse, String decodedBody) {
        return originalResponse.newBuilder()
                .body(ResponseBody.create(decodedBody,
                        MediaType.parse("application/json")))
                .build();
    }
}
