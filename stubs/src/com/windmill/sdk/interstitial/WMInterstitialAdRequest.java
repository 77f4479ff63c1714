// Stand-in for com.windmill.sdk.interstitial.WMInterstitialAdRequest of the Windmill (ToBid/Sigmob)
// ad SDK, which can't be had here.
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WindMillAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WindMillAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
