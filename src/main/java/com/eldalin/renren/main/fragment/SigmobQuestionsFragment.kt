/*
 * Runs a quiz screen where each answer tap must pass an ad cooldown, a daily ad cap, a login check
 * and a request-count block before a red-packet popup starts an ad order. onInitView requests the
 * ad cap and the question list. The observers in initViewObservable fill max_ad_num, questionLists
 * and the user counters that Countdown, handleAnswerResult and showDialog read later. A tap flows
 * Countdown → period → handleAnswerResult → showDialog, and most dead ends move on to the next
 * question through setQuestionAndAnswer. While the screen is resumed, a main-thread runnable
 * reloads feed and interstitial ads every ten seconds.
 */
package com.eldalin.renren.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentSigmobBinding
import com.eldalin.renren.login.YXLoginActivity
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.StTxKtFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrder
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobInterstitial
import com.eldalin.renren.vm.ConfigViewModel
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.Question
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SigmobQuestionsFragment : BaseUiFragment<MineVM>() {
    /**
     * Picks the dialog or the plain fragment binding property by runtime type. Either way the
     * binding is built from requireView(), so vb is only usable while the view exists.
     */
    val vb: FragmentSigmobBinding? by if (this is DialogFragment) {
        DialogFragmentViewBindingProperty<FragmentSigmobBinding> { FragmentSigmobBinding.bind(requireView()) }
    } else {
        FragmentViewBindingProperty<FragmentSigmobBinding> { FragmentSigmobBinding.bind(requireView()) }
    }
    /**
     * Stays -1 until the adRegister response arrives. showDialog only enforces the daily cap when
     * this is positive, so a missing or malformed value leaves answers uncapped.
     */
    var max_ad_num = -1     //最大广告数量
    var questionLists:List<Question> = emptyList()
    var isShowDialog:Boolean = false
    /**
     * Today's ad count from the latest user info. showDialog compares it with max_ad_num, so 20
     * against a cap of 20 blocks further answers.
     */
    var adNuma = 0
    var isreward = false
    var adType = 0
    var countDownTimer: CountDownTimer?= null
    var correct_answer:String? = null//正确答案
    var myUser:User? = null
    /**
     * When this reaches config_requests_amount, Countdown also applies the unblocking-time check
     * before it accepts an answer.
     */
    var Request_amount = 0          //自身请求次数
    var config_requests_amount = 0  //权限配置次数
    var mcountdownTimer: CountDownTimer?= null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Advanced before each display, so with more than one question the first one shown is index 1.
     */
    private var questionIndex = 0
    private var questionBean: Question?= null
    var configViewModel: ConfigViewModel?=null
    /**
     * Time of the last accepted tap, checked against MIN_CLICK_INTERVAL in Countdown rather than
     * against CLICK_INTERVAL.
     */
    private var lastClickTime: Long = 0
    /**
     * Read only by Countdown, which ignores taps while this is false.
     */
    var lqTime = true
    /**
     * period reassigns this to the configured ad period in milliseconds before reading it.
     */
    var CLICK_INTERVAL:Long = 1000
    /**
     * Countdown refuses taps while this is positive; it starts at 0.
     */
    private var currentCooldownSeconds: Long = 0
    override fun onInitView(savedInstanceState: Bundle?) {

        // The cap and the user info arrive separately, so the amountNum label uses whatever
        // max_ad_num holds when the user update lands.
        vm.adRegister() //需要最大广告数量
        setOnClick()
        // If this instance already holds questions, they are shown again without a new request.
        if(questionLists.isEmpty()){
            vm.questionList()
        }else{
            setQuestionAndAnswer()
        }
        configViewModel = ViewModelProvider(this).get(ConfigViewModel::class.java)
    }
    fun setOnClick() {
        vb?.let {
            // The back icon appears only when MainAiGouActivity.dtNum is negative. Otherwise it
            // keeps its layout visibility and gets no listener here.
            if (MainAiGouActivity.dtNum < 0){
                it.backIcon.visibility = View.VISIBLE
                it.backIcon.setOnClickListener {
                    if (isAdded){
                        requireActivity().finish()
                    }
                }
            }


            // All four option buttons share this setup. The tapped button's current text goes to
            // Countdown and is later compared with correct_answer as a plain string.
            val buttons = listOf(it.daanA, it.daanB, it.daanC, it.daanD)
            buttons.forEachIndexed { index, button ->
                button.setOnClickListener { _ ->
                    val textString = when(index) {
                        0 -> it.daanA.text.toString()
                        1 -> it.daanB.text.toString()
                        2 -> it.daanC.text.toString()
                        else -> it.daanD.text.toString() // 使用else处理第4个按钮
                    }
                    Countdown(textString)
                }
            }

            it.gotoTx.visibility = if (App.code == "2") {
                View.GONE
            } else {
                View.VISIBLE
            }
            // This assignment sets the final visibility: the withdrawal entry shows only when
            // App.code is not "2" and getTxShow() is true.
            it.gotoTx.visibility = if (App.code != "2" && StringsUtils.getTxShow()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            it.gotoTx.setOnClickListener {
                if (!isAdded) return@setOnClickListener
                // Code "1526_1" always opens StTxKtFragment. Any other code opens TxKtFragment
                // only when getTxShow() is true.
                if (App.code == "1526_1"){
                    StTxKtFragment.start(requireContext())
                }else{
                    if(StringsUtils.getTxShow()){
                        TxKtFragment.start(requireContext())
                    }

                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // adType is set to 1 when an answer leads to the popup and back to 0 when a close event of
        // type 1 arrives.
        adType = 0
        // Close type 1 calls Api.userinfo and resets adType, and type 2 clears the stored order
        // serial. Every event, including null, hides the hint.
        AdOrderManager.getOnSpAdClosedData().observe(viewLifecycleOwner) { closeType ->
            if (!isAdded) return@observe  // 1. 先检查Fragment状态
            val binding = vb ?: return@observe  // 2. 检查viewbinding
            closeType?.let {
                when (it) {
                    1 -> {
                        binding.jfHint.visibility = View.GONE
                        Api.userinfo()
                        adType = 0
                    }

                    2 -> {
                        AdOrder.Ad_Order_sn = ""
                        AdOrderManager.clearOrderSnAfterJl()
                    }

                }
            }
            binding.jfHint.visibility = View.GONE

        }
        vm.adRegisterData.observe(viewLifecycleOwner) { data ->
            if (!isAdded) return@observe  // 1. 先检查Fragment状态
            data?.let {
                // Blank strings count as absent. For example, "30" sets the cap to 30, while "abc"
                // is logged and the previous value is kept.
                val maxAdNumString = it.max_ad_num?.takeIf { it1 -> it1.isNotEmpty() }
                if (maxAdNumString != null) {
                    try {
                        max_ad_num = maxAdNumString.toInt()
                    } catch (e: NumberFormatException) {
                        // 格式错误时记录日志
                        Log.e("Sigmob", "max_ad_num格式错误: $maxAdNumString", e)
                    }
                }
            }
        }


        vm.questionListData.observe(viewLifecycleOwner) { data ->
            if (!isAdded) return@observe  // 1. 先检查Fragment状态
            data?.let {
                // A null list leaves questionLists as it was. An empty list replaces it and only
                // shows a toast.
                it.list?.let { list ->  // 只有非空时才赋值
                    questionLists = list
                    if (list.isNotEmpty()){
                        setQuestionAndAnswer()
                    }else{
                        ToastUtils.toastNormal("暂无题目")
                    }
                }
            }
        }
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            if (!isAdded) return@observe  // 1. 先检查Fragment状态

            // A user_id of 0 is treated as signed out, and only the UID label is reset.
            if (user != null && user.user_id != 0) {
                // A status of "hidden" logs the user out before any view is updated.
                if("hidden" == user.status){
                    if (isAdded) {
                        Func.setLogout(requireActivity())
                    }
                    return@observe
                }
                vb?.let { vb ->
                    myUser = user
                    adNuma = user.today_ad_total
                    vb.amountNum.setText("${user.today_ad_total}/${max_ad_num}")
                    vb.userId2.setText("UID："+user.user_id)
                    vb.jfNumId.setText(StringsUtils.getNumString(user.mongod))
                    vb.applicationName.text = requireContext().getResources().getString(R.string.app_name)
                    vb.version.setText("当前版本："+ App.versionName)
                    Request_amount = user.requests_number
                    // Both counters are captured from the same update, so Countdown compares
                    // values from the latest user info.
                    config_requests_amount = ConfigManager.getInstance().config.requests_amount.toInt()

                }
            } else {

                vb?.userId2?.setText(getString(R.string.mine_account_default))
            }
        }

    }
    fun generateRandomQuestionIndex(): Int {
        // Steps through the list in order and wraps; with 3 questions the index goes 1, 2, 0, 1.
        // maxOf(...,1) keeps the modulus from being zero when the list is empty.
        questionIndex = (questionIndex + 1) % maxOf(questionLists.size, 1)
        return questionIndex
    }
    //设置问题和答案
    fun setQuestionAndAnswer() {
        if (!isAdded || questionLists.isEmpty()) return

        // Posting to the main looper makes this callable from any thread. The index advances when
        // the message runs, so two quick calls move two questions ahead.
        mainHandler.post {
            try {
                val nextIndex = generateRandomQuestionIndex()
                questionBean = questionLists.getOrNull(nextIndex)
                vb?.let { binding ->
                    questionBean?.let {
                        binding.question.text = it.titleHeading
                        binding.daanA.text = it.optionsA
                        binding.daanB.text = it.optionsB
                        binding.daanC.text = it.optionsC
                        binding.daanD.text = it.optionsD
                        // correct_answer changes together with the options, so handleAnswerResult
                        // compares against the question on screen.
                        correct_answer = it.correctOption
                    } ?: run {
                        binding.question.text = "暂无题目"
                    }
                }
            } catch (e: Exception) {
                Log.e("Sigmob", "设置题目异常", e)
            }
        }
    }

    /**
     * Gates run in order: attachment, lqTime, cooldown seconds, a one-second debounce, then the ad
     * period. Only when the period has elapsed does the request block get checked and the answer
     * reach handleAnswerResult on the main thread.
     */
    fun Countdown(textString:String){
        if (!isAdded || activity?.isFinishing == true) {
            Log.w("Countdown", "Fragment未附加，跳过倒计时")
            return
        }
        if(!lqTime){
            Log.w("Countdown", "Fragment未附加，跳过倒计时")
            return
        }
        val remaining = currentCooldownSeconds
        if (remaining > 0) {
            ToastUtils.toastNormal("请等待 $remaining 秒后再试")
            return
        }
        val currentTime = System.currentTimeMillis()
        // For taps at 10.0 s and 10.6 s, the second is dropped and lastClickTime stays at 10.0 s.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return // 防抖处理
        }
        lastClickTime = currentTime
        XLogUtils.d("答题流程 == 开始点击")
        // period() returns an already-completed future, so thenAccept runs at once on the calling
        // thread.
        period().thenAccept { it ->
            try {
                Log.d("看广告流程=","3")
                val timeInt = it.toInt()
                if (timeInt <= 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            if (!isAdded || activity?.isFinishing == true) return@launch

                            if(Request_amount >= config_requests_amount){
                                // Blocks while now is earlier than errortimes (in seconds) plus
                                // unblocking_times hours. With errortimes 1,000,000 and 2 hours,
                                // taps are refused until 1,007,200,000 ms. A missing or
                                // non-numeric errortimes counts as 0.
                                if(System.currentTimeMillis() - ((myUser?.errortimes?.toLongOrNull()?:0)*1000) - (ConfigManager.getInstance().getConfig().unblocking_times!! *60*60*1000L) < 0){
                                    Func.showCustomToast(activity, "权重过低,请提升权重 ${ConfigManager.getInstance().getConfig().unblocking_times} 小时后, 再来尝试")
                                    return@launch
                                }
                            }
                            handleAnswerResult(textString)
                        } catch (e: Exception) {
                            Log.e("AdFlow", "答题流程异常", e)
                            ToastUtils.toastNormal("操作失败，请重试")
                        }
                    }
                } else {
                    // A positive result only shows the seconds left; the question does not change.
                    ToastUtils.toastNormal("离下次广告时间（$it）秒")
                }
            } catch (e: NumberFormatException) {
                Log.e("Period", "数据格式错误", e)
            }
        }
    }



    // 计算距下次广告的剩余秒数
    fun period(): CompletableFuture<String> {
        // The result is the remaining seconds as a string. adtimeday is read as a Unix time in
        // seconds, and the allowed gap is periodtime minutes. An empty adtimeday means no ad was
        // watched, so the result is "0".
        val future = CompletableFuture<String>()
        Log.d("看广告流程10= ","最后广告时间="+UserManager.getInstance().user.adtimeday)
        if (TextUtils.isEmpty(UserManager.getInstance().user.adtimeday)){
            future.complete("0")    //未观看广告
        }else{
            // lastAdTime holds the last ad time in ms, kept apart from the click debounce in
            // Countdown.
            val lastAdTime = UserManager.getInstance().user.adtimeday.toLong() * 1000L
            CLICK_INTERVAL =   (ConfigManager.getInstance().config.periodtime * 60 * 1000).toLong()
            Log.d("看广告流程10= ","最后广告时间="+UserManager.getInstance().user.adtimeday)
            val currentTime = System.currentTimeMillis()
            //观看广告是否超过
            if (currentTime - lastAdTime < CLICK_INTERVAL)
            {
                // Whole seconds are subtracted. With periodtime 5 the gap is 300000 ms, so 125500
                // ms after the last ad the result is 300 − 125 = 175.
                future.complete(((CLICK_INTERVAL/1000L) - (currentTime - lastAdTime)/1000L).toString())

            }else{
                future.complete("0")        //时间已结束
            }
        }
        return future
    }
    fun handleAnswerResult(textString: String) {
        if (!isAdded) return
        try {
            vb?.let { binding ->
                if (correct_answer == textString) {
                    binding.jfHint.text = "恭喜回答正确"
                } else {
                    binding.jfHint.text = "正确答案：$correct_answer"
                }
                // When ad_permissions is 1, the user gets a toast and the next question. This
                // branch does not make the hint visible.
                if(ConfigManager.getInstance().config.ad_permissions == 1){ // 是否需要展示激励广告
                    ToastUtils.toastNormal(activity?.getString(R.string.ad_permissions_hit))
                    setQuestionAndAnswer()
                    return
                }
                binding.jfHint.gravity = Gravity.CENTER_HORIZONTAL
                binding.jfHint.visibility = View.VISIBLE
                adType = 1
                XLogUtils.d("答题流程 == 开始请求")
                showDialog()
            }
        } catch (e: Exception) {
            Log.e("Answer", "处理答案结果异常", e)
        }
    }

    fun showDialog() {
        if (!isAdded || activity?.isFinishing == true) {
            setQuestionAndAnswer()
            Log.w("Dialog", "无法显示对话框 - Fragment未附加")
            return
        }

        // A cap of 0 or -1 skips this check. With a cap of 10 and adNuma 10, the limit toast shows
        // and the quiz moves on.
        if (max_ad_num > 0 && adNuma >= max_ad_num) {
            setQuestionAndAnswer()
            Func.showCustomToast(activity, "今日答题已达上限")
            return
        } else if (myUser == null || myUser?.user_id == 0) {
            setQuestionAndAnswer()
            Func.showCustomToast(activity, "请先登录")
            val intent = Intent(activity, YXLoginActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
            return
        }

        // Global values read outside this class: adtask is cleared and dividends is set to "2"
        // before the popup opens.
        QdKtFragment.adtask = 0
        Api.dividends = "2"
        // The ad order is posted with the hint view only when the popup is confirmed, and the
        // question only advances on confirm.
        PopUtils.showAdHongBaoPop(requireActivity(),object : PopUtils.ActionListener{
            override fun onConfirm() {
                setQuestionAndAnswer()
                vb?.let {
                    it.jfHint?.let {
                        AdOrderManager.postAY(activity, "all", it)
                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        isShowDialog = false
        isreward = false
        // Refreshing runs only when auto_refresh is 1 and App.code is not "6". Removing the
        // runnable first keeps a single chain when onResume repeats.
        if (ConfigManager.getInstance().config.auto_refresh == 1 && "6" != App.code){
            mainHandler.removeCallbacks(messageRunnable)
            mainHandler.post(messageRunnable)
        }
    }
    override fun onPause() {
        super.onPause()
        // Pausing stops the chain. The runnable's timestamps persist, so after resuming, ads whose
        // interval has not passed are not reloaded.
        mainHandler.removeCallbacks(messageRunnable)
    }
    override fun onDestroyView() {
        // Clears every pending message, including the runnable and queued question updates, before
        // the ad manager frees its resources.
        mainHandler.removeCallbacksAndMessages(null)
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
        SigmobAdManage.getInstance().releaseAdResource()
        super.onDestroyView()
    }


    override fun getLayoutResId() = R.layout.fragment_sigmob



    companion object {
        /**
         * Shared by all instances. messageRunnable compares elapsed milliseconds against these
         * values.
         */
        var USER_XLL: Long = 50000 // 信息流广告刷新间隔
        var USER_SigmobBanner: Long = 50000 // 横幅间隔
        var INFO_FLOW_INTERVAL: Long = 80000 // 插屏广告加载间隔
        var MIN_CLICK_INTERVAL: Long = 1000 // 1秒

        fun start(context: Context?) {
            context?.let { BaseFmContainerActivity.startFragment(it, SigmobQuestionsFragment::class.java) }
        }
    }

    /**
     * Ticks every 10 s, so each action fires on the first tick after its interval. The 80 s
     * interstitial check runs about every 90 s and the 50 s feed load about every 60 s. The
     * timestamps start at 0, so the first tick loads both.
     */
    private val messageRunnable = object : Runnable{
        private var lastUserMsgTime: Long = 0
        private var lastInfoFlowTime: Long = 0
        private var lastSigmobBanner: Long = 0
        override fun run() {
            if (!isAdded || activity?.isFinishing == true) {
                mainHandler.removeCallbacks(this)
                return
            }
            val currentTime = System.currentTimeMillis()
            // 信息流广告
            if (currentTime - lastUserMsgTime > USER_XLL) {
                XLogUtils.d("startMessageTimers开启定时器 = " + "addRandomUserMessage")
                vb?.spContent?.context?.let { context ->
                    SigmobAdManage.getInstance().loadInformationAD2(context, vb?.spContent)
                }
                lastUserMsgTime = currentTime
            }
            //banner
            if(currentTime - lastSigmobBanner > USER_SigmobBanner) {
                lastSigmobBanner = currentTime
                XLogUtils.d("startMessageTimers开启定时器 = " + "横幅")
            }
            //插屏广告
            if (currentTime - lastInfoFlowTime > INFO_FLOW_INTERVAL ) {
                lastInfoFlowTime = currentTime
                // The interstitial is requested only when SigmobInterstitial reports no ad ready,
                // but the timestamp advances either way.
                if (!SigmobInterstitial.adCPReady) {
                    XLogUtils.d("startMessageTimers开启定时器 = "+ "adCPReady")
                    if (isAdded) {
                        SigmobAdManage.getInstance().TobidloadAdinterstitialAd(requireActivity())
                    }
                }

            }
            mainHandler.postDelayed(this, 10000)
        }
    }
}
