/*
 * Handles the outcome of one Sigmob information-flow ad load for a chat message. Both callbacks
 * first cancel the pending timeout runnable so it cannot fire afterwards. A success counts only
 * while the message is still LOADING. It then marks the position complete and sets the state to
 * LOADED. Later, through the container's queue, it saves the first child view, shows the
 * container, records the display and refreshes that row. A load failure and an empty container
 * both go to the adapter's onInfoFlowAdLoadFailed.
 */
package com.eldalin.renren.main.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.eldalin.renren.utils.kt.ad.jlgl.SigmobNativeAd

/**
 * 信息流广告加载监听器
 *
 * @param loadTimeoutHandler 超时Handler
 * @param loadTimeoutRunnable 超时Runnable
 * @param message 聊天消息
 * @param position 消息位置
 * @param adapter 聊天适配器
 * @param container 广告容器
 * @param adId 广告ID
 */
class InfoFlowAdLoadListener(
    private val loadTimeoutHandler: Handler,
    private val loadTimeoutRunnable: Runnable,
    private val message: LtGroupKtFragmentA.ChatMessage,
    private val position: Int,
    private val adapter: LtGroupKtFragmentA.ChatAdapter,
    private val container: FrameLayout,
    private val adId: String
) : SigmobNativeAd.OnInformationAdLoadListener {

    override fun onAdLoaded() {
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)

        // A success that arrives after a timeout or reset finds a different state and is ignored,
        // so the row is not handled twice.
        if (message.infoFlowAdState != LtGroupKtFragmentA.ChatMessage.InfoFlowAdState.LOADING) {
            Log.w("AdFlow", "信息流加载完成但状态已改变，位置: $position")
            return
        }

        adapter.infoFlowAdManager.markAdLoadComplete(position)
        message.infoFlowAdState = LtGroupKtFragmentA.ChatMessage.InfoFlowAdState.LOADED

        container.post {
            if (container.childCount > 0) {
                val adView = container.getChildAt(0)

                // 保存广告
                adapter.infoFlowAdManager.saveLoadedAd(adId, adView)

                message.hasInfoFlowShown = true
                container.visibility = View.VISIBLE

                // 记录广告展示
                adapter.adDisplayManager.recordInfoFlowShown()

                // 通知适配器更新
                adapter.safeNotifyItemChanged(position)

                Log.d("AdFlow", "信息流加载成功并保存，位置: $position, 广告ID: $adId")
            } else {
                adapter.onInfoFlowAdLoadFailed(container, position, message)
            }
        }
    }

    override fun onAdLoadFailed() {
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)
        adapter.onInfoFlowAdLoadFailed(container, position, message)
    }
}
