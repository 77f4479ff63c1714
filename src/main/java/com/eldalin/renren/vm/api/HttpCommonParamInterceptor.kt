/*
 * Adds token, version and sha headers to each outgoing OkHttp request, taking the token from
 * HttpClient and the other two from App, where a missing version or sha is sent as an empty
 * string.
 */
package com.eldalin.renren.vm.api

import com.eldalin.renren.App
import com.eldalin.renren.net.curl.HttpClient
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HttpCommonParamInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = HttpClient.getToken()
        val request = chain.request()
        return chain.proceed(request.newBuilder()
                .addHeader("token", "$token")
                .addHeader("version", App.mVersion ?: "")
                .addHeader("sha", App.S1 ?: "")
                .url(request.url.newBuilder().build())
                .build())
    }
}
