/*
 * Turns request failures into error toasts. catchException is the entry point, and it does nothing
 * when ToastUtils.checkNetWorkAvailable() reports false. Retrofit HttpException codes go through
 * catchHttpException, which also logs the failing url. An ApiException's displayMessage goes
 * through showToast, and any other Throwable has its raw message toasted.
 */
package com.mireria.ln.kilat.pro.mo.net

import android.accounts.NetworkErrorException
import android.util.MalformedJsonException
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object ExceptionUtil {

    /**
     * http状态码异常监听
     * @param errorCode Int
     * @param url String
     * @param messge String
     */
    fun catchHttpException(errorCode: Int, url: String, messge: String) {
        // Any 2xx code counts as success and gives no toast or log; for example, 404 toasts the
        // code, url and message.
        if (errorCode in 200..299) {
            return
        }
        ToastUtils.toastError("异常状态码：$errorCode,url=$url,错误信息=$messge")
        XLogUtils.d("请求错误url===》$url")
    }


    /**
     *使用toast提示异常信息
     */
    fun showToast(errorMsg: String, errorCode: Int = -1) {
        // -1 is the default and means no code prefix; code 500 with "busy" gives "500：busy".
        if (errorCode == -1) {
            ToastUtils.toastError(errorMsg)
        } else {
            ToastUtils.toastError("$errorCode：$errorMsg")
        }
    }

    fun catchException(e: Throwable, url: String) {
        //无网不进行任何的异常处理
        if (!ToastUtils.checkNetWorkAvailable()) return
        when (e) {
            is HttpException -> {
                catchHttpException(e.code(), url, e.message())
            }
            is SocketTimeoutException -> {
                ToastUtils.toastError(e.message)
            }
            is UnknownHostException -> {
                ToastUtils.toastError(e.message)
            }
            is NetworkErrorException -> {
                ToastUtils.toastError(e.message)
            }
            is MalformedJsonException -> {
                ToastUtils.toastError(e.message)
            }
            is JsonSyntaxException -> {
                ToastUtils.toastError(e.message)
            }
            is InterruptedIOException -> {
                ToastUtils.toastError(e.message)
            }
            is ApiException -> {
                // A null displayMessage shows nothing, and the code is not passed, so the toast
                // has no prefix.
                e.displayMessage?.let { showToast(it) }
            }
            is ConnectException -> {
                ToastUtils.toastError(e.message)
            }
            else -> {
                ToastUtils.toastError(e.message)
            }
        }
    }


}
