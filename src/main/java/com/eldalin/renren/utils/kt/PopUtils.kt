package com.eldalin.renren.utils.kt

import android.app.Activity
import android.content.Context

import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Utils
import com.lxj.xpopup.XPopup

/**
 * Each call builds and shows a new XPopup popup. Nothing here closes a popup that is already open,
 * except the PopupManager route.
 */
object PopUtils {

    fun showConfirmPop(
        context: Context,
        title: String,
        msg: String,
        listener: ActionListener,
        confirmText: String
    ) {
        XPopup.Builder(context)
            .asCustom(CommonConfirmPop(context, title, msg, listener, confirmText))
            .show()
    }

    fun showConfirmPop2(
        context: Context,
        title: String,
        msg: String,
        listener: ActionListener,
        confirmText: String
    ) {
        // Same as showConfirmPop, except that the back key and taps outside do not close it. The
        // user has to use the popup's own buttons.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(CommonConfirmPop(context, title, msg, listener, confirmText))
            .show()
    }

    fun showWebMsgPop(context: Context, msg: String, listener: ActionListener) {
        XPopup.Builder(context)
            .asCustom(CommonWebMsgPop(context, msg, listener))
            .show()
    }

    fun showKeFuPop(context: Context, msg: String, listener: ActionListener) {
        XPopup.Builder(context)
            .asCustom(CommonKeFuPop(context, msg, listener))
            .show()
    }

    fun showSignSuccessfulMsgPop(context: Context, msg: String, listener: ActionListener) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(SignSuccessfulMsgPop(context, msg, listener))
            .show()
    }

    fun showSignReminderPop(context: Context, listener: ActionListener) {
        XPopup.Builder(context)
            .asCustom(SignReminderPop(context, listener))
            .show()
    }

    fun showAdHongBaoPop(context: Activity, listener: ActionListener) {
        // Api.userinfo() is called first. The popup is then passed to Utils.runOnUiThread with 500
        // as its second argument.
        Api.userinfo()
        Utils.runOnUiThread({
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(AdHongBaoPop(context, listener))
                .show()
        }, 500)
    }

    /**
     * This overload shows AdHBAPop instead of AdHongBaoPop. Note the constructor order: listener
     * comes before msg and url.
     */
    fun showAdHongBaoPop(context: Activity, msg: String, url: String, listener: ActionListener) {
        Api.userinfo()
        Utils.runOnUiThread({
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(AdHBAPop(context, listener, msg, url))
                .show()
        }, 500)
    }

    /**
     * 显示消息弹窗的入口方法
     */
    fun showMsgPop1(context: Context, msg: String, btnName: String, listener: ActionListener) {
        MsgPopupManager.showMsgPop(context, msg, btnName, listener)
    }

    /**
     * Closes the message popup of showMsgPop1 if it is still showing.
     */
    fun closeMsgPop() {
        MsgPopupManager.closeMsgPop()
    }

    fun showSqDl(context: Activity, msg: String, btnName: String, listener: ActionListener) {
        SqDlManager.showMsgPop(context, msg, btnName, listener)
    }


    /**
     * 回调接口
     */
    interface ActionListener {
        /**
         * Called by the popups on their confirming action only. Close paths such as
         * SignSuccessfulMsgPop's close button never call it.
         */
        fun onConfirm()
    }


    fun showConfirmPop1(
        context: Context,
        title: String,
        msg: String,
        listener: ActionListener,
        confirmText: String
    ) {
        // Unlike showConfirmPop, this route replaces any confirm popup PopupManager is still
        // tracking rather than stacking a second one.
        PopupManager.showConfirmPop(context, title, msg, listener, confirmText)
    }
}
