/*
 * Popup that shows msg in textJf with two buttons: buttonClose only dismisses it, while showSp
 * dismisses it and then calls the listener. When it is opened through
 * PopUtils.showSignSuccessfulMsgPop, back press and outside taps are disabled, so these buttons
 * are how the user leaves it.
 */
package com.eldalin.renren.utils.kt

import android.content.Context

import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.SignInSuccessfullyBinding
import com.lxj.xpopup.core.CenterPopupView

class SignSuccessfulMsgPop(
    context: Context,
    val msg: String,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    private val vb: SignInSuccessfullyBinding? by PopViewBindingProperty {
        SignInSuccessfullyBinding.bind(it.popupImplView)
    }

    override fun getImplLayoutId() = R.layout.sign_in_successfully
    override fun initPopupContent() {
        super.initPopupContent()

        // If the binding is null, msg is not shown and neither button gets a click listener.
        vb?.textJf?.text=msg
        vb?.buttonClose?.setOnClickListener {
            dismiss()
        }
        vb?.showSp?.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }

    }

}
