/*
 * On a failed usetoken request, shows a "网络请求失败" toast and leaves the splash through
 * navigateToMainActivity, which does nothing if the activity has already navigated.
 */
package com.eldalin.renren.login;

import android.widget.Toast;

class UseTokenFailureRunnable implements Runnable {
    final UseTokenCallback callback;

    public UseTokenFailureRunnable(UseTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "网络请求失败", Toast.LENGTH_SHORT).show();
        callback.activity.navigateToMainActivity();
    }
}
