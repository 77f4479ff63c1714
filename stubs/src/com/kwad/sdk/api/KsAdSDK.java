// Stand-in for com.kwad.sdk.api.KsAdSDK of the Kuaishou content (short-video) SDK, which can't be had
// here: init says on the main thread, through the config's callbacks, that the SDK started, or that
// it could not for want of an app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.appId)) {
                if (config.initCallback != null) config.initCallback.onFail(-1, "app id is empty");
                return;
            }
            if (config.initCallback != null) config.initCallback.onSuccess();
            if (config.startCallback != null) config.startCallback.onSuccess();
        });
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
