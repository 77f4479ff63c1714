/*
 * Static access to the "kssdk_demo" preferences of the App instance; booleans are written
 * asynchronously with apply and read with false as the default, so a missing key reads false.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import android.content.SharedPreferences;

import com.eldalin.renren.App;

public class TestSpUtil {
    public static void savaBoolean(String str, boolean z) {
        getSPEditor().putBoolean(str, z).apply();
    }

    public static boolean getBoolean(String str) {
        return getSP().getBoolean(str, false);
    }

    public static SharedPreferences.Editor getSPEditor() {
        return getSP().edit();
    }

    public static SharedPreferences getSP() {
        return App.getInstance().getSharedPreferences("kssdk_demo", 0);
    }
}
