package com.eldalin.renren.utils.kt.ad.jlgl;

import com.lanrenix.sodemo.jni.NativeKeyProvider;

/**
 * JWT 执行器，通过 NativeKeyProvider 完成签名。
 */
final class JwtExecutor {

    public JwtExecutor() {
    }

    /**
     * 使用给定载荷生成 JWT。
     *
     * @param content 载荷 JSON，为 null 时使用 "{}"
     * @return JWT 字符串
     */
    public static String sign(String content) {
        String payload = content;
        if (payload == null) {
            payload = "{}";
        }
        return NativeKeyProvider.generateJwt(payload);
    }
}
