/*
 * A popup that offers phone-and-password login plus an authorize button. On setup it shows the
 * login form when no token is stored. Otherwise it posts the stored token to fetch a nickname and
 * avatar, and these switch the popup to the logged-in panel. A successful login saves the user and
 * token, then shows the same panel. Authorize closes the popup once and calls the listener. On
 * destroy the click guard is reset, and the manager's shared state is cleared if this popup is
 * still the current one.
 */
package com.eldalin.renren.utils.kt

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldalin.renren.R
import com.eldalin.renren.databinding.PopSqDlBinding
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.net.curl.HttpClient
import com.eldalin.renren.utils.AndroidDataManager
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import okhttp3.Call
import okhttp3.FormBody
import java.io.IOException

class SqDlMsgPopA(
        myCon: Activity,
        val msg: String,
        val btnName: String,
        val listener: PopUtils.ActionListener
):
  CenterPopupView(myCon) {

  val THIRD_PARTY_APP_SCHEME = "haifanauth"
  val THIRD_PARTY_REDIRECT_URL = "$THIRD_PARTY_APP_SCHEME://?source=11&token="

  private val vb by PopViewBindingProperty { popView: BasePopupView ->
    PopSqDlBinding.bind(popView.popupImplView)
  }

  @SuppressLint("SetTextI18n")
  override fun initPopupContent() {
    super.initPopupContent()

    vb?.apply {

      login.setOnClickListener {
          if (TextUtils.isEmpty("${vb?.username?.text}")){
              ToastUtils.toastNormal("请输入手机号")
              return@setOnClickListener
          }
          if (TextUtils.isEmpty("${vb?.password?.text}")){
              ToastUtils.toastNormal("请输入手机号")
              return@setOnClickListener
          }
          login()
      }

        loginSq.setOnClickListener(){
            handleConfirmClick()
        }

    }

    // The stored token picks the starting panel: an empty token shows the form, and any other
    // token tries to restore the logged-in panel from the server.
    if (TextUtils.isEmpty(HttpClient.getToken())){
        vb?.llLoginCon?.visibility = View.VISIBLE
        vb?.llLoginConB?.visibility = View.GONE
    }else{
        usetoken()
    }

  }
    /**
     * Hides the login form and shows the nickname and a 60x60 avatar. On legacy devices Glide's
     * disk and memory caches are both skipped.
     */
    fun setUserView( username :String, url:String) {

      vb?.apply {
          llLoginCon.visibility = View.GONE
          llLoginConB.visibility = View.VISIBLE

          userName.text = username
          val isLegacy = MainAiGouActivity.isLegacyDevice
          Glide.with(context)
              .load(url)
              .override(60,60)
              .diskCacheStrategy(if (isLegacy) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
              .skipMemoryCache(isLegacy) //低配关闭内存也缓存
              .into(userIcon)
      }

    }
//  用已保存的token获取用户信息
    fun usetoken() {
        // Posts with no form body. Only code 1 fills the panel, using data.nickname and
        // data.avatar; any other code, or a network failure, leaves the login form as it is.
        AppClient.post("api/Member/usetoken",  null, object : AppClient.BackCallback {
            override fun onSuccess(response: String) {

                Log.d("授权登录", "api/Member/usetoken,请求成功:$response")
                val jsonObject = AdOrderManager.gson.fromJson<JsonObject>(response, JsonObject::class.java)
                val code = jsonObject["code"].asInt

                Utils.runOnUiThread {
                    if (code==1){
                        val nickname = jsonObject["data"].asJsonObject["nickname"].asString
                        val avatar = jsonObject["data"].asJsonObject["avatar"].asString
                        setUserView(nickname,avatar)
                    }

                }

            }

            override fun onFailure(call: Call, e: IOException) {

            }
        }, true)

    }

    /**
     * Builds the form from account, password and app name. Each device identifier is added only
     * when it is non-empty.
     */
    fun login() {
        val builder = FormBody.Builder()


        val body = builder
            .add("account", "${vb?.username?.text}")
            .add("password", "${vb?.password?.text}")
            .add("appname", context.resources.getString(R.string.app_name)).apply {
                if (!TextUtils.isEmpty(AndroidDataManager.getInstance().oaid)) {
                    // Note the field pairing: the OAID is sent as deviceId and the Android ID is
                    // sent as oaid.
                    add("deviceId", AndroidDataManager.getInstance().oaid)
                }

                if (!TextUtils.isEmpty(AndroidDataManager.getInstance().androidId)) {
                    add("oaid", AndroidDataManager.getInstance().androidId)
                }
            }
            .build()
        Log.d("手机号码登录成功",      Api.ME+",account:${vb?.username?.text},password :***隐藏***")

        // 美化打印参数
        val sb = StringBuilder()
        // Builds a log line with the password masked, for example "account=a, password=***隐藏***,
        // appname=b, " with a trailing separator.
        for (i in 0 until body.size) {
            val keyName = body.name(i)
            var value = body.value(i)
            // 敏感参数替换为占位符
            if (keyName == "password") {
                value = "***隐藏***"
            }
            sb.append("$keyName=$value, ")
        }
        Log.d("登录参数详情", sb.toString())

        AppClient.post(Api.ME, body, object : AppClient.BackCallback {
            override fun onSuccess(response: String) {
                XLogUtils.d("手机号码登录成功 ===> $response")
                val jsonObject = AdOrderManager.gson.fromJson<JsonObject>(response, JsonObject::class.java)

                val code = jsonObject["code"].asInt
                val msg = jsonObject["msg"].asString

                Utils.runOnUiThread {
                    // On code 1 the reply is stored as the user and the token is saved. The panel
                    // switches only if storing the user succeeded. The server message is shown for
                    // every code.
                    if (code==1 ){
                        val loggedIn = Func.setUser(response, context)
                        Func.saveToken( context)
                        if (loggedIn) {

                            val nickname = UserManager.getInstance().user.username
                            val avatar = UserManager.getInstance().user.avatar

                            setUserView(nickname,avatar)
                        }
                    }
                    ToastUtils.toastNormal(msg)
                }

            }

            override fun onFailure(call: Call, e: IOException) {
                Utils.runOnUiThread {
                    ToastUtils.toastNormal("网络异常，请稍后重试")
                }
            }
        }, true)
    }
  /**
   * 标记是否已处理点击事件
   */
  private var isClickHandled = false

  /**
   * 处理确认按钮点击事件
   */
  fun handleConfirmClick() {
    // 防止重复点击
    if (isClickHandled) return
    // The guard is set before any work, so further taps do nothing until onDestroy resets it.
    isClickHandled = true

    // 执行业务逻辑
    ScaleAnimatorUtil.stopAllAnimators()
    // This dismiss is the override, so MsgPopupManager is told before the listener runs.
    dismiss()
    listener.onConfirm()
  }

  /**
   * Every normal dismissal also notifies MsgPopupManager.
   */
  override fun dismiss() {
    super.dismiss()
     MsgPopupManager.onPopupDismissed()
  }

  /**
   * Calls the base dismiss and skips the MsgPopupManager notification. Any exception is printed
   * rather than thrown, which is why the manager uses it when replacing a popup.
   */
  fun dismissSafe() {
    try {
      super.dismiss()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // 重置点击状态
    isClickHandled = false
    // The identity check means an older popup destroyed after being replaced cannot clear the
    // newer popup's state.
    synchronized(SqDlManager.lock) {
      if (SqDlManager.currentPopup === this) {
        SqDlManager.currentPopup = null
        SqDlManager.isShowing = false
      }
    }
  }
  override fun getImplLayoutId(): Int {
    return R.layout.pop_sq_dl
  }
}
