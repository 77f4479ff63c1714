/*
 * Runs a simulated group chat screen: a main-thread loop ticking about once a second turns
 * AdGroupBean entries into chat rows, and AdDisplayManager classes each new row as a plain
 * message, an info-flow ad slot or a red-packet reward row. ChatAdapter renders chatMessages, the
 * one list the fragment mutates before each notify call. The adapter loads or reuses info-flow ad
 * views through InfoFlowAdManager, which caches them by ad id. Claiming a red packet starts a
 * cooldown, expires every open packet and opens a dialog whose confirm goes through vm.adPeriod to
 * Countdown and the ad order flow. onInitView starts the loop and timers, pause/hide and resume
 * stop and restart them through pauseDataLoading and resumeDataLoading, and onDestroyView tears
 * everything down.
 */
package com.eldalin.renren.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityLtGroupBinding
import com.eldalin.renren.main.MainAiGouActivity
import com.eldalin.renren.main.activity.ContentActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.mine.BaseTitleListKtFragment
import com.eldalin.renren.main.mine.StTxKtFragment
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.ContentManager
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.SigmobHelper
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobInterstitial
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.AdGroupBean
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.PopupListBean
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The binding vb is nullable, so every view access goes through vb?. and quietly does nothing once
 * the view is gone; the adPeriod, adRegister and adGroup observers also return early when vb is
 * null.
 */
class LtGroupKtFragment : BaseUiFragment<MineVM>() {

