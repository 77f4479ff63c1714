/*
 * Centered popup whose content comes from the shared ConfigManager config: tvMsg shows the
 * customer text, the confirm label becomes service_button when that is non-empty, and the image at
 * customer_img is loaded into the webView view. Cancel only dismisses the popup, while confirm
 * dismisses it and then calls the listener.
 */
package com.eldalin.renren.utils.kt

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopKefuMsgBinding
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.vm.vo.ConfigManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class CommonKeFuPop(
    context: Context,
    val msg: String,
    val listener: PopUtils.ActionListener
) : CenterPopupView(context) {

    /**
     * The delegate builds the binding from popupImplView, which is inflated from getImplLayoutId;
     * the binding is nullable, so every use below goes through a null-safe call.
     */
    private val vb: PopKefuMsgBinding? by PopViewBindingProperty { popView: BasePopupView ->
        PopKefuMsgBinding.bind(popView.popupImplView)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        vb?.webView?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(ConfigManager.getInstance().config.service_button)){
            vb?.tvConfirm?.text = ConfigManager.getInstance().config.service_button
        }

        // The image loads only when the view and its context exist; the URL is the base URL joined
        // to the config path with no separator added.
        vb?.webView?.context?.let { context ->
            OptimizedImageLoader.loadImageWithMemoryCheck(
                context,
                AppClient.getBaseUrl() + ConfigManager.getInstance().config.customer_img,
                vb!!.webView
            )
        }
        vb?.tvMsg?.text =  ConfigManager.getInstance().config.customer

        vb?.tvCancel?.setOnClickListener {
            dismiss()
        }
        vb?.tvConfirm?.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_kefu_msg
}
