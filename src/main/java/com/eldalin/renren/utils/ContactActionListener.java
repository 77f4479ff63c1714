/*
 * Opens the configured contact URL in a viewing activity when a pop-up's confirm action fires. It
 * does nothing if the config has no URL. The launch is posted to the UI thread with a 100 delay,
 * and any exception from it is logged rather than thrown.
 */
package com.eldalin.renren.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.eldalin.renren.utils.kt.PopUtils;
import com.eldalin.renren.vm.vo.ConfigManager;

class ContactActionListener implements PopUtils.ActionListener {
    final Activity context;

    public ContactActionListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getContact_url())) {
            // The URL is read again inside the task, so it reflects the config at run time.
            Utils.runOnUiThread(() -> {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ConfigManager.getInstance().getConfig().getContact_url()));
                    context.startActivity(i);
                } catch (Exception e) {
                    Log.e("Func公共方法", "Fragment selection error", e);
                }
            }, 100);
        }
    }
}
