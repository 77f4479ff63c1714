package com.lanrenix.sodemo.jni

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

/**
 * 密钥提供器，封装 so 库围绕密钥的所有操作
 *
 *
 * 本类中的所有方法，均需要通过 JNI 调用 native 方法。
 */
@Keep
object NativeKeyProvider {
    // 加载 native 库
    init {
        // Runs once, on first use of the object; a load failure surfaces there as
        // UnsatisfiedLinkError.
        System.loadLibrary("sodemo")
    }

    @JvmStatic
    private external fun signJwt(payloadJson: String): String

    @JvmStatic
    private external fun nativeIsRiskDetected(): Boolean

    /**
     * 当前环境是否存在风险（是否安全）
     */
    @JvmStatic
    fun isRiskDetected(): Boolean {
        return nativeIsRiskDetected()
    }

    /**
     * 根据 payload 的 JSON，生成 JWT
     */
    @JvmStatic
    fun generateJwt(payloadJson: String): String {
        // A blank payload returns an empty string without calling native code.
        if (payloadJson.isBlank()) return ""
        val result = signJwt(payloadJson)
        // An empty native result counts as a risky environment, so a non-blank payload never
        // yields an empty token.
        if (result.isEmpty()) {
            throw SecurityException("Unsafe environment")
        } else {
            return result
        }
    }
}
