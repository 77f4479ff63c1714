/*
 * Decides whether to open the ad red packet popup. isZJl is cleared on each call and set again
 * only when the request count has reached the configured limit and the user's last error time is
 * still inside the unblocking window. In that case a toast is posted 500 ms later on the main
 * looper instead of the popup. Otherwise adtask is reset and the popup opens with an
 * AdRewardConfirmListener. Any exception is logged and swallowed.
 */
package com.eldalin.renren.main.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.vm.vo.ConfigManager
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils

/**
 * 显示广告奖励对话框
 *
 * @param msg 对话框消息
 * @param url 跳转链接
 */
fun showAdRewardDialog(owner: LtGroupKtFragmentA, msg: String, url: String) {
    try {
        val left = "0".toIntOrNull() ?: 0  // 提供默认值
        if (left > 0) {
            ToastUtils.toastError("剩余" + left + "秒")
        } else {
            owner.isZJl = false
            if (owner.Request_amount >= owner.config_requests_amount) {
                val user = owner.myUser
                val errortimes = user?.errortimes?.toLong()?.times(1000)
                // errortimes is scaled by 1000 to milliseconds, and a null user or errortimes
                // leaves offTime null, so nothing is blocked. For example, unblocking_times 2 is
                // 7,200,000 ms, and an error one hour ago gives 3,600,000 - 7,200,000 =
                // -3,600,000.
                val offTime = errortimes?.let { System.currentTimeMillis() - it -
                    (ConfigManager.getInstance().config.unblocking_times * 60 * 60 * 1000) }
                Log.d("AdFlow", "奖励流程异常" + offTime)
                // A negative offTime means that window has not passed yet.
                if (offTime != null && offTime < 0) {
                    owner.isZJl = true
                }
            }
            if (owner.isZJl) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    Func.showCustomToast(
                        owner.activity,
                        ("权重过低,请提升权重 " + ConfigManager.getInstance().config.unblocking_times + "小时后, 再来尝试").trimIndent()
                    )
                }, 500)
            } else {
                QdKtFragment.adtask = 0
                PopUtils.showAdHongBaoPop(owner.requireActivity(), msg, url, AdRewardConfirmListener(owner))
            }

        }
    } catch (e: Exception) {
        Log.e("AdFlow", "奖励流程异常", e)
    }
}
