/*
 * Shows toasts through a shared context that callers set first. Plain messages use the system
 * toast, toastNormalA uses an inflated custom layout, and checkNetWorkAvailable pairs the network
 * check with an error toast.
 */
package com.mireria.ln.kilat.pro.mo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mireria.ln.kilat.pro.mo.base.R

@SuppressLint("StaticFieldLeak")
object ToastUtils {

    /**
     * This object holds the context for the life of the process, so an activity stored here stays
     * reachable after it finishes.
     */
    var context: Context? = null

    fun checkNetWorkAvailable(): Boolean {
        // While context is null the check is skipped entirely and the method returns true.
        context?.apply {
            if (!isNetworkConnected(this)) {
                toastError(R.string.no_network)
                return false
            }
        }
        return true
    }

    fun toastError(stringRes: Int) {
        Toast.makeText(context, context?.getString(stringRes), Toast.LENGTH_SHORT).show()
    }

    fun toastNormal(msg: String?) {
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun toastError(msg: String?) {
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 检查网络是否连接
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = (context.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        // No active network, or no capabilities for it, counts as disconnected; otherwise only the
        // INTERNET capability is tested, not whether the network is validated.
        val network = connectivityManager.activeNetwork ?: return false
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun toastNormalA(msg: String?) {
        if (msg != null) {
            // Nothing is shown while context is null.
            context?.let { showCustomToast(it, msg) }
        }
    }


    fun showCustomToast(context: Context, message: String) {

        // 创建 Toast 对象
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        // 创建布局
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout parameters of the layout's root are not applied.
        val layout = inflater.inflate(R.layout.custom_toast, null)
        // 获取 TextView 并设置消息文本和样式
        val textView = layout.findViewById<TextView>(R.id.toast_text)
        textView.text = message
        // Size is in sp, the TextView default unit.
        textView.textSize = 24f
        textView.setTextColor(ContextCompat.getColor(context, R.color.dj_tc)) // 设置文字颜色
        textView.background = ContextCompat.getDrawable(context, R.drawable.log_in)
        // 设置 Toast 的视图
        toast.view = layout
        // 显示 Toast
        toast.show()
    }
}
