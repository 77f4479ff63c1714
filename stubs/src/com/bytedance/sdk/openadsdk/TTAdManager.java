// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) ad SDK, which can't be
// had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads nothing that needs a permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
