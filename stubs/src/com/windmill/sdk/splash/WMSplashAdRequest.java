// Stand-in for com.windmill.sdk.splash.WMSplashAdRequest of the Windmill (ToBid/Sigmob) ad SDK,
// which can't be had here.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WindMillAdRequest {
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
