// Stand-in for com.windmill.sdk.reward.WMRewardAd of the Windmill (ToBid/Sigmob) ad SDK, which can't
// be had here: show() lays a plain "Ad" view over the activity, plays it through, gives the reward
// and closes a moment later.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.widget.FrameLayout;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.utils.UIUtils;

import java.util.HashMap;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AdInfo loaded;
    private String loadFailMessages = "";

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    private String placementId() {
        return request == null ? null : request.getPlacementId();
    }

    public void loadAd() {
        WMStandIn.post(() -> {
            WindMillError error = WMStandIn.check(request);
            if (error != null) {
                loadFailMessages = error.toString();
                if (listener != null) listener.onVideoAdLoadError(error, placementId());
                return;
            }
            loadFailMessages = "";
            loaded = new AdInfo(placementId());
            if (listener != null) listener.onVideoAdLoadSuccess(placementId());
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        AdInfo adInfo = loaded;
        loaded = null;
        if (adInfo == null || activity == null || activity.isFinishing()) {
            WMStandIn.post(() -> {
                if (listener != null) listener.onVideoAdPlayError(new WindMillError(WMStandIn.ERROR_NOT_READY, "ad not ready"), placementId());
            });
            return;
        }
        FrameLayout view = WMStandIn.placeholder(activity, () -> {
            if (listener != null) listener.onVideoAdClicked(adInfo);
        }, null);
        WMStandIn.cover(activity, view);
        WMStandIn.post(() -> {
            if (listener != null) listener.onVideoAdPlayStart(adInfo);
            WMStandIn.postDelayed(() -> {
                if (listener != null) listener.onVideoAdPlayEnd(adInfo);
                if (listener != null) listener.onVideoRewarded(adInfo, new WMRewardInfo(true, request.getPlacementId(), request.getUserId(), request.getOptions()));
                // The viewer closes the ad a moment after the reward, as with a real video.
                WMStandIn.postDelayed(() -> {
                    UIUtils.removeFromParent(view);
                    if (listener != null) listener.onVideoAdClosed(adInfo);
                }, 1000);
            }, 10_000); // a video of ten seconds
        });
    }

    public String getLoadFailMessages() {
        return loadFailMessages;
    }

    public void destroy() {
        listener = null;
        loaded = null;
    }
}
