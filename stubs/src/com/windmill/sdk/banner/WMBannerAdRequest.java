// Stand-in for com.windmill.sdk.banner.WMBannerAdRequest of the Windmill (ToBid/Sigmob) ad SDK,
// which can't be had here.
package com.windmill.sdk.banner;

import com.windmill.sdk.WindMillAdRequest;

import java.util.Map;

public class WMBannerAdRequest extends WindMillAdRequest {
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
