// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

public class DPSdk {
    /** Keeps the app's context for the SDK's own parts (InnerManager). */
    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        Context app = context.getApplicationContext();
        InnerManager.init(app != null ? app : context);
    }
}
