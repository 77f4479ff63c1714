/*
 * Drives a screen for invites and statistics. It shows the user's profile and balance, income
 * figures, a scrolling safety notice, config-driven banner and link entries, and a circular
 * red-packet countdown that gates an ad reward flow. initViewObservable starts the view-model
 * requests, and its observers fill the fields that Countdown later checks: adNuma, Request_amount,
 * config_requests_amount, myUser and max_ad_num. The reward path runs from a click on the finished
 * countdown to showDialog, then to vm.adPeriod, the adPeriodData observer, Countdown, and finally
 * AdOrderManager.AdCountdown. The countdown starts in onInitView and onResume and stops in
 * onPause, with timeLong carrying the remaining seconds between runs.
 */
package com.eldalin.renren.main.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bumptech.glide.Glide
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityStatisticsYqBinding
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.fragment.QdKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.text.Regex

@SuppressLint("SetTextI18n")
class YqKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {
    /**
     * Copied from the user's requests_number; Countdown runs the penalty-window check only when
     * this reaches config_requests_amount.
     */
    var Request_amount = 0
    /**
     * Today's ad total from the latest user info; Countdown refuses to continue once it reaches
     * max_ad_num.
     */
    var adNuma = 0
    var config_requests_amount = 0
    /**
     * Set to true only when the current attempt falls inside the penalty window; Countdown clears
     * it at the start of every attempt.
     */
    var isZJl = false
    /**
     * Latest non-empty user from the userInfo observer; Countdown reads errortimes from it.
     */
    var myUser: User? = null
    /**
     * At most one timer is held; startRedPacketProgress cancels any previous one before creating a
     * new timer.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * Nullable because no binding exists outside the view lifecycle, which is why the observers
     * and timer callbacks check it or use safe calls.
     */
    val vb: ActivityStatisticsYqBinding? by viewBindingFragment(ActivityStatisticsYqBinding::bind)
    private val myConList: MutableList<Any> = ArrayList()
    companion object {
        var verticalRvVisibleItemCount
                = 0 //可见的子视图数量（每页的大小，由于子视图数量不是固定的，所以需要实时动态计算），竖向列表不需要考虑spanCount（跨度）
        // The companion fields are shared by every instance and outlive a single fragment, so the
        // paging and search state carries over to the next time the screen opens.
        var page = 1 //列表页码
        var limit=300
        var time=""
        var userid=""
        var canPage = true  // 是否可以翻页

        // Opens this fragment inside a BaseFmContainerActivity host.
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, YqKtFragment::class.java)
        }
    }
    /**
     * Seconds left on the red-packet countdown. onInitView replaces the default with periodtime *
     * 60, and each tick updates it, so onResume restarts from where onPause stopped.
     */
    private var timeLong = 30L
    /**
     * Requests the next page when a downward drag or fling reaches within one screen of the last
     * item.
     */
    private var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // True when the most recent scroll moved toward the end of the list (dy > 0).
            private var scrollToBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    // Measured once, from the first drag, and then reused by every instance. For
                    // example, first visible 3 and last visible 12 give 9.
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    if (scrollToBottom) {
                        // Looks up the item one page before the end. With 100 items and a count of
                        // 9 this is position 90; findViewByPosition returns non-null only if that
                        // item is laid out, meaning the user is near the end.
                        val view =
                            layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)
                        if (view != null && canPage) {
                            //已经在底部了
                            page++
                            XLogUtils.d("滑动 $page")
                            // Paged requests use the current month from getFormattedYearMonth,
                            // while onItemClicked sends the companion field time.
                            vm.getTeamListCon(
                                getFormattedYearMonth(),
                                limit,
                                page,
                                userid)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollToBottom = dy > 0
            }
        }
    /**
     * Starts the ad, user and income requests and binds their results. Countdown relies on the
     * values these observers store.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        vm.adRegister()
        vm.adRegisterData.observe(viewLifecycleOwner){
            if(vb!=null){
                val maxAdNumString = it.max_ad_num
                if (!maxAdNumString.isNullOrEmpty()) {
                    // An empty value leaves max_ad_num at -1. Non-numeric text makes toInt throw
                    // inside the observer.
                    max_ad_num = maxAdNumString.toInt()
                }
            }
        }
        UserManagerVM.userInfo.observe(viewLifecycleOwner){
            // A user_id of 0 is treated as no user, and the fields keep their previous values.
            if(it!=null&&it.user_id!=0){
                vb?.apply {
                    h23.text = String.format("UID : %s",it.user_id)
                    h22.text="昵称: ${it.username}"
                    // Formatted balance followed by the suffix from App.getYn.
                    h3212.text = StringsUtils.getNumString1(it.mongod) +App.getYn()
                    Glide.with(requireContext()).load(it.avatar).into(userIcon)
                    adNuma=it.today_ad_total
                    myUser=it
                    Request_amount = it.requests_number
                    // Snapshot of the configured request threshold, taken each time user info
                    // changes.
                    config_requests_amount = ConfigManager.getInstance().config.requests_amount
                }
            }
        }
        vm.getOwnInc()
        // Each label/value pair fills one row. The same request runs again in onResume, so the
        // figures refresh when the screen returns.
        vm.getOwnInc.observe(viewLifecycleOwner){
            if(vb!=null&&it!=null){
                vb?.h31?.text= it.text0
                vb?.h41?.text=it.totalnum
                vb?.h32?.text=it.text1
                vb?.h42?.text=it.todgod
                vb?.h51?.text =it.text2
                vb?.h61?.text =it.tod_puiUseNum
                vb?.h52?.text = it.text3
                vb?.h62?.text=it.yeste_puiUseNum
                vb?.h53?.text= it.text4
                vb?.h63?.text=(it.puiUseNum)
                vb?.tvJrHint?.text=it.text6
            }
        }
        // Result of vm.adPeriod, which the popup in showDialog triggers. A positive over_time
        // means the period has not yet elapsed and only the remaining seconds are shown; zero or
        // less moves on to Countdown.
        vm.adPeriodData.observe(viewLifecycleOwner){
            if(vb!=null){
                if(it.over_time>0){
                    ToastUtils.toastError("剩余"+it.over_time+"秒")
                } else {
                   Countdown()
                }
            }
        }

    }
    /**
     * Resets QdKtFragment.adtask and sets Api.dividends to "2" before the popup. Confirming asks
     * the server for the ad period, whose reply arrives in the adPeriodData observer.
     */
    fun showDialog(){
        QdKtFragment.adtask = 0
        Api.dividends ="2"
        PopUtils.showAdHongBaoPop(requireActivity(),object : PopUtils.ActionListener{
            override fun onConfirm() {
                vm.adPeriod()
            }

        })
    }
    /**
     * Final gate before an ad. It checks the daily limit first, then the penalty window, and only
     * then sets Api.dividends to "4" and starts the ad countdown.
     */
    fun Countdown(){
        // While max_ad_num is still -1, any adNuma of 0 or more counts as the limit being reached.
        if (adNuma >= max_ad_num) {
            Func.showCustomToast(activity, "已达上限")
        }
        else{
            // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                try {
                    val amount = "0".toIntOrNull() ?: 0

                    if (amount > 0) {
                        ToastUtils.toastError("剩余"+amount+"秒")
                    } else {
                        isZJl = false
                        // The penalty window applies only once the user's request count has
                        // reached the configured amount; below that, isZJl stays false.
                        if (Request_amount >= config_requests_amount) {
                            val errortimesString = myUser?.errortimes
                            val errortimes =
                                if (myUser != null && errortimesString != null)
                                    // errortimes is in seconds and is turned into milliseconds.
                                    // Non-numeric text throws here and ends in the catch below, so
                                    // no ad starts.
                                    errortimesString.toLong()*1000
                                else null

                            // 计算当前时间与惩罚结束时间的差值
                            val currentTime = System.currentTimeMillis()
                            val failBulletTime =( ConfigManager.getInstance().config.unblocking_times*60*60*1000)
                            // Negative means the current time is still inside errortimes plus the
                            // unblocking window. For example, unblocking_times 2 gives 7,200,000
                            // ms. If myUser or errortimes is null, there is no penalty window and
                            // the ad flow continues.
                            val timeRemaining = if (errortimes != null) currentTime - errortimes - failBulletTime else 0L

                            // 记录日志便于调试
                            Log.d("AdFlow", "奖励流程异常${timeRemaining}")

                            // 如果差值小于0，表示仍在惩罚期内
                            if (timeRemaining <0) {
                                // isZJl is cleared at the start of each attempt, so only a call
                                // inside the penalty window returns early.
                                isZJl = true
                            }
                        }

                        // 如果在惩罚期内，显示提示并返回
                        if (isZJl) {
                            // The hint is posted 500 ms later on the main looper rather than shown
                            // immediately.
                            Handler(Looper.getMainLooper()).postDelayed({
                                Func.showCustomToast(
                                    activity,
                                    "权重过低,请提升权重 ${ConfigManager.getInstance().config.unblocking_times}小时后, 再来尝试".trimIndent()
                                )
                            }, 500)
                            return@launch
                        }
                        // AdCountdown receives the numeric value 4 parsed from Api.dividends,
                        // which stays set for later readers.
                        Api.dividends = "4"
                        AdOrderManager.AdCountdown(Api.dividends.toInt(), false, null, activity, null)
                    }

                } catch (e: Exception) {
                    // Any failure in the flow, including a bad errortimes value, is only logged.
                    Log.e("AdFlow", "奖励流程异常", e)
                }
            }
        }
    }
    /**
     * Fills the static parts of the screen, then wires the clicks and starts the countdown. The
     * countdown must start after setOnClick, because the click handler relies on the timer
     * re-enabling the button.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.apply {
            tvTitle.text = resources.getString(R.string.fh_yo)+"请好友/领"+App.getXn()+"金"
            val globalConfig = ConfigManager.getInstance().config
            // If the config has no safetytips, a fixed placeholder notice is shown instead.
            val htmlText = globalConfig?.safetytips ?: "没有公告内容"
            val cleanText = cleanHtml(htmlText) // 安全提示
            setupMarqueeText(textViewAnnouncement, cleanText)// 应用跑马灯效果
            val context = context
            if (context != null) {
                // 加载彩金时间图标
                OptimizedImageLoader.loadSmallIcon(
                    context,
                    R.mipmap.a2,
                    hbDialog.redPacketIcon,
                    30 // 设置图标尺寸为30dp
                )
                OptimizedImageLoader.loadSmallIcon(
                    context,
                    R.mipmap.yq_qb,
                    h311,
                    30 // 设置图标尺寸为30dp
                )
                OptimizedImageLoader.loadSmallIcon(
                    context,
                    R.mipmap.yq_sy,
                    h312,
                    30 // 设置图标尺寸为30dp
                )
                OptimizedImageLoader.loadSmallIcon(
                    context,
                    R.mipmap.pah,
                    h313,
                    30 // 设置图标尺寸为30dp
                )
                OptimizedImageLoader.loadSmallIcon(
                    context,
                    R.mipmap.yq_wdzl,
                    h314,
                    30 // 设置图标尺寸为30dp
                )
            }
            // getTxShow decides whether the whole group of wallet and account entries is shown or
            // removed from layout.
            if (StringsUtils.getTxShow() ) {
                h311.visibility=View.VISIBLE
                h321.visibility=View.VISIBLE
                h3212.visibility=View.VISIBLE
                h3211.visibility=View.VISIBLE
                h314.visibility=View.VISIBLE
                h3141.visibility=View.VISIBLE
                h324.visibility=View.VISIBLE
            }else{
                h311.visibility=View.GONE
                h321.visibility=View.GONE
                h3212.visibility=View.GONE
                h3211.visibility=View.GONE
                h314.visibility=View.GONE
                h3141.visibility=View.GONE
                h324.visibility=View.GONE
            }
        }
        setOnClick()
        // Converts minutes to seconds; for example, periodtime 2 gives 120. This resets any
        // remaining time every time the view is created.
        timeLong=(ConfigManager.getInstance().config.periodtime*60).toLong()
        startRedPacketProgress(timeLong){}
        // The countdown container is hidden when get1561UiMainShow is true; the timer still runs.
        vb?.hbDialog?.clRedPacketProgress?.visibility = if (StringsUtils.get1561UiMainShow()) View.GONE else View.VISIBLE
    }
    /**
     * Binds the config-driven banner, the two optional links and the navigation entries. Every URL
     * is read from ConfigManager at click time, so config changes apply without rebinding.
     */
    fun setOnClick() {
        vb?. apply {
            // The picture path is relative and gets the AppClient base URL in front. The banner is
            // revealed only when a path exists, and a click opens picture_url only when it is
            // non-empty.
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.picture)) {
                OptimizedImageLoader.loadImageWithMemoryCheck(
                    requireContext(),
                    (AppClient.getBaseUrl() + ConfigManager.getInstance().config.picture),
                    vb!!.ivPtlj1
                )
                vb!!.ivPtlj1.visibility = View.VISIBLE
                vb!!.ivPtlj1.setOnClickListener {
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.picture_url)) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigManager.getInstance().config.picture_url)
                        )
                        requireActivity().startActivity(intent)
                    }
                }
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.picture)) {
                OptimizedImageLoader.loadImageWithMemoryCheck(requireContext(),(AppClient.getBaseUrl() +ConfigManager.getInstance().config.picture),ivPtlj1)
                ivPtlj1.visibility=View.VISIBLE
                ivPtlj1.setOnClickListener {
                    if(!TextUtils.isEmpty(ConfigManager.getInstance().config.picture_url)) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigManager.getInstance().config.picture_url))
                        requireActivity().startActivity(intent)
                    }
                }
            }
            llContainerLinkC.visibility = if (StringsUtils.get1561UiMainShow()) View.VISIBLE else View.GONE
            llContainerLinkC.setOnClickListener {
                YeGlMxKtFragmentA.start(requireContext())
            }
            // 设置链接1
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.link_text1)) {
                // When link_text1 is set, the h313/h3131/h323 entries are hidden and the link
                // takes their place; link_text2 has the same effect.
                llContainerLinkA.visibility = View.VISIBLE
                h313.visibility = View.GONE
                h3131.visibility = View.GONE
                h323.visibility = View.GONE
                tvLinkText1.text = ConfigManager.getInstance().config.link_text1
                llContainerLinkA.setOnClickListener {
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.link_url1)) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ConfigManager.getInstance().config.link_url1))
                        requireActivity().startActivity(intent)
                    }
                }
            }
            // 设置链接2
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.link_text2)) {
                llContainerLinkB.visibility = View.VISIBLE
                h313.visibility = View.GONE
                h3131.visibility = View.GONE
                h323.visibility = View.GONE
                tvLinkText2.text = ConfigManager.getInstance().config.link_text2
                llContainerLinkB.setOnClickListener {
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().config.link_url2)) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,Uri.parse(ConfigManager.getInstance().config.link_url2))
                        requireActivity().startActivity(intent)
                    }
                }
            }
            // 设置点击监听
            hbDialog.clRedPacketProgress.setOnClickListener {
                Api.userinfo()//刷新数据
                showDialog()
                startRedPacketProgress(timeLong){}
            }
            // Preloads the Sigmob interstitial only when the config flag equals 1.
            if(ConfigManager.getInstance().config.sigmob_interstitial==1)  SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            h321.setOnClickListener {
                // App.code "1526_1" always opens StTxKtFragment; other codes open TxKtFragment
                // only when getTxShow is true and otherwise do nothing.
                if("1526_1"==App.code) StTxKtFragment.start(requireContext())
                else{
                    if(StringsUtils.getTxShow()) TxKtFragment.start(requireContext())
                }
            }
            if(StringsUtils.get1534MainShow()||StringsUtils.get1540MainShow()) h322.text="激励明细"
            h322.setOnClickListener {
                // The same two flags that rename the entry also pick its destination.
                if(StringsUtils.get1534MainShow()||StringsUtils.get1540MainShow()) YeGlMxKtFragment.start(requireContext())
                else SyKtFragment.start(requireContext())
            }
            h323.setOnClickListener {
                WdTdKtFragment.start(requireContext())
            }
            h324.setOnClickListener {
                AccountManagementKtFragment.start(requireContext())
            }
            h81.setOnClickListener {
                // Without getTxShow the entry opens the invite activity; with it, the cooperation
                // fragment.
                if(!StringsUtils.getTxShow()){  //邀请好友
                    Func.goToActivity(requireActivity(), YaoqingActivity::class.java,false)
                }else{
                    YqHzKtFragment.start(requireContext()) //好友合作
                }
            }
            tvJr.setOnClickListener { Func.click_kefu(requireActivity()) }
        }
    }

    /**
     * Starts a fresh search: it clears the list, returns to page 1, re-allows paging and queries
     * with the entered user id. If editText is null, userid becomes the text "null".
     */
    @SuppressLint("SetTextI18n")
    override fun onItemClicked(editText: EditText?) {
        userid=editText?.text.toString()
        myConList.clear()
        page = 1
        canPage=true
        vm.getTeamListCon(time, limit, page,userid)
    }
    /**
     * Counts down totalSeconds with a tick every 100 ms and keeps the container disabled until
     * onFinish. onComplete runs only on a natural finish, not on cancel.
     */
    fun startRedPacketProgress(totalSeconds: Long, onComplete: () -> Unit) {
        stopRedPacketProgress() // 确保之前的计时器被停止
        vb?.hbDialog?.clRedPacketProgress?.isEnabled = false // 禁用点击
        progressTimer = object : CountDownTimer(totalSeconds * 1000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
                // Fraction elapsed as a percentage. With totalSeconds 120 and 90,000 ms left, this
                // gives 100 - 75 = 25.
                val progress = 100f - (millisUntilFinished.toFloat() / (totalSeconds * 1000) * 100)
                // 更新圆形进度条
                vb?.hbDialog?.circleProgress?.setProgress(progress)
                // 更新文字显示
                vb?.hbDialog?.countdownText?.text = "${secondsRemaining+1}s"
                // Saves the shown seconds so that a later restart continues from here instead of
                // from the full period.
                timeLong=(secondsRemaining+1)
                // 根据剩余时间改变进度条颜色
                updateProgressColor(secondsRemaining, totalSeconds)
            }

            override fun onFinish() {
                // Restores the full period so the next start, from a click or from onResume,
                // counts the whole time again.
                timeLong=(ConfigManager.getInstance().config.periodtime*60).toLong()
                // 进度条填满
                vb?.hbDialog?.circleProgress?.setProgress(100f)
                // 文字显示为空
                vb?.hbDialog?.countdownText?.text = ""
                // 启用点击
                vb?.hbDialog?.clRedPacketProgress?.isEnabled = true
                // 执行完成回调
                onComplete()
            }
        }
        progressTimer?.start()
    }
    /**
     * CountDownTimer.cancel does not call onFinish, so a stopped timer leaves the container
     * disabled until the next start.
     */
    fun stopRedPacketProgress() {
        progressTimer?.cancel()
        progressTimer = null
    }
    fun updateProgressColor(secondsRemaining: Long, totalSeconds: Long) {
        // Share of time left. 60 of 120 gives exactly 0.5, which is not above 0.5 and so falls
        // into the middle band.
        val progressRatio = secondsRemaining.toFloat() / totalSeconds
        when {
            progressRatio > 0.5f -> {
                // 剩余时间高 - 深红色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#F44336"))
            }
            progressRatio > 0.2f -> {
                // 剩余时间中等 - 橙黄色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#FFC107"))
            }
            else -> {
                // 剩余时间少 - 绿色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#4CAF50"))
            }
        }
    }

    /**
     * Refreshes the income figures and resumes the countdown from the seconds saved at the last
     * tick.
     */
    override fun onResume() {
        super.onResume()
        vm.getOwnInc()
        startRedPacketProgress(timeLong){}
    }
    override fun onPause() {
        super.onPause()
        //停止计时
        stopRedPacketProgress()
    }
    /**
     * Removes every run of text from "<" to the next ">".
     */
    fun cleanHtml(html:String):String{
        // Only tags are removed; entities such as &nbsp; stay in the text.
        return html.replace(Regex("<[^>]*>"), "")
    }
    /**
     * Enables the marquee only when the text is wider than the space inside the padding. Selection
     * is what makes a marquee TextView scroll.
     */
    fun setupMarqueeText(textView: TextView, content: String) {
        try {
            // 检查内容是否已经是相同的
            if (textView.text.toString() == content) {
                return
            }
            // 设置文本
            textView.text = content
            // 使用post来确保文本设置后再测量
            textView.post {
                if (textView.isAttachedToWindow) {
                    val textWidth = textView.paint.measureText(content)
                    val containerWidth = textView.width - textView.paddingLeft - textView.paddingRight
                    // 只在需要时启用跑马灯
                    textView.isSelected = textWidth > containerWidth
                }
            }
        } catch (e: Exception) {
            Log.e("MarqueeText", "设置跑马灯文本失败: ${e.message}")
        }
    }
    /**
     * Filled by the adRegister observer; at -1 Countdown treats the limit as reached.
     */
    var max_ad_num = -1 // 最大广告数量，初始值为-1

    override fun getLayoutResId(): Int {
        return  R.layout.activity_statistics_yq
    }
    /**
     * Gives the current month, for example "2024-03" in a locale with Western digits, for paged
     * requests.
     */
    fun getFormattedYearMonth(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        XLogUtils.d("当前时间："+dateFormat.format(Date()))
        return dateFormat.format(Date())
    }
}
