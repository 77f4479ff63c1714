/*
 * Popup with an animated sign button, a background image and an information ad slot; clicking the
 * button closes it and calls the listener. Views come from the lazily bound vb, which is nullable,
 * so every view access is null-safe and a missing binding skips that step. Animators started in
 * initPopupContent are stopped in dismiss().
 */
package com.eldalin.renren.utils.kt

import android.content.Context

import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.DialogSigninHintBinding
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.lxj.xpopup.core.CenterPopupView

class SignReminderPop(
    context: Context,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    private val vb: DialogSigninHintBinding? by PopViewBindingProperty { DialogSigninHintBinding.bind(it.popupImplView) }

    override fun getImplLayoutId() = R.layout.dialog_signin_hint
    override fun initPopupContent() {
        super.initPopupContent()
        // 启动按钮动画
        ScaleAnimatorUtil.startScaleAnimator(vb?.signBtn)
        // 加载背景图片（使用优化后的方法）
        vb?.ivSigninBg?.let {
            OptimizedImageLoader.loadSmallIcon(
                context, R.mipmap.taskaab, it, 400
            )
        }
        // Passes the ad container's own context; if vb is null, both arguments are null.
        SigmobAdManage.getInstance().loadInformationAD(vb?.spContent?.context, vb?.spContent)

        vb?.signBtn?.setOnClickListener {
            // 清理动画资源
            dismiss()
            // Runs after dismiss(), whose override has already called stopAllAnimators; the
            // listener is called last.
            ScaleAnimatorUtil.stopAllAnimators()
            listener.onConfirm()
        }

    }

    override fun dismiss() {
        // Placing the call here covers any close path that goes through dismiss(), not only the
        // signBtn click.
        ScaleAnimatorUtil.stopAllAnimators()
        super.dismiss()
    }

}
