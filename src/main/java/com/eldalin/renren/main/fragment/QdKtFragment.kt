/*
 * Drives a daily sign-in and ad-reward screen: it asks the view model for streak, task and
 * ad-count data and fills the layout from the LiveData replies. The sign button, the reminder
 * dialog and both ad buttons go through opAd, which debounces, checks the daily cap and the
 * cooldown from period(), then starts an ad through AdOrderManager. When an ad closes with value
 * 1, the close observer reports the ad task, may complete the sign-in, and starts a 10-second
 * countdown through showLQTime. Companion counters, myUser and the debounce fields are shared
 * between these paths, so their order matters.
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
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.blued.android.module.common.extensions.ViewBindingProperty
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentHomeQdBinding
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.adapter.SignAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.StatisticsKtFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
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
import com.eldalin.renren.vm.vo.QdBean
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QdKtFragment :
    BaseUiFragment<MineVM>() {

    /**
     * These fields belong to the class, not to one fragment, so every instance reads and writes
     * the same counters; adtask records which path started the current ad (0 video button, 1 ad
     * task, 2 sign-in) and is read by the ad-close observer.
     */
    companion object {
        var adNuma = 0
        var adtask = 0
        var max_ad_num = 1
        var adNumaKs = 1
        var sign_in = -1
        var sign_type = -1
        var postSignType=-1

        /**
         * category is ignored; each call returns a new fragment with no arguments.
         */
        fun newInstance(category: Int): QdKtFragment {
            return QdKtFragment()
        }
    }

    /**
     * Both branches bind FragmentHomeQdBinding to requireView(); the cast only chooses the
     * property type that matches whether this fragment is a DialogFragment, so vb is usable only
     * once a view exists.
     */
    private val vbDelegate: ViewBindingProperty<QdKtFragment, FragmentHomeQdBinding> =
        if ((this as Fragment) is DialogFragment) {
            DialogFragmentViewBindingProperty { fragment -> FragmentHomeQdBinding.bind(fragment.requireView()) }
        } else {
            FragmentViewBindingProperty { fragment -> FragmentHomeQdBinding.bind(fragment.requireView()) }
        }

    private val vb by vbDelegate
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_qd
    }


    val signAdapter = SignAdapter()
    /**
     * Number of sign-in cards treated as fitting on screen; auto-scroll only runs when the list
     * holds more than this.
     */
    private var maxVisibleItems = 6 // 显示的最大项目数
    /**
     * Makes the sign list auto-scroll at most once per fragment instance.
     */
    private var hasScrolledToEnd = false

    /**
     * Set while an ad request is in flight; together with lastClickTime it stops opAd from running
     * twice at once.
     */
    private var isAdTaskRunning = false

    // 防抖相关变量
    private var lastClickTime = 0L

    /**
     * At most one countdown exists; showLQTime finishes the old one before starting another.
     */
    private var mcountdownTimer: CountDownTimer? = null


    override fun initViewObservable() {
        super.initViewObservable()
        // The requests go out before the observers below are attached; their results arrive
        // through LiveData once those observers are registered.
        vm?.getNumberDays()
        vm?.getFinishNumber()

        vm?.getFinishNumberData()?.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as QdBean
                vb?.apply {
                    // switch_adtask "0" hides the ad-task block; any other value shows it.
                    llAdtaskCon.visibility =
                        if (it.switch_adtask == "0") View.GONE else View.VISIBLE
                    val spannableString = SpannableStringBuilder()
                    // listString and listColor are parallel arrays, so segment i gets colour i:
                    // the progress count and the award are red, the rest black.
                    val listString = arrayOf(
                        "完成",
                        "${it.finish_ad_number}/${it.adtask_number}",
                        "个任务,最多可获得",
                        ConfigManager.getInstance().config.adtask_award,
                        "积分"
                    )
                    val listColor = intArrayOf(
                        Color.BLACK,
                        Color.RED,
                        Color.BLACK,
                        Color.RED, Color.BLACK
                    )

                    // startIndex marks where the current segment begins, e.g. "完成" covers 0..2 and
                    // the count starts at 2.
                    var startIndex = 0
                    listString.indices.forEach { i ->
                        val text = listString[i]
                        spannableString.append(text)
                        spannableString.setSpan(
                            ForegroundColorSpan(listColor[i]),
                            startIndex,
                            startIndex + text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        startIndex += text.length
                    }
                    tvAdtaskTitle.text = spannableString

                    // finish_ad_number is turned into a string to compare with adtask_number, e.g.
                    // "3" == "3" marks the task as claimed and disables the button.
                    if ("${it.finish_ad_number}" == it.adtask_number) {
                        adTask1.text = "已领取"
                        adTask1.isEnabled = false
                    } else {
                        adTask1.text = "去完成"
                        adTask1.isEnabled = true
                    }
                }
            }
        })


        AdOrderManager.getOnSpAdClosedData().observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as Int
                // Value 1 means a rewarded close: report the ad task, complete the sign-in when
                // the ad came from the sign path (adtask 2) and the level-task flag is off, then
                // lock the video button for 10 seconds; any other value only refreshes the finish
                // count.
                if (it == 1) {
                    vm?.adTask()
                    if (!StringsUtils.getSignLevelTaskShow() && adtask == 2) {
                        vm?.LevelTask()
                    }
                    // Clears the value 1 set when the sign-in path started the ad.
                    postSignType = -1;

                    showLQTime(10, vb?.signinAd)
                } else {
                    vm?.getFinishNumber()
                }
            }
        }
        )

        vm?.getAdTaskData()?.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as QdBean
                vb?.apply {
                    // Stores the server counts in the shared companion fields so opAd's cap check
                    // uses them, e.g. today_all_sigmob 5 and max_ad_num 5 show "看视频 (5/5)", and
                    // the next opAd reports the limit.
                    adNuma = it.today_all_sigmob
                    adNumaKs = it.ks_all_sigmob
                    max_ad_num = it.max_ad_num

                    adNum.text =
                        String.format(
                            "看视频 (%s/%s)",
                            adNuma,
                           max_ad_num)
                }
            }
        })

        vm?.getLevelAdnumData()?.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as Int
                vb?.apply {
                    adTotal?.text = "已累计广告总条数$it"
                }
            }
        })


        vm?.getLevelTaskData()?.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as QdBean
                // The streak becomes the returned day_num, and getNumberDays is asked again so the
                // sign list redraws with the new count.
                sign_in = it.day_num
                vm?.getNumberDays()
                PopUtils.showSignSuccessfulMsgPop(
                    requireActivity(),
                    String.format("今日签到+ %s积分,已连续签到%s天", it.gold, sign_in),
                    object : PopUtils.ActionListener {
                        override fun onConfirm() {
                        }
                    }
                )
            }
        })

        vm?.getSignLiveData()?.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as QdBean
                sign_in = it.user_sign
                vb?.signin0Text?.text = "已连续签到" + sign_in + "天"
                // 对数据进行修饰，给数据添加一个 signin 字段，用来区分是否完成签到
                for (i in 0 until it.task_array.size) {
                    val bean = it.task_array[i]
                    bean?.signin = if (sign_in >= bean?.days!!) 1 else 0
                    it.task_array[i] = bean
                }
                // 连续签到天数 按钮
                signAdapter.submitList(it.task_array)

                // 延迟滚动签到列表，使末尾几项可见
                if (sign_in >= 0 && maxVisibleItems < 7) {
                    vb?.mySigninView?.postDelayed({
                        scrollToLastItems()
                    }, 200)
                }
            }
        })

        UserManagerVM.userInfo.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                it as User
                // user_id 0 counts as not logged in and does nothing; status "hidden" logs the
                // user out; otherwise the user is stored and the UI is filled.
                if (it.user_id == 0) {
                    handleUnauthenticatedUser()
                } else {
                    if (it.status == "hidden") {
                        Func.setLogout(requireActivity())
                    } else {
                        handleAuthenticatedUser(it)
                    }
                }
            }
        })

        // The interstitial is preloaded only when the config flag is 1, posted so that it runs
        // after the view is attached.
        if (ConfigManager.getInstance().config.sigmob_interstitial==1){
            view?.post{
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            }
        }
        XLogUtils.d("handleAuthenticatedUser: 2")
    }

    /**
     * sign_type becomes 0 when the reminder pop is shown and 1 otherwise; if user info has not
     * arrived yet, myUser is null, the check fails and no pop is shown.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        XLogUtils.d("handleAuthenticatedUser: 1")
        // 不是当天签到，弹窗
        var ab=1
        if (myUser?.task_day == 0 && ConfigManager.getInstance().config.switch_signin!=0) {
            showSgininDialog()
            ab=0
        }
        sign_type=ab
    }

    override fun onInitView(savedInstanceState: Bundle?) {

        vb?.apply {
            // A build flag hides the invite row.
            if (StringsUtils.get1518MainShow()){
                llYq.visibility=View.GONE
            }

            mySigninView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 添加间距装饰器
            mySigninView.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            mySigninView.adapter = signAdapter

            context?.let {
                ivKsp.loadSmallIcon(it, R.mipmap.ad_icon, 33)
                ivJsdj.loadSmallIcon(it, R.mipmap.taskab, 33)
                ivYqhy.loadSmallIcon(it, R.mipmap.taskae, 33)
                ivSpxty.loadSmallIcon(it, R.mipmap.ad_icon_a, 33)


                val announcementText =
                    ConfigManager.getInstance().config?.safetytips?.cleanHtml() ?: "没有公告内容"
                textViewAnnouncement.setupMarqueeText(announcementText)
            }

        }


        setOnClick()
    }


    /**
     * Besides click listeners, this also sets the task titles and the optional banner from the
     * current config.
     */
    private fun setOnClick() {
        vb?.apply {
            // 首页文字
            tvRwA.text = ConfigManager.getInstance().config.shipintitle
            tvRwB.text = ConfigManager.getInstance().config.duanjutitle
            tvRwC.text = ConfigManager.getInstance().config.yqhytitle

            // 配置了图片时显示图片，点击打开配置的链接

            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.picture)) {
                OptimizedImageLoader.loadImageWithMemoryCheck(
                    requireContext(),
                    AppClient.getBaseUrl() + ConfigManager.getInstance().config.picture,
                    ivPtlj1
                )

                ivPtlj1.visibility = View.VISIBLE
                ivPtlj1.setOnClickListener {
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.picture_url)) {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getInstance().config.picture_url))
                        requireActivity().startActivity(intent)
                    }
                }
            }


            //我的积分
            userJfNum.setOnClickListener {
                TxKtFragment.start(requireContext())
            }
            // The label changes only in the same case where the click below opens contact_url0.
            if (!StringsUtils.get1476MainShow()
                && !TextUtils.isEmpty(ConfigManager.getInstance().config.contact_url0)){
                yqBut.text="去跳转"
            }

            yqBut.setOnClickListener {
                // 广告统计
                if (StringsUtils.get1476MainShow()){
                    StatisticsKtFragment.start(requireContext())
                }else{
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.contact_url0)){
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                ConfigManager.getInstance().config.contact_url0)
                        )
                        requireActivity().startActivity(intent)
                    } else {
                        Func.goToActivity(getActivity(), YaoqingActivity::class.java, false)
                    }
                }

            }

            // 看视频
            signinAd.setOnClickListener {
                // Under these build flags the video button switches tabs instead of playing ads; a
                // negative dtNum means there is no such tab, so the questions screen opens.
                if (StringsUtils.get1466MainShow() || StringsUtils.get1500MainShow()) {
                    if (MainAiGouActivity.dtNum >= 0) {
                        (activity as? MainAiGouActivity)?.setBtnView(MainAiGouActivity.dtNum)
                    } else {
                        SigmobQuestionsFragment.start(requireContext())
                    }
                }else if (StringsUtils.get1509MainShow()){
                    (activity as? MainAiGouActivity)?.setBtnView(MainAiGouActivity.hbNum)

                } else {
                    // Default path: ad_timd is posted to the UI thread 100 ms later, then the pop
                    // opens, and its confirm calls opAd(0).
                    Utils.runOnUiThread({
                        AdOrder.ad_timd("", vb?.signinAd, "", "", "3")
                    }, 100)
                    showDialog()
                }

            }
            // 广告任务
            adTask1.setOnClickListener {
                opAd(1)
            }
            signinDjx.setOnClickListener {
                (activity as? MainAiGouActivity)?.setBtnView(MainAiGouActivity.djNum)
            }

            // 签到
            signBtn.setOnClickListener {
                // task_day 0 means not signed today; signing happens either directly through
                // LevelTask or after an ad (type 2), which the close observer completes.
                if (myUser?.task_day == 0) {
                    if (StringsUtils.getSignLevelTaskShow()) {
                        vm?.LevelTask()
                    } else {
                        opAd(2)
                        postSignType=1
                    }

                } else {
                    ToastUtils.toastNormal("今日已签到")
                }
            }
        }


    }

    /**
     * Refreshes ad counts and stores the user, which period() and the sign checks read later.
     */
    private fun handleAuthenticatedUser(user: User) {
        vm?.adTask()
        XLogUtils.d("handleAuthenticatedUser: ")
        Log.d("配置信息", "用户信息: " + vm?.gson?.toJson(ConfigManager.getInstance().config))

        myUser = user
        vb?.apply {
            llSpContent.visibility= if (ConfigManager.getInstance().config.switch_video==1) View.VISIBLE else View.GONE
            userJfNum.text = StringsUtils.getNumString(user.mongod)
            version.text = "当前版本：" + App.versionName


            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.friend_invitation)){
                tvYqName.text = ConfigManager.getInstance().config.friend_invitation
            }

        }
    }



    private fun handleUnauthenticatedUser() {

    }

    private fun scrollToLastItems() {

        // E.g. 10 cards with 6 visible gives target 4, pinned to the left edge so that cards 4
        // through 9 show.
        if (!hasScrolledToEnd && signAdapter.itemCount > maxVisibleItems) {
            vb?.mySigninView?.let { mySigninView ->
                val layoutManager = mySigninView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = signAdapter.itemCount - 1

                val targetPosition =
                    (signAdapter.itemCount - maxVisibleItems).coerceAtLeast(0) // 确保最小值为 0
                layoutManager.scrollToPositionWithOffset(targetPosition, 0)
                hasScrolledToEnd = true
                Log.d(
                    "SignList",
                    "自动滚动到位置: $targetPosition, " + "签到天数: $sign_in"
                )
            }
        }

    }

    /**
     * type 0 is the video button, 1 the ad task and 2 the sign-in ad; the request must pass the
     * debounce, the running flag, attachment, the daily cap and the cooldown, in that order.
     */
    private fun opAd(type: Int) {
        val now = System.currentTimeMillis()

        // 防抖检查
        if (now - lastClickTime < 5000 || isAdTaskRunning) {
            return
        }

        // 添加Fragment状态检查
        if (!isAdded || activity?.isFinishing == true) {
            Log.e("AdFlow", "Fragment not attached or activity finishing")
            return
        }

        lastClickTime = now
        isAdTaskRunning = true

        try {

            // When the cap is reached the video button is greyed out whatever the type, and the
            // running flag is cleared since no coroutine starts.
            if (adNuma >= max_ad_num) {
                vb?.signinAd?.setBackgroundResource(R.drawable.button_gray)
                vb?.signinAd?.text = "已完成"
                vb?.signinAd?.isEnabled = false
                ToastUtils.toastNormal("广告次数已上限")
                isAdTaskRunning=false
                return
            }


            lifecycleScope.launch {
                try {
                    // 第一阶段：轻量级检查
                    val time = period()

                    // period() returns the remaining cooldown in seconds as text; anything
                    // unparseable counts as 0.
                    val period = time.toIntOrNull() ?: 0
                    if (period > 0) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.toastError("间隔时间:" + period + "秒")
                            // The countdown goes on the video button for type 0 and on adTask1 for
                            // types 1 and 2.
                            if (type == 0) {
                                showLQTime(period.toLong(), vb?.signinAd)
                            } else {
                                showLQTime(period.toLong(), vb?.adTask1)
                            }
                        }
                        // Leaving here does not touch adtask; the finally block below still clears
                        // the running flag.
                        return@launch
                    }

                    // adtask must be set before the ad shows so that the close observer knows
                    // which path started it.
                    adtask=type
                    Api.dividends = "3"

                    // 第二阶段：主线程UI操作
                    withContext(Dispatchers.Main) {
                        // Checked again because the fragment can detach while the coroutine is
                        // suspended.
                        if (isAdded && activity != null && !requireActivity().isFinishing) {
                            if (adtask == 0) {
                                vb?.signinAd?.let {
                                    AdOrderManager.postAY(
                                        activity,
                                        "all",
                                        it
                                    )
                                }
                            } else {
                                vb?.adTask1?.let {
                                    AdOrderManager.postAY(
                                        activity,
                                        "all",
                                        it
                                    )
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
                    // 使用主线程延迟执行
                    withContext(Dispatchers.Main) {
                        // Whichever branch ends the coroutine, the running flag is cleared one
                        // second later on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed({
                            isAdTaskRunning = false
                        }, 1000)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("AdFlow", "广告点击异常", e)
            isAdTaskRunning = false
        }

    }

    /**
     * Written only inside this class, by handleAuthenticatedUser.
     */
    var myUser: User? = null
        private set
    /**
     * adtimeday holds seconds and periodtime minutes; with no user or an empty time the result is
     * "0", and a parse failure also leaves "0".
     */
    private suspend fun period(): String {
        return withContext(Dispatchers.Default) {
            val user = myUser ?: return@withContext "0"
            val adtimeday = user.adtimeday

            // 设置默认间隔为 0（即允许播放广告）
            var interval = "0"
            Log.d("广告", "最后广告时间=$adtimeday")
            if (!TextUtils.isEmpty(adtimeday)) {
                try {
                    // 将时间戳转换为毫秒
                    val adTimeMillis = adtimeday.toLong() * 1000
                    // 获取配置中的广告间隔时间（转换为毫秒）
                    val adIntervalMillis = (ConfigManager.getInstance().config.periodtime * 60 * 1000L).toDouble()
                    // 获取当前时间
                    val currentTime = System.currentTimeMillis()
                    // 计算时间差
                    val timeSinceLastAd = (currentTime - adTimeMillis).toDouble()
                    // E.g. periodtime 5 gives 300000 ms; a last ad 120 s ago leaves 180000 ms, so
                    // the result is "180".
                    if (timeSinceLastAd < adIntervalMillis) {
                        val remainingTimeMillis = adIntervalMillis - timeSinceLastAd
                        val remainingTimeSeconds = remainingTimeMillis / 1000 // 转换为秒
                        Log.d("广告", "本地记录时间间隔=$remainingTimeSeconds 秒")
                        // The value is truncated, so 0.9 s left becomes "0" and the ad may play.
                        interval = remainingTimeSeconds.toLong().toString()
                    }
                } catch (e: NumberFormatException) {
                    // 处理可能的格式错误
                    Log.e("广告", "时间转换错误", e)
                }
            }

            interval
        }
    }

    fun showSgininDialog() {
        // On confirm the pop does the same as the sign button's unsigned branch.
        PopUtils.showSignReminderPop(requireActivity(),
            object :PopUtils.ActionListener{
                override fun onConfirm() {
                    if (StringsUtils.getSignLevelTaskShow()) {
                        vm?.LevelTask()
                    } else {
                        opAd(2)
                        postSignType=1
                    }
                }
            })
    }

    /**
     * 移除所有HTML标签，只保留纯文本内容
     *
     * @return 清理后的纯文本字符串
     */
    fun String.cleanHtml(): String {
        // 使用正则表达式移除所有HTML标签
        val htmlTagPattern = Pattern.compile("<[^>]*>")
        // Removes everything from "<" up to the next ">", e.g. "<b>Hi</b>" becomes "Hi"; a "<"
        // with no closing ">" stays.
        val matcher = htmlTagPattern.matcher(this)
        return matcher.replaceAll("")
    }


    /**
     * 按指定尺寸加载小图标
     */
    fun ImageView.loadSmallIcon(context: Context, resId: Int, size: Int) {
        OptimizedImageLoader.loadSmallIcon(context, resId, this, size)
    }


    // 设置跑马灯文本，文本超出可用宽度时才滚动
    fun TextView.setupMarqueeText(content: String) {
        // 防重复设置相同内容
        if (this.text.toString() == content) return

        this.text = content
        // Posted so that width is measured after layout; isSelected true starts a TextView marquee
        // only when the text is wider than the width minus padding.
        post {
            isSelected = if (paint.measureText(content) > width - paddingLeft - paddingRight) {
                true  // 文本过长时启动跑马灯
            } else {
                false  // 文本较短时显示静态文本
            }
        }
    }


    private  fun showLQTime( countdownTime: Long, adContainer: Button?) {
    if (adContainer == null) return
    // The old timer is cancelled and its onFinish is called by hand, so its button is restored
    // before the new countdown takes over.
    mcountdownTimer?.let { it.cancel(); it.onFinish() }

    // 启动淡入动画
    adContainer.alpha = 0f
    adContainer.animate()
        .alpha(1f)
        .setDuration(300)
        .start()

    adContainer.setBackgroundResource(R.drawable.button_gray)
    adContainer.isEnabled = false

    // 倒计时结束前按钮不可点击
    mcountdownTimer = object : CountDownTimer(countdownTime * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val remainingSeconds = (millisUntilFinished / 1000).toInt()
            val minutes = remainingSeconds / 60
            val secs = remainingSeconds % 60
            adContainer.text = String.format("%02d:%02d", minutes, secs)
        }

        // Clears the shared reference and re-enables the same button the countdown disabled.
        override fun onFinish() {
            Log.i("Sigmob", "----JlUI--开始请求广告 - 时间计时器关闭")
            mcountdownTimer = null
            adContainer.text = "去完成"
            adContainer.isEnabled = true
            adContainer.setBackgroundResource(R.mipmap.buttonicon)
        }
    }.start()

}

    override fun onDestroyView() {
        // Cancelling here keeps ticks from writing to views of a destroyed layout.
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.w("MineFragment", "onLowMemory called, clearing resources")
    }


    fun showDialog(){
        PopUtils.showAdHongBaoPop(requireActivity(),
            object :PopUtils.ActionListener{
                override fun onConfirm() {
                    opAd(0)
                }

            })
    }

}
