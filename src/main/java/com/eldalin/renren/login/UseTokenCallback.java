/*
 * Receives the usetoken response. onSuccess reads the integer "code" field with Gson, and
 * onFailure logs the IOException. Each hands the outcome to a Runnable posted through
 * Utils.runOnUiThread, and the splash activity is acted on only inside that Runnable.
 */
package com.eldalin.renren.login;

import android.util.Log;

import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;

// usetoken 接口回调
class UseTokenCallback implements AppClient.BackCallback {
    final TaKuSplashActivity activity;

    public UseTokenCallback(TaKuSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new Gson().fromJson(data, JsonObject.class);
        int code = json.get("code").getAsInt();
        Log.i("Dong_", "usetoken接口返回:" + json);
        Utils.runOnUiThread(new UseTokenSuccessRunnable(this, code));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("SplashActivity开屏广告", "usetoken接口请求失败: " + e.getMessage());
        Utils.runOnUiThread(new UseTokenFailureRunnable(this));
    }
}