    val vb : ActivityLtGroupBinding? by viewBindingFragment()
    /**
     * Ids for messages the local user types, handed out by postMessage starting at 0; simulated
     * messages take their id from AdGroupBean instead.
     */
    private var messageIdCounter = 0
    /**
     * Index of the AdGroupBean used for the next simulated message; addRandomUserMessage advances
     * it by one per message and wraps it to 0, so entries repeat in list order.
     */
    private var messListNumber = 0
    /**
     * Replaced wholesale by the adGroupData observer; while it is empty addRandomUserMessage adds
     * nothing, and onInitView and resumeDataLoading request the group again.
     */
    private var myAdGroupData: List<AdGroupBean> = mutableListOf()
    /**
     * Slots A, B and C hold popup list entries 0, 1 and 2; a slot left null makes its tap show a
     * "not configured" toast instead of opening ContentActivity.
     */
    private var contentA: PopupListBean? = null
    private var contentB: PopupListBean? = null
    private var contentC: PopupListBean? = null
    private val adDisplayManager = AdDisplayManager()
    /**
     * Both flags must be true for messageRunnable to do work and for new rows to be announced to
     * the adapter; onResume/onPause drive isFragmentResumed, and onResume plus onHiddenChanged
     * drive isFragmentVisible.
     */
    private var isFragmentVisible = false
    private var isFragmentResumed = false
    /**
     * Server-side threshold from config; Countdown runs its lock check only once Request_amount,
     * taken from user info, has reached it.
     */
    private var config_requests_amount  = 0
    private var Request_amount  = 0
    /**
     * Set by Countdown when the lock check blocks the reward flow; it is reset to false at the
     * start of every Countdown pass.
     */
    var isZJl =false
    /**
     * Makes pauseDataLoading and resumeDataLoading idempotent. It starts false, so the
     * resumeDataLoading call in the first onResume returns at once, onInitView having already
     * started the loop, timers and loads.
     */
    private var isDataLoadingPaused = false
    var progressTimer: CountDownTimer? = null
    /**
     * Last measured keyboard height in pixels; a change while the keyboard stays open triggers
     * another translation of the input area.
     */
    private var lastKeyboardHeight = 0
    private var isKeyboardVisible = false
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardRootView: View? = null
    internal var myUser: User? = null
    /**
     * True while the input field has focus; it keeps the bottom navigation hidden and stops the
     * delayed restore after focus loss.
     */
    private var isInputActive = false
    private var isUserScrolling = false
    /**
     * Maintained by updateScrollPositionState; starts true so the first messages auto-scroll
     * before any scroll event has been seen.
     */
    private var isAtBottom = true
    private var lastScrollTime = 0L
    /**
     * Count shown in the new-message prompt; reset whenever the list reaches the bottom.
     */
    private var newMessageCount = 0
    /**
     * How many rows short of the last one still count as being at the bottom.
     */
    private var scrollThreshold = 2
    /**
     * Time of the last interstitial readiness check made by messageRunnable; 0 makes the first
     * tick check at once.
     */
    private var lastSigmobBanner = 0L
    /**
     * While true, messageRunnable only reschedules itself every second; set when the inactivity
     * logout dialog opens and cleared when it is confirmed.
     */
    internal var isPaused = false
    /**
     * Time of the last accepted red-packet claim; 0 means none, so every cooldown check sees a
     * huge elapsed time and reports no cooldown.
     */
    private var lastRedPacketClickTime = 0L
    /**
     * Created in setupRecyclerView; anything that touches it, such as checkAndRestoreCooldown or
     * the pauseLoading writes, must run after that call.
     */
    lateinit var myAdapter: ChatAdapter
    /**
     * Overwritten from config by initTimeConfigs before any cooldown check runs.
     */
    private var RED_PACKET_COOLDOWN = 30000L
    var isRedPacketInCooldown = false
    private var redPacketCooldownTimer: CountDownTimer? = null
    private var isProcessingRedPacket = false
    /**
     * Length in seconds of the header progress ring started by startRedPacketProgress.
     */
    var timeLong = 30L
    private  var mcountdownTimer: CountDownTimer? = null
    /**
     * These values are shared by every instance of the fragment and are rewritten at runtime:
     * initTimeConfigs sets the intervals and the userInfo and adRegisterData observers set the ad
     * counters.
     */
    companion object{
        var USER_MSG_INTERVAL = 6000L
        var JL_AD_INTERVAL = 60000L
        /**
         * Counts messageRunnable ticks, roughly one per second, since the last reset; onResume,
         * onPause, showDialog and the logout confirm set it back to 0.
         */
        var czTime = 0
        var JL_CHECK_INTERVAL = 1000L
        /**
         * Daily ad limit from adRegisterData. While it is still -1, any adNuma of zero or more
         * meets the limit check in Countdown.
         */
        var max_ad_num = -1
        /**
         * Today's ad count taken from the userInfo observer.
         */
        var adNuma = 0
        /**
         * Opens this fragment inside BaseFmContainerActivity rather than in the main host
         * activity.
         */
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context,LtGroupKtFragment::class.java)
        }
        /**
         * How long a red-packet row stays claimable after it was created; it is not read from
         * config here.
         */
        var JL_AD_EXPIRE = 60000L
    }

    /**
     * One chat row. The fragment and the adapter change its var fields in place and then notify
     * the adapter, so a row's state lives here, not in its view holder. A sender of "-10000" marks
     * text the local user typed; every other sender is shown as another member.
     */
    data class ChatMessage(val id:Int,val sender: String,var content: String, val userUrl:String,
                           var isAd: Boolean = false,
                           var isInfoFlow: Boolean = false,
                           val timestamp: Long = System.currentTimeMillis(),
                           var infoFlowAdState: InfoFlowAdState = InfoFlowAdState.NOT_LOADED,
                           var infoFlowAdId: String = "",
                           var infoFlowContainerHeight: Int = 0,
                           var infoFlowContainerWidth: Int = 0, var hasInfoFlowShown: Boolean = false,
                           var lastBindTime: Long = 0,var jlAdState:AdState = AdState.AVAILABLE) {
        /**
         * An info-flow row moves from LOADING, set by determineAdType and loadInformationAd, to
         * LOADED on success or LOAD_FAILED on failure or timeout.
         */
        enum class InfoFlowAdState {
            NOT_LOADED, LOADING, LOADED, LOAD_FAILED
        }

        /**
         * 检查激励是否可以领取
         * @return true表示可以领取，false表示不可以领取
         */
        fun isJlAvailable(): Boolean {
            // All three checks require isAd, so info-flow and plain rows report false here even
            // though jlAdState defaults to AVAILABLE.
            return isAd && jlAdState == AdState.AVAILABLE
        }

        /**
         * 检查激励是否已过期
         * @return true表示已过期，false表示未过期
         */
        fun isJlExpired(): Boolean {
            return isAd && jlAdState == AdState.EXPIRED
        }

        /**
         * 检查激励是否已领取
         * @return true表示已领取，false表示未被领取
         */
        fun isJlClaimed(): Boolean {
            return isAd && jlAdState == AdState.CLAIMED
        }
        /**
         * determineAdType starts every row at AVAILABLE; the expiry checks and claims move
         * red-packet rows to EXPIRED.
         */
        enum class AdState {
            AVAILABLE,   // 可领取
            EXPIRED,     // 已过期
            CLAIMED      // 已领取
        }
    }
    /**
     * The adapter holds this very list instance, so every change to it must be followed by a
     * notify call on the main thread.
     */
    private  val chatMessages = mutableListOf<ChatMessage>()
    /**
     * Main-looper handler that drives messageRunnable; removeCallbacksAndMessages on it clears
     * only its own queue, not the separate Handlers created for one-off delays.
     */
    private val myHandler = Handler(Looper.getMainLooper())


    /**
     * Inner class because it reads the companion intervals; it keeps the timestamps that decide
     * whether the next message becomes an info-flow slot or a red packet, and the adapter writes
     * to it when info-flow loads end.
     */
    inner class AdDisplayManager {
        private var lastJlAdTime = 0L
        private var lastInfoFlowTime = 0L
        private var currentJlAdTime = 0L  // 当前激励创建时间
        private var JlAdExpired = true    // 激励是否已过期

        // lastJlAdTime starts at 0, so the first check passes. With JL_AD_INTERVAL 60000 and the
        // last red packet at time T, a check at T+59999 returns false and one at T+60000 returns
        // true.
        fun canShowJlAd(): Boolean {
            return System.currentTimeMillis() - lastJlAdTime >= JL_AD_INTERVAL
        }

        // The interval comes from SigmobQuestionsFragment.USER_XLL. lastInfoFlowTime is written by
        // the adapter when a load succeeds or fails, not when the row is created.
        fun canShowInfoFlowAd(): Boolean {
            return System.currentTimeMillis() - lastInfoFlowTime >= SigmobQuestionsFragment.USER_XLL
        }

        fun shouldShowInfoFlowAd(): Boolean = canShowInfoFlowAd()
        fun shouldShowJlAd(): Boolean = canShowJlAd()

        // 检查激励是否已过期
        fun isJlExpired(): Boolean {
            // currentJlAdTime starts at 0, so before any red packet exists this reports expired.
            return System.currentTimeMillis() - currentJlAdTime >= JL_AD_EXPIRE
        }

        // 获取激励剩余时间
        fun getJlRemainingTime(): Long {
            // With JL_AD_EXPIRE 60000 and a red packet created 45000 ms ago the result is 15000;
            // at 70000 ms the raw value is -10000 and is clamped to 0.
            val elapsed = System.currentTimeMillis() - currentJlAdTime
            return (JL_AD_EXPIRE - elapsed).coerceAtLeast(0)
        }

        fun recordInfoFlowShown() {
            lastInfoFlowTime = System.currentTimeMillis()
        }

        // Both timestamps take the creation moment, so the gap to the next red packet and this
        // one's expiry are measured from the same instant.
        fun recordJlAdShown() {
            lastJlAdTime = System.currentTimeMillis()
            currentJlAdTime = System.currentTimeMillis()
            JlAdExpired = false
        }
    }

    /**
     * Self-rescheduling loop: it reposts itself every 1000 ms while active and every 100 ms while
     * waiting for visibility, config, context or activity. pauseDataLoading removes it, and
     * resumeDataLoading or onInitView post it again.
     */
    private val messageRunnable = object : Runnable {
        // These timestamps live in the object, so they persist across ticks and pauses; both start
        // at 0, so the first active tick posts a message and runs the expiry check.
        private var lastUserMsgTime = 0L
        private var lastJlCheckTime = 0L

        override fun run() {
            if (!isFragmentVisible || !isFragmentResumed) {
                myHandler.postDelayed(this, 100)
                return
            }

            // A null config is treated as not ready yet and polled again after 100 ms.
            val config = ConfigManager.getInstance().getConfig()
            if (config == null) {
                myHandler.postDelayed(this, 100)
                return
            }

            val currentContext = context
            if (currentContext == null) {
                myHandler.postDelayed(this, 100)
                return
            }
            val currentActivity = activity
            if (currentActivity == null || currentActivity.isFinishing) {
                myHandler.postDelayed(this, 100)
                return
            }

            // The inactivity logout applies only when quittime is positive and the user is not
            // whitelisted; otherwise the counter is kept at 0. quittime is in minutes: quittime 5
            // gives a limit of 300 ticks, about five minutes without a reset.
            if (config.quittime > 0 && UserManager.getInstance().user.whitelist == 0) {
                val quit = (config.quittime * 60)
                XLogUtils.d("${czTime} ,后台设置时间为 ==》 ${quit}")
                // On reaching the limit this tick returns without reposting, so the loop stays
                // stopped until resumeDataLoading posts it again.
                if (czTime >= (quit)) {
                    isPaused = true
                    if (config.phone_quit != 0) {
                        // When phone_quit is set, the logout is also reported through Api.AdFkong
                        // before the dialog opens.
                        Api.AdFkong("12", "1")
                    }
                    // A null quitttext falls back to the built-in prompt; confirming clears
                    // isPaused, closes the popup, opens LoginKtFragment and resets the counter.
                    PopUtils.showMsgPop1(
                        currentContext,
                        if (config.quitttext != null) config.quitttext else "您已长时间未操作，请重新登录",
                        "确定",
                        object : PopUtils.ActionListener { override fun onConfirm() {
                            ToastUtils.toastNormal("您已长时间未操作，请重新登录")
                            isPaused = false
                            PopUtils.closeMsgPop()
                            BaseFmContainerActivity.startFragment(getContext(),LoginKtFragment::class.java)
                            czTime = 0
                        } })
                    return
                }
                czTime++
            }else{
                czTime = 0
            }

            if (isPaused) {
                myHandler.postDelayed(this, 1000)
                return
            }

            val currentTime = System.currentTimeMillis()
            // Api.dividends is shared state that Countdown later reads as the ad type; it is
            // rewritten on every active tick.
            Api.dividends = "4"

            // The gap must strictly exceed USER_MSG_INTERVAL, and ticks come about once a second,
            // so with an interval of 6000 ms a message appears roughly every six to seven seconds.
            if (currentTime - lastUserMsgTime > USER_MSG_INTERVAL) {
                addRandomUserMessage()
                XLogUtils.d( "startMessageTimers开启定时器 = addRandomUserMessage, 间隔: ${USER_MSG_INTERVAL}ms")
                lastUserMsgTime = currentTime
            }

            // Checked about once a second so red-packet rows switch to expired soon after
            // JL_AD_EXPIRE passes.
            if (currentTime - lastJlCheckTime > JL_CHECK_INTERVAL) {
                checkJlExpiredStatus()
                lastJlCheckTime = currentTime
            }

            // Every INFO_FLOW_INTERVAL the interstitial readiness flag is checked, using
            // adJlCPReady when interstitialid_new is configured and adCPReady otherwise; a load is
            // requested only when the flag is false.
            if (currentTime - lastSigmobBanner > SigmobQuestionsFragment.INFO_FLOW_INTERVAL) {
                lastSigmobBanner = currentTime
                var c = SigmobInterstitial.adCPReady
                if(!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().interstitialid_new)){
                    c = SigmobInterstitial.adJlCPReady
                }
                XLogUtils.d("插屏时间==》${SigmobQuestionsFragment.INFO_FLOW_INTERVAL},startMessageTimers开启定时器 = 插屏请求=${c}")
                if(!c){
                    SigmobAdManage.getInstance().TobidloadAdinterstitialAd2(requireActivity())
                }
            }

            myHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Order matters: initTimeConfigs sets RED_PACKET_COOLDOWN before checkAndRestoreCooldown reads
     * it, and setupRecyclerView creates myAdapter before the loop, checkAndRestoreCooldown and the
     * pauseLoading write use it.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        initTimeConfigs()
        setOnClick()
        setupRecyclerView()
        // post only queues the loop, so its first run happens after onInitView returns.
        myHandler.post(messageRunnable)
        checkAndRestoreCooldown()
        myAdapter.pauseLoading = false
        // The 300 ms delay lets the RecyclerView lay out its rows before visible positions are
        // read.
        Handler(Looper.getMainLooper()).postDelayed({
            ensureVisibleInfoFlowAds()
        }, 300)
        if (myAdGroupData.isEmpty()) {
            vm.getAdGroup()
        }
        vm.adRegister()
        // jfHint shows only when App.XmNumber is "1520" and none of the 1534, 1540 or 1568
        // main-show flags is set.
        vb?.jfHint?.visibility = if(!"1520".equals(App.XmNumber) ||
                    StringsUtils.get1534MainShow() || StringsUtils.get1540MainShow() ||
                    StringsUtils.get1568MainShow()) View.GONE else View.VISIBLE
        // The red-packet ring is hidden when any of the 1534, 1540 or 1561 flags is set.
        vb?.hbDialog?.clRedPacketProgress?.visibility = if(StringsUtils.get1534MainShow() ||
                                                    StringsUtils.get1540MainShow() ||
                                                    StringsUtils.get1561UiMainShow()) View.GONE else View.VISIBLE
        // The ring starts disabled and becomes tappable when this first countdown of timeLong
        // seconds ends.
        startRedPacketProgress(timeLong) {  }
        setupRecyclerViewClickListener()
        // Uses requireView, so it must run after the fragment view exists.
        setupKeyboardListener()
        setupSendButton()
        if (isInputActive) {
            hideBottomNavigation()
        } else {
            restoreBottomNavigation()
        }
    }

    /**
     * Returns false so touches are never intercepted: scrolling and row clicks keep working, and a
     * tap on the list only closes the keyboard.
     */
    fun setupRecyclerViewClickListener() {
        vb?.nvContent?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        hideKeyboard()
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * A view keeps one click listener, so this replaces the msgPost listener set earlier in
     * setOnClick, since onInitView calls this later.
     */
    fun setupSendButton() {
        vb?.msgPost?.setOnClickListener {
            sendMessage()
            hideKeyboard()
            restoreBottomNavigation()
        }

        vb?.msgContent?.imeOptions = EditorInfo.IME_ACTION_DONE
        vb?.msgContent?.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Focus decides the navigation state. On focus loss the 300 ms wait lets focus come back
        // first; if isInputActive is true again by then, the bar stays hidden.
        vb?.msgContent?.setOnFocusChangeListener { _, hasFocus ->
            isInputActive = hasFocus
            if (hasFocus) {
                // 输入框获得焦点，隐藏底部导航栏
                hideBottomNavigation()
            } else {
                // 输入框失去焦点，延迟检查底部导航栏状态
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isInputActive) {
                        restoreBottomNavigation()
                    }
                }, 300)
            }
        }

        // 监听输入框的编辑动作
        vb?.msgContent?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    hideKeyboard()
                    restoreBottomNavigation()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Posts the field's text and clears the field only when the text is not blank; postMessage
     * itself skips empty text.
     */
    fun sendMessage() {
        val message = vb?.msgContent?.text.toString()
        postMessage(message)
        if (!message.isBlank()) {
            vb?.msgContent?.text?.clear()
        }
    }

    /**
     * Detects the soft keyboard by comparing the window root's height with the visible frame on
     * every global layout. The listener is kept so onDestroyView can remove it from the window
     * root, which outlives this fragment's view.
     */
    fun setupKeyboardListener() {
        val rootView = requireView().rootView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val heightDiff = rootView.height - rect.bottom
            // A gap above 15 percent counts as a keyboard: with a 2000 px root the threshold is
            // 300 px, so an 800 px gap reports visible and a 100 px navigation-bar gap does not.
            val keyboardVisible = heightDiff > (rootView.height * 0.15)

            // A show/hide change is reported once; while the keyboard stays open only a changed
            // height is reported again, e.g. when the IME switches to a taller layout.
            if (keyboardVisible != isKeyboardVisible) {
                isKeyboardVisible = keyboardVisible
                onKeyboardVisibilityChanged(keyboardVisible, heightDiff)
            } else if (keyboardVisible && heightDiff != lastKeyboardHeight) {
                lastKeyboardHeight = heightDiff
                onKeyboardVisibilityChanged(true, heightDiff)
            }

            // Recorded on every layout pass so the next comparison uses the latest height,
            // including after the keyboard closes.
            lastKeyboardHeight = heightDiff
        }
        keyboardListener = listener
        keyboardRootView = rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Shifts the input area and the new-message prompt up by the keyboard height instead of
     * resizing them, and scrolls so the newest message stays in view.
     */
    fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
        if (visible) {
            vb?.clContentMsg?.translationY = -keyboardHeight.toFloat()
            vb?.newMessagePrompt?.translationY = -keyboardHeight.toFloat()
            hideBottomNavigation()
            scrollToBottom()
        } else {
            vb?.clContentMsg?.translationY = 0f
            vb?.newMessagePrompt?.translationY = 0f
            restoreBottomNavigation()
        }
    }

    /**
     * The 100 ms delay lets the list settle after the keyboard moves it before the adapter's item
     * count is read.
     */
    fun scrollToBottom() {
        vb?.nvContent?.postDelayed({
            val adapter = vb?.nvContent?.adapter
            adapter?.let {
                if (it.itemCount > 0) {
                    vb?.nvContent?.smoothScrollToPosition(it.itemCount - 1)
                }
            }
        }, 100)
    }

    /**
     * Any running ring timer is cancelled first, so only one countdown drives the views. The ring
     * stays disabled until onFinish, so it can be tapped only after the full countdown. Ticks come
     * every 16 ms, roughly once per frame, so the ring shrinks smoothly while the text changes
     * once per second.
     */
    fun startRedPacketProgress(totalSeconds: Long, onFinish: () -> Unit) {
        stopRedPacketProgress()
        vb?.hbDialog?.clRedPacketProgress?.isEnabled = false
        val totalMillis = totalSeconds * 1000
        progressTimer = object : CountDownTimer(totalMillis, 16) {
            override fun onTick(millisUntilFinished: Long) {
                // Fraction of time left: with totalSeconds 30 and 15000 ms remaining, progress is
                // 0.5 and the text shows 15.
                val progress = (millisUntilFinished / 1000.0) / totalSeconds
                vb?.hbDialog?.circleProgress?.setProgress(progress.toFloat())
                val secondsRemaining = millisUntilFinished / 1000
                vb?.hbDialog?.progressText?.text = secondsRemaining.toString()

                updateProgressColor(secondsRemaining, totalSeconds)
            }

            override fun onFinish() {
                vb?.hbDialog?.circleProgress?.setProgress(0f)
                vb?.hbDialog?.progressText?.text = "0"
                vb?.hbDialog?.clRedPacketProgress?.isEnabled = true
                // Inside this object the bare call resolves to the function parameter, since the
                // parameter shadows the overridden method, so the caller's callback runs after the
                // views reset.
                onFinish()
            }
        }.start()
    }

    /**
     * The first colour applies above half the time left, the second above a fifth, the third
     * otherwise: with 30 s total, 16 s left gives 0.53 and the first colour, 15 s gives exactly
     * 0.5 and the second, 6 s gives 0.2 and the third.
     */
    fun updateProgressColor(secondsRemaining: Long, totalSeconds: Long) {
        val progress = secondsRemaining.toFloat() / totalSeconds
        val color = when {
            progress > 0.5 -> "#F44336"
            progress > 0.2 -> "#FFC107"
            else -> "#4CAF50"
        }
        vb?.hbDialog?.circleProgress?.setProgressColor(Color.parseColor(color))
    }

    fun stopRedPacketProgress() {
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * Config values are in seconds and are turned into milliseconds here: messagetime 6 gives 6000
     * ms. A haotime of 0 falls back to 10 s, so the claim cooldown is never zero.
     */
    fun initTimeConfigs() {
        val config = ConfigManager.getInstance().getConfig()
        USER_MSG_INTERVAL = config.messagetime * 1000L
        JL_AD_INTERVAL = config.hongbaotime * 1000L
        RED_PACKET_COOLDOWN = (if (config.haotime==0) 10 else config.haotime) * 1000L
        Log.d("AdFlow", "时间配置初始化: 消息间隔=${USER_MSG_INTERVAL}ms, 打开间隔时间=${RED_PACKET_COOLDOWN}ms, 间隔=${JL_AD_INTERVAL}ms")
    }

    fun setOnClick() {
        vb?.titleBar?.setText(ConfigManager.getInstance().getConfig().groupname)
        vb?.titleBarContainer?.setOnClickListener {
            // For App.code "1526_1" the title bar opens StTxKtFragment; otherwise it opens
            // TxKtFragment only when getTxShow allows it.
            if ("1526_1" == App.code) {
                StTxKtFragment.start(requireContext())
            } else {
                if (StringsUtils.getTxShow()) {
                    TxKtFragment.start(requireContext())
                }
            }
        }
        // setupSendButton, called later by onInitView, replaces this listener.
        vb?.msgPost?.setOnClickListener {
            postMessage(vb?.msgContent?.text.toString())
            vb?.msgContent?.text?.clear()
        }
        // Passes the slot's content and title through ContentManager, then opens ContentActivity
        // to show them.
        vb?.llTcA?.setOnClickListener {
            if (contentA != null) {
                ContentManager.getInstance().setContent(contentA?.content, contentA?.title)
                Func.goToActivity(context as Activity?, ContentActivity::class.java, false)
            } else {
                ToastUtils.toastNormal("还未配置内容")
            }
        }

        vb?.llTcB?.setOnClickListener {
            if (contentB != null) {
                ContentManager.getInstance().setContent(contentB?.content, contentB?.title)
                Func.goToActivity(context as Activity?, ContentActivity::class.java, false)
            } else {
                ToastUtils.toastNormal("还未配置内容")
            }

        }

        vb?.llTcC?.setOnClickListener {
            if (contentC != null) {
                ContentManager.getInstance().setContent(contentC?.content, contentC?.title)
                Func.goToActivity(context as Activity?, ContentActivity::class.java, false)
            } else {
                ToastUtils.toastNormal("还未配置内容")
            }
        }

        vb?.newMessagePrompt?.setOnClickListener {
            scrollToBottomIfNeeded()
        }

        // Tapping the ring expires every open red packet, refreshes user info, opens the reward
        // dialog and restarts the ring, which disables it again for timeLong seconds.
        vb?.hbDialog?.clRedPacketProgress?.setOnClickListener {
            markAllJlsAsExpired()
            Api.userinfo()
            showDialog()
            startRedPacketProgress(timeLong) {
            }
        }

        vb?.jfHint?.setOnClickListener {
            BaseTitleListKtFragment.start(activity, "3")
        }
    }

    /**
     * The adapter gets the same chatMessages list and both managers, then the click listener, so
     * it can ask the fragment for the current cooldown on every bind.
     */
    fun setupRecyclerView() {
        // 创建聊天适配器
        myAdapter = ChatAdapter(chatMessages, adDisplayManager, infoFlowAdManager)

        vb?.nvContent?.layoutManager = LinearLayoutManager(requireContext())
        vb?.nvContent?.adapter = myAdapter

        myAdapter.setRedPacketClickListener(object : ChatAdapter.RedPacketClickListener {
            override fun onRedPacketClick(message: ChatMessage, holder: ChatAdapter.ChatViewHolder) {
                handleRedPacketClick(message, holder)
            }

            // Computed from lastRedPacketClickTime on each call, so every bind sees the current
            // remaining time: with a 10000 ms cooldown and a claim 3400 ms ago it returns true and
            // 6600.
            override fun getRedPacketCooldownStatus(): Pair<Boolean, Long> {
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - lastRedPacketClickTime
                return if (elapsedTime < RED_PACKET_COOLDOWN) {
                    val remainingTime = RED_PACKET_COOLDOWN - elapsedTime
                    Pair(true, remainingTime)
                } else {
                    Pair(false, 0L)
                }
            }
        })

        // Rows hold up to 30 cached views of the single view type 0; with no item animator,
        // notifyItemChanged rebinds a row in place without change animations.
        vb?.nvContent?.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(30)
            recycledViewPool.setMaxRecycledViews(0, 30)
            setItemAnimator(null)
        }

        setupRecyclerViewScrollListener()
    }

    fun setupRecyclerViewScrollListener() {
        vb?.nvContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollPositionState()
                // Small moves of 20 px or less skip the rebind of visible ad rows.
                if (Math.abs(dy) > 20) {
                    ensureVisibleInfoFlowAds()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Dragging calls pauseInfoFlowLoading and settling to idle rebinds visible ad
                    // rows.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        pauseInfoFlowLoading()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        ensureVisibleInfoFlowAds()
                    }
                }
            }
        })
    }

    fun pauseInfoFlowLoading() {
    }

    /**
     * Rebinds every visible info-flow row in LOADED state so handleInfoFlowMessage can put its
     * cached ad view back into the container.
     */
    fun ensureVisibleInfoFlowAds() {
        val layoutManager = vb?.nvContent?.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // The layout manager reports -1 when nothing is visible, e.g. an empty list, and the check
        // skips that case.
        if (firstVisible >= 0 && lastVisible >= 0 && firstVisible <= lastVisible) {
            for (position in firstVisible..lastVisible) {
                // Guards against visible positions reported before the list and the adapter agree
                // on size.
                if (position < chatMessages.size) {
                    val message = chatMessages[position]
                    if (message.isInfoFlow && message.infoFlowAdState == ChatMessage.InfoFlowAdState.LOADED) {
                        myAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        UserManagerVM.userInfo.observe(viewLifecycleOwner) {
            // Null users and a user_id of 0 are ignored, so the counters, hint and points text
            // keep their last values.
            if (it != null && it.user_id != 0) {
                myUser = it
                adNuma = it.today_ad_total
                Request_amount = it.requests_number
                config_requests_amount = ConfigManager.getInstance().getConfig().requests_amount
                vb?.msgContent?.hint = "（${it.user_id}）请输入内容 "
                vb?.tvJf?.text = StringsUtils.getNumString1(it.mongod)
            }
        }
        // A positive over_time means the server still requires a wait and only shows the seconds
        // left; zero or less continues to Countdown.
        vm.adPeriodData.observe(viewLifecycleOwner) {
            if (vb == null) return@observe
            if (it.over_time > 0) {
                ToastUtils.toastError("剩余${it.over_time}秒")
            } else {
                Countdown()
            }
        }
        vm.adRegisterData.observe(viewLifecycleOwner) {
            if (vb == null) return@observe
            // max_ad_num is kept at its previous value when the field is null or empty.
            if (it.max_ad_num != null && it.max_ad_num.toString().isNotEmpty()) {
                max_ad_num = it.max_ad_num.toString().toInt()
            }
        }
        vm.adGroupData.observe(viewLifecycleOwner) {
            if (vb == null) return@observe
            it?.let {
                myAdGroupData = it.toMutableList()
                // When the screen is active the first simulated message appears at once instead of
                // waiting for the next timer tick.
                if (isFragmentVisible && isFragmentResumed) {
                    addRandomUserMessage()
                }
            }
        }
        vm.popupList()
        // Up to three entries are shown in slots A, B and C in list order; the slots for missing
        // entries keep their previous visibility. Image paths are relative and are prefixed with
        // AppClient.getBaseUrl().
        vm.popupListData.observe(viewLifecycleOwner) {
            val binding = vb
            if (binding == null || it == null) return@observe
            XLogUtils.d("${it.data.size},弹窗数据==》${vm.gson.toJson(it.data)}")
            if (it.data.size > 0) {
                binding.llTcA.visibility = View.VISIBLE
                binding.tcA.text = it.data[0].title
                contentA = it.data[0]
                val imageUrl1 = AppClient.getBaseUrl() +  it.data[0].popupimage
                OptimizedImageLoader.loadImageWithMemoryCheck(requireContext(), imageUrl1, binding.ivTcA)
            }
            if (it.data.size > 1) {
                binding.llTcB.visibility = View.VISIBLE
                binding.tcB.text = it.data[1].title
                contentB = it.data[1]
                val imageUrl2 = AppClient.getBaseUrl() +  it.data[1].popupimage
                OptimizedImageLoader.loadImageWithMemoryCheck(requireContext(), imageUrl2, binding.ivTcB)
            }
            if (it.data.size > 2) {
                binding.llTcC.visibility = View.VISIBLE
                binding.tcC.text = it.data[2].title
                contentC = it.data[2]
                val imageUrl3 = AppClient.getBaseUrl() +  it.data[2].popupimage
                OptimizedImageLoader.loadImageWithMemoryCheck(requireContext(), imageUrl3, binding.ivTcC)
            }
        }
    }


    /**
     * Entry of the reward flow after the dialog's confirm and the adPeriod check. It stops with a
     * limit toast when adNuma has reached max_ad_num: with a limit of 5, a count of 5 stops and a
     * count of 4 continues.
     */
    fun Countdown() {
        if (adNuma >= max_ad_num) {
            Func.showCustomToast(activity, "已达上限")
            return
        }

        lifecycleScope.launch {
            try {
                val result = "0".toIntOrNull() ?: 0
                if (result > 0) {
                    ToastUtils.toastError("剩余${result}秒")
                } else {

                    isZJl = false
                    // The lock check runs only once the request count reaches the configured
                    // amount. errortimes, multiplied by 1000, is read as a time in seconds; the
                    // user stays locked until unblocking_times hours have passed since it.
                    if ( Request_amount >= config_requests_amount) {
                        val user = myUser
                        val errorTimes = user?.errortimes
                        val error = errorTimes?.toLong()?.times(1000)
                        val sinceError = System.currentTimeMillis() - (error ?: 0)
                        // With unblocking_times 2 the lock span is 7,200,000 ms; an error one hour
                        // ago gives sinceError 3,600,000 and lockTime -3,600,000, so the user is
                        // blocked. A null errortimes makes sinceError the current time, so no lock
                        // applies.
                        val lockTime = sinceError - ConfigManager.getInstance().getConfig().unblocking_times * 60 * 60 * 1000

                        Log.d("AdFlow","奖励流程异常$lockTime")

                        if (lockTime < 0) {
                            isZJl = true
                        }
                    }

                    if (isZJl) {
                        // The "weight too low" toast is delayed by 500 ms.
                        Handler(Looper.getMainLooper()).postDelayed({
                            Func.showCustomToast(activity, ("权重过低,请提升权重 ${ConfigManager.getInstance().getConfig().unblocking_times}小时后, 再来尝试").trimIndent())
                        }, 500)
                    } else {
                        // The ad type "4" is written to Api.dividends and read back as the first
                        // argument of AdOrderManager.AdCountdown.
                        Api.dividends = ("4")
                        AdOrderManager.AdCountdown(Api.dividends!!.toInt(), false, null, activity, null)
                    }
                }
            } catch (e: Exception) {
                Log.e("AdFlow", "奖励流程异常", e)
            }
        }
    }

    /**
     * Resets QdKtFragment's adtask and the inactivity counter, since opening the reward dialog
     * counts as activity. Confirming calls vm.adPeriod, whose result reaches the adPeriodData
     * observer and then Countdown.
     */
    fun showDialog() {
        QdKtFragment.Companion.adtask = (0)
        czTime = 0
        PopUtils.showAdHongBaoPop(requireActivity(), object : PopUtils.ActionListener {
            override fun onConfirm() {
                vm.adPeriod()
            }
        })
    }

    /**
     * Same flow, but the dialog shows the red packet's sender name and avatar URL.
     */
    fun showDialog(msg: String, url: String) {
        QdKtFragment.Companion.adtask = (0)
        czTime = 0
        PopUtils.showAdHongBaoPop(requireActivity(), msg, url, object : PopUtils.ActionListener {
            override fun onConfirm() {
                vm.adPeriod()
            }
        })
    }

    fun updateJlRemainingTime(remainingTime: Long) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_lt_group
    }

    /**
     * Builds the next simulated message from myAdGroupData, round-robin. It does nothing while the
     * screen is hidden, paused or without data.
     */
    fun addRandomUserMessage() {
        if (!isFragmentVisible || !isFragmentResumed) return
        if (myAdGroupData.isEmpty()) return
        // The wrap check comes before indexing, so a list that shrank after a new adGroupData
        // arrived does not overrun.
        if (messListNumber >= myAdGroupData.size) messListNumber = 0

        val name = myAdGroupData[messListNumber].nickname
        val message = getRandomMessage(myAdGroupData[messListNumber])
        val id = myAdGroupData[messListNumber].id
        val url = myAdGroupData[messListNumber].image

        // 创建消息对象
        val newMessage = ChatMessage(id, name, message, url)

        // 判断广告类型和状态
        determineAdType(newMessage)

        // The index advances only after a message is added, so a skipped call does not skip an
        // entry.
        addMessageWithOptimization(newMessage)
        messListNumber++
    }

    /**
     * The row is always added to the list, but the adapter is told only while the screen is
     * active. Rows added while paused reach the screen when resumeDataLoading clears pauseLoading,
     * whose setter calls notifyDataSetChanged.
     */
    fun addMessageWithOptimization(newMessage: ChatMessage) {
        chatMessages.add(newMessage)

        if (isFragmentVisible && isFragmentResumed) {
            myAdapter.notifyItemInserted(chatMessages.size - 1)

            if (shouldAutoScrollToBottom()) {
                smoothScrollToBottom()
            } else if (!isAtBottom && !newMessage.isAd) {
                newMessageCount++
                showNewMessagePrompt()
            }
        }
    }

    fun shouldAutoScrollToBottom(): Boolean {
        return !isUserScrolling && isAtBottom
    }

    /**
     * Scrolls at most once per 1000 ms; a call inside that window does nothing, and the prompt
     * stays as it was.
     */
    fun smoothScrollToBottom() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastScrollTime > 1000) {
            vb?.nvContent?.smoothScrollToPosition(chatMessages.size - 1)
            lastScrollTime = currentTime
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }

    /**
     * Far from the bottom it jumps without animation so a long list does not animate through every
     * row, and it clears the prompt state directly.
     */
    fun scrollToBottomIfNeeded() {
        if (isAtBottom) {
            smoothScrollToBottom()
        } else {
            vb?.nvContent?.scrollToPosition(chatMessages.size - 1)
            isAtBottom = true
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }

    /**
     * The prompt shows only while the user is away from the bottom, not dragging, and has unseen
     * messages.
     */
    fun showNewMessagePrompt() {
        if (!isAtBottom && !isUserScrolling && newMessageCount > 0) {
            vb?.newMessagePrompt?.visibility = View.VISIBLE
            vb?.newMessagePrompt?.text = "有${newMessageCount}条新消息"
        }
    }

    fun hideNewMessagePrompt() {
        vb?.newMessagePrompt?.visibility = View.GONE
    }


    /**
     * With scrollThreshold 2 and 50 rows, last visible position 47 counts as at the bottom (47 >=
     * 47) and 46 does not. Arriving at the bottom clears the prompt.
     */
    fun updateScrollPositionState() {
        val layoutManager = vb?.nvContent?.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val wasAtBottom = isAtBottom
        isAtBottom = lastVisibleItemPosition >= (totalItemCount - 1 - scrollThreshold)

        if (!wasAtBottom && isAtBottom) {
            newMessageCount = 0
            hideNewMessagePrompt()
        }
    }

    // ============ 定时消息检查 ============
    fun checkJlExpiredStatus() {
        // Before the current red packet expires nothing changes on screen; once AdDisplayManager
        // reports expiry, every still-available packet is turned to expired.
        if (!adDisplayManager.isJlExpired()) {
            val remainingTime = adDisplayManager.getJlRemainingTime()
            if (remainingTime > 0) {
                updateJlRemainingTime(remainingTime)
            }
        } else {
            updateAllJlMessagesExpired()
        }
    }

    /**
     * Redraws the whole list, but only when at least one row actually changed state.
     */
    fun updateAllJlMessagesExpired() {
        var needsUpdate = false
        chatMessages.forEach { message ->
            if (message.isAd && message.isJlAvailable()) {
                message.jlAdState = ChatMessage.AdState.EXPIRED
                needsUpdate = true
            }
        }
        if (needsUpdate) {
            myAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Each row is reset first, then classed with info-flow priority: when both intervals have
     * passed it becomes an info-flow slot, and the red-packet check waits for a later message.
     * Example: with the info-flow interval not yet passed and 60 s since the last red packet, the
     * row becomes a red packet.
     */
    fun determineAdType(message: ChatMessage) {
        // 初始化标记
        message.isAd = false
        message.isInfoFlow = false
        message.infoFlowAdState = ChatMessage.InfoFlowAdState.NOT_LOADED
        message.jlAdState = ChatMessage.AdState.AVAILABLE

        when {
            adDisplayManager.shouldShowInfoFlowAd() -> {
                // 显示信息流广告
                message.isInfoFlow = true
                message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADING
                message.isAd = false

                Log.d("AdFlow", "决定显示信息流")
            }
            adDisplayManager.shouldShowJlAd() -> {
                // 显示激励广告
                message.isAd = true
                message.isInfoFlow = false
                // The red packet's creation time is recorded here, when the row is classed, so its
                // expiry countdown starts before it is first drawn.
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
     * Nested, not inner, so it reaches the fragment only through the constructor arguments and the
     * RedPacketClickListener. messages is the fragment's chatMessages list itself, read-only from
     * here.
     */
    class ChatAdapter(
        private val messages: List<ChatMessage>,
        internal val adDisplayManager: AdDisplayManager,
        internal val infoFlowAdManager: InfoFlowAdManager
    ) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

        private var redPacketClickListener: RedPacketClickListener? = null
        private var isRedPacketInCooldown = false
        private var redPacketCooldownRemaining = 0L
        /**
         * Setting it to false rebinds every row so info-flow loads held back while paused can
         * start; setting it to true only stops new loads, with no rebind.
         */
        var pauseLoading = false
            set(value) {
                field = value
                if (!value) {
                    notifyDataSetChanged()
                }
            }
        /**
         * Counts failed loads since the last success; a success sets it back to 0.
         */
        private var consecutiveInfoFlowFailures = 0
        private val MAX_CONSECUTIVE_FAILURES = 3

        /**
         * The fragment implements this: a click handler plus the cooldown state read on every
         * red-packet bind.
         */
        interface RedPacketClickListener {
            fun onRedPacketClick(message: ChatMessage, holder: ChatViewHolder)
            fun getRedPacketCooldownStatus(): Pair<Boolean, Long>
        }

        fun setRedPacketClickListener(listener: RedPacketClickListener?) {
            this.redPacketClickListener = listener
        }

        /**
         * The stored values are followed by a full rebind so every red-packet row redraws.
         */
        fun updateRedPacketCooldownStatus(inCooldown: Boolean, remainingTime: Long) {
            isRedPacketInCooldown = inCooldown
            redPacketCooldownRemaining = remainingTime
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_message, parent, false)
            return ChatViewHolder(view)
        }

        /**
         * resetAllViews runs first so a recycled holder does not keep the previous row's
         * visibility, enabled state or alpha. The local user's rows skip ad handling.
         */
        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val message = messages[position]
            resetAllViews(holder)

            if ("-10000" == message.sender) {
                showUserMessage(holder, message)
            } else {
                showOtherUserMessage(holder, message)

                // While loading is paused an info-flow row shows nothing but the sender, not even
                // its text.
                if (message.isInfoFlow) {
                    if (pauseLoading) {
                        holder.sp_content.visibility = View.GONE
                        holder.content.visibility = View.GONE
                        holder.cl_hb.visibility = View.GONE
                    } else {
                        handleInfoFlowMessage(holder, message, position)
                    }
                } else if (message.isAd) {
                    showJlAd(holder, message, position)
                    holder.sp_content.visibility = View.GONE
                    holder.content.visibility = View.GONE
                } else {
                    showNormalMessageContent(holder, message)
                    holder.sp_content.visibility = View.GONE
                    holder.cl_hb.visibility = View.GONE
                }
            }

            // Stamped on every bind, whatever the row's type.
            message.lastBindTime = System.currentTimeMillis()
        }

        private fun showNormalMessageContent(holder: ChatViewHolder, message: ChatMessage) {
            holder.content.visibility = View.VISIBLE
            holder.sp_content.visibility = View.GONE
            holder.cl_hb.visibility = View.GONE
            holder.content.text = message.content
            holder.content.setBackgroundResource(R.drawable.white_background)
        }

        /**
         * Routes on the stored load state: LOADED rows try the cache first, LOADING and NOT_LOADED
         * start a load, and LOAD_FAILED rows show their text instead.
         */
        private fun handleInfoFlowMessage(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            when (message.infoFlowAdState) {
                ChatMessage.InfoFlowAdState.LOADED -> {
                    // A cached view is reused only once hasInfoFlowShown is true, which a
                    // successful load and restoreAdToContainer set. Otherwise a fresh load starts.
                    if (message.hasInfoFlowShown) {
                        val restored = infoFlowAdManager.restoreAdToContainer(position, holder.sp_content, message)
                        if (restored) {
                            holder.sp_content.visibility = View.VISIBLE
                            holder.content.visibility = View.GONE
                            holder.cl_hb.visibility = View.GONE
                            Log.d("AdFlow", "信息流从缓存恢复，位置: $position")
                        } else {
                            showInfoFlowAdLoading(holder, message, position)
                        }
                    } else {
                        showInfoFlowAdLoading(holder, message, position)
                    }
                }
                ChatMessage.InfoFlowAdState.LOADING -> {
                    showInfoFlowAdLoading(holder, message, position)
                }
                ChatMessage.InfoFlowAdState.LOAD_FAILED -> {
                    showNormalMessageContent(holder, message)
                    Log.d("AdFlow", "信息流加载失败，显示普通消息，位置: $position")
                }
                ChatMessage.InfoFlowAdState.NOT_LOADED -> {
                    showInfoFlowAdLoading(holder, message, position)
                }
            }

            // Whatever state was handled, the red-packet area of an info-flow row stays hidden.
            holder.cl_hb.visibility = View.GONE
        }

        /**
         * Clears the container before loading so a recycled holder cannot show another row's ad
         * view.
         */
        private fun showInfoFlowAdLoading(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            holder.content.visibility = View.GONE
            holder.cl_hb.visibility = View.GONE
            holder.sp_content.visibility = View.GONE
            holder.container.visibility = View.VISIBLE
            holder.sp_content.removeAllViews()

            // This two-argument call resolves to the overload that stores no ad id;
            // loadInformationAd registers again with the generated id.
            infoFlowAdManager.registerAdContainer(position, holder.sp_content)

            infoFlowAdManager.markAdLoading(position)
            loadInformationAd(holder.sp_content, position, message)
        }

        /**
         * The other member's views are made INVISIBLE, not GONE, so they keep their layout space
         * on this side of the row.
         */
        private fun showUserMessage(holder: ChatViewHolder, message: ChatMessage) {
            holder.cv_img_my.visibility = View.VISIBLE
            holder.content_my.visibility = View.VISIBLE
            holder.cv_img.visibility = View.INVISIBLE
            holder.content.visibility = View.INVISIBLE
            holder.sender.visibility = View.INVISIBLE

            Glide.with(holder.user_icon_my.context)
                .load(UserManager.getInstance().user.avatar)
                .into(holder.user_icon_my)
            holder.content_my.text = message.content
        }
        /**
         * Avatar paths are relative and are prefixed with AppClient.getBaseUrl().
         */
        private fun showOtherUserMessage(holder: ChatViewHolder, message: ChatMessage) {
            holder.cv_img_my.visibility = View.GONE
            holder.content_my.visibility = View.GONE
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
         * States are tested in order expired, claimed, available with cooldown, available without,
         * so an expired row never shows a countdown.
         */
        @SuppressLint("SetTextI18n")
        private fun showJlAd(holder: ChatViewHolder, message: ChatMessage, position: Int) {
            holder.cl_hb.visibility = View.VISIBLE
            holder.content.visibility = View.INVISIBLE

            // With no listener the row behaves as if no cooldown were running.
            val cooldownStatus = redPacketClickListener?.getRedPacketCooldownStatus() ?: Pair(false, 0L)
            val (inCooldown, remaining) = cooldownStatus

            when {
                message.isJlExpired() -> {
                    holder.hb_1.text = "已抢光"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_c)
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.7f
                    holder.hb_2.text = ""
                }
                message.isJlClaimed() -> {
                    holder.hb_1.text = "已领取"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_c)
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.5f
                    holder.hb_2.text = ""
                }
                message.isJlAvailable() && inCooldown -> {
                    // Whole seconds left, at least 1: 6600 ms shows 6, and 400 ms shows 1 rather
                    // than 0.
                    val seconds = (remaining / 1000).coerceAtLeast(1)
                    holder.hb_1.text = "${seconds}秒后领取"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_b)
                    holder.cl_hb.isEnabled = false
                    holder.cl_hb.alpha = 0.6f
                    holder.hb_2.text = ""
                }
                message.isJlAvailable() && !inCooldown -> {
                    holder.hb_1.text = "小手一点，${ConfigManager.getInstance().getConfig().hbtext}到手"
                    holder.hb_icon.setImageResource(R.mipmap.chat_red_b)
                    holder.cl_hb.isEnabled = true
                    holder.cl_hb.alpha = 1.0f
                    holder.hb_2.text = ""
                }
            }

            // The click uses inCooldown as captured at bind time; rows are rebound on each
            // cooldown tick and when it ends, which refreshes this value.
            holder.cl_hb.setOnClickListener {
                if (message.isJlAvailable() && !inCooldown) {
                    redPacketClickListener?.onRedPacketClick(message, holder)
                } else if (message.isJlAvailable() && inCooldown) {
                    val seconds = (remaining / 1000).coerceAtLeast(1)
                    ToastUtils.toastError("请等待${seconds}秒后再领取")
                }
            }
        }

        /**
         * Starts one info-flow load into the container. A timeout and the load callback both end
         * the LOADING state, and whichever comes first wins, because each checks the state before
         * treating the load as failed.
         */
        private fun loadInformationAd(container: FrameLayout, position: Int, message: ChatMessage) {
            if (pauseLoading) {
                Log.d("AdFlow", "适配器暂停加载，跳过信息流加载，位置: $position")
                return
            }
            // A fresh id per load; it keys the cached view and the position mapping.
            val adId = infoFlowAdManager.generateAdId(position, message.id)
            message.infoFlowAdId = adId
            message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADING
            infoFlowAdManager.markAdLoading(position)
            infoFlowAdManager.registerAdContainer(position, container, adId)
            val handler = Handler(Looper.getMainLooper())
            // After 5000 ms a row still in LOADING is treated as failed.
            val timeoutRunnable = Runnable {
                if (message.infoFlowAdState == ChatMessage.InfoFlowAdState.LOADING) {
                    Log.w("AdFlow", "信息流加载超时，位置: $position")
                    onInfoFlowAdLoadFailed(container, position, message)
                }
            }
            handler.postDelayed(timeoutRunnable, 5000)
            // Posted so the size is read after the container has been laid out;
            // restoreAdToContainer later reuses it.
            container.post {
                message.infoFlowContainerWidth = container.width
                message.infoFlowContainerHeight = container.height
            }
            SigmobAdManage.getInstance().loInformationAD3(container.context, container,
                object : SigmobHelper.InformationAdLoadCallback {
                    override fun onLoadSuccess(adView: View) {
                        // The timeout is cancelled first so a late timeout cannot fail a row that
                        // has already succeeded.
                        handler.removeCallbacks(timeoutRunnable)

                        infoFlowAdManager.markAdLoadComplete(position)
                        // The info-flow interval is measured from here, so the next info-flow slot
                        // waits USER_XLL after this load finishes.
                        adDisplayManager.recordInfoFlowShown()
                        infoFlowAdManager.saveLoadedAd(adId, adView)

                        message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOADED
                        message.hasInfoFlowShown = true
                        message.infoFlowContainerWidth = container.width
                        message.infoFlowContainerHeight = container.height
                        consecutiveInfoFlowFailures = 0
                        // The ad view is attached on the next frame, after any views already in
                        // the container are removed.
                        container.post {
                            container.removeAllViews()
                            container.addView(adView)
                            container.visibility = View.VISIBLE
                        }
                        Log.d("AdFlow", "信息流加入缓存，位置: $position, ID: $adId, 信息流缓存大小: ${infoFlowAdManager.getCacheSize()}")
                    }

                    override fun onLoadFailed(error: String) {
                        handler.removeCallbacks(timeoutRunnable)
                        // Only a row still LOADING is failed here, so a load that already timed
                        // out is not counted twice.
                        if (message.infoFlowAdState == ChatMessage.InfoFlowAdState.LOADING) {
                            onInfoFlowAdLoadFailed(container, position, message)
                        }
                    }
                })
        }
        /**
         * The row is turned into a plain message for good (isInfoFlow false) and the interval
         * clock is restarted, so the next info-flow attempt waits a full interval after a failure
         * too.
         */
        internal fun onInfoFlowAdLoadFailed(container: FrameLayout, position: Int, message: ChatMessage) {
            infoFlowAdManager.markAdLoadComplete(position)
            consecutiveInfoFlowFailures++

            if (consecutiveInfoFlowFailures >= MAX_CONSECUTIVE_FAILURES) {
                Log.w("AdFlow", "信息流连续失败${consecutiveInfoFlowFailures}次，暂时禁用")
            }

            message.isInfoFlow = false
            message.infoFlowAdState = ChatMessage.InfoFlowAdState.LOAD_FAILED
            adDisplayManager.recordInfoFlowShown()
            Log.d("AdFlow", "信息流加载失败，转换为普通消息，位置: $position")

            // The rebind is posted because this can run from a load callback while the
            // RecyclerView is laying out, when notify calls may throw.
            container.post {
                safeNotifyItemChanged(position)
            }
        }
        /**
         * Positions outside the list are ignored. RecyclerView throws IllegalStateException when
         * notified during layout or scroll; in that case one retry is made 100 ms later and its
         * failure is only logged.
         */
        internal fun safeNotifyItemChanged(position: Int) {
            try {
                if (position >= 0 && position < messages.size) {
                    notifyItemChanged(position)
                }
            } catch (e: IllegalStateException) {
                Log.e("AdFlow", "更新RecyclerView时发生异常: ${e.message}")
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        if (position >= 0 && position < messages.size) {
                            notifyItemChanged(position)
                        }
                    } catch (e2: Exception) {
                        Log.e("AdFlow", "重试更新也失败: ${e2.message}")
                    }
                }, 100)
            }
        }
        /**
         * Sets a baseline for a holder about to be rebound, using the message at the holder's
         * current adapter position when it has one. The bind branches then set the final
         * visibility, and the red-packet area is re-enabled because showJlAd may have disabled and
         * faded it.
         */
        private fun resetAllViews(holder: ChatViewHolder) {
            val position = holder.bindingAdapterPosition
            holder.sp_content.visibility = View.GONE
            holder.cl_hb.visibility = View.GONE
            holder.content.visibility = View.VISIBLE

            if (position != RecyclerView.NO_POSITION) {
                val message = messages.getOrNull(position)
                if (message?.isInfoFlow == true) {
                    when (message.infoFlowAdState) {
                        ChatMessage.InfoFlowAdState.LOADED -> {
                            holder.sp_content.visibility = View.GONE
                            holder.content.visibility = View.GONE
                            holder.cl_hb.visibility = View.GONE
                        }
                        ChatMessage.InfoFlowAdState.LOADING -> {
                            holder.sp_content.visibility = View.GONE
                            holder.content.visibility = View.GONE
                            holder.cl_hb.visibility = View.GONE
                        }
                        ChatMessage.InfoFlowAdState.LOAD_FAILED -> {
                            holder.sp_content.visibility = View.GONE
                            holder.content.visibility = View.VISIBLE
                            holder.cl_hb.visibility = View.GONE
                        }
                        else -> {
                            holder.sp_content.visibility = View.GONE
                            holder.content.visibility = View.VISIBLE
                            holder.cl_hb.visibility = View.GONE
                        }
                    }
                } else if (message?.isAd == true) {
                    holder.cl_hb.visibility = View.VISIBLE
                    holder.content.visibility = View.GONE
                    holder.sp_content.visibility = View.GONE
                } else {
                    holder.sp_content.visibility = View.GONE
                    holder.cl_hb.visibility = View.GONE
                    holder.content.visibility = View.VISIBLE
                }
            }

            holder.cl_hb.isEnabled = true
            holder.cl_hb.alpha = 1.0f
        }

        /**
         * For info-flow rows the two-argument call resolves to unregisterAdContainer(position,
         * message), which moves the attached ad view into the cache before the holder is reused.
         */
        override fun onViewRecycled(holder: ChatViewHolder) {
            super.onViewRecycled(holder)
            val position = holder.bindingAdapterPosition

            if (position != RecyclerView.NO_POSITION && position < messages.size) {
                val message = messages[position]
                if (message.isInfoFlow) {
                    infoFlowAdManager.unregisterAdContainer(position, message)
                }
            }
        }

        override fun getItemCount(): Int = messages.size

        /**
         * Inner so it belongs to this adapter type; each view is looked up once per holder rather
         * than on every bind.
         */
        inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val sender: TextView = itemView.findViewById(R.id.senderTextView)
            val content: TextView = itemView.findViewById(R.id.contentTextView)
            val container: ConstraintLayout = itemView.findViewById(R.id.messageContainer)
            val sp_content: FrameLayout = itemView.findViewById(R.id.video_content)
            val user_icon: ImageView = itemView.findViewById(R.id.user_icon)
            val cv_img: CardView = itemView.findViewById(R.id.cv_img)
            val cv_img_my: CardView = itemView.findViewById(R.id.cv_img_my)
            val user_icon_my: ImageView = itemView.findViewById(R.id.user_icon_my)
            val content_my: TextView = itemView.findViewById(R.id.contentTextView_my)
            val cl_hb: ConstraintLayout = itemView.findViewById(R.id.cl_hb)
            val hb_2: TextView = itemView.findViewById(R.id.hb_2)
            val hb_icon: ImageView = itemView.findViewById(R.id.hb_icon)
            val hb_1: TextView = itemView.findViewById(R.id.hb_1)
        }
    }

    /**
     * Tracks info-flow ad views by row position and by ad id. Containers are held weakly so
     * recycled item views can be collected, while loadedAds keeps the ad views themselves until
     * clear(null).
     */
    class InfoFlowAdManager {
        /**
         * Position to the container currently showing that row; registering again replaces the
         * entry.
         */
        private val adContainers = mutableMapOf<Int, WeakReference<FrameLayout>>()
        private val loadingPositions = mutableSetOf<Int>()
        /**
         * Ad id to its loaded view; strong references, so these views outlive their containers.
         */
        private val loadedAds = mutableMapOf<String, View>()

        /**
         * Position to the ad id loaded there; only the three-argument registration with a
         * non-empty id writes it.
         */
        private val positionToAdId = mutableMapOf<Int, String>()

        fun registerAdContainer(position: Int, container: FrameLayout, adId: String = "") {
            adContainers[position] = WeakReference(container)
            if (adId.isNotEmpty()) {
                positionToAdId[position] = adId
            }
        }

        /**
         * Records the container size on the message, if it has been laid out, so a later restore
         * can size a new container the same way. It then detaches the first child into loadedAds
         * under that position's ad id, and drops all per-position state.
         */
        fun unregisterAdContainer(position: Int, message: ChatMessage? = null) {
            adContainers[position]?.get()?.let { container ->
                if (container.width > 0 && container.height > 0 && message != null) {
                    message.infoFlowContainerWidth = container.width
                    message.infoFlowContainerHeight = container.height
                }

                if (container.childCount > 0) {
                    val adId = positionToAdId[position]
                    if (adId != null && adId.isNotEmpty()) {
                        val child = container.getChildAt(0)
                        loadedAds[adId] = child
                        container.removeView(child)
                    }
                }
            }
            adContainers.remove(position)
            loadingPositions.remove(position)
            positionToAdId.remove(position)
        }

        /**
         * Returns false when the row never got an ad id or its view is not cached, and the caller
         * then starts a new load. On success it also sets hasInfoFlowShown.
         */
        fun restoreAdToContainer(position: Int, container: FrameLayout, message: ChatMessage): Boolean {
            if (message.infoFlowAdId.isEmpty()) {
                return false
            }

            // 检查广告是否加载过
            val adView = loadedAds[message.infoFlowAdId]

            if (adView != null) {
                // 如果广告已被其他位置使用，先从原父容器移除
                (adView.parent as? ViewGroup)?.removeView(adView)

                // 清空目标容器并添加广告
                container.removeAllViews()
                // addView throws IllegalStateException for a view that still has a parent, which
                // is why the view is detached from its old container first.
                container.addView(adView)

                // 恢复容器尺寸
                if (message.infoFlowContainerWidth > 0 && message.infoFlowContainerHeight > 0) {
                    // The saved size is applied only when both dimensions are positive, so a row
                    // never laid out keeps the container's own layout size.
                    container.layoutParams = container.layoutParams?.apply {
                        width = message.infoFlowContainerWidth
                        height = message.infoFlowContainerHeight
                    }
                }

                container.visibility = View.VISIBLE
                message.hasInfoFlowShown = true

                return true
            }

            return false
        }

        /**
         * Keyed by the id from generateAdId; saving under an existing id replaces the earlier
         * view.
         */
        fun saveLoadedAd(adId: String, adView: View) {
            loadedAds[adId] = adView
        }

        /**
         * Combines the message id with the current time in milliseconds, so loading the same
         * message again yields a different key, e.g. message 7 gives infoflow_ad_7_ followed by
         * the clock value.
         */
        fun generateAdId(position: Int, messageId: Int): String {
            return "infoflow_ad_${messageId}_${System.currentTimeMillis()}"
        }

        fun getCacheSize(): Int = loadedAds.size

        /**
         * With a position it drops only that position's entries. With an explicit null it also
         * detaches every cached ad view from its parent and empties the cache, which onDestroyView
         * relies on.
         */
        fun clear(position: Int? = null) {
            if (position != null) {
                adContainers.remove(position)
                loadingPositions.remove(position)
                positionToAdId.remove(position)
            } else {
                adContainers.clear()
                loadingPositions.clear()
                positionToAdId.clear()

                loadedAds.values.forEach { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                }
                loadedAds.clear()
            }
        }

        /**
         * Registers a container without touching the position-to-id map.
         */
        fun registerAdContainer(position: Int, container: FrameLayout) {
            adContainers[position] = WeakReference(container)
        }

        /**
         * Unlike the two-argument overload, it keeps the position's ad id and does not move the
         * attached view into the cache.
         */
        fun unregisterAdContainer(position: Int) {
            adContainers.remove(position)
            loadingPositions.remove(position)
        }

        fun markAdLoading(position: Int) {
            loadingPositions.add(position)
        }

        fun markAdLoadComplete(position: Int) {
            loadingPositions.remove(position)
        }

        fun isAdLoading(position: Int): Boolean {
            return loadingPositions.contains(position)
        }

        fun ensureAdVisible(position: Int) {
            val container = adContainers[position]?.get()
            container?.let {
                if (it.childCount > 0) {
                    it.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Calls with no arguments, as in pauseDataLoading and releaseResources, resolve to this
         * overload and not to clear(position = null), because Kotlin prefers the candidate that
         * needs no default values. So loadedAds and its views are kept here, and only clear(null)
         * drops them.
         */
        fun clear() {
            adContainers.clear()
            loadingPositions.clear()
        }
    }

    /**
     * configjson is a JSON object whose values are the candidate lines; keys are ignored and empty
     * values dropped. {"a":"hi","b":"","c":"yo"} picks "hi" or "yo" at random, {"a":""} falls back
     * to msg, and text that fails to parse falls back to msg too.
     */
    fun getRandomMessage(dataItem: AdGroupBean): String {
        return try {
            val configjsonString = dataItem.configjson?.takeIf { it.isNotEmpty() }
            if (configjsonString != null) {
                val jsonObject = JSONObject(configjsonString)
                val messages = jsonObject.keys().asSequence()
                    .map { jsonObject.getString(it) }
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
     * Local messages get the "-10000" sender, an empty avatar and the next local id, and pass
     * through the same insert and scroll logic as simulated ones.
     */
    fun postMessage(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        addMessageWithOptimization(ChatMessage((messageIdCounter++), "-10000", message, ""))
    }

    /**
     * Claims one red packet. The accepted claim starts the cooldown, expires every open packet,
     * refreshes user info and opens the dialog with the row's sender and avatar.
     */
    fun handleRedPacketClick(message: ChatMessage, holder: ChatAdapter.ChatViewHolder) {
        // Re-entry guard; it is set and cleared within this same main-thread call.
        if (isProcessingRedPacket) {
            return
        }

        isProcessingRedPacket = true
        val currentTime = System.currentTimeMillis()
        // With a 10000 ms cooldown and a claim 3400 ms ago, the toast says 6 seconds, since
        // integer division truncates 6600 ms.
        if (currentTime - lastRedPacketClickTime < RED_PACKET_COOLDOWN) {
            val remaining = (RED_PACKET_COOLDOWN - (currentTime - lastRedPacketClickTime)) / 1000
            ToastUtils.toastError("请等待${remaining}秒后再领取")
            isProcessingRedPacket = false
            return
        }

        // The claim time is recorded before the cooldown timer starts, so
        // getRedPacketCooldownStatus reports the new cooldown on the rebinds that
        // markAllJlsAsExpired triggers.
        lastRedPacketClickTime = currentTime

        startRedPacketCooldown()
        markAllJlsAsExpired()
        Api.userinfo()
        showDialog(message.sender, AppClient.getBaseUrl() + message.userUrl)

        isProcessingRedPacket = false
    }

    /**
     * Any running cooldown timer is cancelled first. Each one-second tick rebinds the
     * still-available packets so their "seconds until claim" text counts down, and the end rebinds
     * them once more into the claimable state.
     */
    fun startRedPacketCooldown() {
        stopRedPacketCooldown()
        isRedPacketInCooldown = true

        redPacketCooldownTimer = object : CountDownTimer(RED_PACKET_COOLDOWN, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).coerceAtLeast(1)
                updateAllAvailableJlsCooldown(millisUntilFinished)
                Log.d("AdFlow", "冷却中，剩余: ${seconds}秒")
            }

            override fun onFinish() {
                isRedPacketInCooldown = false
                resetAllAvailableJlsToNormal()
                Log.d("AdFlow", "冷却结束，可以领取新")
            }
        }.start()
    }

    /**
     * Rebinds every red-packet row that is still available; showJlAd reads the remaining time
     * itself through the click listener.
     */
    fun updateAllAvailableJlsCooldown(remainingTime: Long) {
        val positionsToUpdate = mutableListOf<Int>()
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow && message.isJlAvailable()) {
                positionsToUpdate.add(index)
            }
        }

        if (positionsToUpdate.isNotEmpty())  {
            positionsToUpdate.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Same row selection as the cooldown tick; after this rebind the rows read no cooldown and
     * show the claim text.
     */
    fun resetAllAvailableJlsToNormal() {
        val positionsToUpdate = mutableListOf<Int>()
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow && message.isJlAvailable()) {
                positionsToUpdate.add(index)
                Log.d("AdFlow", "重置为正常状态，位置: $index")
            }
        }

        if (positionsToUpdate.isNotEmpty()) {
            positionsToUpdate.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
            Log.d("AdFlow", "重置 ${positionsToUpdate.size} 个为正常状态")
        }
    }

    fun stopRedPacketCooldown() {
        redPacketCooldownTimer?.cancel()
        redPacketCooldownTimer = null
    }

    /**
     * pauseDataLoading cancels the cooldown timer, so this restarts it for only the time left
     * since the last claim. Example: with a 10000 ms cooldown and a claim 4000 ms ago, the timer
     * runs for 6000 ms. When the cooldown is over it clears the flag and redraws all rows.
     */
    fun checkAndRestoreCooldown() {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastRedPacketClickTime
        if (elapsedTime < RED_PACKET_COOLDOWN) {
            val remainingTime = RED_PACKET_COOLDOWN - elapsedTime
            startResumedRedPacketCooldown(remainingTime)
        } else {
            isRedPacketInCooldown = false
            myAdapter.updateRedPacketCooldownStatus(false, 0)
        }
    }

    /**
     * Same as startRedPacketCooldown, but for the given remaining time and without the per-tick
     * log.
     */
    fun startResumedRedPacketCooldown(remainingTime: Long) {
        stopRedPacketCooldown()
        isRedPacketInCooldown = true
        redPacketCooldownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateAllAvailableJlsCooldown(millisUntilFinished)
            }

            override fun onFinish() {
                isRedPacketInCooldown = false
                resetAllAvailableJlsToNormal()
            }
        }.start()
    }

    /**
     * Every red packet not already expired is marked expired, whatever its current state, and only
     * those positions are collected for redraw.
     */
    fun markAllJlsAsExpired() {
        val positionsToUpdate = mutableListOf<Int>()
        chatMessages.forEachIndexed { index, message ->
            if (message.isAd && !message.isInfoFlow && message.jlAdState != ChatMessage.AdState.EXPIRED) {
                message.jlAdState = ChatMessage.AdState.EXPIRED
                positionsToUpdate.add(index)
                Log.d("AdFlow", "标记为已抢光，位置: $index, 消息ID: ${message.id}")
            }
        }
        if (positionsToUpdate.isNotEmpty()) {
            positionsToUpdate.forEach { position ->
                myAdapter.notifyItemChanged(position)
            }
            Log.d("AdFlow", "已标记 ${positionsToUpdate.size} 个为已抢光")
            myAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Resetting czTime restarts the inactivity count. resumeDataLoading returns at once unless a
     * pause actually happened.
     */
    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        isFragmentVisible = true
        czTime = 0
        resumeDataLoading()
        // ADJUST_RESIZE applies only while this screen is showing; onPause sets the window back to
        // ADJUST_UNSPECIFIED.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        if (!isInputActive && !isKeyboardVisible) {
            restoreBottomNavigation()
        }
    }
    /**
     * Leaving the screen closes the keyboard and clears input state so the bottom navigation can
     * come back.
     */
    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
        czTime = 0
        pauseDataLoading()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
        )
        Log.d("AdFlow","ChatGroupKtFragment onPause"+czTime)
        hideKeyboard()
        isInputActive = false
        restoreBottomNavigation()
    }
    /**
     * The IME is dismissed using the input field's window token; clearing focus also fires the
     * focus listener.
     */
    fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(vb?.msgContent?.windowToken, 0)
        vb?.msgContent?.clearFocus()
        isInputActive = false
    }

    /**
     * Does nothing when the host activity is not MainAiGouActivity, for example when the screen
     * was opened through start().
     */
    fun hideBottomNavigation() {
        // 查找宿主Activity并隐藏底部导航栏
        val activity = activity as? MainAiGouActivity
        if (activity != null) {
            activity.setBottomNavigationVisibility(false)
        }
    }

    /**
     * Waits 500 ms and shows the bar only if the keyboard is not visible by then, so a keyboard
     * that reopens quickly keeps the bar hidden.
     */
    fun restoreBottomNavigation() {
        // 延迟恢复底部导航栏
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isKeyboardVisible) {
                val activity = activity as? MainAiGouActivity
                if (activity != null) {
                    activity.setBottomNavigationVisibility(true)
                }
            }
        }, 500)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the loop and timers like a pause; showing again restarts them.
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
     * Stops everything that drives the list: the message loop, ad container tracking, both
     * red-packet timers and new info-flow loads. The no-argument clear() keeps the cached ad
     * views, which restoreAdToContainer reuses after resume.
     */
    fun pauseDataLoading() {
        if (isDataLoadingPaused) return
        isDataLoadingPaused = true
        myHandler.removeCallbacks(messageRunnable)
        infoFlowAdManager.clear()
        stopRedPacketCooldown()
        stopRedPacketProgress()
        // Glide's memory cache is emptied while the screen is paused.
        Glide.get(requireContext()).clearMemory()
        myAdapter.pauseLoading = true
        Log.d("AdFlow", "暂停数据加载")
    }

    /**
     * Reverses pauseDataLoading: the loop is posted again, the cooldown resumes for its remaining
     * time, held-back rows are rebound, and visible ad rows are refreshed after layout.
     */
    fun resumeDataLoading() {
        if (!isDataLoadingPaused) return
        isDataLoadingPaused = false
        myHandler.post(messageRunnable)
        checkAndRestoreCooldown()
        myAdapter.pauseLoading = false
        Handler(Looper.getMainLooper()).postDelayed({
            ensureVisibleInfoFlowAds()
        }, 300)
        // An empty group list, e.g. from an earlier failed request, triggers a new request along
        // with the ad registration.
        if (myAdGroupData.isEmpty()) {
            vm.getAdGroup()
            vm.adRegister()
        }
        // The header ring restarts from the full timeLong, not from where it was when paused.
        startRedPacketProgress(timeLong) {}
        Log.d("AdFlow", "恢复数据加载")
    }

    /**
     * Initialized during construction, before onInitView runs setupRecyclerView, even though it is
     * declared after the code that uses it.
     */
    private val infoFlowAdManager = InfoFlowAdManager()
    /**
     * Teardown order: the keyboard listener is removed from the window root, which outlives this
     * view; then the ad cache is emptied with clear(null) before releaseResources runs.
     */
    override fun onDestroyView() {
        keyboardListener?.let { keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardRootView = null
        infoFlowAdManager.clear(null)
        ScaleAnimatorUtil.stopAllAnimators()
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        Log.i("Sigmob", "----JlUI--开始请求 - 时间计时器关闭3")
        releaseResources()
        super.onDestroyView()
        myHandler.removeCallbacksAndMessages(null)
        stopRedPacketCooldown()
    }

    /**
     * Shared teardown: it clears every callback queued on myHandler, including messageRunnable,
     * cancels the countdown, releases ad containers, clears Glide's memory cache and dismisses
     * countdownDialog when it is set.
     */
    fun releaseResources() {
        myHandler.removeCallbacksAndMessages(null)
        mcountdownTimer?.cancel()
        mcountdownTimer = null
        infoFlowAdManager.clear()
        Glide.get(requireContext()).clearMemory()
        countdownDialog?.dismiss()
    }

    private var countdownDialog: Dialog? = null
}
