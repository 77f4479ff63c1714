/*
 * Builds a withdrawal screen that shows a grid of options, the user's points and an HTML hint in a
 * WebView. onInitView asks MineVM for the option list and hooks the adapter up to
 * mRewardAdListener. That listener keeps the tapped option in checkChangeBtn, but only after the
 * userInfo observer has set user. Tapping llTx sends that option's id to vm.StAR, and the reply
 * comes back through adTxData as a toast or, for an unbound payment account, a delayed jump to
 * ZfGlActivity. onDestroyView clears the selection and destroys the WebView.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentMineTxStBinding
import com.eldalin.renren.main.activity.ZfGlActivity
import com.eldalin.renren.main.adapter.StTxBtnKtAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.VerticalSpaceItemDecoration
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.TxBtnVo
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class StTxKtFragment : BaseUiFragment<MineVM>() {

    /**
     * The delegate is picked once, when the fragment is constructed; both branches bind with
     * requireView(), so vb can only be read between view creation and destruction.
     */
    val vb: FragmentMineTxStBinding by if ((this as Fragment) is DialogFragment) {
        DialogFragmentViewBindingProperty<FragmentMineTxStBinding> { fragment: Fragment -> FragmentMineTxStBinding.bind(fragment.requireView()) }
    } else {
        FragmentViewBindingProperty<FragmentMineTxStBinding> { fragment: Fragment -> FragmentMineTxStBinding.bind(fragment.requireView()) }
    }

    var myDialog: DialogInterface? = null

    private var checkChangeBtn: TxBtnVo? = null

    var user: User? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_tx_st
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        Func.backIcon(requireActivity())
        // The wallet background is loaded only while the fragment is attached, because context is
        // null otherwise.
        vb?.let {
            context?.let { safeContext ->
                OptimizedImageLoader.loadSmallIcon(safeContext, R.mipmap.bg_wallet, it.ivBgWallet, 300)
            }
        }

        vm.getStBtnList()
        val changeRecycler = vb?.changeRecycler
        // Three options per row, with 10 as the vertical spacing between rows.
        changeRecycler?.layoutManager = GridLayoutManager(context, 3)
        changeRecycler?.addItemDecoration(VerticalSpaceItemDecoration(10))
        changeRecycler?.adapter = changeAdapter

        changeAdapter.setListener(mRewardAdListener)

        setOnClick()
    }

    interface OnDataChangedListener {
        fun onDataChanged()
        fun onDataChanged(changeBtn: TxBtnVo?)
    }

    /**
     * The listener and changeAdapter are property initializers, so they already exist when
     * onInitView runs, even though they are declared further down.
     */
    private val mRewardAdListener = object : OnDataChangedListener {
        override fun onDataChanged(changeBtn: TxBtnVo?) {
            StringsUtils.get1515MainShow()
            // A null option leaves the previous selection unchanged, and a selection made before
            // user is set is refused with a toast.
            if (changeBtn != null) {
                if (user != null) {
                    checkChangeBtn = changeBtn
                } else {
                    Func.showCustomToast(requireActivity(), "用户信息异常")
                }
            }
        }
        override fun onDataChanged() {

        }
    }

    fun setOnClick() {
        vb?.let {
            val llTx = it.llTx
            llTx.setOnClickListener {
                // With nothing selected, the toast says the points are too low rather than that no
                // option was chosen.
                if (checkChangeBtn != null) {
                    vm.StAR("${checkChangeBtn?.id}")
                } else {
                    Func.showCustomToast(requireActivity(), "积分不足")
                }
            }
        }

        vb?.let {
            val llTxList = it.llTxList
            llTxList.setOnClickListener {
                StYeGlKtFragment.start(requireContext())
            }
        }

        // titleBar gets the screen title, and tvButton opens the same record screen as llTxList.
        vb?.baseTitleLayout?.titleBar?.text = "提取"

        vb?.baseTitleLayout?.tvButton?.text  = "提取记录"
        vb?.baseTitleLayout?.tvButton?.setOnClickListener {
            StYeGlKtFragment.start(requireContext())
        }
    }

    private val changeAdapter = StTxBtnKtAdapter()

    override fun initViewObservable() {
        super.initViewObservable()
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { data ->
            // only a user whose id is 0 is skipped
            val user_id = data?.user_id
            // A null data or null user_id is not equal to 0, so it passes this check and sets user
            // to null, which makes later option taps show the user-error toast.
            if (user_id != 0) {
                user = data
                vb?.let {
                    // The WebView is configured again on every userInfo emission, before the hint
                    // HTML is loaded.
                    configureWebView(it.hint)
                    // A missing balance is shown as 0 after getNumString formats it.
                    val mongod = data?.mongod  ?: 0f
                    it.jfNum.text = "我的积分：${StringsUtils.getNumString(mongod)}"

                    val watertext = ConfigManager.getInstance().config?.watertext

                    if (watertext != null) {
                        // A null base URL loads the config HTML as inline content, and when
                        // watertext is null the previous hint is left in place.
                        it.hint.loadDataWithBaseURL(null, watertext, "text/html", "UTF-8", null)
                    }
                }
            }
        }
        vm.changeBtnData.observe(viewLifecycleOwner) { data ->
            changeAdapter.submitList(data)
        }
        vm.adTxData.observe(viewLifecycleOwner) { tx ->
            myDialog?.dismiss()
            if (tx?.msg != null && tx?.msg!!.contains("请先绑定支付宝")) {
                Func.showCustomToast(requireActivity(), "请先绑定支付宝,2秒后跳转")
                val handler = Handler(Looper.getMainLooper())
                // After the 2000 ms delay, activity?.let skips the navigation if the fragment has
                // been detached in the meantime.
                handler.postDelayed({
                    activity?.let { act -> Func.goToActivity(act, ZfGlActivity::class.java, false) }
                }, 2000)
            } else {
                Func.showCustomToast(requireActivity(), tx?.msg)
            }
        }
    }

    fun configureWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        // JavaScript and DOM storage are turned on for the config HTML, and the plain
        // WebViewClient keeps page navigation inside this WebView.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        webView.webViewClient = WebViewClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        myDialog?.dismiss()
        myDialog = null
        checkChangeBtn = null

        vb?.let {
            it.hint.apply {
                // Loading stops before destroy(), and the destroyed WebView is replaced when the
                // view is created again.
                stopLoading()
                destroy()
            }
        }
    }

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, StTxKtFragment::class.java)
        }

    }
}
