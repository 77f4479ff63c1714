/*
 * A centered popup that shows an image fetched from the configured base URL, loads an information
 * ad into its content container, and submits the typed code to the server. Confirm posts the text
 * as the form field "code", parses the JSON reply for its code and msg, and handles the result on
 * the UI thread. Cancel only dismisses the popup.
 */
package com.eldalin.renren.utils.kt

import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.DialogUsercodeHintBinding
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.vo.ConfigManager
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import okhttp3.Call
import okhttp3.FormBody
import java.io.IOException

class SignUserCodePop protected constructor() : CenterPopupView(null) {
  /**
   * The binding is attached lazily to popupImplView and is nullable, so each view access below
   * goes through safe calls.
   */
  private val vb by PopViewBindingProperty { popView: BasePopupView ->
    DialogUsercodeHintBinding.bind(popView.popupImplView)
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_usercode_hint
  }

  override fun initPopupContent() {
    super.initPopupContent()
    // The image URL is the base URL with the configured path appended directly after it, with no
    // separator added.
    vb?.ivSigninBg?.also { imageView->
      OptimizedImageLoader.loadImageWithMemoryCheck(context, AppClient.getBaseUrl() + ConfigManager.getInstance().config.weChatQRCode, imageView
      )
    }
    // The ad loader gets both the container's context and the container itself, taken from the
    // binding.
    SigmobAdManage.getInstance().loadInformationAD(vb?.spContent?.context, vb?.spContent)
    vb?.tvCancel?.setOnClickListener {
      dismiss()
    }
    vb?.tvConfirm?.setOnClickListener {
      XLogUtils.d("认证===》"+vb?.content?.text)
      // The entered text goes into the form body through a string template, so the text value is
      // sent exactly as typed.
      val builder = FormBody.Builder()
      val body = builder
        .add("code", "${vb?.content?.text}")
        .build()

      AppClient.post(Api.AK, body, object : AppClient.BackCallback {
        override fun onSuccess(response: String) {
          val jsonObject = Gson().fromJson<JsonObject>(
            response,
            JsonObject::class.java
          )

          // Both keys are read without checks, so the reply must be a JSON object that holds an
          // integer code and a string msg.
          val code = jsonObject["code"].asInt
          val msg = jsonObject["msg"].asString

          // The message is shown for every code; only code 1 closes the popup and refreshes the
          // user info, and any other code keeps the popup open for another try.
          Utils.runOnUiThread {
            ToastUtils.toastNormal(msg)
            if (code == 1) {
              dismiss()
              Api.userinfo()
            }
          }

        }

        // On a network failure the popup stays open and the error message is shown.
        override fun onFailure(call: Call, e: IOException) {
          Utils.runOnUiThread {
            ToastUtils.toastNormal(e.message ?: e.toString())
          }
        }
      }, true)
    }
  }
}
