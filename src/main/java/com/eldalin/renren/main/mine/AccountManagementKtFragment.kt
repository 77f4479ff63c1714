/*
 * Shows the account page where the user binds or unbinds WeChat and reaches the payout account
 * screen. During view setup it registers the WeChat API, installs itself as the WeChat callback,
 * wires the buttons and loads the ads. The observer on UserManagerVM.userInfo stores the current
 * user and sets the button labels. The click handler reads that stored user to choose between
 * authorizing and unbinding. Each resume requests user info again, and onDestroyView releases the
 * ads and drops the callback.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentAccountManagementBinding
import com.eldalin.renren.login.WXCallback
import com.eldalin.renren.main.activity.ZfGlActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.SigmobBanner
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigBean
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.wxapi.WXEntryActivity
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AccountManagementKtFragment : BaseUiFragment<MineVM?>(), WXCallback {
    private var user: User? = null
    private var wxApi: IWXAPI? = null
    /**
     * Picks the dialog or the plain fragment binding property by runtime type; either way the
     * binding is built from requireView(), which throws when the fragment has no view.
     */
    private val vb: FragmentAccountManagementBinding by if (this is DialogFragment) DialogFragmentViewBindingProperty<FragmentAccountManagementBinding> { FragmentAccountManagementBinding.bind(requireView()) } else FragmentViewBindingProperty<FragmentAccountManagementBinding> { FragmentAccountManagementBinding.bind(requireView()) }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_account_management
    }

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(
                context,
                AccountManagementKtFragment::class.java
            )
        }
    }

    override fun onCallback(data: Any?) {

    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // A non-empty wechat_appid from config overwrites App.WxAppId first, so the API below is
        // created and registered with the configured id.
        if (null != vb) {
            //获取微信AppId
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.wechat_appid)) App.WxAppId =
                ConfigManager.getInstance().config.wechat_appid
            //微信api注册
            wxApi = WXAPIFactory.createWXAPI(requireActivity(), App.WxAppId, true)
            wxApi?.registerApp(App.WxAppId)

            Func.backIcon(requireActivity())
        }

        //微信回调
        WXEntryActivity.callback = this

        //点击事件
        setOnClick()

        //显示广告
        showAd()

        // Loads the information ad into spContent, using that view's own context.
        SigmobAdManage.getInstance().loadInformationAD2(
            vb?.spContent?.context,
            vb?.spContent
        )
    }

    /**
     * 点击事件
     */
    private fun setOnClick() {
        if (null != vb) {
            val withmeth = ConfigManager.getInstance().config.withmeth
            // Opens ZfGlActivity, whose label is set from the alipay fields in initViewObservable.
            vb.btnBind1.setOnClickListener { Func.goToActivity(activity, ZfGlActivity::class.java, false) }
            //微信绑定解绑
            vb.btnBind.setOnClickListener { if (null != user && user?.binding_weixin == 0) {
                //微信授权
                App.WxType = 1
                // This branch runs only when a user has been stored and binding_weixin is 0; a
                // null user or any other value falls through to the unbind confirmation instead.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo"
                wxApi?.sendReq(req)
            } else {
                // The unbind confirmation is shown only while the fragment is attached, and
                // Func.unbinding_weixin runs only when the user confirms.
                activity?.let { it1 -> PopUtils.showConfirmPop(it1,"提示","确定要解绑吗？",object : PopUtils.ActionListener{
                    override fun onConfirm() {
                        Func.unbinding_weixin(it1)
                    }
                },"确定"
                )}
            } }
            // withmeth "0" shows both cards; otherwise each card is matched by substring, so "12"
            // shows both, "2" only cv1, "1" only cv2 and "" neither.
            if (withmeth == "0") {
                vb.cv1.visible()
                vb.cv2.visible()
            } else {
                vb.cv1.setVisibility(if (withmeth.contains("2")) View.VISIBLE else View.GONE)
                vb.cv2.setVisibility(if (withmeth.contains("1")) View.VISIBLE else View.GONE)
            }
        }
    }

    fun View.visible(){
        setVisibility(View.VISIBLE)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //用户信息
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user: User? ->
            run {
                // A null user or one with user_id 0 is dropped, leaving the stored user and the
                // labels as they were.
                if (user != null) {
                    if (user.user_id == 0) {
                        null
                    } else {
                        user
                    }
                } else {
                    null
                }?.let {
                    this.user = it
                    vb?.apply {
                        updateBindStatus(btnBind, it.binding_weixin == 1)
                        // Empty alipayaccount gives "去绑定", a non-empty one gives "去更改" when
                        // alipay_update is 0 and "已绑定" when it is 1; any other alipay_update value
                        // leaves the old text.
                        if(TextUtils.isEmpty(user?.alipayaccount)){
                            btnBind1.setText("去绑定")
                        }else if(!TextUtils.isEmpty(user?.alipayaccount) && it.alipay_update == 0){
                            btnBind1.setText("去更改")
                        }else if(!TextUtils.isEmpty(user?.alipayaccount) && it.alipay_update == 1){
                            btnBind1.setText("已绑定")
                        }
                        txalTips.setText(ConfigManager.getInstance().config.withdratips)
                    }
                }
            }
        }
    }

    /**
     * 更新绑定状态
     */
    private fun updateBindStatus(button: TextView, isBound: Boolean) {
        // Only binding_weixin == 1 counts as bound, while the click handler only authorizes on 0,
        // so other values show "去绑定" yet open the unbind dialog.
        button.text = if(isBound) "去解绑" else "去绑定"
    }

    override fun onDestroyView() {
        SigmobAdManage.getInstance().releaseAdResource()
        // Cleared only if still pointing here, so a newer instance that already registered itself
        // keeps its callback.
        if (WXEntryActivity.callback === this) {
            WXEntryActivity.callback = null
        }
        // Detaches the root view from its parent before the base class tears the view down.
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Requests user info on every resume, including the return from ZfGlActivity or from
        // WeChat authorization.
        Api.userinfo()
    }

    /**
     * 显示广告
     */
    private fun showAd() {
        val config: ConfigBean? = ConfigManager.getInstance().config
        if (null != config) {
            // The banner appears only when sigmob_banner equals 1 and is attached to this
            // fragment's root view.
            if (config.sigmob_banner == 1) {
                val sigmobBanner = SigmobBanner(
                    requireActivity(), view
                )
                sigmobBanner.show()
            }
        }
    }
}
