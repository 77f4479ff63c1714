package com.eldalin.renren.utils.kt.ad

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.windmill.sdk.reward.WMRewardInfo
import okhttp3.Call
import okhttp3.FormBody
import java.io.IOException

/**
 * The rewarded-ad order: an order number is taken from the server, the rewarded video is shown for
 * it, its reward is reported with that number (SigmobAdManage → Api.postAZ), and the screens hear
 * how it ended through onSpAdClosedData.
 */
object AdOrderManager {

    @JvmField
    val gson = Gson()

    /**
     * 1: a rewarded ad closed after its reward; 2: it ended without one.
     */
    @JvmField
    val onSpAdClosedData = MutableLiveData<Int>()

    /**
     * The order the ad being shown belongs to; empty when none.
     */
    private var currentOrderSn: String? = null

    fun getOnSpAdClosedData(): MutableLiveData<Int> = onSpAdClosedData

    fun getCurrentOrderSn(): String? = currentOrderSn

    fun setCurrentOrderSn(orderSn: String?) {
        currentOrderSn = orderSn
    }

    /**
     * An order serves one reward: after it (or after an ad that failed) the next ad takes a new one.
     */
    fun clearOrderSnAfterJl() {
        currentOrderSn = null
        AdOrder.Ad_Order_sn = ""
    }

    /**
     * Asks the server (Api.AY) for an order for the ad position posid and then shows the rewarded
     * ad. view, the button that asked, stays disabled until the server has answered; a refusal
     * shows the server's message.
     */
    fun postAY(activity: Activity?, posid: String, view: View) {
        if (activity == null || activity.isFinishing) return
        view.isEnabled = false
        val formBody = FormBody.Builder().add("posid", posid).build()
        AppClient.post(Api.AY, formBody, object : AppClient.BackCallback {
            override fun onSuccess(responseText: String) {
                Utils.runOnUiThread {
                    view.isEnabled = true
                    try {
                        val jsonObject = gson.fromJson(responseText, JsonObject::class.java)
                        if (jsonObject.get("code").asInt == 1) {
                            setCurrentOrderSn(jsonObject.getAsJsonObject("data").get("order_sn").asString)
                            showAd(activity, null)
                        } else {
                            ToastUtils.toastNormal(jsonObject.get("msg").asString)
                        }
                    } catch (e: Exception) {
                        ToastUtils.toastNormal("网络请求失败")
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                Utils.runOnUiThread {
                    view.isEnabled = true
                    ToastUtils.toastNormal("网络请求失败")
                }
            }
        })
    }

    /**
     * isJl false: takes an order (AdOrder.getadOrder, Api.AL) and shows the rewarded ad, its reward
     * reported under dividends type. isJl true: the ad of the current order has given its reward
     * (wmRewardInfo): the order ends, customAdCallback (a drama unlock) and the screens are told.
     */
    fun AdCountdown(
        type: Int,
        isJl: Boolean,
        wmRewardInfo: WMRewardInfo?,
        activity: Activity?,
        customAdCallback: IDJXDramaUnlockListener.CustomAdCallback?,
    ) {
        if (isJl) {
            customAdCallback?.onShow("")
            customAdCallback?.onRewardVerify(DJXRewardAdResult(wmRewardInfo?.isReward == true, HashMap()))
            clearOrderSnAfterJl()
            onSpAdClosedData.value = 1
            return
        }
        if (activity == null || activity.isFinishing) return
        Api.dividends = type.toString()
        AdOrder.getadOrder().thenAccept { orderSn ->
            Utils.runOnUiThread {
                if (orderSn == "-1") {
                    ToastUtils.toastNormal("网络请求失败")
                } else {
                    setCurrentOrderSn(orderSn)
                    showAd(activity, customAdCallback)
                }
            }
        }
    }

    /**
     * Shows the rewarded ad of the current order behind the loading countdown.
     */
    private fun showAd(activity: Activity, customAdCallback: IDJXDramaUnlockListener.CustomAdCallback?) {
        if (activity.isFinishing) return
        val dialog = AdOrder.showAdCountdown(AdConstants.DEFAULT_COUNTDOWN_TIME, activity)
        SigmobAdManage.getInstance().loadAD(currentOrderSn, activity, { info, code, msg ->
            dialog.dismiss()
            if (code == 1) {
                AdCountdown(Api.dividends.toInt(), true, info, activity, customAdCallback)
            } else {
                if (!msg.isNullOrEmpty()) ToastUtils.toastNormal(msg)
                clearOrderSnAfterJl()
                onSpAdClosedData.value = 2
            }
        }, false)
    }
}
