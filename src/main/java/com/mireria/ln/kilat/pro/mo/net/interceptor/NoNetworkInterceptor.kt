/*
 * OkHttp interceptor that rewrites the cache control of each request from the device's connection
 * state. With no usable connection it forces the cache, and otherwise it forces the network.
 * getNetworkStatus makes that check and also reports whether the connection is Wi-Fi or mobile.
 */
package com.mireria.ln.kilat.pro.mo.net.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 无网情况下拦截器
 *
 * 无网情况下命中缓存
 */
class NoNetworkInterceptor : Interceptor {
    /**
     * Must be set before requests run; while it is null, getNetworkStatus returns -1 and every
     * request is served only from cache.
     */
    @JvmField
    var context: Context? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        if (getNetworkStatus(context) == -1) {
            // With FORCE_CACHE, OkHttp answers 504 when nothing usable is cached instead of going
            // to the network.
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE)
        } else {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
        }
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        /**
         * 获取网络状态
         *
         * @return 网络状态，1 代表 Wi-Fi 网络，2、3 代表移动数据网络，-1 代表无网络
         */
        fun getNetworkStatus(context: Context?): Int {
            if (context == null) return -1
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

                if (networkInfo != null && networkInfo.isConnected) {
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        // GPRS, EDGE and CDMA map to 2; any other mobile subtype maps to 3.
                        return when (networkInfo.subtype) {
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_CDMA -> 2
                            else -> 3
                        }
                    } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        return 1
                    }
                }
                // Also reached when connected through a type other than mobile or Wi-Fi, such as
                // Ethernet, which counts as no network.
                return -1
            } catch (e: Exception) {
                return 1
            }
        }
    }
}
