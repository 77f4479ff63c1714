// Stand-in for com.windmill.sdk.banner.WMBannerView of the Windmill (ToBid/Sigmob) ad SDK, which
// can't be had here: a load puts a plain "Ad" strip into this view; its "×" closes it. It does not
// refresh itself.
package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private String loadFailMessages = "";
    private boolean destroyed;

    public WMBannerView(Context context) {
        super(context);
    }

    /** The stand-in's banner has no animation to switch. */
    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        WMStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            WindMillError error = WMStandIn.check(request);
            String placementId = request == null ? null : request.getPlacementId();
            if (error != null) {
                loadFailMessages = error.toString();
                if (listener != null) listener.onAdLoadError(error, placementId);
                return;
            }
            loadFailMessages = "";
            AdInfo adInfo = new AdInfo(placementId);
            removeAllViews();
            addView(WMStandIn.placeholder(getContext(), () -> {
                if (listener != null) listener.onAdClicked(adInfo);
            }, () -> {
                if (listener != null) listener.onAdClosed(adInfo);
            }), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            if (listener != null) listener.onAdLoadSuccess(placementId);
            if (listener != null) listener.onAdShown(adInfo);
        });
    }

    public String getLoadFailMessages() {
        return loadFailMessages;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
