// Stand-in helper shared by the stand-ins of the Pangle (CSJ) ad SDK with GroMore mediation,
// com.bytedance.sdk.openadsdk, which can't be had here. Not part of that SDK's API: callbacks on the
// main thread, the placeholder view and the reported price.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class TTStandIn {
    /** Error code for an unusable slot; CsjModule reads it as "ad slot id invalid" and retries it. */
    static final int ERROR_SLOT = 20008;
    static final String NETWORK = "standin";

    private TTStandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static boolean unusable(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.trim().isEmpty();
    }

    /** The eCPM the ads report: setting renren.ad.ecpm (system property, else env RENREN_AD_ECPM), default 0. */
    static String ecpm() {
        String v = System.getProperty("renren.ad.ecpm", System.getenv("RENREN_AD_ECPM"));
        return v == null || v.trim().isEmpty() ? "0" : v.trim();
    }

    /** A solid "Ad" view: a tap on it runs onClick, a tap on its corner "×" (if onClose is given) runs onClose. */
    static FrameLayout placeholder(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(0xFF1565C0);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(v -> onClick.run());
        box.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setTextSize(22);
            close.setPadding(32, 8, 32, 8);
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    static void cover(Activity activity, View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
