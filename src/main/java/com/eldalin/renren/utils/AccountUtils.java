/*
 * Stores and reads the privacy-agreement flag as a string in preferences, under the key held in
 * reedAgreement.
 */
package com.eldalin.renren.utils;

public class AccountUtils {

    public static String reedAgreement = "reedAgreement";

    /**
     * 获取是否阅读隐私协议
     *
     * @return 是否阅读隐私协议
     */
    public static String getReedAgreement() {

        String str = (String) PreferencesUtil.getData(reedAgreement, "");

        // A null from preferences becomes an empty string, so callers never get null.
        return str == null ? "" : str;
    }


    /**
     * 保存是否阅读隐私协议
     */
    public static void saveReedAgreement(String saveData) {
        PreferencesUtil.setData(reedAgreement, saveData);

    }
}
