// Stand-in for com.windmill.sdk.interstitial.WMInterstitialAd of the Windmill (ToBid/Sigmob) ad SDK,
// which can't be had here: show() lays a plain "Ad" view over the activity until its "×" is tapped.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private AdInfo loaded;
    private String loadFailMessages = "";

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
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
                if (listener != null) listener.onInterstitialAdLoadError(error, placementId());
                return;
            }
            loadFailMessages = "";
            loaded = new AdInfo(placementId());
            if (listener != null) listener.onInterstitialAdLoadSuccess(placementId());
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
                if (listener != null) listener.onInterstitialAdPlayError(new WindMillError(WMStandIn.ERROR_NOT_READY, "ad not ready"), placementId());
            });
            return;
        }
        WMStandIn.cover(activity, WMStandIn.placeholder(activity, () -> {
            if (listener != null) listener.onInterstitialAdClicked(adInfo);
        }, () -> {
            if (listener != null) listener.onInterstitialAdPlayEnd(adInfo);
            if (listener != null) listener.onInterstitialAdClosed(adInfo);
        }));
        WMStandIn.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayStart(adInfo);
        });
    }

    public String getLoadFailMessages() {
        return loadFailMessages;
    }
}
