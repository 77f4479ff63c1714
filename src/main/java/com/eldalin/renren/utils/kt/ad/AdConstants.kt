/*
 * Holds the ad flow's shared constants, display-name helpers and a chain of handlers that checks
 * and prepares one ad request. An AdFlowContext carries the activity plus mutable results (order
 * number, reward info, error text) that handlers read and fill in. BaseAdHandler.handle runs a
 * handler's own step when canHandle accepts the context and otherwise passes the context to the
 * next handler. A failing handler sets errorMessage, usually shows a toast on the UI thread, and
 * returns false. Order creation waits on a future from AdOrder and stores the resulting order
 * number in both the context and AdOrderManager.
 */
package com.eldalin.renren.utils.kt.ad

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.windmill.sdk.reward.WMRewardInfo
import java.util.concurrent.TimeUnit

object AdConstants {
    // ==================== 广告状态常量 ====================
    const val AD_STATUS_NO_AD = -1        // 无广告
    const val AD_STATUS_LOAD_FAILED = -2   // 加载失败
    const val AD_STATUS_SHOW_SUCCESS = 1    // 展示成功
    const val AD_STATUS_CLICKED = 2         // 被点击
    const val AD_STATUS_TIMEOUT = 100       // 超时

    // ==================== 广告任务类型常量 ====================
    const val AD_TASK_NORMAL = 0            // 普通广告
    const val AD_TASK_SIGN_IN = 1           // 签到广告
    const val AD_TASK_QUESTION = 2          // 答题广告
    const val AD_TASK_DRAMA = 3             // 短剧广告

    // ==================== 广告接口回调类型常量 ====================
    const val RESPONSE_TYPE_AD_SHOW = 0   // 广告展示中
    const val RESPONSE_TYPE_COUNTDOWN = 1  // 倒计时中
    const val RESPONSE_TYPE_WAITING = 2     // 等待中
    const val RESPONSE_TYPE_COMPLETED = 3        // 完成任务

    // ==================== 配置常量 ====================
    const val ORDER_CREATE_TIMEOUT = 5L             // 订单创建超时时间(秒)
    const val MIN_WATCH_DURATION = 2                 // 最小观看时长
    const val DEFAULT_COUNTDOWN_TIME = 10            // 默认倒计时时间
    const val DELAY_TOAST = 100L                     // Toast延迟
    const val DELAY_LOAD_AD = 2000L                  // 加载广告延迟
    /**
     * Compared in FrequencyLimitHandler with the difference between two System.currentTimeMillis
     * readings.
     */
    const val MIN_REQUEST_INTERVAL = 1000L           // 最小请求间隔(毫秒)
    const val DELAY_REFRESH_USER_INFO = 3000L        // 刷新用户信息延迟

    // ==================== 错误码常量 ====================
    const val ERROR_ORDER_CREATE_FAILED = -1         // 订单创建失败
    const val ERROR_REQUEST_FAILED = -2              // 请求失败
    const val ERROR_INVALID_CONTEXT = -3             // 无效的上下文
    const val ERROR_FREQUENCY_LIMIT = -4             // 频率限制

    // ==================== 倒计时弹窗类型 ====================
    const val COUNTDOWN_TYPE_POST_REWARD = 1        // 领取奖励后的倒计时
    const val COUNTDOWN_TYPE_LOAD_AD = 2            // 加载广告时的倒计时

    // ==================== 工具扩展函数 ====================

