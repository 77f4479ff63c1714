/*
 * Receives WeChat Pay results from the SDK and reports them through the static callback as codes.
 * The SDK is created in onCreate and re-fed by onNewIntent, and both lead to onResp. Only pay-type
 * responses are acted on and close the activity.
 */
package com.eldalin.renren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.login.WXCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static WXCallback callback;
    /**
     * Set outside this class. Here it is reset only when the user cancels.
     */
    public static String CURRENT_TYPE = "";

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_wechat_result);

        api = WXAPIFactory.createWXAPI(this, App.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "resp===" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "resp===" + resp.errCode);

        // Responses of any other type are only logged, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//5为支付
            // 101 is reported for success and 102 for cancellation. Other error codes show a toast
            // but never reach the callback.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (callback != null)
                callback.onCallback(101);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                if (callback != null)
                callback.onCallback(102);
                // Cleared after the callback runs, so the callback can still read the previous
                // value.
                CURRENT_TYPE = "";
            } else {
                Toast.makeText(this, "微信支付失败了", Toast.LENGTH_SHORT).show();
            }

            // Reached for every pay result, whether success, cancellation or failure.
            finish();//微信支付的结束
        }

    }
}
