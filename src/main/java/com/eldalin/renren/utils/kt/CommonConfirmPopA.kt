/*
 * A centered popup on pop_confirm_hint_a with a pulsing confirm button: confirm calls
 * listener.onConfirm, and cancel exits the app through App. Both handlers share isClickHandled, so
 * the first tap on either one wins and later taps are ignored until onDestroy resets the flag. The
 * overridden dismiss also reports to PopupManager.onPopupDismissed. dismissSafe calls the parent
 * dismiss directly, so it skips that report and catches any exception.
 */
package com.eldalin.renren.utils.kt

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopConfirmHintABinding
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.lxj.xpopup.core.CenterPopupView
import android.view.View

/**
 *功能描述： 通用提示
 **/
@SuppressLint("ViewConstructor")
class CommonConfirmPopA(
    context: Context,
    val title: String,
    val msg: String,
    val listener: PopUtils.ActionListener,
    private val confirmText: String
) :
    CenterPopupView(context) {
    private val vb: PopConfirmHintABinding? by PopViewBindingProperty {
        PopConfirmHintABinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_confirm_hint_a
    }

    override fun initPopupContent() {
        super.initPopupContent()
        vb?.apply {
            tvTitle.text = title
            tvMsg.text = msg
            // An empty msg hides the message view instead of leaving a blank line.
            tvMsg.visibility = if (TextUtils.isEmpty(msg)) View.GONE else View.VISIBLE
            tvConfirm.text = confirmText
        }
        ScaleAnimatorUtil.startScaleAnimator(vb?.tvConfirm)
        vb?.tvCancel?.setOnClickListener {
            // 防止快速双击
            handleCancelClick()
        }
        vb?.tvConfirm?.setOnClickListener {
            // 防止快速双击
            handleConfirmClick()
        }
    }

    // 状态标志，用于防止重复点击
    private var isClickHandled = false

    /**
     * 处理取消点击
     */
    fun handleCancelClick() {
        // Whichever handler runs first sets the flag, which blocks both handlers.
        if (isClickHandled) return
        isClickHandled = true

        // 停止所有动画
        ScaleAnimatorUtil.stopAllAnimators()
        dismiss()
        // The popup is dismissed, which also notifies PopupManager, before the app exit is
        // requested.
        App.getInstance().exitApp();
    }

    /**
     * 处理确认点击
     */
    fun handleConfirmClick() {
        if (isClickHandled) return
        isClickHandled = true

        // 停止所有动画
        ScaleAnimatorUtil.stopAllAnimators()

        dismiss()
        listener.onConfirm()
    }

    // 重写dismiss方法
    override fun dismiss() {
        super.dismiss()
        // Every dismiss through this class, including both click handlers, reaches PopupManager
        // after the parent dismiss.
        PopupManager.onPopupDismissed()
    }

    // 主动关闭的安全方法
    fun dismissSafe() {
        try {
            // Calling super.dismiss bypasses the override above, so PopupManager is not notified
            // here.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the flag lets a reused instance accept a click again.
        isClickHandled = false
    }
}
