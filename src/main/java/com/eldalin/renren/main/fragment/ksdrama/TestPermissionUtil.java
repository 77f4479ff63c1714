package com.eldalin.renren.main.fragment.ksdrama;

import android.app.Activity;

public class TestPermissionUtil {

    public static void requestPermissionIfNeed(Activity activity) {
    }

    /**
     * Reads the flag that the accept handler stores. It is false until the user has accepted.
     */
    public static boolean isUserAgreePrivacy() {
        return TestSpUtil.getBoolean("user_agree_privacy");
    }
}
