// Stand-in for com.windmill.sdk.natives.WMNativeAd of the Windmill (ToBid/Sigmob) ad SDK, which
// can't be had here: a load gives as many template ads as the request asks for (at least one).
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();
    private String loadFailMessages = "";
    private boolean destroyed;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WMStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            String placementId = request == null ? null : request.getPlacementId();
            WindMillError error = WMStandIn.check(request);
            if (error != null) {
                loadFailMessages = error.toString();
                listener.onError(error, placementId);
                return;
            }
            loadFailMessages = "";
            ads.clear();
            for (int i = 0; i < Math.max(1, request.adCount); i++) {
                ads.add(new WMNativeAdData(context, new AdInfo(placementId)));
            }
            listener.onFeedAdLoad(placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return new ArrayList<>(ads);
    }

    public String getLoadFailMessages() {
        return loadFailMessages;
    }

    public void destroy() {
        destroyed = true;
        ads.clear();
    }
}
