/*
 * Hosts a short-drama feed widget from the DJX SDK inside this fragment and only builds it once
 * the SDK reports a successful start. onInitView registers a bus listener, starts SDK
 * initialisation if needed, and starts a polling loop on the main Handler. Both the loop and a
 * successful DPStartEvent lead to init(), which creates the widget once and swaps its fragment
 * into flContainer. Lifecycle callbacks either restart that sequence or refresh the existing
 * widget. onDestroyView undoes everything. A separate observer on the user info can log the user
 * out or open ZfGlActivity.
 */
package com.eldalin.renren.main.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentDramaDetailHomeBinding
import com.eldalin.renren.main.activity.ZfGlActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.fragment.drama.DramaDetailActivity
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.kt.ad.DefaultDramaUnlockListener
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder
import com.eldalin.renren.utils.kt.ad.dl.Bus
import com.eldalin.renren.utils.kt.ad.dl.DPStartEvent
import com.eldalin.renren.utils.kt.ad.dl.DefaultAdListener
import com.eldalin.renren.utils.kt.ad.dl.DefaultDrawListener
import com.eldalin.renren.utils.kt.ad.dl.IBusListener
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils

class DramaListKtFragment : BaseUiFragment<MineVM>() {

    val vb: FragmentDramaDetailHomeBinding by viewBindingFragment(FragmentDramaDetailHomeBinding::bind)


    /**
     * Stays null until init() runs with a started SDK; it is set back to null in onDestroyView, so
     * the next init() builds a fresh widget.
     */
    private var djxWidget: IDJXWidget? = null
    /**
     * Counts custom-view requests from the draw listener to space out interstitial ads.
     */
    private var index = 0

    /**
     * Set only after the widget fragment has been committed, and cleared on view destruction; it
     * gates the refresh calls.
     */
    private var isInitialized = false

    /**
     * Read by onResume to decide whether five minutes have passed since the last commit.
     */
    private var lastInitTime = 0L

    // 检查加载状态的Handler
    private val handler = Handler()

    private val TIMEOUT = 10000L  // 10秒超时

    private val CHECK_INTERVAL = 500L  // 每500毫秒检查一次

    /**
     * Copied onto DramaDetailActivity each time a drama is opened.
     */
    private var enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

    private var intent: Intent? = null

