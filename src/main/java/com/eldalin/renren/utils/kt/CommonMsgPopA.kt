/*
 * Centered confirm popup shown by MsgPopupManager: it shows the given message and button label and
 * pulses the confirm button with ScaleAnimatorUtil. Both buttons share one isClickHandled flag, so
 * only the first click on either is acted on; that click stops all animators and dismisses, and
 * confirm then calls the listener. Every dismiss reports back to the manager, while dismissSafe
 * does not.
 */
package com.eldalin.renren.utils.kt

import android.content.Context
import android.view.View
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopMsgABinding
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.vm.vo.ConfigManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class CommonMsgPopA(
    context: Context,
    val msg: String,
    val btnName: String,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    private val vb: PopMsgABinding? by PopViewBindingProperty { popView: BasePopupView ->
        PopMsgABinding.bind(popView.popupImplView)
    }

    // 添加防抖标志，避免重复点击
    private var isClickHandled = false

    override fun initPopupContent() {
        super.initPopupContent()

        vb?.let { binding ->
            binding.tvMsg.text = msg
            binding.tvConfirm.text = btnName
            // When msg equals quitttext, confirm is the only way to close the popup, because the
            // manager also turns off back press and outside touch.
            binding.tvCancel.visibility = if (msg.equals(ConfigManager.getInstance().config.quitttext)) View.GONE else View.VISIBLE
        }

        vb?.tvConfirm?.let { tvConfirm ->
            ScaleAnimatorUtil.startScaleAnimator(tvConfirm)
        }

        // 设置点击监听，添加防抖逻辑
        vb?.tvCancel?.setOnClickListener {
            handleCancelClick()
        }

        vb?.tvConfirm?.setOnClickListener {
            handleConfirmClick()
        }
    }

    fun handleCancelClick() {
        // 防抖：避免重复点击
        if (isClickHandled) return
        // The flag is set before any other work, so a second tap that arrives before the view is
        // gone returns early.
        isClickHandled = true

        // 暂停所有动画
        ScaleAnimatorUtil.stopAllAnimators()

        // 关闭弹窗
        dismiss()
    }

    fun handleConfirmClick() {
        // 防抖：避免重复点击
        if (isClickHandled) return
        isClickHandled = true

        // 暂停所有动画
        ScaleAnimatorUtil.stopAllAnimators()

        // 先关闭弹窗，再执行回调
        dismiss()
        listener.onConfirm()
    }

    /**
     * Because dismiss is overridden here, cancel, confirm and MsgPopupManager.closeMsgPop all
     * clear the manager's record.
     */
    override fun dismiss() {
        super.dismiss()
        // 通知管理器弹窗已关闭
        MsgPopupManager.onPopupDismissed()
    }

    // 添加方法来安全关闭弹窗
    fun dismissSafe() {
        try {
            // This calls the superclass directly, so the manager is not notified; showMsgPop
            // relies on this while it replaces this popup.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Resetting the flag lets this instance accept clicks again if it is shown anew.
        super.onDestroy()
        // 重置防抖标志
        isClickHandled = false
    }

    override fun getImplLayoutId(): Int = R.layout.pop_msg_a
}
