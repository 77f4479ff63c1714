/*
 * Handles the result of one information-flow ad load for a chat list item, updating that message,
 * the adapter's ad bookkeeping and the item's container. Both callbacks first cancel the pending
 * timeout runnable on the shared handler. A success counts only while the message is still
 * LOADING. An empty container goes to the adapter's failure path, the same as a reported load
 * failure.
 */
package com.eldalin.renren.main.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.eldalin.renren.utils.kt.ad.SigmobAdManage

internal class InformationAdLoadListener(
    private val loadTimeoutHandler: Handler,
    private val loadTimeoutRunnable: Runnable,
    private val message: LtGroupKtFragment.ChatMessage,
    private val position: Int,
    private val adapter: LtGroupKtFragment.ChatAdapter,
    private val container: FrameLayout,
    private val adId: String,
) : SigmobAdManage.OnInformationAdLoadListener {
    override fun onAdLoaded() {
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)
        // Any state other than LOADING leaves the item untouched apart from the warning.
        if (message.infoFlowAdState != LtGroupKtFragment.ChatMessage.InfoFlowAdState.LOADING) {
            Log.w("AdFlow", "信息流加载完成但状态已改变，位置: $position")
        } else {
            adapter.infoFlowAdManager.markAdLoadComplete(position)
            message.infoFlowAdState = LtGroupKtFragment.ChatMessage.InfoFlowAdState.LOADED
            val adContainer = container
            val actualAdapter = adapter
            val actualAdId = adId
            val actualMessage = message
            val actualPosition = position
            // Posting defers the child lookup until the container's queue runs the block, rather
            // than reading children inside the callback.
            adContainer.post {
                // Child 0 is taken as the ad view and saved under adId before the item is marked
                // shown and redrawn.
                if (adContainer.childCount > 0) {
                    val loadedAdView = adContainer.getChildAt(0)
                    actualAdapter.infoFlowAdManager.saveLoadedAd(actualAdId, loadedAdView)
                    actualMessage.hasInfoFlowShown = true
                    adContainer.visibility = View.VISIBLE
                    actualAdapter.adDisplayManager.recordInfoFlowShown()
                    actualAdapter.safeNotifyItemChanged(actualPosition)
                    Log.d(
                        "AdFlow",
                        "\u4fe1\u606f\u6d41\u52a0\u8f7d\u6210\u529f\u5e76\u4fdd\u5b58\uff0c\u4f4d\u7f6e: $actualPosition, \u5e7f\u544aID: $actualAdId"
                    )
                } else {
                    actualAdapter.onInfoFlowAdLoadFailed(adContainer, actualPosition, actualMessage)
                }
            }
        }
    }

    override fun onAdLoadFailed() {
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)
        adapter.onInfoFlowAdLoadFailed(container, position, message)
    }
}
