/*
 * Accepts a parameter map only if it has timestamp, nonce and sign, the timestamp lies within 30
 * seconds of the local clock in either direction, and the sign matches a signature recomputed over
 * every other entry with AdSecureUtil.generateSign.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class AdServerSecureCheck {
    // 与客户端一致的密钥
    private static final String APP_SECRET = "xxxxxxxxxxxxxx";
    private static final long TIME_WINDOW = 30 * 1000L; // 30秒有效期

    /**
     * 校验请求参数（时间戳、随机数、签名）
     * 完整校验：参数完整性、时间戳有效性、签名一致性
     */
    public static boolean checkAll(Map<String, String> params) {
        // 1. 校验必要参数
        String timestampStr = params.get("timestamp");
        String nonce = params.get("nonce");
        String clientSign = params.get("sign");
        if (timestampStr == null || nonce == null || clientSign == null) {
            return false;
        }

        // 2. 校验时间戳
        long timestamp;
        try {
            timestamp = Long.parseLong(timestampStr);
        } catch (Exception e) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Absolute difference, so future timestamps count too: with now = 100000, a timestamp of
        // 125000 passes (25000) but 65000 fails (35000).
        if (Math.abs(now - timestamp) > TIME_WINDOW) {
            return false;
        }

        // 3. 校验签名
        String serverSign = generateServerSign(params);
        // The running time of MessageDigest.isEqual does not depend on where the two strings first
        // differ.
        return MessageDigest.isEqual(
                serverSign.getBytes(StandardCharsets.UTF_8),
                clientSign.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 服务端生成签名（排除 sign 字段并按键排序，与客户端签名时的参数一致）
     */
    private static String generateServerSign(Map<String, String> params) {
        Map<String, String> signParams = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Dropping sign reproduces the map the client signed; null keys are skipped because
            // TreeMap rejects them.
            if (entry.getKey() != null && !"sign".equals(entry.getKey())) {
                signParams.put(entry.getKey(), entry.getValue());
            }
        }
        // 调用公共签名方法，直接复用核心逻辑
        return AdSecureUtil.generateSign(signParams);
    }
}
