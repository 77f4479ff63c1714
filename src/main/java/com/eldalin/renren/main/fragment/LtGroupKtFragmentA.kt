/*
 * Drives a group-chat screen whose incoming messages are generated locally: a self-rescheduling
 * main-thread runnable appends one message at a time, built from the ad-group entries fetched
 * through the view model. On each append, AdDisplayManager decides whether the row becomes an
 * info-flow ad slot, a reward (red-packet) row or plain text. ChatAdapter renders every row kind
 * from one layout, loads info-flow ads through SigmobAdManage, and parks loaded ad views in
 * InfoFlowAdManager so a recycled row can get its ad back by id. Reward rows share one
 * claim-cooldown clock held here (lastRedPacketClickTime against redPacketCooldownMs), which the
 * adapter reads through RedPacketClickListener on every bind, while a CountDownTimer rebinds those
 * rows each second. onResume, onPause and onHiddenChanged gate all of this through
 * isFragmentVisible, isFragmentResumed and the paired pauseDataLoading/resumeDataLoading, and
 * setupRecyclerView must run before anything touches the lateinit myAdapter.
 */
package com.eldalin.renren.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bumptech.glide.Glide
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityLtGroupBinding
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.BaseTitleListKtFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobInterstitial
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.AdGroupBean
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.CompletableFuture

/**
 * 聊天群fragment
 */
class LtGroupKtFragmentA : BaseUiFragment<MineVM>() {

    /**
     * Length in seconds of the red-packet progress countdown; onInitView, the progress-ring click
     * handler and resumeDataLoading all restart the countdown with this value, and
     * startRedPacketProgress multiplies it by 1000.
     */
    var timeLong = 30L
    /**
     * Set true whenever a cooldown timer starts and false when one finishes or
     * checkAndRestoreCooldown finds the window already over; the adapter's per-row cooldown
     * display does not read this flag but asks getRedPacketCooldownStatus instead.
     */
    var isRedPacketInCooldown = false
    /**
     * Claim-cooldown timer; every start path first cancels the previous one through
     * stopRedPacketCooldown, so at most one runs at a time.
     */
    private var redPacketCooldownTimer: CountDownTimer? = null
    /**
     * Progress-ring countdown, replaced on each startRedPacketProgress call and cancelled by
     * pauseDataLoading.
     */
    private var progressTimer: CountDownTimer? = null
    // 添加点击频率控制
    private var lastClickTime = 0L
    /**
     * Holds a one-second default only until period() runs; period() overwrites this with
     * config.periodtime minutes in milliseconds, and overwrites lastClickTime with the user's last
     * ad time, on every call.
     */
    private var CLICK_INTERVAL = 1000L // 1秒内限制点击
    // 添加标志：防止重复处理
    private var isProcessingRedPacket = false
    /**
     * Guard that makes pauseDataLoading and resumeDataLoading act once per transition, because
     * both onPause and onHiddenChanged can pause and both onResume and onHiddenChanged can resume.
     * It starts false, so the first onResume after onInitView returns early from resumeDataLoading
     * and the startup in onInitView is the only one.
     */
    private var isDataLoadingPaused = false
    /**
     * Wall-clock time of the last accepted reward claim; 0 means none yet, which makes every
     * elapsed-time check exceed the cooldown.
     */
    private var lastRedPacketClickTime = 0L
    /**
     * Claim cooldown in milliseconds; initTimeConfigs replaces the default with config.haotime
     * seconds, or with 10 seconds when haotime is 0.
     */
    private var redPacketCooldownMs = 30000L // 初始默认值

    /**
     * Assigned in setupRecyclerView; any earlier access throws, which is why onInitView orders its
     * calls as it does.
     */
    lateinit var myAdapter: ChatAdapter
    /**
     * One list shared by reference with ChatAdapter. Messages are only ever appended, so adapter
     * positions stay stable and can key InfoFlowAdManager; every change here needs a notify call
     * before the RecyclerView shows it.
     */
    private val chatMessages: MutableList<ChatMessage> = mutableListOf()
    /**
     * Id source for messages typed by the local user; the post-increment in postMessage gives 0,
     * 1, 2 and so on.
     */
    private var messageIdCounter = 0
    /**
     * Main-looper handler that carries messageRunnable; onDestroyView removes all of its callbacks
     * and messages.
     */
    private val myHandler = Handler(Looper.getMainLooper())
    /**
     * Last user from UserManagerVM that was non-null with a non-zero user_id.
     */
    internal var myUser: User? = null

    /**
     * Entries that addRandomUserMessage cycles through; replaced wholesale whenever getAdGroupData
     * emits a non-null list.
     */
    private var myAdGroupData: MutableList<AdGroupBean> = mutableListOf()

    // 用于管理广告显示间隔
    private val adDisplayManager = AdDisplayManager()
    /**
     * Time of the last interstitial check in messageRunnable; starting at 0 makes the first active
     * tick perform one.
     */
    private var lastSigmobBanner = 0L

    /**
     * Round-robin index into myAdGroupData; addRandomUserMessage resets it to 0 once it reaches
     * the list size, including after the list is replaced by a shorter one.
     */
    private var messListNumber = 0
    /**
     * Both this flag and isFragmentResumed must be true for the runnable, message generation and
     * list notifications to act; this one follows onHiddenChanged and is also set by onResume,
     * while the next follows onResume and onPause.
     */
    private var isFragmentVisible = false
    private var isFragmentResumed = false
    internal var isZJl = false

    /**
     * Nullable binding; every access in this class goes through a safe call, so calls after the
     * view is gone skip their UI work.
     */
    val vb: ActivityLtGroupBinding? by viewBindingFragment()
    override fun getLayoutResId(): Int = R.layout.activity_lt_group

