/*
 * Runs the withdrawal screen: it shows the user's points and balance, an announcement in a WebView
 * and a 3-column grid of amount buttons, then opens a confirm dialog for the picked amount.
 * onInitView asks the view model for the button list and registers the adapter listener.
 * initViewObservable then feeds the user snapshot, the list and the withdrawal result back into
 * the views. A pick passes the balance check and is kept in checkChangeBtn; tapping llTx hands its
 * num to setDialog. setDialog checks the accumulated-withdrawal cap, lets the user choose method
 * "1" or "2", and submits through vm.AR once a 5-second countdown enables the button.
 */
package com.eldalin.renren.main.mine

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentMineTxBinding
import com.eldalin.renren.main.activity.SFRZActivity
import com.eldalin.renren.main.activity.ZfGlActivity
import com.eldalin.renren.main.adapter.TxBtnKtAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.VerticalSpaceItemDecoration
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.TxBtnVo
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils

class TxKtFragment : BaseUiFragment<MineVM>() {
    /**
     * Nullable binding; every use goes through ?. so calls that arrive without a view are skipped.
     */
    private val vb: FragmentMineTxBinding? by viewBindingFragment()

    private val changeAdapter = TxBtnKtAdapter()
    /**
     * Amount accepted by the balance check; null until a valid pick and cleared again in
     * onDestroyView.
     */
    private var checkChangeBtn: TxBtnVo? = null
    var myDialog: DialogInterface? = null
        private set
    /**
     * Latest confirm dialog; its dismiss listener compares itself with this to decide whether to
     * cancel the timer.
     */
    private var dialog: Dialog? = null
    private var mcountdownTimer: CountDownTimer? = null
    /**
     * Snapshot from UserManagerVM.userInfo; stays null until the first accepted emission and is
     * read by the balance check and the confirm button.
     */
    private var user: User? = null

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, TxKtFragment::class.java)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        Func.backIcon(requireActivity())
        vb?.apply {
            // 使用 OptimizedImageLoader 加载頭部背景图片
            context?.let { ctx ->
                OptimizedImageLoader.loadSmallIcon(ctx, R.mipmap.bg_wallet, ivBgWallet, 300)
            }
        }
        // The list comes back through vm.changeBtnData, whose observer submits it to
        // changeAdapter.
        vm.getChangeBtnList()
        vb?.changeRecycler?.apply {
            layoutManager = GridLayoutManager(this@TxKtFragment.context, 3)
            addItemDecoration(VerticalSpaceItemDecoration(10))
            adapter = changeAdapter
        }
        changeAdapter.setListener(mRewardAdListener)
        setOnClick()
    }

    private val mRewardAdListener: TxKtFragment.OnDataChangedListener = object : OnDataChangedListener {
        override fun onDataChanged(changeBtn: TxBtnVo?) {
            val string= if(StringsUtils.get1515MainShow()){
                "余额不足"
            }else{
                "积分不足"
            }
            changeBtn?.let {
                user?.let { user->
                    if((user.mongod/10000f) < changeBtn.num){
                        Func.showCustomToast(requireActivity(),string)
                        // This leaves only the user let with Unit, which is non-null, so the
                        // user-error toast after ?: is not shown as well.
                        return@let
                    }
                    checkChangeBtn=changeBtn
                    // Scales the cost back up, so num 3 shows 30000.0.
                    vb?.tvTxalJf?.text="消费积分：${changeBtn.num*10000f}"
                    vb?.tvTxalYe?.apply {
                        text="提取："+changeBtn.text
                    }
                } ?: Func.showCustomToast(requireActivity(), "用户信息异常")
            }
        }

        // The no-argument overload does nothing here.
        override fun onDataChanged() {

        }
    }

    fun setOnClick() {
        vb?.llTx?.setOnClickListener {
            // Without a pick a toast asks for an amount; otherwise num goes straight to setDialog.
            checkChangeBtn?.num?.let {
                setDialog(it)
            } ?: Func.showCustomToast(requireActivity(), "请选择提取金额")
        }
        vb?.llTxList?.setOnClickListener {
            YeGlKtFragment.start(requireContext())
        }
        vb?.baseTitleLayout?.titleBar?.text = "提取"
        vb?.baseTitleLayout?.tvButton?.text = "提取记录"
        vb?.baseTitleLayout?.tvButton?.setOnClickListener {
            YeGlKtFragment.start(requireContext())
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_tx
    }

    override fun initViewObservable() {
        super.initViewObservable()


        UserManagerVM.userInfo.observe(viewLifecycleOwner) {

            // An emission with user_id 0 is ignored and keeps the previous user; a null emission
            // clears user and shows 0.
            if(it != null){
                if (it.user_id == 0){
                    return@observe
                }
            }
            user = it
            vb?.apply {
                // Settings are reapplied on each emission before the announcement HTML is loaded.
                configureWebView(hint)
                val num = it?.mongod ?: 0f
                jfNum.text = "我的积分：${StringsUtils.getNumString(num)}"
                // The flag chooses between the raw number and StringsUtils.getNumString1
                // formatting.
                if(StringsUtils.get1515MainShow()){
                    txNum.setText("余额收益："+num+" "+App.getYn())
                }else{
                    txNum.setText("余额收益："+StringsUtils.getNumString1(num)+" "+App.getYn())
                }
                ConfigManager.getInstance().config?.let { config ->
                    config.announcement?.let { html ->
                        hint.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    }
                }

                // When withmeth lists neither "0" nor "1" the record entry is hidden; otherwise it
                // is shown only for binding_weixin 1 and else keeps its current visibility.
                if (!ConfigManager.getInstance().config.withmeth.contains("0") && !ConfigManager.getInstance().config.withmeth.contains(
                        "1"
                    )
                ) {
                    llTxList.visibility = View.GONE
                } else {
                    if (it != null) {
                        if (it.binding_weixin == 1) {
                            llTxList.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        vm.changeBtnData.observe(
            viewLifecycleOwner
        ) {
            changeAdapter.submitList(it)
        }
        vm.adTxData.observe(viewLifecycleOwner) {
            myDialog?.dismiss()
            // A message asking to bind Alipay first triggers navigation instead of a plain toast.
            val b = it?.msg?.contains("请先绑定支付宝") ?: false
            if (b) {
                Func.showCustomToast(requireActivity(), "请先绑定支付宝,2秒后跳转")
                val handler = Handler(Looper.getMainLooper())
                // The 2000 ms delay leaves the toast visible first; activity?.let skips navigation
                // if the fragment has been detached by then.
                handler.postDelayed({
                    activity?.let { Func.goToActivity(it, ZfGlActivity::class.java, false) }
                }, 2000)
                return@observe
            }
            // Every other result message is toasted, a null one included.
            Func.showCustomToast(requireActivity(), it?.msg)

        }
    }

    /**
     * 配置 WebView
     */
    private fun configureWebView(webView: WebView) {
        // JavaScript and DOM storage serve the announcement HTML; a plain WebViewClient keeps
        // followed links inside this WebView.
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
    }
    fun setDialog(jf:Float){
        val maxMonthUse = ConfigManager.getInstance().config.maxmoney //累积最大提现收益

        // withgod is divided by 10000 like mongod and added to jf; withgod 20000 and jf 1 give 3,
        // which with maxmoney 3 and bio 0 opens SFRZActivity instead of the dialog.
        if ((UserManager.getInstance().user.withgod / 10000) +  jf >= maxMonthUse && UserManager.getInstance().user.bio == 0){
            Utils.runOnUiThread { ToastUtils.toastNormal("收益满1元，请做实名认证") }
            Func.goToActivity(requireActivity(), SFRZActivity::class.java, false)
            return
        }
        // "2" is the default method. A withmeth other than "0" preselects "2" when it lists it,
        // else "1" when it lists that; radioButton1 is checked only for "1".
        var selectType = "2"
        val dialog: Dialog =
            Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_change_tx)
        val withmeth = ConfigManager.getInstance().config.withmeth
        // Views and listeners are wired only when the window exists; without one the dialog is
        // still shown, but unwired.
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Loads an ad into the sp_content container of the dialog.
            SigmobAdManage.getInstance().loadInformationAD(
                dialog.findViewById<FrameLayout>(R.id.sp_content).context,
                dialog.findViewById<ViewGroup>(R.id.sp_content)
            )
            val weixin_view = dialog.findViewById<LinearLayout>(R.id.ll_wx)
            val ll_zfb_view = dialog.findViewById<LinearLayout>(R.id.ll_zfb)

            val textHint = dialog.findViewById<TextView>(R.id.text_hint)

            val radioButton1 = dialog.findViewById<RadioButton>(R.id.radioButton1)

            val radioButton2 = dialog.findViewById<RadioButton>(R.id.radioButton2)

            val button: Button? = dialog.findViewById<Button>(R.id.button_ok)
            showLQTime(5,button)
            // Examples: withmeth "1" shows only the WeChat row and checks radioButton1; "12" shows
            // both rows with "2" chosen.
            if (withmeth == "0") {
                weixin_view.visibility = View.VISIBLE
                ll_zfb_view.visibility = View.VISIBLE
            } else {
                ll_zfb_view.visibility = if (withmeth.contains("2")) View.VISIBLE else View.GONE
                weixin_view.visibility = if (withmeth.contains("1")) View.VISIBLE else View.GONE
                // If neither "1" nor "2" is listed, selectType becomes withmeth itself, such as
                // "3", and radioButton2 is checked until a tap resets it.
                selectType = if (withmeth.contains("2")) "2" else if (withmeth.contains("1")) "1" else withmeth
            }

            if (selectType == "1") {
                radioButton1.isChecked = true
                radioButton2.isChecked = false
            } else {
                radioButton1.isChecked = false
                radioButton2.isChecked = true
            }


            textHint?.run {
                setText("提取金额：" + jf)
            }
            // The pair is toggled by hand, and the captured selectType is what the confirm button
            // reads.
            radioButton1?.setOnClickListener {
                selectType = "1"
                radioButton1.isChecked = true
                radioButton2?.isChecked= false
            }

            radioButton2?.setOnClickListener {
                selectType = "2"

                radioButton1?.isChecked = false
                radioButton2.isChecked = true
            }

            button?.setOnClickListener {
                // Method "2" with no Alipay account, or "1" with binding_weixin 0, opens the
                // binding screen and leaves the dialog open. A null user counts as an empty
                // account for "2", but it passes the "1" check.
                if (TextUtils.isEmpty(user?.alipayaccount) && selectType == "2") {
                    Func.goToActivity(getActivity(), ZfGlActivity::class.java, false)
                } else if (user?.binding_weixin == 0 && selectType == "1") {
                    AccountManagementKtFragment.start(requireContext())
                } else {
                    XLogUtils.d("选择提取方式：${selectType}")
                    // jf is sent as text, so 3f becomes "3.0".
                    vm.AR("" + jf, selectType)
                    dialog.dismiss()
                }
            }
        }

        // this.dialog is assigned after show, so a dismiss of an older dialog leaves a newer timer
        // running.
        dialog.setOnDismissListener {
            if (this.dialog === dialog) {
                mcountdownTimer?.cancel()
                mcountdownTimer = null
            }
        }
        dialog.show()
        this.dialog = dialog
    }


    /**
     * 领人事件倒计
     */
    private fun showLQTime(countdownTime: Long, adContainer: Button?) {
        // Without a button no timer is created.
        if (adContainer == null) {
            return
        }
        adContainer.isClickable = false
        adContainer.isEnabled = false
        // 设置初始透明度为0
        adContainer.alpha = 0f
        adContainer.visibility = View.VISIBLE
        // 执行淡入动画
        adContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
        // Seconds become milliseconds with 1 s ticks; the integer division truncates, so 4999 ms
        // shows 4.
        mcountdownTimer = object : CountDownTimer(countdownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                adContainer.text = "提取（" + seconds + "）"
            }

            // Re-enables the button and drops the reference so later cleanup has nothing to
            // cancel.
            override fun onFinish() {
                Log.i("Sigmob", "----JlUI--开始请求广告 - 时间计时器关闭")
                mcountdownTimer = null
                adContainer.text = "提取"
                adContainer.isClickable = true
                adContainer.isEnabled = true
            }
        }
        (mcountdownTimer as CountDownTimer).start()
    }


    //销毁页面
    override fun onDestroyView() {
        // Dismisses both dialogs, cancels the countdown, drops the pick and stops and destroys the
        // WebView, so nothing outlives the view.
        super.onDestroyView()
        if(myDialog!=null){
            myDialog?.dismiss()
        }
        myDialog = null
        dialog?.dismiss()
        dialog = null
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        checkChangeBtn=null
        vb?.hint?.run {
            stopLoading()
            destroy()
        }
    }

    /**
     * 回调监听
     */
    interface OnDataChangedListener {
        /**
         * 选择提取金额
         */
        fun onDataChanged(changeBtn: TxBtnVo?)

        fun onDataChanged()
    }
}
