package com.eldalin.renren.main.fragment.ksdrama;

import android.app.Activity;

/**
 * Handles the privacy dialog result for the activity it was created with.
 */
class TestPermissionUtil$1 implements PrivacyDialogFragment.PrivacyReadStateListener {
    final Activity activity;

    public TestPermissionUtil$1(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotAccept() {
        // Declining closes the activity.
        activity.finish();
    }

    @Override
    public void onAccept() {
        // Consent is stored and pushed to the controller before the SDK init, so the SDK sees it
        // granted.
        TestSpUtil.savaBoolean("user_agree_privacy", true);
        UserDataObtainController.getInstance().setUserAgree(true);
        TestPermissionUtil.requestPermissionIfNeed(this.activity);
        KSSdkInitUtil.initSDK(this.activity);
    }
}
