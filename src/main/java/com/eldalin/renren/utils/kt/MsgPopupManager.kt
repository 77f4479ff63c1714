package com.eldalin.renren.utils.kt

import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * 弹窗管理器 - 防止快速点击导致的重复弹窗和崩溃
 */
object MsgPopupManager {

    private var currentPopup: CommonMsgPopA? = null
    private var isShowing = false
    private val lock = Any()

    /**
     * 显示消息弹窗（带防抖机制）
     */
    fun showMsgPop(
        context: Context,
        msg: String,
        btnName: String,
        listener: PopUtils.ActionListener
    ) {
        synchronized(lock) {
            // 如果正在显示弹窗，先安全关闭
            if (isShowing) {
                // The manager replaces the previous popup with dismissSafe so its close cannot
                // clear the state of the popup created next.
                currentPopup?.dismissSafe()
            }

            // 创建新弹窗
            val popup = CommonMsgPopA(context, msg, btnName, listener)
            currentPopup = popup

            // 显示弹窗
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()

            // Set after show(); onPopupDismissed only resets while this is true, so repeated
            // dismiss calls are harmless.
            isShowing = true
        }
    }

    fun closeMsgPop() {
        // dismiss reports back through onPopupDismissed, which clears the state.
        currentPopup?.dismiss()
    }

    /**
     * 弹窗关闭时调用
     */
    internal fun onPopupDismissed() {
        synchronized(lock) {
            if (isShowing) {
                currentPopup = null
                isShowing = false
            }
        }
    }


}
