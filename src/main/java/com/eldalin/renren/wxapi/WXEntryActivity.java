/*
 * Handles the WeChat SDK's login-authorisation and business-view responses, then closes itself.
 * onCreate and onNewIntent hand each intent to the SDK, which calls onResp. A successful
 * authorisation code either goes straight to the app server (postMK(code) or MN) or is exchanged
 * locally for a token, then for a profile, which feeds postMK(openid, unionid) or postML depending
 * on App.WxType. The static callback and orderId are shared with the rest of the app: login
 * results go out through callback, and postUWA uses and then clears orderId.
 */
package com.eldalin.renren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.login.WXCallback;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.Utils;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Starts as App.WxAppId when the class loads, but onResp overwrites it with App.getWxAppId()
     * before getAccessToken builds its URL, so the token request uses the current value.
     */
    public static String APP_ID = App.WxAppId;//APP_ID是登录应用的APP_ID。
    /**
     * Static, so it outlives the activity. Only postML and MN call it, each passing the raw server
     * reply, and both check for null first.
     */
    public static WXCallback callback;//用于接受登录微信的回调结果。
    public static void setCallback(WXCallback callbacks) {
        callback = callbacks;
    }
    /**
     * Set from outside this class. postUWA sends nothing while it is null or empty, and sets it to
     * "" after a successful post.
     */
    public static String orderId;
    public final String TAG = "微信消息";
    public Gson gson = new Gson();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built per instance before the first handleIntent. onNewIntent reuses this same object
        // for later intents.
        api = WXAPIFactory.createWXAPI(this, App.getWxAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that getIntent() returns the newest one, then lets the SDK
        // dispatch it to onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    public IWXAPI api;

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onResp: 处理情况" + baseReq.toString());
    }



    @Override
    public void onResp(final BaseResp resp) {//微信拉起应用之后，会发送一个操作结果的响应，信息保存在resp变量里。
        // Refreshed on every response so the appid in getAccessToken's URL matches App's current
        // setting.
        APP_ID = App.getWxAppId();
        Log.i(TAG, "onResp: 处理授权情况" + gson.toJson(resp)+"APP_ID = "+ APP_ID);
        if (resp instanceof SendAuth.Resp) {//微信发起授权之后的返回结果。
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (authResp.errCode == 0) {//errCode为0表示用户允许了授权。
                final String code = authResp.code;//授权码，用于后续获取accessToken或交给后台登录
                Log.i(TAG, "onResp: 微信code：" + code);
                //没有AppSecret时交给后台处理，否则在本地用code换取accessToken
                if (!StringsUtils.getJWXShow() && (TextUtils.isEmpty(App.getWxAppSecret()) )){
                    // WxType 1 binds and WxType 2 logs in. Any other value sends nothing, though
                    // the activity still finishes below.
                    if (App.WxType == 1){
                        postMK(code);
                    } else if (App.WxType == 2){
                        Log.e("微信消息","微信授权成功，开始请求");
                        // Unlike the bind path, login also forwards the state value from the
                        // authorisation request.
                        MN(code, authResp.state);
                    }
                } else {
                    getAccessToken(code);
                }

            } else {
                Log.i(TAG, "onResp: 处理授权失败情况");
            }
        } else if (resp instanceof WXOpenBusinessView.Resp) {//微信提现的返回结果。
            Log.i(TAG, "onResp: 处理提取情况" + gson.toJson(resp));
            // This is a substring match, so any extMsg containing "success" triggers postUWA.
            // Otherwise the whole serialised response is shown as a toast on the UI thread.
            if(((WXOpenBusinessView.Resp) resp).extMsg.contains("success")){
                postUWA();
            }else {
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      ToastUtils.INSTANCE.toastNormal(gson.toJson(resp));
                    }
                });

            }

        }

        //延迟关闭当前界面
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Builds a GET URL from APP_ID, the app secret and the one-off code, then enqueues it on a
     * fresh OkHttpClient. OkHttp calls onResponse off the main thread, where the body is parsed.
     * Reading the fields and calling getUserInfo happen on the UI thread.
     */
    public final void getAccessToken(final String code) {
        String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + APP_ID +
                "&secret=" + App.getWxAppSecret() +
                "&code=" + code +
                "&grant_type=authorization_code";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(accessTokenUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取access_token失败", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is only logged. A 2xx body that is not valid JSON lands in the
                // JSONException branch and is only logged too.
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the body, so it can be read only once here.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(response != null) {
                                        Log.e(TAG,"获取用户信息1 onResp, openid = "+ jsonObject.optString("openid"));
                                        // Replies without access_token end the chain quietly, with
                                        // no toast and no callback.
                                        if (jsonObject.has("access_token")) {
                                            String access_token = jsonObject.getString("access_token");
                                            String openid = jsonObject.getString("openid");
                                            getUserInfo(access_token, openid);
                                        }

                                    }
                                } catch (Exception e) {
                                    // A failing getString, such as a missing openid, is rethrown
                                    // unchecked on the UI thread.
                                    throw new RuntimeException(e);
                                }
                            }

                        });
                    } catch (JSONException e) {
                        Log.e(TAG, "解析access_token响应失败", e);
                    }
                } else {
                    Log.e(TAG, "获取access_token响应失败: " + response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Second step of the local exchange: fetches the profile with the token and openid, then picks
     * bind or login from App.WxType. Threading matches getAccessToken: parsing happens on OkHttp's
     * thread and dispatch on the UI thread.
     */
    public final void getUserInfo(String access_token, String openid) {
        String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(userInfoUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "获取用户信息失败", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if(response != null) {
                                        // openid, nickname and headimgurl use getString, so a
                                        // missing one throws and nothing is sent to the server.
                                        String openid = jsonObject.getString("openid");
                                        String nickname = jsonObject.getString("nickname");
                                        String headimgurl = jsonObject.getString("headimgurl");
                                        // optString returns "" when unionid is absent, so the form
                                        // builders below still receive a non-null value.
                                        String unionid = jsonObject.optString("unionid");
                                        Log.e(TAG, "微信授权成功，nickname="+nickname+"，openid="+openid+"，App.WxType="+App.WxType);
                                        if (App.WxType == 1) {
                                            postMK(openid, unionid);
                                        } else if (App.WxType == 2) {
                                            Log.e("微信消息", "微信授权成功，开始请求");
                                            postML(openid, nickname, headimgurl, unionid);
                                        }
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        Log.e(TAG, "解析用户信息响应失败", e);
                    }
                } else {
                    Log.e(TAG, "获取用户信息响应失败: " + response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the authorisation code as wtoken to Api.MK through AppClient. On failure a toast
     * appears. On success, after 1000 ms on the UI thread, it refreshes the profile and shows a
     * confirmation.
     */
    public void postMK(String code) {//没有AppSecret时把授权码交给后台绑定
        FormBody formBody = new FormBody.Builder()
                .add("wtoken", code)
                .build();
        //绑定
        Log.e("微信绑定", "开始请求");
        AppClient.post(Api.MK, formBody, new AppClient.BackCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Utils.runOnUiThread(() -> ToastUtils.INSTANCE.toastNormal("绑定失败"));
            }

            @Override
            public void onSuccess(String str) {
                Log.e("微信绑定成功", str);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before the toast, so the refresh starts even if showing the toast
                        // fails.
                        Api.userinfo();//同步最新的个人信息
                        Func.showCustomToast(WXEntryActivity.this,"绑定成功");
                    }
                }, 1000);
            }

        });
    }

    /**
     * Overload used after the local token exchange. It sends openid and unionid plus alipay_weixin
     * "1" instead of a code, and handles the outcome exactly as postMK(code) does.
     */
    public void postMK(String openid, String unionid) {//绑定时传递openid和unionid
        FormBody formBody = new FormBody.Builder()
                .add("openid", openid)
                .add("unionid", unionid)
                .add("alipay_weixin", "1")
                .build();
        //绑定
        Log.e("微信绑定", "开始请求");
        AppClient.post(Api.MK, formBody, new AppClient.BackCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Utils.runOnUiThread(() -> ToastUtils.INSTANCE.toastNormal("绑定失败"));
            }

            @Override
            public void onSuccess(String str) {
                Log.e("微信绑定成功", str);
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Api.userinfo();//同步最新的个人信息
                        Func.showCustomToast(WXEntryActivity.this,"绑定成功");
                    }
                }, 1000);
            }

        });
    }
    /**
     * Sends the profile fields and the app_name string resource to Api.ML. A network failure shows
     * a toast. A success passes the reply unchanged to the static callback, with no hop to the UI
     * thread here.
     */
    public void postML(String openid,  String nickname, String headimgurl, String unionid) {//用微信用户信息登录
        FormBody.Builder builder = new FormBody.Builder()
                .add("openid", openid)
                .add("appname", getResources().getString(R.string.app_name))//加个应用的名字
                .add("nickname", nickname)//加个头像、昵称传给后台入库
                .add("avatar", headimgurl)
                .add("unionid", unionid);
        // Each device identifier is added only when non-empty, so the form leaves out the key
        // altogether instead of sending a blank value.
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())) {
            builder.add("deviceId", AndroidDataManager.getInstance().getOaid());
        }
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getAndroidId())) {
            builder.add("oaid", AndroidDataManager.getInstance().getAndroidId());
        }
        FormBody formBuilder = builder.build();
        XLogUtils.INSTANCE.d("微信登录开始");
        Log.e("微信消息", "微信授权成功，开始请求");
        AppClient.post(Api.ML, formBuilder, new AppClient.BackCallback() {
            @Override
            public void onFailure(Call call, IOException e) {//请求失败回调的方法，表示失败了。
                Log.i("TAG", "微信登录失败" + e.getMessage());
                Utils.runOnUiThread(() -> ToastUtils.INSTANCE.toastNormal("网络异常，请稍后重试"));
            }

            @Override
            public void onSuccess(String str) {//请求成功回调的方法，str是返回的数据。
                Log.i("TAG", "微信登录成功" + str);
                if (callback != null) {
                    callback.onCallback(str);
                }
            }

        });
    }

    //微信提取获得
    public void postUWA() {
        // Null or "" both count as empty, so nothing is posted without an order.
        if (TextUtils.isEmpty(orderId)){
            return;
        }
        FormBody formBuilder = new FormBody.Builder()
                .add("order_id", orderId)
                .build();
        Log.e("微信提取", "开始请求" +orderId);
        // Failure is ignored and orderId is kept, so a later successful business-view response
        // posts the same order again.
        AppClient.post(Api.UWA, formBuilder , new AppClient.BackCallback() {
            @Override
            public void onFailure(Call call, IOException e) {//请求失败回调的方法，表示失败了。

            }

            @Override
            public void onSuccess(String str) {//请求成功后清空订单号
                // Clearing it makes a repeated success response return early in postUWA instead of
                // posting the order twice.
                orderId = "";

            }

        });
    }

    //自己应用登录
    public void MN(String code, String state) {//微信登录需要两个参数，分别是“wtoken”，即授权时传过来的code，另外一个是授权请求中的state标识。
        // Server-side login path used when no local exchange happens. It sends the code and state
        // plus the same optional identifiers as postML, and hands the reply to the callback in the
        // same way.
        FormBody.Builder builder = new FormBody.Builder()
                .add("wtoken", code)
                .add("state", state);
           if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())) {
               builder.add("deviceId", AndroidDataManager.getInstance().getOaid());
           }
           if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getAndroidId())) {
               builder.add("oaid", AndroidDataManager.getInstance().getAndroidId());
        }
        FormBody formBuilder = builder.build();
        Log.e("微信登录", "开始请求");
        // Failure shows only a toast. The callback is not told, so it hears nothing on network
        // errors.
        AppClient.post(Api.MN, formBuilder, new AppClient.BackCallback() {
            @Override
            public void onFailure(Call call, IOException e) {//请求失败回调的方法，表示失败了。
                Utils.runOnUiThread(() -> ToastUtils.INSTANCE.toastNormal("网络异常，请稍后重试"));
            }

            @Override
            public void onSuccess(String str) {//请求成功回调的方法，str是返回的数据。
                Log.e("微信登录成功", str);
                if (callback != null) {
                    callback.onCallback(str);
                }
            }

        });
    }

}
