package com.eldalin.renren.utils.kt.ad

import android.content.Context
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService

/**
 * Runs actions against the DJX service. If the service is not ready yet, it starts the SDK once
 * and queues callers that arrive while the start is running.
 */
object DJXSdkManager {
    private var isInitializing = false
    private val initCallbacks = mutableListOf<(Boolean) -> Unit>()
    
    /**
     * 执行需要DJX Service的操作
     * @param context 上下文
     * @param action 需要执行的操作
     */
    fun executeWithSdk(context: Context, action: (IDJXService) -> Unit) {
        // A started SDK can still return a null service. In that case the action runs only after a
        // new start succeeds.
        if (DJXSdk.isStartSuccess()) {
            // 如果SDK已经初始化成功，直接执行操作；拿不到Service时重新初始化
            val service = DJXSdk.service()
            if (service != null) {
                action(service)
            } else {
                initializeSdk(context) { success ->
                    if (success) {
                        // If the start fails or still gives no service, the action is dropped and
                        // the caller is not told.
                        DJXSdk.service()?.let { action(it) }
                    }
                }
            }
        } else {
            // 如果SDK未初始化，先初始化再执行操作
            initializeSdk(context) { success ->
                if (success) {
                    DJXSdk.service()?.let { action(it) }
                }
            }
        }
    }
    
    /**
     * A request to the DJX service: onCall runs once the service is ready, on the caller's thread
     * or the SDK's start callback, and its result goes to onSuccess; an exception goes to onError.
     */
    interface SdkCallback<T> {
        fun onCall(): T?

        fun onSuccess(data: T?)

        fun onError(errorMsg: String?)
    }

    fun <T> executeWithSdk(context: Context, callback: SdkCallback<T>) {
        executeWithSdk(context) {
            val data = try {
                callback.onCall()
            } catch (e: Exception) {
                callback.onError(e.message)
                return@executeWithSdk
            }
            callback.onSuccess(data)
        }
    }

    private fun initializeSdk(context: Context, callback: (Boolean) -> Unit) {
        // Callers that arrive during a start are queued, and each gets the same result when that
        // start finishes.
        if (isInitializing) {
            // 如果正在初始化，将回调添加到队列
            initCallbacks.add(callback)
            return
        }
        
        isInitializing = true
        
        // 初始化DJX SDK
        TTAdManagerHolder.initDJX(context)
        
        // 启动DJX SDK
        DJXSdk.start { isStartSuccess, stage, e ->
            isInitializing = false
            
            // 通知所有等待的回调
            for (pendingCallback in initCallbacks) {
                pendingCallback(isStartSuccess)
            }
            initCallbacks.clear()
            
            // 处理当前回调
            callback(isStartSuccess)
        }
    }
}