    /**
     * 安全的Toast显示
     */
    fun Activity.safeToast(message: String) {
        // Does nothing for a finishing or destroyed activity; the toast is posted to the UI
        // thread, so callers on other threads can use it.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                ToastUtils.toastNormal(message)
            }
        }
    }

    /**
     * 验证订单号是否有效
     */
    fun String.isValidOrderSn(): Boolean {
        // Rejects an empty string, any string that contains "-1" anywhere (so "-10" and "A-1B"
        // fail), and exactly "-2"; "-20" passes.
        return this.isNotEmpty() &&
                !this.contains("-1") &&
                this != "-2"
    }

    /**
     * 获取广告状态描述
     */
    fun getAdStatusName(status: Int): String {
        // Unknown values keep the number in the text, so 5 gives "未知状态(5)".
        return when (status) {
            AD_STATUS_NO_AD -> "无广告"
            AD_STATUS_SHOW_SUCCESS -> "展示成功"
            AD_STATUS_CLICKED -> "被点击"
            AD_STATUS_TIMEOUT -> "超时"
            AD_STATUS_LOAD_FAILED -> "加载失败"
            else -> "未知状态($status)"
        }
    }

    /**
     * 获取广告任务类型描述
     */
    fun getAdTaskTypeName(type: Int): String {
        // Unlike getAdStatusName, an unknown type falls back to the normal-ad label, so 7 gives
        // the same text as 0.
        return when (type) {
            AD_TASK_NORMAL -> "普通广告"
            AD_TASK_SIGN_IN -> "签到广告"
            AD_TASK_QUESTION -> "答题广告"
            AD_TASK_DRAMA -> "短剧广告"
            else -> "普通广告"
        }
    }

    // ==================== 责任链模式定义 ====================

    /**
     * 广告流程上下文
     */
    data class AdFlowContext(
        val activity: Activity,
        val activityType: Int = 0,
        val customCallback: IDJXDramaUnlockListener.CustomAdCallback? = null,
        var wmRewardInfo: WMRewardInfo? = null,
        var orderSn: String? = null,
        var errorMessage: String? = null,
        var rewardAmount: Int = 0
    )

    /**
     * 处理器接口
     */
    interface AdHandler {
        /**
         * Returns whether the flow may go on; false means errorMessage explains why.
         */
        fun handle(context: AdFlowContext): Boolean
        fun getNextHandler(): AdHandler?
    }

    /**
     * 抽象处理器
     */
    abstract class BaseAdHandler(private var nextHandler: AdHandler? = null) : AdHandler {

        open fun setNextHandler(handler: AdHandler?) {
            nextHandler = handler
        }

        /**
         * Returns whatever was last passed to setNextHandler, or the constructor value if it was
         * never called.
         */
        override fun getNextHandler(): AdHandler? = nextHandler

        override fun handle(context: AdFlowContext): Boolean {
            // When this handler accepts the context, its doHandle result is returned directly and
            // the next handler is not called.
            return if (canHandle(context)) {
                doHandle(context)
            } else {
                // Passes the context down the chain; if there is no next handler, the result is
                // true, so an empty tail counts as a pass.
                getNextHandler()?.handle(context) ?: true
            }
        }

        abstract fun canHandle(context: AdFlowContext): Boolean
        abstract fun doHandle(context: AdFlowContext): Boolean
    }

    /**
     * 上下文验证处理器
     */
    class ContextValidationHandler : BaseAdHandler() {
        /**
         * Always accepts, so handle never reaches a successor through this handler.
         */
        override fun canHandle(context: AdFlowContext): Boolean = true

        override fun doHandle(context: AdFlowContext): Boolean {
            if (context.activity.isFinishing || context.activity.isDestroyed) {
                context.errorMessage = "Activity已销毁"
                context.activity.runOnUiThread {
                    ToastUtils.toastNormal("页面已关闭，无法继续操作")
                }
                return false
            }
            return true
        }
    }

    /**
     * 频率限制处理器
     */
    class FrequencyLimitHandler : BaseAdHandler() {
        /**
         * Kept per instance and starts at 0, so the first request on a new handler always passes.
         */
        private var lastRequestTime = 0L

        override fun canHandle(context: AdFlowContext): Boolean = true

        override fun doHandle(context: AdFlowContext): Boolean {
            val currentTime = System.currentTimeMillis()
            // Example: last accepted call at 10000 ms and now at 10600 ms gives 600 < 1000, so the
            // call is rejected; a rejected call leaves lastRequestTime unchanged.
            if (currentTime - lastRequestTime < MIN_REQUEST_INTERVAL) {
                context.errorMessage = "请求过于频繁"
                context.activity.runOnUiThread {
                    ToastUtils.toastNormal("请稍后再试")
                }
                return false
            }
            // Only accepted requests move the window forward.
            lastRequestTime = currentTime
            return true
        }
    }

    /**
     * 订单创建处理器
     */
    class OrderCreationHandler : BaseAdHandler() {
        override fun canHandle(context: AdFlowContext): Boolean {
            // Runs only before an order exists and before reward info has arrived; otherwise
            // control moves to the next handler.
            return context.orderSn.isNullOrEmpty() && context.wmRewardInfo == null
        }

        override fun doHandle(context: AdFlowContext): Boolean {
            return try {
                // Blocks the calling thread while it waits on the order future.
                val orderSn = createAdOrder(context.activity)
                // Null covers a timeout, an exception and a non-String result, because
                // createAdOrder turns each of them into null.
                if (orderSn.isNullOrEmpty()) {
                    context.errorMessage = "订单创建失败"
                    context.activity.runOnUiThread {
                        ToastUtils.toastNormal("创建订单失败")
                    }
                    false
                } else {
                    context.orderSn = orderSn
                    // Also recorded in AdOrderManager so code outside this context can reach the
                    // current order number.
                    AdOrderManager.setCurrentOrderSn(orderSn)
                    true
                }
            } catch (e: Exception) {
                // Unlike the empty-result path, this branch shows no toast.
                context.errorMessage = "订单创建异常: ${e.message}"
                false
            }
        }

        private fun createAdOrder(activity: Activity): String? {
            return try {
                // The as? cast turns a non-String result into null instead of throwing.
                AdOrder.getBan(activity)
                    .get(ORDER_CREATE_TIMEOUT, TimeUnit.SECONDS) as? String
            } catch (e: Exception) {
                Log.e("AdFlow", "创建订单失败", e)
                null
            }
        }
    }

    /**
     * 奖励验证处理器
     */
    class RewardValidationHandler : BaseAdHandler() {
        override fun canHandle(context: AdFlowContext): Boolean {
            // Applies only after the ad has returned reward info; otherwise control passes on.
            return context.wmRewardInfo != null
        }

        override fun doHandle(context: AdFlowContext): Boolean {
            // The comparison with true yields false when wmRewardInfo is null.
            val isRewarded = context.wmRewardInfo?.isReward == true
            if (!isRewarded) {
                context.errorMessage = "广告奖励无效"
                context.activity.runOnUiThread {
                    ToastUtils.toastNormal("广告暂未看完，奖励不发放")
                }
                return false
            }
            return true
        }
    }

    /**
     * 广告结果密封类
     */
    sealed class AdResult {
        data class Success(val orderSn: String, val reward: Int) : AdResult()
        /**
         * The default code -2 equals ERROR_REQUEST_FAILED.
         */
        data class Failure(val reason: String, val code: Int = -2) : AdResult()
        object Skipped : AdResult()
        object Loading : AdResult()

        /**
         * Skipped has no flag of its own; test it with an is check.
         */
        val isSuccess: Boolean get() = this is Success
        val isFailure: Boolean get() = this is Failure
        val isLoading: Boolean get() = this is Loading
    }

    /**
     * 广告订单简化接口
     */
    interface AdOrderListener {
        fun onAdOrderCreated(orderSn: String)
        /**
         * Uses the same default code, -2, as AdResult.Failure.
         */
        fun onAdOrderFailed(reason: String, code: Int = -2)
        fun onRewardGranted(reward: Int, orderSn: String)
        fun onAdSkipped(reason: String)
        fun onAdClosed()
    }
}
