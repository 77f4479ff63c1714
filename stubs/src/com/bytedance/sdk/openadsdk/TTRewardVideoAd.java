// Stand-in for com.bytedance.sdk.openadsdk.TTRewardVideoAd of the Pangle (CSJ) ad SDK, which can't be
// had here: showing lays a plain "Ad" view over the activity, plays it through, verifies the reward
// named by the slot, reports it arrived (with the slot's user data; no server verifies it) and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private final String requestId = UUID.randomUUID().toString();
    private RewardAdInteractionListener listener;
    private MediationAdEcpmInfo showEcpm;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = TTStandIn.placeholder(activity, () -> {
            if (listener != null) listener.onAdVideoBarClick();
        }, null);
        TTStandIn.cover(activity, view);
        showEcpm = new MediationAdEcpmInfo(TTStandIn.NETWORK, slot.codeId, TTStandIn.ecpm(), requestId);
        TTStandIn.post(() -> {
            if (listener != null) listener.onAdShow();
            TTStandIn.post(() -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, 1, slot.rewardName, 0, "");
                    Bundle extra = new Bundle();
                    extra.putString("gromoreExtra", slot.userId);
                    extra.putString("transId", requestId);
                    listener.onRewardArrived(true, 0, extra);
                }
                TTStandIn.remove(view);
                if (listener != null) listener.onAdClose();
            });
        });
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(showEcpm);
    }

    /** The extra data the slot handed on, with this ad's request id. */
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        if (slot.mediationAdSlot != null) {
            info.putAll(slot.mediationAdSlot.getExtraObject());
        }
        info.put("request_id", requestId);
        return info;
    }
}
