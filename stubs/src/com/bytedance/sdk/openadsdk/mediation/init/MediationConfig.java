// Stand-in for com.bytedance.sdk.openadsdk.mediation.init.MediationConfig of the Pangle (CSJ) ad
// SDK's GroMore mediation, which can't be had here. The stand-in mediates nothing, so it takes the
// user segment as given.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    private MediationConfig() {
    }

    public static class Builder {
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
