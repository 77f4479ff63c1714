/*
 * Tracks the last confirm popup it opened so that the next showConfirmPop can dismiss it before
 * showing a new CommonConfirmPopA; onPopupDismissed clears that record. Both methods hold lock, so
 * the check-and-replace in showConfirmPop cannot interleave with the reset.
 */
package com.eldalin.renren.utils.kt

import android.content.Context

import com.lxj.xpopup.XPopup

object PopupManager {
    private var currentPopup: CommonConfirmPopA? = null
    private var isShowing = false
    private val lock = Any()

    fun showConfirmPop(context: Context, title: String, msg: String, listener: PopUtils.ActionListener, confirmText: String) {
        synchronized(lock) {
            // 关闭之前的弹窗（如果存在）
            if (isShowing) {
                // isShowing stays true until onPopupDismissed runs, so a popup shown here that has
                // not yet been reported closed is dismissed first.
                currentPopup?.dismissSafe()
            }

            // 创建新弹窗并设置状态
            val newPopup = CommonConfirmPopA(context, title, msg, listener, confirmText)
            currentPopup = newPopup
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(newPopup)
                .show()
            // Set after show() so that isShowing and currentPopup both describe the new popup by
            // the time the lock is released.
            isShowing = true
        }
    }

    // 弹窗关闭时回调此方法
    internal fun onPopupDismissed() {
        synchronized(lock) {
            if (isShowing) {
                currentPopup = null
                isShowing = false
            }
        }
    }
}
