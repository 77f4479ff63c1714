// Stand-in for com.bytedance.sdk.openadsdk.CSJSplashAd of the Pangle (CSJ) ad SDK, which can't be had
// here: a plain "Ad" view that reports itself shown once on the screen and closes on its "×"
// (skip, type 1), at the end of its countdown (type 2) or after a tap on it (click, type 3).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.UUID;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final long COUNTDOWN_MS = 3000;

    private final AdSlot slot;
    private final View view;
    private SplashAdListener listener;
    private MediationAdEcpmInfo showEcpm;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = TTStandIn.placeholder(context, () -> {
            if (listener != null) listener.onSplashAdClick(this);
            close(3);
        }, () -> close(1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                showEcpm = new MediationAdEcpmInfo(TTStandIn.NETWORK, slot.codeId, TTStandIn.ecpm(), UUID.randomUUID().toString());
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                TTStandIn.postDelayed(() -> close(2), COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(showEcpm);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        TTStandIn.remove(view);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
