// Stand-in for com.windmill.sdk.reward.WMRewardAdRequest of the Windmill (ToBid/Sigmob) ad SDK,
// which can't be had here.
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillAdRequest;

import java.util.Map;

public class WMRewardAdRequest extends WindMillAdRequest {
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
