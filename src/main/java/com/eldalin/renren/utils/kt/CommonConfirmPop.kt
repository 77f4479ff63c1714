/*
 * A centered popup that puts the constructor's title, message and confirm text into
 * pop_confirm_hint. A tap on the confirm view dismisses it and then calls listener.onConfirm.
 */
package com.eldalin.renren.utils.kt

import android.annotation.SuppressLint
import android.content.Context
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopConfirmHintBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 *功能描述： 通用提示
 **/
@SuppressLint("ViewConstructor")
class CommonConfirmPop(context: Context, val title: String, val msg: String, val listener: PopUtils.ActionListener, private val confirmText: String) :
    CenterPopupView(context) {
    /**
     * The binding is nullable, so the ?. chains below skip any view that is not bound.
     */
    private val vb: PopConfirmHintBinding? by PopViewBindingProperty {
        PopConfirmHintBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_confirm_hint
    }

    override fun initPopupContent() {
        super.initPopupContent()
        vb?.tvTitle?.text = title
        vb?.tvMsg?.text = msg
        vb?.tvConfirm?.text = confirmText
        // Only the confirm view gets a listener, and dismiss runs before onConfirm.
        vb?.tvConfirm?.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
    }
}
