// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// Toasts.
package com.bytedance.sdk.dp.proguard.as;

import android.content.Context;
import android.widget.Toast;

public class v {
    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
