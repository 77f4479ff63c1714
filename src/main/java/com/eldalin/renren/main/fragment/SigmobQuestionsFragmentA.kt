/*
 * Drives a quiz screen where tapping an answer passes through several checks and may end in a
 * reward-ad dialog. Observers on the view model, the user store and the ad-closed stream fill the
 * shared fields: questions, the daily ad cap, counters and the user. setQuestionAndAnswer walks
 * the question list in order. A tap goes from Countdown to period, then handleAnswerResult, then
 * vm.adPeriod. Only the adPeriodData reply that arrives while adType is 1 opens the dialog through
 * showDialog. The ad-closed observer then dismisses it and, for order 1, clears adType and reloads
 * user info, while all delayed UI work runs on mainHandler, which onPause and onDestroyView clear.
 */
package com.eldalin.renren.main.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentSigmobBinding
import com.eldalin.renren.login.YXLoginActivity
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.kt.ad.AdOrder
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobInterstitial
import com.eldalin.renren.vm.ConfigViewModel
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.Question
import com.eldalin.renren.vm.vo.QuestionsBean
import com.eldalin.renren.vm.vo.SigmobBean
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture

class SigmobQuestionsFragmentA : BaseUiFragment<MineVM>() {
    /**
     * Last user with a non-zero id and a status other than "hidden" seen by the userInfo observer;
     * showDialog falls back to UserManager's user while this is null.
     */
    var myUser: User? = null
    val vb: FragmentSigmobBinding by viewBinding(FragmentSigmobBinding::bind)
    /**
     * Set from the shown question's correctOption and compared by plain string equality with the
     * tapped button's text, so option text and correctOption must match exactly.
     */
    var correct_answer: String? = null
    /**
     * Gate for the adPeriodData observer: handleAnswerResult sets it to 1 before vm.adPeriod, and
     * only an ad-closed event with order 1, or a new view in initViewObservable, sets it back to
     * 0.
     */
    var adType = 0 // 1 表示答题后已请求广告冷却
    var hbDialog: Dialog? = null
    /**
     * True while showDialog has the dialog up; safeDismissDialog, every ad-closed event and
     * onResume reset it.
     */
    var isShowDialog: Boolean = false
    var isJl: Boolean = false
    /**
     * Stays -1 until adRegisterData supplies a parseable value; Countdown applies the daily cap
     * only when this is above 0, so -1 or 0 leaves it off.
     */
    var max_ad_num: Int = -1
    var Request_amount: Int = 0 // 次数
    var config_requests_amount: Int = 0 // 最大次数
    /**
     * Advanced before every display, so with a fresh list of more than one entry the first
     * question shown is index 1.
     */
    var questionIndex = 0 // 当前题目索引
    var showspAdButton: TextView? = null // 广告按钮
    /**
     * Today's ad count from user info, checked against max_ad_num in Countdown.
     */
    var adNuma: Int = 0
    var questionBean: Question? = null
    /**
     * Replaced as a whole by each non-null list from questionListData; onInitView fetches only
     * while it is empty.
     */
    var questionLists: List<Question?> = emptyList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sigmob
    }
    override fun onInitView(savedInstanceState: Bundle?) {
        // Requests the registration data whose max_ad_num the adRegisterData observer turns into
        // the daily cap.
        vm.adRegister()
        setOnClick()

        // 题目初始化
        if (questionLists.isEmpty()) {
            vm.questionList()  // 第一次需要获取
        } else {
            setQuestionAndAnswer()  // 已有数据则直接使用
        }
        configViewModel =
            ViewModelProvider(this).get<ConfigViewModel>(ConfigViewModel::class.java)
    }

    fun setOnClick(){
        // 返回按钮：关闭页面
        val backIcon = vb?.backIcon

        // Each button passes its own displayed text to Countdown, which is the value
        // handleAnswerResult compares with correct_answer.
        val daanButtons = listOf(vb?.daanA, vb?.daanB, vb?.daanC, vb?.daanD)

        // Both branches bind the same answer handlers; only a negative MainAiGouActivity.dtNum
        // also shows the back icon and lets it finish the host activity.
        if ((MainAiGouActivity.dtNum < 0)) {
            backIcon?.setVisibility(View.VISIBLE)
            backIcon?.setOnClickListener{
                if (!isAdded) return@setOnClickListener
                requireActivity().finish()
             }
            daanButtons.forEachIndexed { index, button ->
                button?.setOnClickListener {
                    when (index) {
                        0 -> Countdown(vb?.daanA?.text.toString())
                        1 -> Countdown(vb?.daanB?.text.toString())
                        2 -> Countdown(vb?.daanC?.text.toString())
                        else -> Countdown(vb?.daanD?.text.toString())
                    }
                }
            }
        } else {
            daanButtons.forEachIndexed { index, button ->
                button?.setOnClickListener {
                    Countdown(
                        when (index) {
                            0 -> vb?.daanA?.text.toString()
                            1 -> vb?.daanB?.text.toString()
                            2 -> vb?.daanC?.text.toString()
                            else -> vb?.daanD?.text.toString()
                        }
                    )
                }
            }
        }

        vb?.gotoTx?.setOnClickListener {
            if (!isAdded) return@setOnClickListener
            TxKtFragment.start(requireContext())
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Starting each view with adType 0 means the last adPeriodData value, which LiveData
        // redelivers to a new observer, does not reopen the dialog.
        adType = 0
        // 广告关闭观察者
        AdOrderManager.onSpAdClosedData.observe(viewLifecycleOwner) { adOrder: Int? ->
            if (!isAdded) return@observe
            vb?.run {
                // Order 1 is a rewarded close: the hint is hidden, user info is requested again
                // and adType is cleared. Order 2 drops the stored ad order number. For any order
                // the dialog is closed afterwards.
                when (adOrder) {
                    1 -> {
                        // 奖励处理
                        jfHint.visibility = View.GONE
                        Api.userinfo()
                        this@SigmobQuestionsFragmentA.adType = 0
                    }
                    2 -> {
                        // 非奖励处理
                        AdOrder.Ad_Order_sn = ""
                        AdOrderManager.clearOrderSnAfterJl()
                    }
                    else -> {
                        // 默认处理
                    }
                }
                // 统一的后续处理
                this@SigmobQuestionsFragmentA.safeDismissDialog()
                this@SigmobQuestionsFragmentA.isShowDialog = false
            }
        }
        // 广告注册观察者
        vm.adRegisterData.observe(viewLifecycleOwner) { adRegBean: SigmobBean? ->
            if (!isAdded) return@observe
            if (adRegBean != null) {
                // Null or empty strings are skipped and an unparseable one is only logged, so
                // max_ad_num keeps its previous value; for example "10" sets the cap to 10.
                adRegBean.max_ad_num.takeIf {
                    it?.isNotEmpty() == true
                }?.let {
                     maxAdStr->
                     try {
                         max_ad_num = maxAdStr.toInt()
                    } catch (e: NumberFormatException) {
                        Log.e("Sigmob", "max_ad_num格式错误: $maxAdStr", e)
                    }
                }
            }
        }
        // 题目列表观察者
        vm.questionListData.observe(viewLifecycleOwner) { questionListBean: QuestionsBean? ->
            if (!isAdded) return@observe
            if (questionListBean != null) {
                // A null list leaves the current questions untouched; an empty list still replaces
                // them and shows a toast, after which setQuestionAndAnswer returns early until a
                // non-empty list arrives.
                val list: List<Question?>? = questionListBean.list
                if (list != null) {
                    this@SigmobQuestionsFragmentA.questionLists = list
                    if (!list.isEmpty()) {
                        setQuestionAndAnswer()
                    } else {
                        ToastUtils.toastNormal("暂无题目")
                    }
                }
            }
        }

        // 广告冷却时间观察者
        vm.adPeriodData.observe(viewLifecycleOwner) { data: SigmobBean? ->
            if (adType != 1 || data == null) return@observe;

            // 双重生命周期检查
            if (!isViewActive()) return@observe;
            Utils.runOnUiThread(Runnable {
                if (vb != null) {
                    XLogUtils.d("答题流程 == 服务器反映成功 " + data.over_time)
                    // A positive over_time means the server still enforces a wait, shown in
                    // seconds; 0 or less opens the reward dialog.
                    if (data.over_time > 0) {
                        ToastUtils.toastNormal("剩余时间" + data.over_time + "秒")
                    } else {
                        this@SigmobQuestionsFragmentA.showDialog()
                    }
                }
            }, 200)
        }

        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user: User? ->
            if (!isAdded) return@observe
            // A null user or user_id 0 counts as logged out and only resets the UID label; status
            // "hidden" logs the user out through Func.setLogout.
            if (user != null && user.user_id != 0) {
                if ("hidden" == user.status) {
                    if (isAdded) Func.setLogout(requireActivity())
                } else {
                    vb?.run {
                        myUser = user
                        this@SigmobQuestionsFragmentA.adNuma = user.today_ad_total
                        // Shows today's count over the cap: 3 ads with a cap of 10 reads "3/10",
                        // and while max_ad_num is still -1 it reads "3/-1".
                        amountNum.text = user.today_ad_total.toString() + "/" +  this@SigmobQuestionsFragmentA.max_ad_num
                        userId2.text = "UID：${user.user_id}"
                        jfNumId.text = StringsUtils.getNumString(user.mongod)
                        applicationName.text = requireContext().resources
                            .getString(R.string.app_name)
                        version.text = "当前版本：${App.versionName}"

                        Request_amount = user.requests_number
                        config_requests_amount = ConfigManager.getInstance()
                            .getConfig().requests_amount
                        // Each user update either creates the reward dialog once or, if it already
                        // exists, refreshes its forecast text.
                        initJlDialog()
                    }
                }
            } else {
                vb?.userId2?.text = getString(R.string.mine_account_default)
            }
        }
    }

    /**
     * Requires both attachment and a view lifecycle of at least STARTED, so observers skip work
     * while the view is stopped but not yet destroyed.
     */
    fun isViewActive(): Boolean {
        return isAdded && viewLifecycleOwner.lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Advances sequentially with wrap-around: with 5 questions and index 4, (4+1) % 5 gives 0.
     * maxOf keeps the divisor at least 1, so an empty list yields 0 instead of dividing by zero.
     */
    fun generateRandomQuestionIndex(): Int {
        // 安全获取题目索引
        questionIndex = (questionIndex + 1) % maxOf(questionLists.size, 1)
        return questionIndex
    }

    fun  setQuestionAndAnswer() {
        if (!isAdded || questionLists.isEmpty()) return

        // Posted to mainHandler, so it runs on the main thread after the current message;
        // onDestroyView drops it if it is still pending.
        mainHandler.post {
            try {
                // 安全获取题目
                generateRandomQuestionIndex()  // 使用安全索引
                // getOrNull covers a list that changed between posting and running; a null entry
                // shows the placeholder title while the previous options and correct_answer stay
                // in place.
                questionBean = questionLists.getOrNull(questionIndex)

                vb?.run {
                    if (questionBean != null) {
                        question.text = questionBean!!.titleHeading
                        daanA.text = questionBean!!.optionsA
                        daanB.text = questionBean!!.optionsB
                        daanC.text = questionBean!!.optionsC
                        daanD.text = questionBean!!.optionsD
                        correct_answer = questionBean!!.correctOption
                    } else {
                        question.text = "暂无题目"
                    }
                }
            } catch (e: Exception) {
                Log.e("Sigmob", "设置题目异常", e)
            }
        }
    }

    // 定时器
    var mcountdownTimer: CountDownTimer? = null
    // 定义倒计时
    var countDownTimer: CountDownTimer? = null
    var lqTime = true
    var currentCooldownSeconds: Long = 0

    /**
     * Checks run in order: attachment and lqTime, the cooldown counter, the daily cap, then a 1 s
     * double-tap filter; the ad period is consulted only after all pass. A capped user gets a
     * toast and the next question, and the tap time is not recorded.
     */
    fun Countdown(textString: String) {
        if (!isAdded || activity?.isFinishing == true || !lqTime) {
            Log.w("Countdown", "Fragment未附加，跳过倒计时")
            return
        }
        if (currentCooldownSeconds > 0) {
            ToastUtils.toastNormal("请等待 $currentCooldownSeconds 秒后再试")
            return
        }
        if (max_ad_num > 0 && adNuma >= max_ad_num) {
            Func.showCustomToast(activity, "今日答题已达上限")
            setQuestionAndAnswer()
            return
        }
        val currentTime = System.currentTimeMillis()
        // Taps closer than MIN_CLICK_INTERVAL to the last accepted tap are dropped silently; with
        // taps at 0 ms and 600 ms only the first counts.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) return
        lastClickTime = currentTime

        XLogUtils.d("答题流程 == 开始点击")
        // period completes its future before returning, so thenAccept runs at once on this click
        // thread rather than later.
        val period = period()
        period.thenAccept { data: String ->
            try {
                Log.d("看广告流程=","3")
                // 0 or less means the ad interval has elapsed and the answer is evaluated; a
                // positive value is the remaining seconds, shown in a toast; a non-numeric value
                // is only logged.
                if (data.toInt() <= 0) {

                    // 协程管理（绑定生命周期）
                    lifecycleScope.launch(Dispatchers.Main) { // 确保UI线程
                        try {
                            if (!isAdded) return@launch

                            if (activity?.isFinishing == true) return@launch;

                            // 处理答案结果
                            if (Request_amount >= config_requests_amount
                                && ((myUser?.errortimes?.toLongOrNull() ?: 0L) + ConfigManager.getInstance()
                                    .getConfig().unblocking_times) - System.currentTimeMillis() > 0
                            ) {

                            }
                            handleAnswerResult(textString)
                        } catch (e: Exception) {
                            Log.e("AdFlow", "答题流程异常", e)
                            ToastUtils.toastNormal("操作失败，请重试")
                        }
                    }
                } else {
                    ToastUtils.toastNormal("离下次广告时间（$data）秒")
                }
            } catch (e: NumberFormatException) {
                Log.e("Period", "数据格式错误", e)
            }
        }
    }

    // 计算距下次可看广告的剩余秒数
    fun period(): CompletableFuture<String> {
        val future = CompletableFuture<String>()
        Log.d(
            "看广告流程10= ",
            "最后广告时间=" + UserManager.getInstance().getUser().adtimeday
        )
        // An empty adtimeday means no ad has been recorded, so there is no wait.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().adtimeday)) {
            future.complete("0")
        } else {
            // adtimeday is in seconds and is converted to ms here, kept apart from the click
            // throttle in Countdown.
            val lastAdTime = UserManager.getInstance().getUser().adtimeday.toLong() * 1000
            // After the first call CLICK_INTERVAL holds the configured period in milliseconds
            // instead of its 1000 default.
            CLICK_INTERVAL = (ConfigManager.getInstance().getConfig().periodtime * 60 * 1000).toLong()
            Log.d(
                "看广告流程10= ",
                "最后广告时间=" + UserManager.getInstance().getUser().adtimeday
            )
            val len = System.currentTimeMillis() - lastAdTime
            if (len < CLICK_INTERVAL) {
                future.complete(((CLICK_INTERVAL / 1000) - len / 1000).toString())
            } else {
                future.complete("0")
            }
        }
        return future
    }

    /**
     * Shows the verdict in jfHint, then either ends the flow or, by setting adType to 1 and
     * calling vm.adPeriod, hands over to the adPeriodData observer, which decides whether the
     * dialog opens.
     */
    fun handleAnswerResult(textString: String) {
        if (!isAdded) return

        try {
            vb?.run {
                jfHint.text = if (correct_answer == textString)
                    "恭喜回答正确" else "正确答案：$correct_answer"

                // With ad_permissions 1 no ad is requested: a toast appears, the next question
                // loads and the hint is not made visible.
                if (ConfigManager.getInstance().getConfig().ad_permissions == 1) {
                    ToastUtils.toastNormal(getActivity()?.getString(R.string.ad_permissions_hit))
                    setQuestionAndAnswer()
                } else {
                    with(jfHint) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        visibility = View.VISIBLE
                    }
                    adType = 1
                    XLogUtils.d("答题流程 == 开始请求")
                    vm.adPeriod()
                }
            }
        } catch (e: Exception) {
            Log.e("Answer", "处理答案结果异常", e)
        }
    }

    /**
     * Opens the reward dialog only for a logged-in user; a user id of 0 sends the user to
     * YXLoginActivity and finishes the host activity.
     */
    fun showDialog() {
        if (!isAdded || activity?.isFinishing == true) {
            Log.w("Dialog", "无法显示对话框 - Fragment未附加")
            return
        }

        // 检查登录状态
        if ((myUser?.user_id ?: UserManager.getInstance().getUser().user_id) == 0) {
            Func.showCustomToast(activity, "请先登录")
            startActivity(Intent(activity, YXLoginActivity::class.java))
            requireActivity().finish()
            return
        }

        // 防止重复显示
        if (isShowDialog && hbDialog?.isShowing == true) return

        try {
            // 初始化对话框
            if (hbDialog == null) {
                initJlDialog()
            }

            hbDialog?.takeIf { !it.isShowing }?.let { dialog ->
                // 更新对话框数据
                if (myUser?.forecast_gold != null) {
                    // Forecast gold is shown only when it is non-empty, not "0" and
                    // switch_forecast is 1; it is also stored in SigmobAdManage.adForecast_jf.
                    myUser!!.forecast_gold?.takeIf {
                        it.isNotEmpty() && it != "0" && ConfigManager.getInstance()
                           .getConfig().switch_forecast == 1
                    }?.let { forecastGold ->
                        SigmobAdManage.adForecast_jf = forecastGold
                        dialog.findViewById<TextView>(R.id.tv_jf_num)?.text = forecastGold
                    }
                }
                // 显示对话框
                dialog.show()
                isShowDialog = true

                // 异步加载广告
                mainHandler.postDelayed({
                    if (isAdded && dialog.isShowing) {
                        dialog.findViewById<FrameLayout>(R.id.sp_content)?.let { adContainer ->
                            adContainer.context?.let { context ->
                                SigmobAdManage.getInstance()
                                    .loadInformationAD(context, adContainer)
                            }
                        }
                    }
                }, 300)
            }
        } catch (e: Exception) {
            Log.e("Dialog", "显示对话框异常", e)
            // A failure while showing leaves the dialog closed and the flag cleared, so the next
            // reply can try again.
            isShowDialog = false
            safeDismissDialog()  // 安全关闭对话框
        }
    }

    /**
     * Builds the reward dialog at most once per view; later calls only refresh the forecast text
     * under the same three conditions as showDialog.
     */
    fun initJlDialog() {
        if( hbDialog!= null) {
            myUser?.forecast_gold?.takeIf {
                it.isNotEmpty() && it != "0" && ConfigManager.getInstance()
                    .getConfig().switch_forecast == 1
            }?.let { forecastGold ->
                SigmobAdManage.adForecast_jf = forecastGold
                hbDialog?.findViewById<TextView>(R.id.tv_jf_num)?.text = forecastGold
            }
            return
        }
        try {
            // 创建对话框实例（绑定Fragment的上下文）
            val dialog = Dialog(requireContext()).apply {
                setContentView(R.layout.dialog_open_layout)

                window?.run {
                    // ColorDrawable(0) is fully transparent, so only the layout's own shapes show
                    // over a 70% dim, stretched to full width.
                    setBackgroundDrawable(ColorDrawable(0))
                    setDimAmount(0.7f)
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }

                // The back key may cancel the dialog, but touches outside it do not.
                setCancelable(true)
                setCanceledOnTouchOutside(false)  // 防止误触关闭

                // 交互逻辑
                val closeButton = findViewById<ImageButton>(R.id.button_close)
                // Closing skips the ad: the dialog goes away, the hint is hidden and the next
                // question loads.
                closeButton?.setOnClickListener {
                    safeDismissDialog()
                    vb?.jfHint?.visibility = View.GONE
                    setQuestionAndAnswer()
                }

                val openButton = findViewById<TextView>(R.id.button_open)!!.apply {
                    setOnClickListener {
                        if (!isAdded) return@setOnClickListener
                        // Disabled at once and re-enabled 5000 ms later through mainHandler, so a
                        // double tap starts only one ad flow; if the view is destroyed first, the
                        // pending re-enable is removed with the other callbacks.
                        isEnabled = false  // 防止重复点击
                        Log.d("AdFlow", "用户点击激励按钮")
                        // Sets the shared QdKtFragment.adtask and Api.dividends before starting
                        // the ad; the type passed to AdOrderManager.AdCountdown is the parsed
                        // dividends value, 2.
                        QdKtFragment.adtask = 0
                        Api.dividends = "2"
                        val adtypes: Int =
                            Api.dividends.toInt()
                        AdOrderManager.AdCountdown(
                            adtypes, false, null, activity, null)
                        safeDismissDialog()
                        setQuestionAndAnswer()  // 获取新题目

                        // 5秒后重新启用按钮
                        mainHandler.postDelayed({ isEnabled = true }, 5000)
                    }
                }
                showspAdButton = openButton
                hbDialog = this
            }
        } catch (e: Exception) {
            Log.e("Dialog", "初始化对话框异常", e)
            hbDialog = null  // 确保异常时清空引用
        }
    }

    /**
     * Dismisses only a showing dialog but clears isShowDialog either way, and logs any exception
     * from dismiss so callers in observers and onPause carry on.
     */
    fun safeDismissDialog() {
        try {
            if (hbDialog?.isShowing == true) {
                hbDialog?.dismiss()
            }
            isShowDialog = false
        } catch (e: Exception) {
            Log.e("Dialog", "关闭对话框异常", e)
        }
    }

    override fun onResume() {
        super.onResume()
        isShowDialog = false
        isJl = false
        // Removing before posting keeps a single chain of messageRunnable posts even after
        // repeated resumes.
        if (ConfigManager.getInstance().getConfig().auto_refresh == 1) {
           mainHandler.removeCallbacks(messageRunnable)  // 先移除旧任务
           mainHandler.post(messageRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        // 移除所有未执行的回调
        mainHandler.removeCallbacks(messageRunnable)
        safeDismissDialog()
        ScaleAnimatorUtil.stopAllAnimators()
    }

     /**
      * Reposts itself every 10000 ms. Its timestamps start at 0 and persist across pause and
      * resume, so the first run fires every branch. Because checks happen only on 10 s ticks with
      * a strict >, the information ad reloads about every 60 s against its 50 s threshold, and the
      * interstitial check runs about every 90 s against 80 s.
      */
     val messageRunnable: Runnable = object : Runnable {
        private var lastUserMsgTime: Long = 0
        private var lastSigmobBanner: Long = 0
        private var lastInfoFlowTime: Long = 0

        override fun run() {
            // 基础检查：Fragment附加状态和Activity状态
            if (!isAdded || activity?.isFinishing == true) {
               // Ends the chain once the fragment is detached or the activity is finishing;
               // nothing reposts it until onResume.
               mainHandler.removeCallbacks(this)
                return
            }
            val currentTime = System.currentTimeMillis()

            // 信息流广告加载
            if (currentTime - lastUserMsgTime > USER_XLL) {
                XLogUtils.d("startMessageTimers开启定时器 = addRandomUserMessage")
                vb?.run {
                    spContent?.context?.let { context ->
                        SigmobAdManage.getInstance().loadInformationAD2(context, spContent)
                    }
                }
                lastUserMsgTime = currentTime
            }
            // 横幅广告逻辑
            if (currentTime - lastSigmobBanner > USER_SigmobBanner) {
                // This branch only moves its timestamp and logs; it loads nothing.
                lastSigmobBanner = currentTime
                XLogUtils.d("startMessageTimers开启定时器 = 横幅")
            }

            // 插屏广告逻辑（带广告准备状态检查）
            if (currentTime - lastInfoFlowTime > INFO_FLOW_INTERVAL) {
                lastInfoFlowTime = currentTime

                // The interstitial is requested only while SigmobInterstitial.adCPReady is false,
                // so a ready ad is not loaded again.
                if (!SigmobInterstitial.adCPReady) {
                    XLogUtils.d("startMessageTimers开启定时器 = adCPReady")
                    if (isAdded) {
                        SigmobAdManage.getInstance()
                            .TobidloadAdinterstitialAd(requireActivity())
                    }
                }
            }

            // 设置下次检查（10秒后）
           mainHandler.postDelayed(this, 10000)
        }
    }
    override fun onDestroyView() {
        // 1. 移除所有回调/消息
       mainHandler.removeCallbacksAndMessages(null)

        // 2. 取消倒计时器
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null

        // 3. 清空UI引用和状态
        safeDismissDialog()
        // Dropping the dialog makes the next view build a fresh one from its own context.
        hbDialog = null
        ScaleAnimatorUtil.stopAllAnimators()
        SigmobAdManage.getInstance().releaseAdResource()
        super.onDestroyView()
    }

    // 控制点击频率
    var lastClickTime: Long = 0
    var CLICK_INTERVAL: Long = 1000 // 1秒
    lateinit var configViewModel: ConfigViewModel
    /**
     * Main-looper handler shared by all delayed UI work of this instance.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        // Intervals in milliseconds, kept in the companion as vars, so a change affects every
        // instance.
        var USER_XLL: Long = 50000
        var USER_SigmobBanner: Long = 50000
        var INFO_FLOW_INTERVAL: Long = 80000
        var MIN_CLICK_INTERVAL: Long = 1000  // 最小点击间隔（ms）

        // A null context is ignored; otherwise the fragment opens inside BaseFmContainerActivity.
        fun start(context: Context?) {
            context?.let { ctx ->
                BaseFmContainerActivity.startFragment(ctx, SigmobQuestionsFragmentA::class.java)
            }
        }
    }
}
