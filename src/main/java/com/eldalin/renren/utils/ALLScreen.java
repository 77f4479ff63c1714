/*
 * Makes an activity's window draw under a translucent status bar, with transparent status and
 * navigation bars, and locks it to portrait. setFullScreen sets the translucent flag and the
 * framework transparent color on both bars, then calls warmcolorground. warmcolorground sets
 * portrait and applies the app's own transparent color resource to both bars again.
 */
package com.eldalin.renren.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.eldalin.renren.R;

public class ALLScreen {
    public final Activity activity;

    public ALLScreen(Activity activity) {
        super();
        this.activity = activity;
    }

    //设置全面屏  （状态栏透明  没图标）
    public void setFullScreen() {
        // 透明状态栏 
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
        // This runs last, so the R.color.transparent values it sets are the colors left on both
        // bars.
        warmcolorground(activity);
    }
 

    public void warmcolorground(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏

            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.transparent));

        }
    }

}
