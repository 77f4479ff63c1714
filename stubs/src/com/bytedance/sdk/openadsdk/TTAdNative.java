// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative of the Pangle (CSJ) ad SDK, which can't be had
// here: loads answer on the main thread, with an error where the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static final String NO_CODE_ID = "ad slot has no code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The stand-in answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        TTStandIn.post(() -> {
            if (TTStandIn.unusable(slot)) {
                listener.onSplashLoadFail(new CSJAdError(TTStandIn.ERROR_SLOT, NO_CODE_ID));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        TTStandIn.post(() -> {
            if (TTStandIn.unusable(slot)) {
                listener.onError(TTStandIn.ERROR_SLOT, NO_CODE_ID);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTStandIn.post(() -> {
            if (TTStandIn.unusable(slot)) {
                listener.onError(TTStandIn.ERROR_SLOT, NO_CODE_ID);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
