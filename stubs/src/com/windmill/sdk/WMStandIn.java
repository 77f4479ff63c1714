// Stand-in helper shared by the stand-ins of the Windmill (ToBid/Sigmob) ad SDK, com.windmill.sdk,
// which can't be had here. Not part of that SDK's API: it holds what its ad types have in common
// (callbacks on the main thread, the request check, the placeholder view, the reported price).
package com.windmill.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.utils.UIUtils;

public final class WMStandIn {
    public static final int ERROR_PLACEMENT = 1;
    public static final int ERROR_NOT_READY = 2;

    private WMStandIn() {
    }

    /** Runs r on the main thread after the caller's current work, as the SDK's callbacks come. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The load error for a request that can't be served (no placement id), else null. */
    public static WindMillError check(WindMillAdRequest request) {
        if (request == null || request.getPlacementId() == null || request.getPlacementId().trim().isEmpty()) {
            return new WindMillError(ERROR_PLACEMENT, "placement id is empty");
        }
        return null;
    }

    /** The eCPM the ads report: setting renren.ad.ecpm (system property, else env RENREN_AD_ECPM), default 0. */
    public static String ecpm() {
        String v = System.getProperty("renren.ad.ecpm", System.getenv("RENREN_AD_ECPM"));
        return v == null || v.trim().isEmpty() ? "0" : v.trim();
    }

    /**
     * A solid "Ad" view: a tap on it runs onClick; a tap on its corner "×" (if onClose is given)
     * takes it off the screen and runs onClose.
     */
    public static FrameLayout placeholder(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(0xFFE65100);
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
            close.setOnClickListener(v -> {
                UIUtils.removeFromParent(box);
                onClose.run();
            });
            box.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** Lays view over the whole window of activity, as a full-screen ad. */
    public static void cover(Activity activity, FrameLayout view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
