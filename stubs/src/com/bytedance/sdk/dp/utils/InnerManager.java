// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /** The context DPSdk.init was given, null before. */
    public static Context getContext() {
        return sContext;
    }
}