    /**
     * The intervals live in the companion object, so values written by initTimeConfigs are shared
     * by every instance of this fragment and are what AdDisplayManager and messageRunnable read.
     */
    companion object {
        /** 用户消息 间隔 */
        var USER_MSG_INTERVAL: Long = 6 * 1000L
        /**
         * Spacing between checkJlExpiredStatus calls inside messageRunnable, compared with a
         * strict greater-than against the runnable's own timestamp.
         */
        var JL_CHECK_INTERVAL: Long = 1000L // 每秒检查一次激励状态
        /** 点击 任务广告 间隔 一分钟 */
        var JL_AD_INTERVAL: Long = 60 * 1000L
        /** 激励广告 是否过期     默认一分钟*/
        var JL_AD_EXPIRE: Long = 60 * 1000L

        /**
         * Entry point for other screens: hands this class to BaseFmContainerActivity.startFragment
         * instead of building the fragment directly.
         */
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, LtGroupKtFragmentA::class.java)
        }
    }

    // 添加新消息计数器
    private var newMessageCount = 0
    // 用户滚动状态
    private var isUserScrolling = false
    // 用户是否在底部
    private var isAtBottom = true
    // 滚动阈值：距离底部多少条消息内算作"在底部"
    private var scrollThreshold = 2

    /**
     * 初始化时间配置
     */
    private fun initTimeConfigs() {
        // Converts server seconds to milliseconds: messagetime 6 gives USER_MSG_INTERVAL 6000 and
        // hongbaotime 60 gives JL_AD_INTERVAL 60000. It runs first in onInitView, before
        // messageRunnable is posted, so the first tick already uses configured intervals.
        val config = ConfigManager.getInstance().config
        USER_MSG_INTERVAL = (config.messagetime.toLong()) * 1000L
        JL_AD_INTERVAL = (config.hongbaotime.toLong()) * 1000L
        // A haotime of 0 counts as unset and becomes 10 000 ms; haotime 45 becomes 45 000 ms.
        // JL_AD_EXPIRE is not taken from config and keeps its one-minute default.
        redPacketCooldownMs = if(config.haotime == 0) 10L * 1000L else config.haotime.toLong() * 1000L
        Log.d("AdFlow", "时间配置初始化: 消息间隔=${USER_MSG_INTERVAL}ms, 打开间隔时间=${redPacketCooldownMs}ms, 间隔=${JL_AD_INTERVAL}ms")
    }

    /**
     * Order matters here: setupRecyclerView must come before checkAndRestoreCooldown and the
     * pauseLoading write because both use the lateinit myAdapter, and the runnable is posted after
     * the adapter exists because its first active tick may append and notify.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        // 初始化时间配置
        initTimeConfigs()

        this.setOnClick()
        setupRecyclerView()
        // First start of the message loop; later restarts come only from resumeDataLoading after a
        // pause has removed it.
        myHandler.post(messageRunnable)

        // 检查之前是否有未完成的冷却
        checkAndRestoreCooldown()

        // Assigning false also fires the setter's notifyDataSetChanged, so the first binds see the
        // cooldown state just restored.
        myAdapter.pauseLoading = false

        // 延迟检查和加载信息流广告
        Handler(Looper.getMainLooper()).postDelayed({
            // Deferred 300 ms so the list has laid out; before layout the visible-position lookups
            // return NO_POSITION and the check returns without doing anything.
            ensureVisibleInfoFlowAds()
        }, 300)

        // 初始化广告分组数据
        if (myAdGroupData.isEmpty()) {
            // Requested only while nothing is cached; the answers arrive through the observers
            // registered in initViewObservable, not as return values.
            vm.getAdGroup()
            vm.adRegister()
        }

        vb?.hbDialog?.redPacketIcon?.setBackgroundResource(R.mipmap.lt_hb)
        // The points hint is made visible here; tapping it opens BaseTitleListKtFragment with "3".
        vb?.jfHint?.visibility = View.VISIBLE
        // Starts the progress countdown from the full timeLong with an empty onFinish callback.
        this.startRedPacketProgress(timeLong) {}
    }

    /**
     * 启动红包期间的倒计时进度
     */
    private fun startRedPacketProgress(totalSeconds: Long, onFinish: () -> Unit) {
        // 停止之前的进度计时器
        stopRedPacketProgress()
        // 设置初始状态
        vb?.hbDialog?.clRedPacketProgress?.isEnabled = false

        // 创建新的倒计时
        val millisInFuture = totalSeconds * 1000
        // The progress view is disabled just before, then RedPacketProgressTimerA is started with
        // the seconds, this fragment, the callback and the milliseconds; timeLong 30 gives 30 000
        // ms. The started timer is kept so stopRedPacketProgress can cancel it.
        progressTimer = RedPacketProgressTimerA(totalSeconds, this, onFinish, millisInFuture).start()
    }

    /**
     * 更新进度条颜色
     */
    fun updateProgressColor(secondsRemaining: Long, totalSeconds: Long) {
        // Colour steps on the remaining fraction, with exclusive bounds: total 30 with 18 left is
        // 0.6, red; 12 left is 0.4, amber; 15 left is exactly 0.5, also amber; 6 left is exactly
        // 0.2, which is not above 0.2, so green. A totalSeconds of 0 gives an infinite ratio (red)
        // or, with 0 remaining, NaN, which fails both tests and lands on green.
        val progressRatio = secondsRemaining.toFloat() / totalSeconds.toFloat()

        when {
            progressRatio > 0.5f -> {
                // 超过50%：红色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#F44336")) // Material Red
            }
            progressRatio > 0.2f -> {
                // 20%-50%：黄色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#FFC107")) // Material Amber
            }
            else -> {
                // 小于20%：绿色
                vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor("#4CAF50")) // Material Green
            }
        }
    }

    /**
     * 停止进度显示
     */
    private fun stopRedPacketProgress() {
        // Does nothing when no timer exists; nulling the field leaves startRedPacketProgress an
        // empty slot to fill.
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * Wires listeners once from onInitView; the title takes the group name from config at that
     * moment and is not refreshed later.
     */
    private fun setOnClick() {
        vb?.apply {
            titleBar.text = ConfigManager.getInstance().config.groupname
            gotoTq.setOnClickListener {
                TxKtFragment.start(requireContext())
            }
            // 发送消息按钮点击监听
            msgPost.setOnClickListener {
                // Sends the typed text and then clears the box; postMessage ignores empty text, so
                // tapping with an empty box adds nothing.
                postMessage(vb?.msgContent?.text.toString())
                vb?.msgContent?.text?.clear()
            }
            // 新消息提示点击监听
            newMessagePrompt.setOnClickListener {
                // 滚动到底部
                scrollToBottomIfNeeded()
            }
            // Tapping the progress ring expires every reward row not already expired, calls
            // Api.userinfo, opens the popup from the argument-free showDialog and restarts the
            // countdown; this path does not consult the claim cooldown.
            hbDialog.clRedPacketProgress.setOnClickListener {
                markAllJlsAsExpired()
                Api.userinfo()
                this@LtGroupKtFragmentA.showDialog()
                this@LtGroupKtFragmentA.startRedPacketProgress(timeLong) {}
            }

            // 点击积分提示进入积分列表
            jfHint.setOnClickListener {
                BaseTitleListKtFragment.start(activity, "3")
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // 初始化适配器
        myAdapter = ChatAdapter(chatMessages, adDisplayManager, infoFlowAdManager)
        // The adapter is built over the fragment's own list, AdDisplayManager and
        // InfoFlowAdManager, so fragment and adapter mutate the same objects and must notify each
        // other's changes.
        vb?.nvContent?.layoutManager = LinearLayoutManager(requireContext())
        vb?.nvContent?.adapter = myAdapter

        // 设置红包点击监听
        myAdapter.setRedPacketClickListener(object : ChatAdapter.RedPacketClickListener {
            override fun onRedPacketClick(message: ChatMessage, holder: ChatAdapter.ChatViewHolder) {
                // Row taps funnel into handleRedPacketClick, which applies the cooldown rule again
                // before accepting a claim.
                handleRedPacketClick(message, holder)
            }

            // Cooldown answer the adapter asks for on every reward-row bind: with a 30 000 ms
            // cooldown and a claim 12 000 ms ago it returns (true, 18 000), shown as 18秒后领取; once
            // elapsed reaches the cooldown it returns (false, 0) and the row becomes tappable.
            override fun getRedPacketCooldownStatus(): Pair<Boolean, Long> {
                val currentTime = System.currentTimeMillis()
                val elapsed = currentTime - lastRedPacketClickTime
                if (elapsed < redPacketCooldownMs) {
                    val remaining = redPacketCooldownMs - elapsed
                    return Pair(true, remaining)
                }
                return Pair(false, 0L)
            }
        })

        // 优化RecyclerView配置
        vb?.nvContent?.let {
            // Fixed size and a 30-view cache keep many row views alive; view type 0 is the only
            // one because getItemViewType is not overridden. Removing the item animator stops the
            // frequent notifyItemChanged calls from timers and ad loads from animating row
            // changes.
            it.setHasFixedSize(true)
            it.setItemViewCacheSize(30)
            it.recycledViewPool.setMaxRecycledViews(0, 30)
            it.itemAnimator = null
        }

        // 设置滚动监听
        setupRecyclerViewScrollListener()
    }

    /**
     * 设置RecyclerView滚动监听
     */
    private fun setupRecyclerViewScrollListener() {
        // Reaching idle rebinds the loaded ads now on screen; every scroll callback also
        // recomputes isAtBottom, which decides between auto-scroll and the unread prompt.
        vb?.nvContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户手指拖动，开始滚动
                        pauseInfoFlowLoading()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止，恢复加载并检查可见广告
                        ensureVisibleInfoFlowAds()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 更新滚动位置状态
                updateScrollPositionState()

                // 如果滚动距离较大，检查广告可见性
                if (Math.abs(dy) > 20) {
                    // A scroll step over 20 px also rechecks visible ads, so loaded ads are
                    // rebound during long scrolls and not only once the list stops.
                    ensureVisibleInfoFlowAds()
                }
            }
        })
    }

    /**
     * 确保可见信息流广告正常显示
     */
    private fun ensureVisibleInfoFlowAds() {
        // Only LOADED info-flow rows are rebound; onBindViewHolder then sends them through
        // restoreAdToContainer, which reattaches the cached ad view. It returns early when the
        // layout has not produced positions yet (-1) or reports an inverted range.
        val layoutManager = vb?.nvContent?.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) return

        // 检查可见项中的信息流广告
        for (position in firstVisible..lastVisible) {
            // Bounds check against the shared list before indexing it with a layout position.
            if (position < chatMessages.size) {
                val message = chatMessages[position]
                if (message.isInfoFlow &&
                    message.infoFlowAdState == ChatMessage.InfoFlowAdState.LOADED) {

                    // 强制刷新该位置的适配器
                    myAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * 更新滚动位置状态
     */
    private fun updateScrollPositionState() {
        // isAtBottom is true when the last visible row is within scrollThreshold rows of the end:
        // 50 items with threshold 2 need position 47 or later. With an empty list, -1 >= -3 holds,
        // so it counts as at the bottom.
        val layoutManager = vb?.nvContent?.layoutManager as? LinearLayoutManager ?: return

        val totalItemCount = layoutManager.itemCount
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // 判断用户是否在底部附近
        val wasAtBottom = isAtBottom
        isAtBottom = lastVisiblePosition >= (totalItemCount - 1 - scrollThreshold)

        // 如果用户从不在底部变成在底部，重置新消息计数
        if (!wasAtBottom && isAtBottom) {
            // Only the move into the bottom zone clears the unread count and hides the prompt;
            // staying at the bottom changes nothing.
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }

    /**
     * 检查是否应该自动滚动到底部
     */
    private fun shouldAutoScrollToBottom(): Boolean {
        // 如果用户正在手动滚动，不自动滚动
        if (isUserScrolling) return false
        // 如果用户不在底部，不自动滚动
        if (!isAtBottom) return false
        // Auto-scroll happens only near the end of the list; otherwise addMessageWithOptimization
        // counts the new message as unread instead of moving the view.
        return true
    }

    /**
     * 平滑滚动到底部
     */
    private fun smoothScrollToBottom() {
        // Throttled through lastScrollTime to one smooth scroll per second; a call inside that
        // window does nothing at all, so the unread count and prompt stay as they were.
        val currentTime = System.currentTimeMillis()
        // 限制滚动频率，避免过于频繁
        if (currentTime - lastScrollTime > 1000) {
            vb?.nvContent?.smoothScrollToPosition(chatMessages.size - 1)
            lastScrollTime = currentTime
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }

    /**
     * 显示新消息提示
     */
    private fun showNewMessagePrompt() {
        // The prompt is shown only away from the bottom with a positive count, and its text
        // reports the running total: three unread messages give 有3条新消息.
        if (!isAtBottom && !isUserScrolling && newMessageCount > 0) {
            vb?.newMessagePrompt?.visibility = View.VISIBLE
            vb?.newMessagePrompt?.text = "有${newMessageCount}条新消息"
        }
    }

    /**
     * 隐藏新消息提示
     */
    private fun hideNewMessagePrompt() {
        vb?.newMessagePrompt?.visibility = View.GONE
    }

    /**
     * 滚动到底部（如果需要）
     */
    private fun scrollToBottomIfNeeded() {
        // Near the bottom it uses the throttled smooth scroll; away from it, it jumps with
        // scrollToPosition and sets isAtBottom at once instead of waiting for the scroll callback
        // to do so.
        if (isAtBottom) {
            smoothScrollToBottom()
        } else {
            // 用户不在底部，直接滚动到底部
            vb?.nvContent?.scrollToPosition(chatMessages.size - 1)
            isAtBottom = true
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }


    // 添加滚动记录
    private var lastScrollTime = 0L

    /**
     * 检查提醒过期状态
     */
    private fun checkJlExpiredStatus() {
        // Expiry uses one shared clock: AdDisplayManager measures from the newest reward row
        // shown, so a new reward row restarts the window for older ones too. Once the window
        // passes, every reward row still AVAILABLE is switched to EXPIRED.
        if (!adDisplayManager.isJlExpired()) {
            // 更新剩余时间显示
            val remainingTime = adDisplayManager.getJlRemainingTime()
            if (remainingTime > 0) {
                updateJlRemainingTime(remainingTime)
            }
        } else {
            // 所有激励都过期了
            updateAllJlMessagesExpired()
        }
    }

    /**
     * 将所有可领取的激励标记为已过期
     */
    private fun updateAllJlMessagesExpired() {
        // Tracks whether any row changed so the full refresh runs only then; after everything has
        // expired, later ticks find nothing to change and skip the notify.
        var changed = false
        for (message in chatMessages) {
            if (message.isAd && message.isJlAvailable()) {
                message.jlAdState = ChatMessage.AdState.EXPIRED
                changed = true
            }
        }
        if (changed) {
            myAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新激励剩余时间
     */
    private fun updateJlRemainingTime(remainingTime: Long) {
    }

    /**
     * 滚动拖动时暂停信息流加载
     */
    private fun pauseInfoFlowLoading() {
    }

    /**
     * Self-rescheduling loop: it re-posts itself every second while the fragment is visible and
     * resumed, and polls every 100 ms otherwise, until pauseDataLoading or onDestroyView removes
     * it. Its timestamps start at 0, so the first active tick adds a message and runs the expiry
     * check straight away.
     */
    private val messageRunnable = object : Runnable {
        private var lastJlCheckTime = 0L

        /** 用户消息生成时间 */
        private var lastUserMsgTime = 0L

        override fun run() {
            if (isFragmentVisible && isFragmentResumed) {
                val currentTime = System.currentTimeMillis()
                // Api.dividends is set to "4" on every active tick; showDialog() sets the same
                // value before its popup.
                Api.dividends = "4"

                // 1. 生成普通文本消息
                if (currentTime - lastUserMsgTime > USER_MSG_INTERVAL) {
                    // The comparison is strict and ticks are about a second apart, so generated
                    // messages arrive no faster than USER_MSG_INTERVAL.
                    addRandomUserMessage()
                    XLogUtils.d("startMessageTimers开启定时器 = addRandomUserMessage, 间隔: ${USER_MSG_INTERVAL}ms")
                    lastUserMsgTime = currentTime
                }

                // 2. 检查激励是否过期
                if (currentTime - lastJlCheckTime > JL_CHECK_INTERVAL) {
                    checkJlExpiredStatus()
                    lastJlCheckTime = currentTime
                }

                // 3. 请求插屏广告
                if (currentTime - lastSigmobBanner > SigmobQuestionsFragment.INFO_FLOW_INTERVAL) {
                    // The timestamp moves forward before the readiness test, so a tick on which an
                    // interstitial is already ready still waits a full INFO_FLOW_INTERVAL before
                    // the next check.
                    lastSigmobBanner = currentTime
                    if (!SigmobInterstitial.adCPReady) {
                        XLogUtils.d("startMessageTimers开启定时器 = 插屏请求")
                        SigmobAdManage.getInstance().TobidloadAdinterstitialAd2(requireActivity())
                    }
                }

                // Re-posting only at the end means a tick that throws stops the loop.
                myHandler.postDelayed(this, 1000)
            } else {
                myHandler.postDelayed(this, 100)
            }
        }
    }

    /**
     * 信息流广告管理
     */
    private val infoFlowAdManager = InfoFlowAdManager()

    /**
     * All observers are bound to viewLifecycleOwner, so they stop delivering with the view and are
     * registered again for a new one.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        // 观察用户信息
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            if (user != null && user.user_id != 0) {
                // Users that are null or have user_id 0 are skipped, leaving the previous values
                // and hint in place.
                myUser = user
                adNuma = user.today_ad_total
                Request_amount = user.requests_number
                // requests_amount is copied from config each time a valid user arrives, next to
                // the user's own requests_number.
                config_requests_amount = ConfigManager.getInstance().config.requests_amount
                vb?.msgContent?.hint = "（${user.user_id}）请输入内容 "
                vb?.tvJf?.text = StringsUtils.getNumString1(user.mongod)
            }
        }

        // 观察最大广告数
        (vm as MineVM).getAdRegisterData().observe(viewLifecycleOwner) { maxAdNumResult ->
            if (vb != null) {
                // A null or empty max_ad_num leaves max_ad_num at -1 or at its last parsed value.
                val maxAdNumStr = maxAdNumResult.max_ad_num
                if (maxAdNumStr != null && maxAdNumStr.isNotEmpty()) {
                    max_ad_num = maxAdNumStr.toInt()
                }
            }
        }

        // 观察广告分组数据
        (vm as MineVM).getAdGroupData().observe(viewLifecycleOwner) { ad ->
            if (vb != null) {
                if (ad != null) {
                    // Replacing the list keeps messListNumber; addRandomUserMessage wraps it to 0
                    // if the new list is shorter.
                    myAdGroupData = ad.toMutableList()
                    if (isFragmentVisible && isFragmentResumed) {
                        // One message is added at once when visible, without waiting for the next
                        // USER_MSG_INTERVAL.
                        addRandomUserMessage()
                    }
                }
            }
        }
    }

    /**
     * Builds one incoming message from the entry at messListNumber and then advances the index;
     * with three entries it uses 0, 1, 2, 0 and so on. Nothing happens while hidden or paused, or
     * when the list is empty.
     */
    private fun addRandomUserMessage() {
        if (isFragmentVisible && isFragmentResumed) {
            if (myAdGroupData.isEmpty()) return

            if (messListNumber >= myAdGroupData.size) {
                messListNumber = 0
            }

            val sender = myAdGroupData[messListNumber].nickname
            val content = getRandomMessage(myAdGroupData[messListNumber])
            // The entry's id is converted with toInt and becomes the ChatMessage id, which
            // loadInformationAd later puts into the ad id.
            val msg = myAdGroupData[messListNumber].id.toInt()
            val userUrl = myAdGroupData[messListNumber].image

            val newMessage = ChatMessage(msg, sender, content, userUrl)
            // The row type is chosen before insertion, so the first bind already sees the final ad
            // flags.
            determineAdType(newMessage)
            addMessageWithOptimization(newMessage)
            messListNumber++
        }
    }

    /**
     * 随机获取消息内容
     */
    private fun getRandomMessage(dataItem: AdGroupBean): String {
        // Reads configjson as a JSON object and picks among its non-empty string values: a two-key
        // object with values "hi" and "" yields "hi". An empty field, no usable values or any
        // exception while parsing all fall back to msg.
        return try {
            val configJson = dataItem.configjson
            if (configJson != null && configJson.isNotEmpty()) {
                val jsonObject = JSONObject(configJson)
                val keys = jsonObject.keys()
                val messages = keys.asSequence()
                    .map { key -> jsonObject.optString(key) }
                    .filter { it.isNotEmpty() }
                    .toList()

                when {
                    messages.size > 1 -> messages.random()
                    messages.size == 1 -> messages.first()
                    else -> dataItem.msg
                }
            } else {
                dataItem.msg
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dataItem.msg
        }
    }

    /**
     * 确定消息的广告类型
     */
    private fun determineAdType(message: ChatMessage) {
        // 重置所有广告状态确保每条消息都是独立的
        message.isAd = false
        // Every ad field is reset first, so the branch below alone decides the row type and no
        // earlier state carries over.
        message.isInfoFlow = false
        message.infoFlowAdState = ChatMessage.InfoFlowAdState.NOT_LOADED
        message.jlAdState = ChatMessage.AdState.AVAILABLE // 默认为可领取状态

        // Info flow wins whenever its interval has passed; a reward row is considered only
        // otherwise. The info-flow clock is stamped by the adapter when a load succeeds or fails,
        // while the reward clock is stamped here.
        when {
            adDisplayManager.shouldShowInfoFlowAd() -> {
                // 显示信息流广告
                message.isInfoFlow = true
                message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADING
                message.isAd = false
                Log.d("AdFlow", "决定显示信息流")
            }
            adDisplayManager.shouldShowJlAd() -> {
                // 显示提醒
                message.isAd = true
                message.isInfoFlow = false
                // Stamping here both spaces the next reward row by JL_AD_INTERVAL and restarts the
                // shared expiry window checked by checkJlExpiredStatus.
                adDisplayManager.recordJlAdShown()
                Log.d("AdFlow", "决定显示激励")
            }
            else -> {
                // 显示普通用户消息
                message.isAd = false
                message.isInfoFlow = false
                Log.d("AdFlow", "决定显示普通用户消息")
            }
        }
    }

    /**
     * 添加消息并优化性能
     */
    private fun addMessageWithOptimization(newMessage: ChatMessage) {
        // 添加消息到数据源
        chatMessages.add(newMessage)

        // 如果Fragment不可见，只添加数据，不通知UI
        if (!(isFragmentVisible && isFragmentResumed)) {
            // Messages added while hidden or paused get no notify; the later pauseLoading = false
            // in resumeDataLoading fires notifyDataSetChanged and brings them into the list.
            return
        }

        // Fragment可见时，更新UI
        val itemCount = chatMessages.size
        // The new row is always the last index because messages are only appended.
        myAdapter.notifyItemInserted(itemCount - 1)

        // 使用平滑滚动到底部
        if (shouldAutoScrollToBottom()) {
            // Near the bottom the list follows the new row; away from it, reward rows arrive
            // silently while any other row raises the unread count and updates the prompt.
            smoothScrollToBottom()
        } else if (!isAtBottom && !newMessage.isAd) {
            // 用户不在底部且不是广告消息，显示新消息提示
            newMessageCount++
            showNewMessagePrompt()
        }
    }

    /**
     * 发送消息
     */
    private fun postMessage(content: String?) {
        // Empty or null text returns early. Local messages use sender "-10000", which
        // onBindViewHolder checks to draw the right-hand layout, plus an empty image path; they
        // share the append path, so they too are held back from the UI while hidden.
        if (TextUtils.isEmpty(content)) {
            return
        }
        content?.let { messageContent ->
            addMessageWithOptimization(ChatMessage(messageIdCounter++, "-10000", messageContent, ""))
        }
    }

    /**
     * Both flags are set before resumeDataLoading so a restarted runnable is active on its first
     * tick; resumeDataLoading itself does nothing unless a pause came first.
     */
    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        isFragmentVisible = true
        resumeDataLoading()
        Log.d("AdFlow", "ChatGroupKtFragment onResume")
    }

    /**
     * onPause clears only the resumed flag; visibility is left to onHiddenChanged and onResume.
     */
    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
        pauseDataLoading()
        Log.d("AdFlow", "ChatGroupKtFragment onPause")
    }

    /**
     * Hiding and showing within a resumed fragment pause and resume the same way as the lifecycle
     * callbacks, guarded by isDataLoadingPaused.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentVisible = !hidden
        if (hidden) {
            pauseDataLoading()
            Log.d("AdFlow", "ChatGroupKtFragment 被隐藏")
        } else {
            resumeDataLoading()
            Log.d("AdFlow", "ChatGroupKtFragment 显示")
        }
    }

    /**
     * Stops the background work: the message loop, container bookkeeping (the argument-free clear
     * keeps cached ad views and their ids), both timers, Glide's memory cache and new ad loads in
     * the adapter. lastRedPacketClickTime is kept, so resumeDataLoading can rebuild the remaining
     * cooldown.
     */
    private fun pauseDataLoading() {
        if (isDataLoadingPaused) return
        isDataLoadingPaused = true
        // 暂停所有定时器
        myHandler.removeCallbacks(messageRunnable)
        // 清理信息流广告容器
        infoFlowAdManager.clear()
        // 停止红包冷却
        stopRedPacketCooldown()
        stopRedPacketProgress()
        // 清理Glide缓存
        Glide.get(requireContext()).clearMemory()
        // Setting true does not refresh the list; the setter notifies only when loading is
        // switched back on.
        myAdapter.pauseLoading = true
        Log.d("AdFlow", "暂停数据加载")
    }

    /**
     * Mirrors pauseDataLoading: restarts the loop, rebuilds the cooldown timer from the stored
     * claim time, turns loading back on and rechecks visible ads after 300 ms of layout.
     */
    private fun resumeDataLoading() {
        if (!isDataLoadingPaused) return
        isDataLoadingPaused = false
        // 恢复消息定时器
        myHandler.post(messageRunnable)
        // 恢复红包冷却
        checkAndRestoreCooldown()
        // This assignment fires notifyDataSetChanged in the setter, which shows rows added while
        // paused and lets info-flow rows load again.
        myAdapter.pauseLoading = false
        // 恢复可见信息流广告
        Handler(Looper.getMainLooper()).postDelayed({
            ensureVisibleInfoFlowAds()
        }, 300)
        // 初始化广告分组数据
        if (myAdGroupData.isEmpty()) {
            vm.getAdGroup()
            vm.adRegister()
        }
        // The progress countdown restarts from the full timeLong, not from where it was stopped.
        this.startRedPacketProgress(timeLong) {}
        Log.d("AdFlow", "恢复数据加载")
    }

    /**
     * Ad containers are forgotten first with the argument-free clear; releaseResources then runs
     * clear(null), which also drops cached ad views, and the handler and cooldown timer are
     * cleared again after super.
     */
    override fun onDestroyView() {
        infoFlowAdManager.clear()
        ScaleAnimatorUtil.stopAllAnimators()
        Log.i("Sigmob", "----JlUI--开始请求 - 时间计时器关闭3")
        releaseResources()
        super.onDestroyView()
        myHandler.removeCallbacksAndMessages(null)
        stopRedPacketCooldown()
    }

    /**
     * 释放资源
     */
    private fun releaseResources() {
        // clear(null) selects the default-argument overload, which also detaches and drops every
        // cached ad view, unlike the argument-free clear used by pauseDataLoading.
        myHandler.removeCallbacksAndMessages(null)
        // 清理信息流广告资源
        infoFlowAdManager.clear(null)
        // 清理Glide缓存
        Glide.get(requireContext()).clearMemory()
    }

    /**
     * 处理红包点击
     */
    private fun handleRedPacketClick(message: ChatMessage, holder: ChatAdapter.ChatViewHolder) {
        // isProcessingRedPacket blocks re-entry while a claim is handled and is reset on both exit
        // paths.
        if (isProcessingRedPacket) return
        isProcessingRedPacket = true

        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - lastRedPacketClickTime

        // The cooldown is checked again here because the adapter's click listener works from state
        // captured at bind time: a 30 000 ms cooldown with 11 500 ms elapsed gives 18 500 / 1000 =
        // 18 seconds in the toast, integer division rounding down.
        if (elapsed < redPacketCooldownMs) {
            val remainingSeconds = (redPacketCooldownMs - elapsed) / 1000
            ToastUtils.toastError("请等待${remainingSeconds}秒后再领取")
            isProcessingRedPacket = false
            return
        }

        // The claim time is recorded before the timer starts, so getRedPacketCooldownStatus
        // reports the cooldown to every row bound from now on.
        lastRedPacketClickTime = currentTime
        startRedPacketCooldown()

        // 标记所有可用提醒为过期
        markAllJlsAsExpired()

        // After refreshing user info, the reward popup gets the sender name and an avatar URL made
        // of AppClient.getBaseUrl() plus the message's image path.
        Api.userinfo()
        showDialog(message.sender, AppClient.getBaseUrl() + message.userUrl)
        isProcessingRedPacket = false
    }

    /**
     * 红包冷却机制
     */
    private fun startRedPacketCooldown() {
        // Replaces any running cooldown timer and sets the flag before the new timer starts.
        stopRedPacketCooldown()
        isRedPacketInCooldown = true

        // Ticks each second for the full cooldown; each tick rebinds the available reward rows,
        // which read a fresh value from getRedPacketCooldownStatus, so their countdown text steps
        // down. coerceAtLeast(1) keeps the log from showing 0 before onFinish.
        redPacketCooldownTimer = object : CountDownTimer(redPacketCooldownMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingSeconds = (millisUntilFinished / 1000).coerceAtLeast(1)
                // 更新所有可用提醒的状态
                updateAllAvailableJlsCooldown(millisUntilFinished)
                Log.d("AdFlow", "冷却中，剩余: ${remainingSeconds}秒")
            }

            override fun onFinish() {
                // On finish the same rows are rebound and now read (false, 0), so they show the
                // claim text and become enabled.
                isRedPacketInCooldown = false
                // 恢复所有可用提醒的状态
                resetAllAvailableJlsToNormal()
                Log.d("AdFlow", "冷却结束，可以领取新")
            }
        }.start()
    }

    /**
     * 更新所有可用提醒的冷却状态
     */
    private fun updateAllAvailableJlsCooldown(remainingMillis: Long) {
        // 找到所有可用的提醒
        val jlPositions = mutableListOf<Int>()
        // Only reward rows still AVAILABLE are rebound; expired or claimed rows look the same
        // during a cooldown.
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow) {
                val isJlAvailable = message.isJlAvailable()
                if (isJlAvailable) {
                    jlPositions.add(index)
                }
            }
        }

        // 通知适配器更新这些位置的UI
        if (jlPositions.isNotEmpty()) {
            jlPositions.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 重置所有可用提醒为正常状态
     */
    private fun resetAllAvailableJlsToNormal() {
        // 找到所有需要重置的提醒
        val jlPositions = mutableListOf<Int>()
        // Finds the same AVAILABLE reward rows as the tick handler; their state is not changed,
        // only rebound so they pick up the ended cooldown.
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow) {
                if (message.isJlAvailable()) {
                    jlPositions.add(index)
                    // 重置为正常状态
                    Log.d("AdFlow", "重置为正常状态，位置: $index")
                }
            }
        }

        // 通知适配器更新这些位置的UI
        if (jlPositions.isNotEmpty()) {
            jlPositions.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
            Log.d("AdFlow", "重置 ${jlPositions.size} 个为正常状态")

        }
    }

    /**
     * Does nothing when no timer is running.
     */
    private fun stopRedPacketCooldown() {
        redPacketCooldownTimer?.cancel()
        redPacketCooldownTimer = null
    }

    /**
     * Rebuilds the cooldown after a pause or a new view from lastRedPacketClickTime: a 30 000 ms
     * cooldown with 20 000 ms elapsed restarts a 10 000 ms timer. With no claim yet, elapsed is
     * the whole epoch time and the adapter is told there is no cooldown.
     */
    private fun checkAndRestoreCooldown() {
        val elapsed = System.currentTimeMillis() - lastRedPacketClickTime
        if (elapsed < redPacketCooldownMs) {
            val remaining = redPacketCooldownMs - elapsed
            startResumedRedPacketCooldown(remaining)
        } else {
            isRedPacketInCooldown = false
            // This adapter call also refreshes every row.
            myAdapter.updateRedPacketCooldownStatus(false, 0)
        }
    }

    private fun startResumedRedPacketCooldown(remainingTime: Long) {
        stopRedPacketCooldown()
        isRedPacketInCooldown = true

        // ResumedRedPacketCooldownTimerA receives the remaining milliseconds and this fragment;
        // the flag set just before marks the cooldown as active.
        redPacketCooldownTimer = ResumedRedPacketCooldownTimerA(remainingTime, this).start()
    }

    /**
     * 标记所有可用提醒为过期
     */
    private fun markAllJlsAsExpired() {
        // Unlike updateAllJlMessagesExpired, this switches every reward row not already EXPIRED,
        // claimed rows included. Changed rows are notified one by one, and then the whole list is
        // refreshed as well.
        val jlPositions = mutableListOf<Int>()
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow) {
                if (message.jlAdState != ChatMessage.AdState.EXPIRED) {
                    message.jlAdState = ChatMessage.AdState.EXPIRED
                    jlPositions.add(index) // 收集需要通知更新的位置
                    Log.d("AdFlow", "标记为已抢光，位置: $index, 消息ID: ${message.id}")
                }
            }
        }

        // 通知适配器更新这些位置的UI
        if (jlPositions.isNotEmpty()) {
            jlPositions.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
            Log.d("AdFlow", "已标记 ${jlPositions.size} 个为已抢光")

            // 再刷新整个列表
            myAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copied from the user's today_ad_total by the user observer.
     */
    var adNuma = 0
    /**
     * Stays -1 until getAdRegisterData delivers a non-empty max_ad_num.
     */
    var max_ad_num = -1 // 限制一天次数
    /**
     * Request_amount comes from the user's requests_number and config_requests_amount from config;
     * both are set in the user observer.
     */
    internal var Request_amount = 0
    internal var config_requests_amount = 0

    /**
     * 激励视频广告
     */
    fun showDialog() {
        // Sets QdKtFragment.adtask to 0 and Api.dividends to "4" before showing the popup; on
        // confirm, if the binding's jfHintB exists, it is passed to AdOrderManager.postAY with
        // "all".
        QdKtFragment.adtask = 0
        Api.dividends = "4"
        PopUtils.showAdHongBaoPop(requireActivity(), object : PopUtils.ActionListener {
            override fun onConfirm() {
                // 点击了广告广告
                vb?.jfHintB?.let{
                    XLogUtils.d("点击了广告广告")
                    AdOrderManager.postAY(activity, "all", it)
                }
            }
        })
    }

    /**
     * 激励视频广告
     */
    fun showDialog(msg: String, url: String) {
        // period() has already completed when it returns, so thenAccept runs right away on this
        // thread. The value is parsed with toInt; a NumberFormatException is logged and no dialog
        // opens, otherwise showAdRewardDialog is launched in lifecycleScope.
        period().thenAccept { period ->
            try {
                Log.d("看广告流程=","3")
                period.toInt()
                // 显示视频广告
                lifecycleScope.launch {
                    showAdRewardDialog(this@LtGroupKtFragmentA, msg, url)
                }
            } catch (e: NumberFormatException) {
                Log.e("Period", "数据格式错误", e)
            }
        }
    }

    /**
     * 计算距离下次可看广告的剩余秒数，"0" 表示可以看
     */
    private fun period(): CompletableFuture<String> {
        // With no stored ad time it returns "0". Otherwise adtimeday is read as epoch seconds:
        // periodtime 5 gives a 300 000 ms window, and an ad 120 000 ms ago gives 300 − 120 =
        // "180"; once the window has passed it returns "0".
        val future = CompletableFuture<String>()
        Log.d("看广告流程10= ", "最后广告时间=" + UserManager.getInstance().user.adtimeday)
        if (TextUtils.isEmpty(UserManager.getInstance().user.adtimeday)){
            future.complete("0")
        }else{
            lastClickTime = UserManager.getInstance().user.adtimeday.toLong() * 1000 // 上次看广告的时间
            CLICK_INTERVAL =  (ConfigManager.getInstance().config.periodtime * 60 * 1000).toLong() // periodtime 分钟

            Log.d("看广告流程10= ", "最后广告时间=" + UserManager.getInstance().user.adtimeday)
            val currentTime = System.currentTimeMillis() - lastClickTime
            if (currentTime < CLICK_INTERVAL) {
                val remainingTime = currentTime / 1000
                val remainingMinutes =  CLICK_INTERVAL / 1000 - remainingTime
                future.complete(remainingMinutes.toString())
            } else {
                future.complete("0")
            }
        }
        // 返回 Future
        return future
    }

    // ===== 数据类和适配器 =====

    data class ChatMessage(
        val id: Int,
        val sender: String,
        var content: String,
        val userUrl: String,
        var isAd: Boolean = false,
        var isInfoFlow: Boolean = false,
        val timestamp: Long = System.currentTimeMillis(),
        var infoFlowAdState: InfoFlowAdState = InfoFlowAdState.NOT_LOADED,
        var infoFlowAdId: String = "",
        var infoFlowContainerHeight: Int = 0,
        var infoFlowContainerWidth: Int = 0,
        var hasInfoFlowShown: Boolean = false,
        var lastBindTime: Long = 0,
        // 提醒状态，每个消息独立
        var jlAdState: AdState = AdState.AVAILABLE
    ) {
        /**
         * NOT_LOADED and LOADING both start a new load when bound, LOADED restores from the cache,
         * and LOAD_FAILED renders as plain text.
         */
        enum class InfoFlowAdState {
            NOT_LOADED,   // 未加载
            LOADING,      // 加载中
            LOADED,       // 已加载
            LOAD_FAILED   // 加载失败
        }

        // 提醒状态枚举
        enum class AdState {
            AVAILABLE,   // 可领取
            EXPIRED,     // 已抢光
            CLAIMED      // 已领取
        }

        // 辅助方法：是否可领取
        fun isJlAvailable(): Boolean {
            // All three helpers also require isAd, so a row that is not a reward row is never
            // available, expired or claimed whatever jlAdState holds.
            return isAd && jlAdState == AdState.AVAILABLE
        }

        // 辅助方法：是否已抢光
        fun isJlExpired(): Boolean {
            return isAd && jlAdState == AdState.EXPIRED
        }

        // 辅助方法：是否已领取
        fun isJlClaimed(): Boolean {
            return isAd && jlAdState == AdState.CLAIMED
        }
    }

    /**
     * Tracks ad containers by adapter position and keeps loaded ad views by ad id, so an ad
     * outlives the recycling of its row. Containers are held weakly, ad views strongly until
     * clear(null). Kotlin picks the overload that needs no default argument, so two-argument
     * registerAdContainer calls and plain clear() calls go to the overloads that leave ad ids and
     * cached views untouched.
     */
    class InfoFlowAdManager {
        private val adContainers = mutableMapOf<Int, WeakReference<FrameLayout>>()
        private val loadingPositions = mutableSetOf<Int>()
        private val loadedAds = mutableMapOf<String, View>()
        private val positionToAdId = mutableMapOf<Int, String>()

        // 注册容器并记录广告ID
        fun registerAdContainer(position: Int, container: FrameLayout, adId: String = "") {
            // A container replaces whatever was registered for the position; the ad id is recorded
            // only when non-empty, so an earlier id for the position survives a call with a blank
            // id.
            adContainers[position] = WeakReference(container)
            if (adId.isNotEmpty()) {
                positionToAdId[position] = adId
            }
        }

        // 仅注册容器
        fun registerAdContainer(position: Int, container: FrameLayout) {
            adContainers[position] = WeakReference(container)
        }

        // 解除容器关联，并缓存其中的广告视图
        fun unregisterAdContainer(position: Int, message: ChatMessage? = null) {
            // If the container is still alive, its measured size is saved onto the message and its
            // first child, taken to be the ad, is detached and cached under the position's ad id
            // for restoreAdToContainer. Bookkeeping for the position is dropped either way.
            adContainers[position]?.get()?.let { container ->
                // 保存容器尺寸（如果有有效尺寸）
                if (container.width > 0 && container.height > 0 && message != null) {
                    message.infoFlowContainerWidth = container.width
                    message.infoFlowContainerHeight = container.height
                }

                // 缓存广告视图
                if (container.childCount > 0) {
                    positionToAdId[position]?.let { adId ->
                        if (adId.isNotEmpty()) {
                            val adView = container.getChildAt(0) // 假设广告是第一个子视图
                            loadedAds[adId] = adView
                            container.removeView(adView) // 关键：从容器移除但保留引用
                        }
                    }
                }
            }

            // 清理管理数据
            adContainers.remove(position)
            loadingPositions.remove(position)
            positionToAdId.remove(position)
        }

        // 仅移除容器和加载状态
        fun unregisterAdContainer(position: Int) {
            adContainers.remove(position)
            loadingPositions.remove(position)
        }

        // 将缓存的广告恢复到容器中
        fun restoreAdToContainer(position: Int, container: FrameLayout, message: ChatMessage): Boolean {
            // Returns false when the message has no ad id or nothing is cached under it, which
            // lets handleInfoFlowMessage fall back to a fresh load. The view is detached from any
            // previous parent first, because addView throws for a view that already has one.
            if (message.infoFlowAdId.isEmpty()) {
                return false
            }

            loadedAds[message.infoFlowAdId]?.let { adView ->

                // 从旧的父视图中移除
                if (adView.parent != null) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                }

                // 清空容器后添加
                container.removeAllViews()
                container.addView(adView)

                // 设置容器尺寸
                if (message.infoFlowContainerWidth > 0 && message.infoFlowContainerHeight > 0) {
                    // Reapplies the size saved at load or unregister time; a zero dimension leaves
                    // the container's own layout params alone.
                    container.layoutParams = container.layoutParams?.apply {
                        width = message.infoFlowContainerWidth
                        height = message.infoFlowContainerHeight
                    }
                }

                // 确保容器可见
                container.visibility = View.VISIBLE

                // 标记已显示
                message.hasInfoFlowShown = true

                return true
            }
            return false
        }

        // 缓存已加载的广告
        fun saveLoadedAd(adId: String, adView: View) {
            // Later saves under the same id replace the earlier view.
            loadedAds[adId] = adView
        }

        // 生成广告ID
        fun generateAdId(position: Int, messageId: Int): String {
            // The id joins the message id with the current time, so each load of the same message
            // gets a new id and a new cache slot.
            return "infoflow_ad_${messageId}_${System.currentTimeMillis()}"
        }

        // 清理指定位置，或在未指定时清理全部（含缓存的广告）
        fun clear(position: Int? = null) {
            // With a position, only that slot's bookkeeping goes and cached views stay; with null,
            // everything goes, cached views included.
            if (position != null) {
                adContainers.remove(position)
                loadingPositions.remove(position)
                positionToAdId.remove(position)
            } else {
                adContainers.clear()
                loadingPositions.clear()
                positionToAdId.clear()

                // Cached views are detached from any parent before the map is emptied, so no row
                // keeps showing a dropped ad.
                for (adView in loadedAds.values) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                }
                loadedAds.clear()
            }
        }

        // 缓存数量
        fun getCacheSize(): Int = loadedAds.size

        // 标记广告加载中
        fun markAdLoading(position: Int) {
            loadingPositions.add(position)
        }

        // 标记广告加载完成
        fun markAdLoadComplete(position: Int) {
            loadingPositions.remove(position)
        }

        // 检查广告是否正在加载
        fun isAdLoading(position: Int): Boolean {
            return loadingPositions.contains(position)
        }

        // 确保广告可见（用于滚动时）
        fun ensureAdVisible(position: Int) {
            // Only a live container that already holds a child is made visible.
            val container = adContainers[position]?.get()
            if (container != null && container.childCount > 0) {
                container.visibility = View.VISIBLE
            }
        }

        // 清理容器和加载状态，保留缓存的广告
        fun clear() {
            // Chosen by plain clear() calls: forgets containers and loading marks but keeps
            // positionToAdId and every cached ad view.
            adContainers.clear()
            loadingPositions.clear()
        }
    }

    /**
     * Binds every row from one layout and one view type, switching visibility per row kind: local
     * user (sender "-10000"), info-flow ad, reward row or plain text. It writes ad ids, states and
     * sizes straight into the fragment's message objects and reads the claim cooldown through
     * RedPacketClickListener on each reward-row bind.
     */
    class ChatAdapter(
        private val messages: MutableList<ChatMessage>,
        internal val adDisplayManager: AdDisplayManager,
        internal val infoFlowAdManager: InfoFlowAdManager
    ) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

        interface RedPacketClickListener {
            fun onRedPacketClick(message: ChatMessage, holder: ChatViewHolder)
            /**
             * Returns whether a claim cooldown is running and the milliseconds left; showJlAd
             * treats a missing listener as (false, 0).
             */
            fun getRedPacketCooldownStatus(): Pair<Boolean, Long>
        }

        private var redPacketClickListener: RedPacketClickListener? = null

        fun setRedPacketClickListener(listener: RedPacketClickListener?) {
            this.redPacketClickListener = listener
        }

        private var isRedPacketInCooldown = false
        private var redPacketCooldownRemaining = 0L

        // 信息流广告连续失败计数
        private var consecutiveInfoFlowFailures = 0
        /**
         * Once consecutive failures reach this count, onInfoFlowAdLoadFailed logs a warning.
         */
        private val MAX_CONSECUTIVE_FAILURES = 3

        /**
         * Turning loading back on refreshes every row so info-flow rows skipped while paused get
         * bound again; turning it off only stores the value.
         */
        var pauseLoading: Boolean = false
            set(value) {
                field = value
                // 加载状态变化时通知刷新
                if (!value) {
                    notifyDataSetChanged()
                }
            }

        /**
         * Stores the cooldown values and refreshes every row.
         */
        fun updateRedPacketCooldownStatus(inCooldown: Boolean, remainingTime: Long) {
            isRedPacketInCooldown = inCooldown
            redPacketCooldownRemaining = remainingTime
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message, parent, false)
            return ChatViewHolder(view)
        }

        /**
         * Every bind starts from resetAllViews because the same holders are reused across row
         * kinds. Local rows skip all ad handling; other rows draw the sender block first, then an
         * info-flow slot (hidden while pauseLoading), a reward row, or plain text.
         */
        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val message = messages[position]
            // 清理所有视图状态
            resetAllViews(holder)

            if ("-10000" == message.sender) {
                showUserMessage(holder, message)
            } else {
                // 确保基础视图可见
                showOtherUserMessage(holder, message)

                if (message.isInfoFlow) {
                    if (pauseLoading) {
                        holder.sp_content.visibility = View.GONE
                        holder.content.visibility = View.GONE
                        holder.cl_hb.visibility = View.GONE
                    } else {
                        handleInfoFlowMessage(holder, message, position)
                    }
                } else if(message.isAd) {
                    // 使用新的提醒显示方法
                    showJlAd(holder, message, position)
                    holder.sp_content.visibility = View.GONE
                    holder.content.visibility = View.GONE
                }else{
                    showNormalMessageContent(holder, message)
                    holder.sp_content.visibility = View.GONE
                    holder.cl_hb.visibility = View.GONE
                }
            }
            // Stamped on every bind, whatever the row kind.
            message.lastBindTime = System.currentTimeMillis()
        }

        /**
         * 显示普通消息内容
         */
        private fun showNormalMessageContent(holder: ChatViewHolder, message: ChatMessage) {
            // Used for plain rows and for info-flow rows whose load failed, with the white bubble
            // background restored.
            holder.content.visibility = View.VISIBLE
            holder.sp_content.visibility = View.GONE
            holder.cl_hb.visibility = View.GONE
            holder.content.text = message.content
            holder.content.setBackgroundResource(R.drawable.white_background)
        }

        /**
         * 处理信息流消息 - 每个位置独立
         */
        private fun handleInfoFlowMessage(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            // 根据信息流广告状态处理
            when (message.infoFlowAdState) {
                // LOADED with hasInfoFlowShown tries the cache and falls back to a fresh load on a
                // miss. NOT_LOADED and LOADING also start a load, so a row rebound mid-load sends
                // another request under a new ad id.
                ChatMessage.InfoFlowAdState.LOADED -> {
                    // 广告已加载
                    if (message.hasInfoFlowShown) {
                        val restored = infoFlowAdManager.restoreAdToContainer(position, holder.sp_content, message)
                        if (restored) {
                            holder.sp_content.visibility = View.VISIBLE
                            holder.content.visibility = View.GONE
                            holder.cl_hb.visibility = View.GONE
                            Log.d("AdFlow", "信息流从缓存恢复，位置: $position")
                        } else {
                            // 恢复失败，重新加载
                            showInfoFlowAdLoading(holder, message, position)
                        }
                    } else {
                        // 首次显示，加载广告
                        showInfoFlowAdLoading(holder, message, position)
                    }
                }
                ChatMessage.InfoFlowAdState.LOADING -> {
                    // 正在加载
                    showInfoFlowAdLoading(holder, message, position)
                }
                // A failed slot shows the message text, the same as a plain row.
                ChatMessage.InfoFlowAdState.LOAD_FAILED -> {
                    // 加载失败 - 显示普通消息
                    showNormalMessageContent(holder, message)
                    Log.d("AdFlow", "信息流加载失败，显示普通消息，位置: $position")
                }
                ChatMessage.InfoFlowAdState.NOT_LOADED -> {
                    // 未加载，开始加载
                    showInfoFlowAdLoading(holder, message, position)
                }
            }


            // 确保红包视图隐藏
            holder.cl_hb.visibility = View.GONE
        }

        /**
         * 显示信息流广告加载中
         */
        private fun showInfoFlowAdLoading(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            // 先隐藏内容
            holder.content.visibility = View.GONE
            // The ad container stays hidden and is emptied while loading; onAdLoaded makes it
            // visible again. The two-argument registerAdContainer keeps any ad id already mapped
            // to the position.
            holder.cl_hb.visibility = View.GONE

            // 显示容器并清空旧广告
            holder.sp_content.visibility = View.GONE
            holder.container.visibility = View.VISIBLE
            holder.sp_content.removeAllViews()

            // 注册容器
            infoFlowAdManager.registerAdContainer(position, holder.sp_content)
            infoFlowAdManager.markAdLoading(position)

            // 加载广告
            loadInformationAd(holder.sp_content, position, message)
        }

        /**
         * Other-user views become INVISIBLE rather than GONE, so they still take space; the avatar
         * comes from UserManager's current user, not from the message.
         */
        private fun showUserMessage(holder: ChatViewHolder, message: ChatMessage) {
            // 设置当前用户视图
            holder.cv_img_my.visibility = View.VISIBLE
            holder.content_my.visibility = View.VISIBLE
            // 清空机器人视图
            holder.cv_img.visibility = View.INVISIBLE
            holder.content.visibility = View.INVISIBLE
            holder.sender.visibility = View.INVISIBLE

            // 加载用户头像
            Glide.with(holder.user_icon_my.context)
                .load(UserManager.getInstance().user.avatar)
                .into(holder.user_icon_my)

            holder.content_my.text = message.content
        }

        /**
         * Shown for every row not sent locally, ad rows included, before the type-specific branch
         * adjusts visibility; the avatar URL is the base URL plus the message's image path.
         */
        private fun showOtherUserMessage(holder: ChatViewHolder, message: ChatMessage) {
            // 清空当前用户视图
            holder.cv_img_my.visibility = View.GONE
            holder.content_my.visibility = View.GONE
            // 设置机器人视图
            holder.cv_img.visibility = View.VISIBLE
            holder.content.visibility = View.VISIBLE
            holder.sender.visibility = View.VISIBLE
            holder.content.setBackgroundResource(R.drawable.white_background)

            holder.sender.text = message.sender
            holder.content.text = message.content

            Glide.with(holder.user_icon.context)
                .load(AppClient.getBaseUrl() + message.userUrl)
                .into(holder.user_icon)
        }

        /**
         * 显示提醒（支持状态、进度和时间）
         */
        @SuppressLint("SetTextI18n")
        private fun showJlAd(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            // The reward box replaces the text bubble, which becomes INVISIBLE. The branches below
            // then set text, icon, enabled state and alpha from the message state and the shared
            // cooldown.
            holder.cl_hb.visibility = View.VISIBLE
            holder.content.visibility = View.INVISIBLE

            // 1. 获取全局冷却状态
            val cooldownStatus = redPacketClickListener?.getRedPacketCooldownStatus() ?: Pair(false, 0L)
            val isCooldown = cooldownStatus.first
            val remainingMillis = cooldownStatus.second

            // 2. 根据消息状态确定显示效果
            when {
                // 状态1：已抢光（超过过期时间）
                message.isJlExpired() -> {
                    // Expired rows get the grey icon, are disabled and drawn at 70% opacity;
                    // claimed rows look the same but at 50%.
                    holder.hb_1.text = "已抢光"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_c) // 置灰图标
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.7f
                    holder.hb_2.text = ""
                }

                // 状态2：已领取
                message.isJlClaimed() -> {
                    holder.hb_1.text = "已领取"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_c) // 置灰图标
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.5f
                    holder.hb_2.text = ""
                }

                // 状态3：可领取 - 在冷却中
                message.isJlAvailable() && isCooldown -> {
                    // A remaining 500 ms still shows 1秒后领取 because of coerceAtLeast(1); 18 500 ms
                    // shows 18.
                    val remainingSeconds = (remainingMillis / 1000).coerceAtLeast(1)
                    holder.hb_1.text = "${remainingSeconds}秒后领取"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_b) // 彩色图标
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.6f
                    holder.hb_2.text = ""
                }

                // 状态4：可领取 - 未在冷却
                message.isJlAvailable() && !isCooldown -> {
                    // The claim wording embeds config.hbtext, read at bind time.
                    holder.hb_1.text = "小手一点，${ConfigManager.getInstance().config.hbtext}到手"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_b) // 彩色图标
                    holder.cl_hb.isEnabled = true
                    holder.cl_hb.alpha = 1.0f
                    holder.hb_2.text = ""
                }
            }

            // 3. 设置点击监听器
            holder.cl_hb.setOnClickListener {
                // 只有当前消息可领取且未在冷却时才触发
                if (message.isJlAvailable() && !isCooldown) {
                    // The listener captures isCooldown and remainingMillis from this bind; the
                    // per-second rebinds during a cooldown keep them current, and
                    // handleRedPacketClick checks the cooldown again anyway.
                    redPacketClickListener?.onRedPacketClick(message, holder)
                } else if (message.isJlAvailable() && isCooldown) {
                    // 在冷却中点击时显示提示
                    val remainingSeconds = (remainingMillis / 1000).coerceAtLeast(1)
                    ToastUtils.toastError("请等待${remainingSeconds}秒后再领取")
                }
            }
        }

        /**
         * 加载信息流广告
         */
        private fun loadInformationAd(container: FrameLayout, position: Int, message: ChatMessage) {
            // While paused, nothing is requested and the message stays in whatever state it had.
            if (pauseLoading) {
                Log.d("AdFlow", "适配器暂停加载，跳过信息流加载，位置: $position")
                return
            }

            // 生成广告ID
            val adId = infoFlowAdManager.generateAdId(position, message.id)
            // A new ad id is given each time, and the state is set to LOADING, which the timeout
            // below checks.
            message.infoFlowAdId = adId
            message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADING

            // 加载状态管理
            infoFlowAdManager.markAdLoading(position)
            infoFlowAdManager.registerAdContainer(position, container, adId)

            // 超时处理
            val handler = Handler(Looper.getMainLooper())
            val timeoutRunnable = Runnable {
                // 仍在加载中则视为失败
                if (message.infoFlowAdState == ChatMessage.InfoFlowAdState.LOADING) {
                    Log.w("AdFlow", "信息流加载超时，位置: $position")
                    onInfoFlowAdLoadFailed(container, position, message)
                }
            }
            // If after 5 000 ms the message is still LOADING, the load counts as failed; both
            // callbacks remove this timeout first.
            handler.postDelayed(timeoutRunnable, 5000)

            // 记录容器尺寸
            container.post {
                // The size is read after layout through post; a zero dimension is never applied to
                // a container later.
                message.infoFlowContainerWidth = container.width
                message.infoFlowContainerHeight = container.height
            }

            // 调用SigmobAdManage加载信息流广告
            SigmobAdManage.getInstance().loInformationAD2(
                container.context,
                container,
                object : InformationAdCallback {
                    // A null view counts as a failure; otherwise the view is moved into this
                    // container, cached under the ad id and the row is rebound.
                    override fun onAdLoaded(adView: View?) {
                        handler.removeCallbacks(timeoutRunnable)

                        if (adView != null) {
                            infoFlowAdManager.markAdLoadComplete(position)
                            // Stamps the info-flow clock, so determineAdType picks the next
                            // info-flow row only after SigmobQuestionsFragment.USER_XLL.
                            adDisplayManager.recordInfoFlowShown()

                            // 1. 清理容器
                            container.removeAllViews()

                            // 2. 从旧的父视图中移除
                            if (adView.parent != null) {
                                (adView.parent as? ViewGroup)?.removeView(adView)
                            }

                            // 3. 添加广告
                            container.addView(adView)

                            // 4. 恢复尺寸
                            if (message.infoFlowContainerWidth > 0 && message.infoFlowContainerHeight > 0) {
                                container.layoutParams = container.layoutParams?.apply {
                                    width = message.infoFlowContainerWidth
                                    height = message.infoFlowContainerHeight
                                }
                            }

                            // 5. 缓存广告
                            infoFlowAdManager.saveLoadedAd(adId, adView)

                            // 6. 更新显示状态
                            container.visibility = View.VISIBLE
                            // LOADED plus hasInfoFlowShown sends the posted rebind through
                            // restoreAdToContainer, which finds the view just cached and
                            // reattaches it.
                            message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADED
                            message.hasInfoFlowShown = true

                            // 7. 刷新该位置
                            container.post {
                                // Posted to the container so the notify runs after the current
                                // layout pass.
                                this@ChatAdapter.notifyItemChanged(position)
                            }
                        } else {
                            onInfoFlowAdLoadFailed(container, position, message)
                        }
                    }

                    // Failure reports go through the same path as a timeout.
                    override fun onFailure() {
                        handler.removeCallbacks(timeoutRunnable)
                        onInfoFlowAdLoadFailed(container, position, message)
                    }
                }
            )
        }

        /**
         * 信息流失败处理
         */
        internal fun onInfoFlowAdLoadFailed(container: FrameLayout, position: Int, message: ChatMessage) {
            // Turns the row into plain text for good: with isInfoFlow false, later binds go to
            // showNormalMessageContent. It also stamps the info-flow clock, so a failure delays
            // the next info-flow row just as a success does.
            infoFlowAdManager.markAdLoadComplete(position)

            // 增加连续失败计数
            consecutiveInfoFlowFailures++

            if(consecutiveInfoFlowFailures >= MAX_CONSECUTIVE_FAILURES) {
                Log.w("AdFlow", "信息流连续失败${consecutiveInfoFlowFailures}次，暂时禁用")
            }

            // 失败时显示为普通消息（不显示广告占位）
            message.isInfoFlow = false
            message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOAD_FAILED
            adDisplayManager.recordInfoFlowShown()

            Log.d("AdFlow", "信息流加载失败，转换为普通消息，位置: $position")
            container.post {
                // 更新UI显示为普通消息
                this.safeNotifyItemChanged(position)
            }
        }

        /**
         * 安全的适配器更新方法
         */
        internal fun safeNotifyItemChanged(position: Int) {
            // Skips positions outside the list and, when RecyclerView rejects the call with
            // IllegalStateException during layout or scrolling, retries once 100 ms later with a
            // fresh bounds check.
            try {
                if (position in 0 until messages.size) {
                    notifyItemChanged(position)
                }
            } catch (e: IllegalStateException) {
                // 处理RecyclerView正在计算布局时调用notifyItemChanged
                Log.e("AdFlow", "更新RecyclerView时发生异常: ${e.message}")
                // 延迟更新
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        if (position in 0 until messages.size) {
                            notifyItemChanged(position)
                        }
                    } catch (e: Exception) {
                        Log.e("AdFlow", "重试更新也失败: ${e.message}")
                    }
                }, 100)
            }
        }

        /**
         * 重置所有视图状态
         */
        private fun resetAllViews(holder: ChatViewHolder) {
            // 先隐藏所有可能冲突的视图
            val position = holder.bindingAdapterPosition
            // Defaults first: ad container and reward box hidden, text shown. The per-type
            // adjustments below use the holder's current adapter position, and when that is
            // NO_POSITION only these defaults apply.
            holder.sp_content.visibility = View.GONE
            holder.cl_hb.visibility = View.GONE
            holder.content.visibility = View.VISIBLE

            // 根据消息类型设置初始可见性
            if (position != RecyclerView.NO_POSITION) {
                val message = messages.getOrNull(position)
                // 恢复基础状态
                if (message != null) {
                    if (message.isInfoFlow) {
                        when (message.infoFlowAdState) {
                            ChatMessage.InfoFlowAdState.LOADED,
                            ChatMessage.InfoFlowAdState.LOADING -> {
                                // 需要加载/显示广告
                                holder.sp_content.visibility = View.GONE
                                holder.content.visibility = View.GONE
                                holder.cl_hb.visibility = View.GONE
                            }
                            ChatMessage.InfoFlowAdState.LOAD_FAILED -> {
                                // 加载失败，显示普通消息
                                holder.sp_content.visibility = View.GONE
                                holder.content.visibility = View.VISIBLE
                                holder.cl_hb.visibility = View.GONE
                            }
                            else -> {
                                // 未加载，显示普通消息
                                holder.sp_content.visibility = View.GONE
                                holder.content.visibility = View.VISIBLE
                                holder.cl_hb.visibility = View.GONE
                            }
                        }
                    } else if (message.isAd){
                        // 每个广告位置独立显示提醒
                        holder.cl_hb.visibility = View.VISIBLE
                        holder.content.visibility = View.GONE
                        holder.sp_content.visibility = View.GONE
                    } else {
                        holder.sp_content.visibility = View.GONE
                        holder.cl_hb.visibility = View.GONE
                        holder.content.visibility = View.VISIBLE
                    }
                }
            }

            // 重置提醒视图状态
            holder.cl_hb.isEnabled = true
            // Enabled state and alpha are reset on every bind so a disabled, dimmed reward box
            // does not carry over into a reused holder.
            holder.cl_hb.alpha = 1.0f
        }

        /**
         * Only info-flow rows hand their ad view to the cache when recycled; a holder already at
         * NO_POSITION skips that step.
         */
        override fun onViewRecycled(holder: ChatViewHolder) {
            super.onViewRecycled(holder)
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < messages.size) {
                val message = messages[pos]
                // 只有信息流需要解除容器关联
                if (message.isInfoFlow) {
                    infoFlowAdManager.unregisterAdContainer(pos, message)
                }
            }
        }

        override fun getItemCount(): Int = messages.size

        /**
         * Looks up every view once when the holder is created; the same holder shape serves all
         * row kinds, which is why binds toggle visibility so much.
         */
        inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val sender: TextView = itemView.findViewById(R.id.senderTextView)
            val content: TextView = itemView.findViewById(R.id.contentTextView)
            val container: ConstraintLayout = itemView.findViewById(R.id.messageContainer)
            val sp_content: FrameLayout = itemView.findViewById(R.id.sp_content)
            val user_icon: ImageView = itemView.findViewById(R.id.user_icon)
            val cv_img: CardView = itemView.findViewById(R.id.cv_img)

            // 当前用户界面视图
            val cv_img_my: CardView = itemView.findViewById(R.id.cv_img_my)
            val user_icon_my: ImageView = itemView.findViewById(R.id.user_icon_my)
            val content_my: TextView = itemView.findViewById(R.id.contentTextView_my)

            // 激励状态视图
            val cl_hb: ConstraintLayout = itemView.findViewById(R.id.cl_hb)
            val hb_2: TextView = itemView.findViewById(R.id.hb_2)
            val hb_icon: ImageView = itemView.findViewById(R.id.hb_icon)
            val hb_1: TextView = itemView.findViewById(R.id.hb_1)
        }
    }

    /**
     * 广告显示管理器
     */
    inner class AdDisplayManager {
        /**
         * Three clocks drive row choice: lastJlAdTime spaces reward rows by JL_AD_INTERVAL,
         * lastInfoFlowTime spaces info-flow rows by SigmobQuestionsFragment.USER_XLL, and
         * currentJlAdTime times reward expiry by JL_AD_EXPIRE. All start at 0, so the first
         * message can be either ad kind and expiry reads as passed until a reward row is shown.
         */
        private var lastJlAdTime = 0L // 上一次激励广告显示时间
        private var lastInfoFlowTime = 0L // 上一次信息流广告显示时间
        private var currentJlAdTime = 0L // 当前有效激励的时间
        private var JlAdExpired = true

        fun canShowJlAd(): Boolean {
            val timeElapsed = System.currentTimeMillis() - lastJlAdTime
            // With JL_AD_INTERVAL at 60 000, a reward row shown 59 000 ms ago blocks another; at
            // 60 000 ms or more one is allowed.
            return timeElapsed >= JL_AD_INTERVAL
        }

        fun canShowInfoFlowAd(): Boolean {
            val timeElapsed = System.currentTimeMillis() - lastInfoFlowTime
            return timeElapsed >= SigmobQuestionsFragment.USER_XLL
        }

        fun shouldShowInfoFlowAd(): Boolean {
            return this.canShowInfoFlowAd()
        }

        fun shouldShowJlAd(): Boolean {
            return this.canShowJlAd()
        }

        fun isJlExpired(): Boolean {
            val timeElapsed = System.currentTimeMillis() - currentJlAdTime
            // Measured from the newest reward row only, so a single clock covers every reward row
            // in the list.
            return  timeElapsed >= JL_AD_EXPIRE
        }

        /**
         * 获取激励剩余有效时间
         */
        fun getJlRemainingTime(): Long {
            val timeElapsed = System.currentTimeMillis() - currentJlAdTime
            // JL_AD_EXPIRE 60 000 with a reward row shown 45 000 ms ago gives 15 000; the result
            // never drops below 0.
            return (JL_AD_EXPIRE - timeElapsed).coerceAtLeast(0)
        }

        fun recordInfoFlowShown() {
            lastInfoFlowTime = System.currentTimeMillis()
        }

        fun recordJlAdShown() {
            // Spacing and expiry restart together, each from its own currentTimeMillis read.
            lastJlAdTime = System.currentTimeMillis()
            currentJlAdTime = System.currentTimeMillis() // 更新当前激励时间
            JlAdExpired = false
        }
    }
}
