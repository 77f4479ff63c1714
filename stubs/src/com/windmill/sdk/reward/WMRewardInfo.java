// Stand-in for com.windmill.sdk.reward.WMRewardInfo of the Windmill (ToBid/Sigmob) ad SDK, which
// can't be had here: the reward of a watched video, with the placement and user data of its request.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardInfo {
    private final boolean reward;
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMRewardInfo(boolean reward, String placementId, String userId, Map<String, Object> options) {
        this.reward = reward;
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public boolean isReward() {
        return reward;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{reward=" + reward + ", placementId=" + placementId + ", userId=" + userId
                + ", options=" + options + "}";
    }
}
