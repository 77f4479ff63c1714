// Stand-in for com.bytedance.sdk.openadsdk.AdSlot of the Pangle (CSJ) ad SDK, which can't be had
// here: one ad request.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;
    String userId;
    String rewardName;
    int adCount = 1;
    MediationAdSlot mediationAdSlot;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /** The stand-in's placeholder fills whatever room it is given, so the size is not kept. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /** The stand-in loads every request at once, whatever its load type. */
        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        /** The placeholder fits either orientation. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