    /**
     * True while a polling runnable is pending, and reset on every path that ends the loop.
     */
    private var isChecking = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_drama_detail_home
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        setOnClick()
    }


    fun setOnClick() {
        if (vb != null) {
            // Registered before polling starts, so a start event that arrives first can still
            // trigger init().
            Bus.getInstance().addListener(function)
            if (!DJXSdk.isStartSuccess()) {
                TTAdManagerHolder.initDJX(context)
            }

            // Runs even when the SDK is already started, in which case the first poll calls init()
            // right away.
            startCheckLoop()
        }
    }



    override fun initViewObservable() {
        super.initViewObservable()
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user: User? ->
            if (user != null) {
                if (user.user_id != 0) {
                    // A hidden account is logged out, and the payment-account check below is
                    // skipped.
                    if ("hidden" == user.status) {
                        Func.setLogout(
                            requireActivity()
                        )
                        return@observe
                    }
                    // When switch_material is 1 and no alipay account is stored, ZfGlActivity is
                    // opened, and this happens on every non-null emission that meets these
                    // conditions.
                    if (ConfigManager.getInstance().config.switch_material == 1){
                        if (TextUtils.isEmpty(UserManager.getInstance().alipayaccount)){
                            Func.goToActivity(
                                requireActivity(),
                                ZfGlActivity::class.java,
                                false
                            )
                        }
                    }
                }
            }

        }
    }

     val dramaDetailListener: IDJXDrawListener = object : IDJXDrawListener {
         // The counter only resets when an interstitial is requested. If home_interstitial is not
         // 1, index keeps growing and the check runs again at 10, 15, and so on.
         override fun createCustomView(container: ViewGroup, map: Map<String, Any>?): View? {
             // 每展示5个视频尝试加载一次插屏广告
             index++
             if (index%5==0){
                 if (ConfigManager.getInstance().config.home_interstitial==1){
                     index  =0
                     SigmobAdManage.getInstance().TobidloadAdinterstitialAd(requireActivity())
                 }

             }
             // 返回null则不做处理
             return null
         }
     }

     fun getTIMEOUT(): Long {
        return TIMEOUT
    }

     fun getCHECK_INTERVAL(): Long {
        return CHECK_INTERVAL
    }

     fun startCheckLoop() {
        XLogUtils.d("DJXSdk ready startCheckLoop")
        // The early return needs both a running loop and an existing widget. A call while polling
        // continues but no widget exists yet starts another loop.
        if (isChecking&&djxWidget!=null) return
        XLogUtils.d("DJXSdk ready startCheckLoop 1")
        isChecking = true
        val startTime = System.currentTimeMillis()

        val checkRunnable: Runnable =
            object : Runnable {
                override fun run() {
                    // If the fragment is no longer attached, polling ends without calling init().
                    if (!isAdded) {
                        // 如果Fragment已被销毁，立即停止检查
                        handler.removeCallbacks(this)
                        isChecking = false
                        XLogUtils.d("DJXSdk ready startCheckLoop 111")

                        return
                    }
                    // After init() the runnable is not posted again, and removeCallbacks clears
                    // any copy that is still queued.
                    if (DJXSdk.isStartSuccess()) {
                        val loadTime = System.currentTimeMillis() - startTime
                        XLogUtils.d("DJXSdk ready after ${loadTime}ms")
                        init()
                        handler.removeCallbacks(this)
                        isChecking = false
                    } else {
                        val elapsedTime = System.currentTimeMillis() - startTime
                        // With a 10000 ms timeout and a 500 ms interval, polling gives up after
                        // about 20 failed checks, and the widget is then only built through the
                        // bus event or a later onResume.
                        if (elapsedTime < getTIMEOUT()) {
                            handler.postDelayed(this, getCHECK_INTERVAL())
                        } else {
                            XLogUtils.d("DJXSdk ready init timeout")
                            handler.removeCallbacks(this)
                            isChecking = false
                        }
                    }
                }
            }

        // The first check runs on the next main-loop pass rather than after a delay.
        handler.post(checkRunnable)
    }

      fun init() {

         // Rebuilt on every call, but it only takes effect when a new widget is created below.
         val adConfig = DJXDramaDetailConfig.obtain(
             DJXDramaUnlockAdMode.MODE_COMMON, //回调确认看广告解锁
             ShortPlayConfig.FREE_SET.toInt(),
             DefaultDramaUnlockListener(
                 ShortPlayConfig.LOCK_SET.toInt(),
                 null
             )
         ).listener(null).adListener(null)
        // init() can be reached from both the poll and the bus event; this check keeps it to one
        // widget, but the fragment replacement below still runs each time.
        if (djxWidget==null){
            XLogUtils.d("DJXSdk ready   3")
            djxWidget = DJXSdk.factory().createDraw(
                DJXWidgetDrawParams.obtain()
                    .adOffset(0)
                    .drawContentType(1)
                    .drawChannelType(1)
                    .hideClose(true,null)//true则隐藏右上角关闭按钮，点击播放器则会隐藏,此规则仅适用于进度页面；false则展示关闭按钮，点击不会隐藏
                    .hideChannelName(true)//true则不展示“推荐”频道名称，false则展示
                    .detailConfig(adConfig)
                    .listener(DefaultDrawListener(dramaDetailListener))
                    .adListener(DefaultAdListener(null))
                    .setEnterDelegate { context, outerDrama, i ->
                        DramaDetailActivity.outerDrama = outerDrama
                        // Static fields on DramaDetailActivity carry the drama and entry source,
                        // while the intent carries only the play-duration value.
                        DramaDetailActivity.enterFrom = enterFrom
                        intent = Intent(
                            context,
                            DramaDetailActivity::class.java
                        )
                        // NEW_TASK lets startActivity work even if the delegate's context is not
                        // an Activity.
                        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent!!.putExtra("key_drama_play_duration", i)
                        context.startActivity(intent!!)
                    }
            )
        }


        // The transaction is posted to the view's queue and is skipped entirely if the view is
        // already gone. commitAllowingStateLoss avoids a crash when state has already been saved.
        view?.post{
            if (isAdded){
                childFragmentManager.beginTransaction()
                    .replace(R.id.flContainer, djxWidget!!.fragment)
                    .commitAllowingStateLoss()


                isInitialized = true
                lastInitTime = System.currentTimeMillis()
            }else{
                XLogUtils.d("DJXSdk ready   4")
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null drops every pending callback, including a queued polling runnable.
        handler.removeCallbacksAndMessages(null)
        djxWidget?.destroy()
        djxWidget = null
        isInitialized = false

        // Unregistered here to match the registration in setOnClick, so a late start event cannot
        // call init() without a view.
        Bus.getInstance().removeListener(function)
    }


    override fun onResume() {
        super.onResume()
        // 判断是否需要重新初始化
        val shouldReinitialize = !isInitialized ||
                (System.currentTimeMillis() - lastInitTime > 5 * 60 * 1000) // 超过5分钟

        // Re-initialisation happens only when the SDK itself has not started. For example, if the
        // last commit was six minutes (360000 ms) ago but the SDK is running, the widget is just
        // refreshed.
        if (shouldReinitialize && !isChecking && !DJXSdk.isStartSuccess()) {
            TTAdManagerHolder.initDJX(context)
            startCheckLoop()
        } else {

            djxWidget?.refresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible again and a widget fragment has been
        // committed.
        if (!hidden && isInitialized) {

            djxWidget?.refresh()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 处理Fragment的重新附加
        if (isInitialized && userVisibleHint) {
            djxWidget?.refresh()
        }
    }



    /**
     * Calls init() only for successful DPStartEvent events; failed starts and other event types
     * are ignored.
     */
    private val function = IBusListener { event ->
        if (event is DPStartEvent) {
            // SDK启动成功后初始化
            if (event.isSuccess) {
                init()
            }
        }
    }


}
