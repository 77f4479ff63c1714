// Stand-in for com.windmill.sdk.splash.WMSplashAd of the Windmill (ToBid/Sigmob) ad SDK, which can't
// be had here: loads, then shows a plain "Ad" view in the container until its "×" is tapped or its
// countdown ends.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.utils.UIUtils;

public class WMSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private FrameLayout view;
    private boolean closed;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        WMStandIn.post(() -> {
            WindMillError error = WMStandIn.check(request);
            String placementId = request == null ? null : request.getPlacementId();
            if (error != null) {
                listener.onSplashAdFailToLoad(error, placementId);
                return;
            }
            listener.onSplashAdSuccessLoad(placementId);
            if (container == null || activity == null || activity.isFinishing()) {
                listener.onSplashAdFailToPresent(new WindMillError(WMStandIn.ERROR_NOT_READY, "no container to show in"), placementId);
                return;
            }
            AdInfo adInfo = new AdInfo(placementId);
            view = WMStandIn.placeholder(activity, () -> listener.onSplashAdClicked(adInfo), () -> close(adInfo));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashAdSuccessPresent(adInfo);
            WMStandIn.postDelayed(() -> close(adInfo), COUNTDOWN_MS);
        });
    }

    private void close(AdInfo adInfo) {
        if (closed) {
            return;
        }
        closed = true;
        UIUtils.removeFromParent(view);
        listener.onSplashClosed(adInfo, null);
    }
}
