// Stand-in for com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig of the Pangle (CSJ)
// ad SDK's GroMore mediation, which can't be had here.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
