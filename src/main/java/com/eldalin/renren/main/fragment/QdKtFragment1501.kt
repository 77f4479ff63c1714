/*
 * Runs a sign-in and ad-task screen: it observes counts, sign-in and user data from the view
 * models, fills the views from the app config, and routes button taps to other screens or into an
 * ad flow. The ad flow goes through opAd, which gates repeated taps, checks the daily limit, and
 * asks period for the remaining cooldown. It then either starts a countdown on the button with
 * showLQTime or posts an ad through AdOrderManager. Ad counts, the task type and the sign-in flags
 * live in the companion object, and the ad-closed observer reads them back.
 * handleAuthenticatedUser must set myUser first; until then period returns "0" and lazyLoad skips
 * the sign-in prompt.
 */
package com.eldalin.renren.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentHomeQd1501Binding
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.adapter.SignAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.StatisticsKtFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrder
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QdKtFragment1501 : BaseUiFragment<MineVM>() {

    val vb by viewBinding(FragmentHomeQd1501Binding::bind)
    /**
     * Set once by scrollToLastItems, so the automatic scroll to the newest day cells happens at
     * most once per fragment instance.
     */
    var hasScrolledToEnd = false
    val signAdapter = SignAdapter()
    /**
     * The single active cooldown timer; showLQTime replaces it, and both its onFinish and
     * onDestroyView reset it to null.
     */
    var mcountdownTimer: CountDownTimer? = null
    /**
     * Number of day cells meant to stay visible; scrolling happens only when the list holds more
     * items than this.
     */
    var maxVisibleItems = 6
    override fun getLayoutResId(): Int = R.layout.fragment_home_qd_1501
    /**
     * Last authenticated user, stored by handleAuthenticatedUser; period and lazyLoad read it and
     * treat null as "no cooldown" and "no prompt" respectively.
     */
    var myUser: User? = null
    /**
     * Blocks re-entry into opAd; it is cleared on the limit path, on exceptions, and one second
     * after the ad coroutine ends.
     */
    var isAdTaskRunning = false

    /**
     * Kept static, so these values outlive the fragment's view and are shared by every instance;
     * the adTaskData observer writes the ad counts and opAd reads them.
     */
    companion object {
        var sign_in = -1
        var sign_type = -1
        /**
         * Delegates to QdKtFragment's companion property, so reads and writes here change that
         * value; opAd stores its type here (0 sign-in ad, 1 ad task, 2 sign-in reminder).
         */
        var adtask by QdKtFragment.Companion::adtask
        var max_ad_num = 1
        var adNuma = 0
        var adNumaKs = 1
        /**
         * Set to 1 by the sign-in reminder; the ad-closed observer consumes it and sets it back to
         * -1.
         */
        var postSignType = -1

        fun newInstance(category: Int): QdKtFragment1501 {
            return QdKtFragment1501()
        }
    }

    /**
     * Time of the last opAd call that passed every check, used for the five-second debounce.
     */
    private var lastClickTime = 0L

    /** 清理HTML标签的扩展方法 */
    fun String.cleanHtml() = replace(Regex("<[^>]*>"), "")

    /** 安全加载小图标的扩展方法 */
    fun ImageView.loadSmallIcon(context: Context, resId: Int, size: Int) {
        OptimizedImageLoader.loadSmallIcon(context, resId, this, size)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed;
     * requests fired before observe still reach them, because LiveData delivers the latest value.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        vm.getFinishNumber()
        vm.finishNumberData.observe(viewLifecycleOwner) {
            it?.let { data ->
                vb?.apply {
                    // A switch value of "0" hides the whole ad-task block; any other value shows
                    // it.
                    llAdtaskCon.visibility = if (data.switch_adtask == "0") View.GONE else View.VISIBLE
                    val builder = SpannableStringBuilder()
                    // Running offset into the builder; each segment is colored from start to start
                    // plus its length, e.g. "完成" covers 0..2 black, then "3/5" covers 2..5 red.
                    var start = 0
                    val textArray = arrayOf("完成", "${data.finish_ad_number}/${data.adtask_number}", "个任务,最多可获得",
                        ConfigManager.getInstance().config.adtask_award, "积分")
                    val colors = intArrayOf(Color.BLACK, Color.RED, Color.BLACK, Color.RED, Color.BLACK)
                    for (i in textArray.indices) {
                        builder.append(textArray[i])
                        builder.setSpan(ForegroundColorSpan(colors[i]), start, start + textArray[i].length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        start += textArray[i].length
                    }
                    tvAdtaskTitle.text = builder

                    // Compared as text: the finish count is turned into a string and must equal
                    // adtask_number exactly, e.g. 5 and "5" mark the task as claimed and disable
                    // the button.
                    if ("${data.finish_ad_number}" == data.adtask_number) {
                        adTask1.text = "已领取"
                        adTask1.isEnabled = false
                    } else {
                        adTask1.text = "去完成"
                        adTask1.isEnabled = true
                    }
                }
            }
        }

        // When the value is 1, ad counts are refreshed. If the ad came from the sign-in reminder,
        // level-task mode is off and adtask is 2, the level task also runs to record the sign-in;
        // any other value only refreshes the finish count.
        AdOrderManager.onSpAdClosedData.observe(viewLifecycleOwner) { data ->
            data?.let {
                if (it == 1) {
                    vm.adTask()
                    if (postSignType == 1 && !StringsUtils.getSignLevelTaskShow()
                        && adtask == 2) {
                        vm.LevelTask() // 闯关任务
                    }
                    // Reset whether or not the sign-in ran, so later ad closes cannot sign in
                    // again.
                    postSignType = -1
                } else {
                    vm.getFinishNumber()
                }
            }
        }

        vm.adTaskData.observe(viewLifecycleOwner) {
            it?.let { data ->
                vb?.apply {
                    // Stored in the companion so opAd's limit check always sees the latest server
                    // counts.
                    adNuma = data.today_all_sigmob
                    adNumaKs = data.ks_all_sigmob
                    max_ad_num = data.max_ad_num
                    adNum.text = String.format("看视频 (%s/%s)", adNuma, max_ad_num)
                }
            }
        }

        vm.levelAdnumData.observe(viewLifecycleOwner) {
            it?.let { adnum ->
                vb?.adTotal?.text = "已累计广告总条数$adnum"
            }
        }

        vm.levelTaskData.observe(viewLifecycleOwner) {
            it?.let { data ->
                sign_in = data.day_num
                vm.getNumberDays()
                PopUtils.showSignSuccessfulMsgPop(requireActivity(),
                    String.format("今日签到+ %s积分,已连续签到%s天",data.gold,sign_in),
                    object : PopUtils.ActionListener {
                        override fun onConfirm() {
                        }
                    }

                )
            }
        }

        // Marks each day task reached when the streak is at least its day count, e.g. a streak of
        // 3 against days 1..7 gives status 1 to the first three.
        vm.signLiveData.observe(viewLifecycleOwner) {
            it?.let { data ->
                sign_in = data.user_sign
                vb?.signin0Text?.text = "已连续签到${sign_in}天"
                vb?.tvPtptName?.text =ConfigManager.getInstance().config.fltitle+" （${data.today_gold}）"
                // 更新任务完成状态
                for (i in 0 until data.task_array.size) {
                    val task = data.task_array[i]
                    val status = if (task?.let { sign_in >= it.days } == true) 1 else 0

                        task!!.signin = status
                        data.task_array[i] = task

                }
                signAdapter.submitList(data.task_array)
                // The scroll is delayed 200 ms so the submitted list has time to be applied before
                // scrollToLastItems reads itemCount.
                if (sign_in>=0 && maxVisibleItems<7){
                    vb?.mySigninView?.postDelayed({
                        scrollToLastItems()
                    }, 200) // 延迟200ms执行滚动
                }
            }
        }
        // 用户信息观察
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { data ->
            data?.let { user ->
                if (user.user_id == 0) {
                    // Users with user_id 0 are handled as signed out; status "hidden" logs the
                    // user out; every other user goes to handleAuthenticatedUser.
                    handleUnauthenticatedUser()
                } else {
                    if (user.status == "hidden") {
                        Func.setLogout(requireActivity())
                    } else {
                        handleAuthenticatedUser(user)
                    }
                }

            }
        }
        // The interstitial is preloaded only when the config flag is exactly 1, and posted so it
        // runs after the view is attached.
        if (ConfigManager.getInstance().config.sigmob_interstitial==1){
            view?.post {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            }
        }
        XLogUtils.d("handleAuthenticatedUser: 2")
    }

    /**
     * Config switches equal to 0 hide the video and short-drama blocks; the sign-in list scrolls
     * horizontally, and the announcement falls back to a fixed text when config or safetytips is
     * null.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.apply {
            if (StringsUtils.get1518MainShow()){
                llYq.visibility = View.GONE
            }
            llSpContent.visibility=if ( ConfigManager.getInstance().config.switch_video==0) View.GONE else View.VISIBLE
            llDj.visibility=if ( ConfigManager.getInstance().config.switch_short==0) View.GONE else View.VISIBLE
            mySigninView.layoutManager=
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            mySigninView.addItemDecoration(MarginItemDecoration(10,0,10,20))
            mySigninView.adapter = signAdapter
            context?.let { ctx ->
                ivKsp.loadSmallIcon(ctx, R.mipmap.ad_icon, 33)
                ivJsdj.loadSmallIcon(ctx, R.mipmap.taskab, 33)
                ivYqhy.loadSmallIcon(ctx, R.mipmap.taskae, 33)
                ivSpxty.loadSmallIcon(ctx, R.mipmap.ad_icon_a, 33)
                ivRwpt.loadSmallIcon(ctx, R.mipmap.ad_icon_a, 33)
                ivYqA.loadSmallIcon(ctx, R.mipmap.ad_icon_a, 33)
                ivPtpt.loadSmallIcon(ctx, R.mipmap.ad_icon_a, 33)
                val notice = ConfigManager.getInstance().config?.safetytips?.cleanHtml()?:"没有公告内容"
                textViewAnnouncement.setupMarqueeText(notice)
            }


        }
        setOnClick()

    }

    /** 设置UI点击事件和配置内容的方法 */
    fun setOnClick() {
        vb?.apply {
            tvRwA.text = ConfigManager.getInstance().config.shipintitle
            tvRwB.text=ConfigManager.getInstance().config.duanjutitle
            tvRwC.text=ConfigManager.getInstance().config.yqhytitle
            tvPtName.text=ConfigManager.getInstance().config.outerlinkstitle

            tvPtC.text=ConfigManager.getInstance().config.outerlinkstext
            tvYqNameA.text=ConfigManager.getInstance().config.jlnewusertitle
            tvYqHintA.text=ConfigManager.getInstance().config.jlnewusertext
            llYqA.visibility= if (TextUtils.isEmpty(ConfigManager.getInstance().config.jlnewusertitle))  View.GONE else View.VISIBLE

            tvPtptName.text=ConfigManager.getInstance().config.fltitle
            tvPtptC.text=ConfigManager.getInstance().config.fltext
            llPtpt.visibility=if (TextUtils.isEmpty(ConfigManager.getInstance().config.fltitle)) View.GONE else View.VISIBLE
            userJfNum.setOnClickListener {
                TxKtFragment.start(requireContext() )
            }

            // The label matches the listener below: outside 1476 mode, a non-empty contact_url0 is
            // opened directly instead of the invitation screen.
            if (!StringsUtils.get1476MainShow()&&!TextUtils.isEmpty(ConfigManager.getInstance().config.contact_url0)){
                yqBut.text="去跳转"
            }
            yqBut.setOnClickListener {
                if (StringsUtils.get1476MainShow()){
                    StatisticsKtFragment.start(requireContext())
                }else{
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.contact_url0)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getInstance().config.contact_url0))
                        requireActivity().startActivity(intent)
                    }else{
                        Func.goToActivity(activity, YaoqingActivity::class.java, false)
                    }
                }


            }
            ptptBut.setOnClickListener {
                Func.click_kefu(activity)
            }
            yqABut.setOnClickListener {
                Func.goToActivity(activity, YaoqingActivity::class.java, false)
            }
            // With switch_video 1 the tap is handed to the activity's video tab. Otherwise
            // AdOrder.ad_timd is scheduled on the UI thread after 100 ms, and the red-packet popup
            // opens, whose confirm calls opAd(0).
            signinAd.setOnClickListener {
                if (ConfigManager.getInstance().config.switch_video==1){
                    (activity as? MainAiGouActivity)?.setBtnView(MainAiGouActivity.hbNum)
                }else{
                    Utils.runOnUiThread({AdOrder.ad_timd("", vb?.signinAd, "", "", "3")}, 100)
                    showDialog()
                }

            }
            adTask1.setOnClickListener {

                opAd(1)
            }
            signinDjx.setOnClickListener {
                (activity as? MainAiGouActivity)?.setBtnView(MainAiGouActivity.djNum)
            }

            signBtn.setOnClickListener {
                vm.LevelTask() // 闯关任务
            }

            // Opens the configured link through any app that handles ACTION_VIEW; an empty value
            // only shows a toast.
            rwptBut.setOnClickListener {
                if (!TextUtils.isEmpty(ConfigManager.getInstance().config.outerlinks)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getInstance().config.outerlinks))
                    requireActivity().startActivity(intent)
                }else{
                    ToastUtils.toastNormal("还未配置链接")
                }
            }

        }
    }


    /**
     * Refreshed on every resume, so the streak is current after returning from an ad or another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        vm.getNumberDays() // 更新签到天数
    }


    /**
     * Example: 10 items and maxVisibleItems 6 give a target of 4, which aligns item 4 to the start
     * so items 4..9 stay in view.
     */
    fun scrollToLastItems() {
        if (!hasScrolledToEnd && signAdapter.itemCount > maxVisibleItems) {

            vb?.mySigninView?.apply {
                val layoutManager = layoutManager as LinearLayoutManager
                val totalItems = signAdapter.itemCount
                // 滚动到只显示最后maxVisibleItems项的位置
                val targetPosition = (totalItems - maxVisibleItems).coerceAtLeast(0)

                layoutManager.scrollToPositionWithOffset(targetPosition, 0)
                hasScrolledToEnd = true
                Log.d("SignList", "自动滚动到位置: $targetPosition, 签到天数: $sign_in")
            }
        }
    }



    private val CLICK_DEBOUNCE_TIME = 5000L // 防抖时间5秒

    /**
     * Checks run in order: debounce and running flag, fragment attachment, then daily limit, then
     * the async cooldown. Type 0 drives signinAd and any other type drives adTask1; both the
     * countdown and the ad post use the same button.
     */
    fun opAd(type: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < CLICK_DEBOUNCE_TIME || isAdTaskRunning) {
            return
        }

        // 检查Fragment与Activity状态
        if (!isAdded() || (activity?.isFinishing == true)) {
            Log.e("AdFlow", "Fragment not attached or activity finishing")
            return
        }

        // Recorded only after the attachment check, so a tap rejected for a detached fragment does
        // not start the debounce window.
        lastClickTime = currentTime
        isAdTaskRunning = true

        try {
            // 检查广告是否已达上限
            if (adNuma >= max_ad_num) {
                vb?.signinAd?.setBackgroundResource(R.drawable.button_gray)
                vb?.signinAd?.text = "已完成"
                vb?.signinAd?.isEnabled = false
                ToastUtils.toastNormal("广告次数已上限")
                isAdTaskRunning = false
                return
            }

            // 使用生命周期协程处理异步操作
            lifecycleScope.launch {
                try {
                    // A non-numeric result counts as 0, which goes straight to posting the ad.
                    val countdownTime = period().toIntOrNull() ?: 0
                    if (countdownTime > 0) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.toastError("间隔时间:${countdownTime}秒")
                            when (type) {
                                0 -> showLQTime(countdownTime.toLong(), vb?.signinAd)
                                else -> showLQTime(countdownTime.toLong(), vb?.adTask1)
                            }
                        }
                    } else {
                        // Stored before posting so the ad-closed observer can tell which task the
                        // ad belonged to.
                        adtask = type
                        Api.dividends = "3"
                        // 异步操作结束后回到UI线程前，加入状态检查
                        withContext(Dispatchers.Main) {
                            // Checked again because the coroutine may resume after the fragment
                            // was detached or the activity began finishing.
                            if (isAdded()) {  // 再次核验Fragment存活状态
                                activity?.let { activity ->
                                    if (!activity.isFinishing) {  // 验证Activity是否在"正常状态"下执行
                                        if (adtask == 0) {
                                            vb?.signinAd?.let {
                                                AdOrderManager.postAY(activity,"all",it)
                                            }
                                        } else {
                                            vb?.adTask1?.let {
                                                AdOrderManager.postAY(activity,"all",it)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (e: Exception) {
                    Log.e("AdFlow", "广告流程异常", e)
                    withContext(Dispatchers.Main) {
                        isAdTaskRunning = false
                    }
                } finally {
                    // Runs after both success and failure; the flag stays set for one more second,
                    // which adds to the debounce against rapid re-taps.
                    withContext(Dispatchers.Main) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            isAdTaskRunning = false  // 错误处理和资源回收都在这里处理
                        }, 1000)
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures thrown before the coroutine is launched, such as while updating the
            // limit views.
            Log.e("AdFlow", "广告点击异常", e)
            isAdTaskRunning = false
        }
    }

    /**
     * Returns the remaining cooldown in whole seconds as text. adtimeday is read as epoch seconds
     * and periodtime as minutes. Example: periodtime 10 gives a 600000 ms gap; a last ad 240 s ago
     * leaves 360000 ms, so "360" is returned. No user, an empty time, or a non-numeric time gives
     * "0".
     */
    suspend fun period(): String = withContext(Dispatchers.Default) {
        val lastAdTime = (myUser ?: return@withContext "0").adtimeday
        Log.d("广告", "最后广告时间="+lastAdTime)
        // 以最新广告时间作为基准
        if (TextUtils.isEmpty(lastAdTime)) return@withContext "0"

        try {
            val lastAdTimeMs = lastAdTime.toLong() * 1000
            val timeGap = ConfigManager.getInstance().config.periodtime * 60 * 1000L
            val currentTime = System.currentTimeMillis()

            // 判断广告间隔
            val diff = currentTime - lastAdTimeMs
            if (diff < timeGap) {
                // Integer division truncates, so 359900 ms left becomes 359 seconds.
                val remaining = (timeGap-diff) / 1000  // 转换为秒
                Log.d("广告", "本地记录时间间隔=${remaining} 秒")
                remaining.toLong().toString()
            } else {
                "0"  // 已过间隔时间可立即点击
            }
        } catch (e: NumberFormatException) {
            Log.e("广告", "时间转换错误", e)
            "0"
        }
    }

    /**
     * In level-task mode, confirming signs in directly. Otherwise it starts an ad of type 2 and
     * sets postSignType, so the ad-closed observer performs the sign-in; the flag is set before
     * the ad can close.
     */
    fun showSgininDialog() {
        //弹出签到弹窗
        PopUtils.showSignReminderPop(requireActivity(),
            object : PopUtils.ActionListener {
                override fun onConfirm() {
                    // 用户点击了“签到”
                    if (StringsUtils.getSignLevelTaskShow()){
                        vm.LevelTask() // 闯关任务，签到
                    }else{
                        opAd(2) // 观看广告，开启广告任务，完成后触发签到
                        postSignType = 1 // 设置签到任务标识
                    }

                }
            })
    }

    /**
     * Prompts only when a user is already loaded, task_day is 0 and switch_signin is not 0;
     * sign_type records the outcome (0 prompted, 1 not), and a null user always gives 1.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        XLogUtils.d("handleAuthenticatedUser: 1")

        if (myUser!=null&&myUser!!.task_day==0&&ConfigManager.getInstance().config.switch_signin!=0){
            sign_type = 0
            showSgininDialog()
        } else{
            sign_type = 1
        }

    }



    /**
     * Refreshes ad counts and stores the user that period and lazyLoad rely on. The invitation
     * progress runs from uteamnum out of the configured teamnum, with wteamnum as the hint and
     * mongod as the points shown.
     */
    fun handleAuthenticatedUser(user: User) {
        vm.adTask()
        XLogUtils.d("handleAuthenticatedUser: ")
        // 添加配置调试日志
        Log.d("配置信息", "用户信息: ${vm.gson.toJson(ConfigManager.getInstance().config)}")
        myUser = user
        vb?.apply {
            val currentValue = user.uteamnum
            val maxValue = ConfigManager.getInstance().config.teamnum

            // 进度条设置验证（添加变量调试）
            progressBarYq.setMax(maxValue)

            progressBarYq.setProgress(currentValue)
            tvProgressHintA.setText("${user.wteamnum}")
            Log.d("ProgressDebug", "Current: $currentValue, Total: $maxValue, Progress: ${progressBarYq.getProgress()}")

            // 页面的积分设置为金豆数
            userJfNum.setText(StringsUtils.getNumString(user.mongod))

            // 版本号
            version.text = "当前版本：" + App.versionName

            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.friend_invitation)) {
                tvYqName.text = ConfigManager.getInstance().config.friend_invitation
            }
        }
    }

    fun handleUnauthenticatedUser() {
    }
    /**
     * Skips work when the text is unchanged. After layout it selects the view, which lets a
     * marquee run, only if the text is wider than the padded width; e.g. 500 px of text in a 400
     * px view with 20 px padding each side gets selected.
     */
    fun TextView.setupMarqueeText(content: String) {
        if (this.text.toString() == content) return // 内容未变，直接返回
        this.text = content
        post {
            this.isSelected = paint.measureText(content) > width - paddingLeft - paddingRight
        }
    }


    /**
     * Cancels any earlier timer and runs its finish handler, so the earlier button is restored
     * before this one is greyed, faded in and disabled. Each tick shows minutes and seconds;
     * 125000 ms remaining shows "02:05".
     */
    fun showLQTime(countdownTime: Long, adContainer: Button?) {
        adContainer ?: return
        mcountdownTimer?.let { it.cancel(); it.onFinish() }

        adContainer.alpha = 0f

        adContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .start()

        adContainer.setBackgroundResource(R.drawable.button_gray)
        adContainer.isEnabled = false

        mcountdownTimer = object : CountDownTimer(countdownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                (adContainer as? Button)?.text = String.format("%02d:%02d", minutes, remainingSeconds)
            }

            override fun onFinish() {
                Log.i("Sigmob", "----JlUI--开始请求广告 - 时间计时器关闭")
                // Cleared here so a later showLQTime does not run this finish handler a second
                // time.
                mcountdownTimer = null
                if (adContainer is Button) {
                    adContainer.text = "去完成"
                    adContainer.isEnabled = true
                    adContainer.setBackgroundResource(R.mipmap.buttonicon)
                }
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, so no tick or finish touches a destroyed button.
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.w("MineFragment", "onLowMemory called, clearing resources")
    }

    /**
     * The popup's confirm starts the sign-in ad flow with type 0, which drives signinAd.
     */
    fun showDialog() {
        PopUtils.showAdHongBaoPop(requireActivity(),
            object : PopUtils.ActionListener {
                override fun onConfirm() {
                    // 用户点击了观看广告
                    opAd(0) // 开启广告任务

                }
            })

    }


}
