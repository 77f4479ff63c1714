// Stand-in for com.windmill.sdk.WindMillAd of the Windmill (ToBid/Sigmob) ad SDK, which can't be had
// here: the SDK's start. The stand-in's ads need no start; it says whether the SDK could start.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    /** Starts the SDK for appId; false when there is no app id. */
    public boolean startWithAppId(Context context, String appId) {
        return context != null && appId != null && !appId.trim().isEmpty();
    }
}
