// Stand-in for com.windmill.sdk.natives.WMNativeAdData of the Windmill (ToBid/Sigmob) ad SDK, which
// can't be had here: one template ad whose view is a plain "Ad" box; render() reports it rendered,
// and it reports itself exposed once the view is on the screen.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.utils.UIUtils;

public class WMNativeAdData {
    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    private final AdInfo adInfo;
    private final FrameLayout view;
    private NativeAdInteractionListener listener;
    private boolean destroyed;
    private boolean rendered;
    private boolean exposed;

    WMNativeAdData(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.view = WMStandIn.placeholder(context, () -> {
            if (listener != null) listener.onADClicked(adInfo);
        }, null);
        view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public boolean isExpressAd() {
        return true;
    }

    public View getExpressAdView() {
        return destroyed ? null : view;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        WMStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onADError(adInfo, new WindMillError(WMStandIn.ERROR_NOT_READY, "ad destroyed"));
                return;
            }
            rendered = true;
            listener.onADRenderSuccess(adInfo, view, view.getWidth(), view.getHeight());
            if (view.isAttachedToWindow()) {
                expose();
            }
        });
    }

    private void expose() {
        if (rendered && !exposed && !destroyed && listener != null) {
            exposed = true;
            listener.onADExposed(adInfo);
        }
    }

    public void destroy() {
        destroyed = true;
        UIUtils.removeFromParent(view);
    }
}
