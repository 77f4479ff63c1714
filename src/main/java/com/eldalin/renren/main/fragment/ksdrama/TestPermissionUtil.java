/*
 * Reads the stored privacy-consent flag and handles the consent dialog's outcome: refusal finishes
 * the activity, while acceptance records consent, updates the controller and starts the SDK.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import android.app.Activity;

public class TestPermissionUtil {

    public static void requestPermissionIfNeed(Activity activity) {
    }

    public static boolean isUserAgreePrivacy() {
        return TestSpUtil.getBoolean("user_agree_privacy");
    }

    static class PrivacyResultHandler implements PrivacyDialogFragment.PrivacyReadStateListener {
        final Activity activity;

        public PrivacyResultHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onNotAccept() {
            activity.finish();
        }

        @Override
        public void onAccept() {
            // The stored flag serves later reads, but the controller singleton read it only once
            // when created, so its flag is also set directly before the SDK starts.
            TestSpUtil.savaBoolean("user_agree_privacy", true);
            UserDataObtainController.getInstance().setUserAgree(true);
            TestPermissionUtil.requestPermissionIfNeed(this.activity);
            KSSdkInitUtil.initSDK(this.activity);
        }
    }
}
