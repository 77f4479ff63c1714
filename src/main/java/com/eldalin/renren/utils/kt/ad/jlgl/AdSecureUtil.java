/*
 * Builds request parameter maps that carry a millisecond timestamp, a 32-character random nonce
 * and an MD5 signature. buildSecureRequest merges the caller's parameters with the two generated
 * fields in a key-sorted map, signs that map with generateSign, then adds the result under "sign".
 * generateSign is public because AdServerSecureCheck recomputes signatures with it, so any change
 * to its string format changes both sides at once.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

// 客户端安全工具
public class AdSecureUtil {
    // 签名密钥（和服务器保持一致）
    private static final String APP_SECRET = "xxxxxxxxxxxxxx";
    /**
     * 62 symbols (10 digits, 26 lowercase, 26 uppercase); each nonce character is drawn uniformly
     * from them.
     */
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 构建安全请求参数
     *
     * @param baseParams 基础业务参数
     * @return 完整的请求参数（含timestamp、nonce、sign）
     */
    public static Map<String, String> buildSecureRequest(Map<String, String> baseParams) {
        // A TreeMap keeps keys in natural order, so the signed string does not depend on the
        // caller's map order; it also throws NullPointerException for a null key in baseParams.
        Map<String, String> params = new TreeMap<>();
        long timestamp = System.currentTimeMillis();
        String nonce = generateNonce(32);

        // 添加基础业务参数
        params.putAll(baseParams);
        // 添加安全字段
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nonce", nonce);
        // 生成签名
        String sign = generateSign(params);
        params.put("sign", sign);

        return params;
    }

    /**
     * 生成随机数
     *
     * @param length 长度
     * @return 随机字符串
     */
    private static String generateNonce(int length) {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 生成签名
     *
     * @param params 参数
     * @return 签名（MD5 十六进制串）
     */
    public static String generateSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // 按参数的遍历顺序拼接（传入 TreeMap 时即按键排序）
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A trailing "&" follows every pair, so {a=1, b=2} becomes "a=1&b=2&secret=..."; a
            // null value is written as "null".
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("secret=").append(APP_SECRET);
        return md5(sb.toString());
    }

    /**
     * MD5 32位摘要
     *
     * @param text 原文本
     * @return 十六进制摘要，失败时返回空串
     */
    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
