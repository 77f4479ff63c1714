package com.eldalin.renren.vm.net

import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.vm.api.HttpCommonParamInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit behind MineNet: AppClient.postUrl as base URL and the same headers as HttpClient.
 */
class RetrofitFactory private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(AppClient.HTTP_TIME_OUT_TIME.toLong(), TimeUnit.SECONDS)
        .readTimeout(AppClient.HTTP_TIME_OUT_TIME.toLong(), TimeUnit.SECONDS)
        .writeTimeout(AppClient.HTTP_TIME_OUT_TIME.toLong(), TimeUnit.SECONDS)
        .addInterceptor(HttpCommonParamInterceptor())
        .build()

    private var current: Retrofit? = null

    /**
     * Built for the postUrl in effect when it is read, and rebuilt when postUrl has changed.
     */
    val retrofit: Retrofit
        @Synchronized get() {
            current?.let { if (it.baseUrl().toString() == AppClient.postUrl) return it }
            return Retrofit.Builder()
                .baseUrl(AppClient.postUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { current = it }
        }

    companion object {
        private var instance: RetrofitFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitFactory = instance ?: RetrofitFactory().also { instance = it }
    }
}
