/*
 * Centered popup that renders the msg string as HTML in its WebView with UTF-8 encoding; the
 * confirm button dismisses the popup and then calls the listener.
 */
package com.eldalin.renren.utils.kt

import android.content.Context
import android.view.View
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopWebMsgBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class CommonWebMsgPop(
    context: Context,
    val msg: String,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    private val vb: PopWebMsgBinding? by PopViewBindingProperty { popView: BasePopupView ->
        PopWebMsgBinding.bind(popView.popupImplView)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        vb?.webView?.visibility = View.VISIBLE
        // With a null base URL the page loads as about:blank, so relative links inside msg have no
        // site to resolve against.
        vb?.webView?.loadDataWithBaseURL(null, msg, "text/html", "UTF-8", null)

        vb?.tvConfirm?.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_web_msg
}
