// Stand-in for com.windmill.sdk.natives.WMNativeAdRequest of the Windmill (ToBid/Sigmob) ad SDK,
// which can't be had here: also says how many ads one load asks for.
package com.windmill.sdk.natives;

import com.windmill.sdk.WindMillAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WindMillAdRequest {
    final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }
}
