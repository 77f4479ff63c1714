// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the app's side of unlocking a
// locked episode. Not the real SDK.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {

    /** A locked episode (drama.index) is reached; the app answers through callback. */
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> map);

    /** The flow is over: status null when the episodes were unlocked. */
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> map);

    /** In MODE_SPECIFIC, after a confirmed unlock: the app shows its ad and reports the reward. */
    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String extra);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        /** The user declined. */
        ERROR_CANCEL,
        /** The app's ad gave no reward. */
        ERROR_NOT_REWARDED,
        /** The SDK's own ad failed; the stand-in has none, so it never reports this. */
        ERROR_AD_ERROR
    }
}
