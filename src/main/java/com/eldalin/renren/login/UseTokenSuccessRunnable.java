/*
 * Acts on the usetoken result code. A code of 1 builds a haifanauth URI with the current
 * HttpClient token and asks the splash activity to open the authorisation app. Any other code is
 * logged and passed to Func.setLogout with the activity.
 */
package com.eldalin.renren.login;

import android.util.Log;

import com.eldalin.renren.net.curl.HttpClient;
import com.eldalin.renren.utils.Func;

class UseTokenSuccessRunnable implements Runnable {
    final UseTokenCallback callback;
    final int code;

    public UseTokenSuccessRunnable(UseTokenCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
          String requestUrl = "haifanauth://?source=11&token="+ HttpClient.getToken();

            Log.d("SplashActivity开屏广告", "准备拉起第三方App");
            callback.activity.launchThirdPartyAppWithToken(requestUrl);
        } else {
            Log.e("SplashActivity开屏广告", "usetoken接口返回code不为1: " + code);
            Func.setLogout(callback.activity);
        }
    }
}
