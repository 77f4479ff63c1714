/*
 * Smooth scroller that centers the target item in the RecyclerView rather than aligning one of its
 * edges.
 */
package com.eldalin.renren.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Midpoint difference: box 0..1000 and view 700..900 give 500 - 800 = -300; snapPreference
        // is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    /**
     * 计算滚动速度
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 400 dpi this is 100 / 400 = 0.25 ms per pixel.
        return 100f / (float) displayMetrics.densityDpi;
    }

}
