// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (CSJ) ad SDK, which can't be had
// here: init keeps the config; start says on the main thread whether the SDK could start (it needs
// an app id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;
    private static boolean sReady;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
        sReady = false;
    }

    public static void start(Callback callback) {
        TTStandIn.post(() -> {
            if (sConfig == null || TextUtils.isEmpty(sConfig.appId)) {
                callback.fail(4000, "init with an app id before start");
                return;
            }
            sReady = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
