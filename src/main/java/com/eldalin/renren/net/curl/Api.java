/*
 * Static helper that sends the app's form-encoded requests to relative server paths through
 * AppClient and acts on the JSON replies (fields "code", "msg", "data", with code 1 meaning
 * success). It covers the user-info refresh, announcements, ad reward reporting, short-drama
 * unlocking, native-signed ad reports and error or status reports. The user-info refresh is
 * throttled to one call per 5000 ms, and reward keys can be rate-limited to one per 2000 ms.
 * Results reach the main thread through a Handler or Utils.runOnUiThread. Shared static state (the
 * global HttpCallBack, the current Activity, the dividends value and the announcement fields)
 * links the calls together.
 */
package com.eldalin.renren.net.curl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.main.fragment.QdKtFragment;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.kt.ad.AdOrderManager;
import com.eldalin.renren.utils.kt.ad.DramaDetailConfig;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.vm.vo.AdPostBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.User;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrenix.sodemo.jni.NativeKeyProvider;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardInfo;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Only static members do real work; the two constructors exist only to let a caller set the global
 * httpCallBack.
 */
public class Api {

    /**
     * Each endpoint constant is this prefix joined with a name once, at class load, so reassigning
     * the prefix later leaves the constants already built unchanged.
     */
    public static String adsdee = "api/adsdee/";
    public static String AA = adsdee + "NoticeAl";
    public static String AB = adsdee + "Fbackadll";
    public static String AC = adsdee + "Adhlp";
    public static String AD = adsdee + "Uedbdack";
    public static String AE = adsdee + "WchAdrror";
    public static String AF = adsdee + "Notlst";
    public static String AH = adsdee + "Ad_ClickEvent";

    public static String AI = adsdee + "Ghortvdeo";
    public static String AJ = adsdee + "Udateser";
    public static String AK = adsdee + "UmemCosde";

    public static String AL = adsdee + "Ardder";
    public static String AM = adsdee + "AConfig";
    public static String AN = adsdee + "IFenkng";
    public static String AO = adsdee + "UpdatAvtar";
    //  /api/adsdee/SkitsUime
    public static String AP = adsdee + "SkitsUime";

    public static String AQ = adsdee + "adawSgmob";

    //提现 /api/adsdee/Athdddraw
    public static String AR = adsdee + "Athdddraw";
    public static String AS = adsdee + "Bining";
    public static String AT = adsdee + "Condctq";
    public static String AU = adsdee + "Gontent";
    public static String AV = adsdee + "read";

    public static String AW = adsdee + "Withney";

    public static String AX = adsdee + "postoldSkits";

    public static String AY = adsdee + "poSkisUeTx";
    public static String AZ = adsdee + "postAdSigmob";
    public static String AAA = adsdee + "AdFkong";
    public static String AAB = "api/Pubqingqiu/Pderdob";


    /**
     * Prefix for the member endpoints below; like the others, the joined strings are fixed when
     * the class loads.
     */
    public static String Member = "api/Member/";
    public static String MA = Member + "Uresetpwd";
    public static String MB = Member + "Uregister";
    public static String MC = Member + "BinAlip";
    public static String MD = Member + "Dlogin";
    public static String MSD = Member + "sDlogin";

    public static String ME = Member + "Alogin";
    public static String MF = Member + "UsFeeba";
    public static String MG = Member + "UpdaMobile";
    public static String MH = Member + "GetUserinfo";
    public static String MI = Member + "ALogout";
    public static String MJ = Member + "unbinwxin";
    public static String MK = Member + "GWxopenid";
    public static String ML = Member + "Wxlogin";
    public static String MM = Member + "Updlogin";
    public static String MN = Member + "Llogin";

    public static String Wxcat = "api/Wxcat/";
    public static String UWA = Wxcat + "Umoey";

    public static String UAlip = "api/UAlip/";
    public static String UAA = UAlip + "Aconfg";
    public static String UAB = UAlip + "Upgrtem";
    public static String UAC = UAlip + "Alipgod";
    public static String UAD = UAlip + "uspgrade";

    public static String Withdw = "api/Withdw/";
    public static String WA = Withdw + "wxin";


    public static String Sigbom = "api/Sigbom/";
    public static String SA = Sigbom + "GAdTye";
    public static String SB = Sigbom + "ACfig";
    public static String SC = Sigbom + "AOter";


    /**
     * Static and shared by all callers; nothing in this class assigns it.
     */
    public static Context context;
    /**
     * Global listener that every user-info reply is also forwarded to, on the main thread, in
     * addition to any per-call callback.
     */
    public static HttpCallBack httpCallBack;

    /**
     * When this is null, a successful user-info reply is not applied through Func.setUser, though
     * callbacks still fire.
     */
    public static Activity myActivity;

    //公告
    private static Dialog dialog;

    /**
     * Receives raw response bodies; onFailure carries the OkHttp Call so the listener can inspect
     * the failed request.
     */
    public interface HttpCallBack {
        void onSuccess(String res);

        void onFailure(Call call, IOException e);
    }

    public static String announcement;//标题

    public static String textcontent;//内容

    /**
     * Replaces the global listener for every later userinfo call, not just calls made through this
     * instance.
     */
    public Api(HttpCallBack httpCallBack) {
        Api.httpCallBack = httpCallBack;
    }

    public Api() {
    }

    public static String teamName = "团队长";
    public static long lastRequestTime = 0; // 记录上次请求的时间戳
    /**
     * Sent as both "dividends" and "distinguish" in reward reports and copied into AdOther's
     * payload; it starts as "0" until some caller changes it.
     */
    public static String dividends = "0";


    static final String TAG = "TAG";

    /**
     * Cached by postAZ from UserManager on each call and read for the token and user id in the
     * same call.
     */
    private static User USER;


    // 用户信息请求间隔（毫秒）
    private static final long USER_INFO_INTERVAL = 5000; // 5秒
    // 上次用户信息请求时间
    private static volatile long lastUserInfoTime = 0;
    // 用于标记用户信息请求是否正在进行
    private static volatile boolean isUserInfoRequesting = false;
    // 用于同步用户信息请求的锁对象
    private static final Object userInfoLock = new Object();

    // 用户信息请求回调
    public interface UserInfoCallback {
        /**
         * Delivered on the main thread with the raw reply body.
         */
        void onSuccess(String response);

        void onFailure(IOException e);
    }

    // 扩展回调接口，增加请求被跳过的回调
    public interface ExtendedUserInfoCallback extends UserInfoCallback {
        /**
         * Called instead of onSuccess or onFailure when the 5000 ms throttle drops a request, with
         * the reason text.
         */
        void onSkipped(String reason);
    }



    // 主线程Handler，用于执行回调
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 通知回调被跳过
    private static void notifyCallbackSkipped(UserInfoCallback callback, String reason) {
        // A null callback gets no notice at all; otherwise the notice is posted so it always
        // reaches the main thread.
        if (callback != null) {
            mainHandler.post(() -> {
                // Plain UserInfoCallback implementations have no skip hook, so the skip is only
                // logged for them.
                if (callback instanceof ExtendedUserInfoCallback) {
                    ((ExtendedUserInfoCallback) callback).onSkipped(reason);
                } else {
                    // 基本接口只记录日志
                    Log.w(TAG, "用户信息请求被跳过: " + reason);
                }
            });
        }
    }

    /**
     * Same throttled refresh with no per-call callback; only the global httpCallBack hears the
     * result.
     */
    public static void userinfo() {
        // 保持原有无回调的调用方式
        userinfo(null);
    }



    public static Activity getMyActivity() {
        return myActivity;
    }

    public static void setMyActivity(Activity myActivity1) {
        myActivity = myActivity1;
    }

    /**
     * Refreshes the current user from the server, applies the reply to myActivity and notifies
     * both the per-call callback and the global listener.
     */
    public static void userinfo(UserInfoCallback callback) {
        // The time check and update share one lock so two threads cannot both pass the interval
        // test at once.
        synchronized (userInfoLock) {
            long currentTime = System.currentTimeMillis();
            // 检查是否过于频繁
            if (currentTime - lastUserInfoTime < USER_INFO_INTERVAL) {
                // 太频繁，跳过并通知可跳过的回调
                Log.w(TAG, "用户信息请求过于频繁，上次请求: " +
                      (currentTime - lastUserInfoTime) + "ms前");
                // 调用跳过回调，传递跳过原因
                notifyCallbackSkipped(callback, "请求过于频繁");
                // Example: last request at 10000 ms and a call at 13000 gives 3000 < 5000, so it
                // is skipped; a call at 15000 gives 5000, which is not below the interval, so it
                // proceeds.
                return;
            }

            // 标记请求中并更新最后请求时间
            isUserInfoRequesting = true;
            // The time is stamped when the request starts, not when it finishes, so a slow or
            // failed request still blocks others for 5000 ms.
            lastUserInfoTime = currentTime;
        }

        Log.d(TAG, "发起用户信息请求");
        // A null form body is sent; the trailing true is passed through to AppClient unchanged.
        AppClient.post(MH, null, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "用户信息请求成功" + response);
                if (myActivity != null) {
                    Log.d(TAG, "用户信息请求成功，开始设置数据" + response);
                    // Func.setUser receives the raw reply and the stored Activity.
                    Func.setUser(response, myActivity);
                }

                // 回调成功结果
                if (callback != null) {
                    // Both listeners are posted rather than called directly, because this callback
                    // may run off the main thread.
                    mainHandler.post(() -> callback.onSuccess(response));
                }
                // 通知原有的httpCallBack
                if (httpCallBack != null) {
                    mainHandler.post(() -> httpCallBack.onSuccess(response));
                }

                // 重置请求状态
                synchronized (userInfoLock) {
                    // Cleared on success and on failure alike.
                    isUserInfoRequesting = false;
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "用户信息请求失败: " + e.getMessage());

                // 回调失败结果
                if (callback != null) {
                    mainHandler.post(() -> callback.onFailure(e));
                }

                // 通知原有的httpCallBack
                if (httpCallBack != null) {
                    mainHandler.post(() -> httpCallBack.onFailure(call, e));
                }

                // 重置请求状态
                synchronized (userInfoLock) {
                    isUserInfoRequesting = false;
                }
            }
        } ,true);
    }


    /**
     * 标记消息已读
     */
    public static void readly(Context mContext, int id) {
        // Sends only the message id; both reply branches are empty, so the outcome is not reported
        // to the caller.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", String.valueOf(id));

        FormBody formBody = builder.build();
        AppClient.post(AV, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * 看完广告发放奖励上报或其它上报
     */
    public static void Jladerror(String error) {
        // Same report endpoint as rewardaderror, but with the type fixed at "0" and no device
        // identifiers.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rewardaderror", error);
        builder.add("type", "0");

        FormBody formBody = builder.build();
        AppClient.post(AE, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
                // The reply is parsed but not used, so a malformed body only throws inside this
                // callback.
                JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("Dong", "看完广告发放奖励失败:" + call);
            }
        });
    }

    /**
     * Id of the most recently fetched announcement; it is compared with the user's stored id to
     * decide whether to show the dialog.
     */
    public static int api_notifylist_id = 0;


    //公告
    public static void notifylist(Context context, int kick) {

        // Fetches the current announcement and, when allowed, shows it in a modal dialog whose
        // button closes it and refreshes the user.
        AppClient.get(AF, new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String resp) {

                        JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
                        // Expects "data" to be a JSON object; parsing runs on the callback thread
                        // before the switch to the UI thread.
                        JsonObject data = jsonObject.get("data").getAsJsonObject();

                        int code = jsonObject.get("code").getAsInt();
                        Log.i("Dong_", "公告111:" + data);
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // These three shared fields are updated from the reply even when
                                // code is not 1.
                                api_notifylist_id = data.get("id").getAsInt();
                                announcement = data.get("announcement").getAsString();
                                textcontent = data.get("textcontent").getAsString();
                                if (code == 1) {
                                    int status = data.get("status").getAsInt();
                                    // An announcement that is already visible is left in place;
                                    // otherwise a new Dialog replaces the old one.
                                    if (dialog == null || !dialog.isShowing()) {
                                        dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.dialog_announcement_layout);
                                        // A transparent background and no window animation, so
                                        // only the layout's own drawing shows.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.getWindow().setWindowAnimations(0);

                                        WebView webView = dialog.findViewById(R.id.webView);
                                        // 使用loadDataWithBaseURL()方法将HTML内容显示在WebView中
                                        if (webView != null) {
                                            webView.setVisibility(View.GONE);
                                            // The announcement body is rendered as HTML with no
                                            // base URL; it stays hidden while loading and is made
                                            // visible afterwards.
                                            webView.loadDataWithBaseURL(null, textcontent, "text/html", "UTF-8", null);
                                            webView.setVisibility(View.VISIBLE);
                                        }
                                        TextView notifytext = dialog.findViewById(R.id.notifytext);
                                        notifytext.setText(String.format("%s", announcement));


                                        Button ann_btn = dialog.findViewById(R.id.ann_btn);
                                        ann_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                // Closing the announcement triggers a user refresh,
                                                // which the 5000 ms throttle may skip.
                                                userinfo();
                                            }
                                        });
                                        // Requires a current user from UserManager; its stored
                                        // announcement id marks the last one the user already has.
                                        int notifylist_id = UserManager.getInstance().getUser().getNotifylist();
                                        // Shown only for a new id, an active status (1) and kick
                                        // == 1; otherwise the dialog is built but never shown.
                                        if (api_notifylist_id != notifylist_id && status == 1 && kick == 1) {
                                            if (dialog != null && !dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }


                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                }
        );
    }


    /**
     * Calls the UAD endpoint, shows the server's message and, on code 1, refreshes the user.
     */
    public static void postUAD(Activity activity) {

        AppClient.get(UAD, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
                JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // The message toast appears whatever the code, provided the activity is non-null.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            Func.showCustomToast(activity, msg);
                        }

                    }
                });
                // The refresh goes through Utils.runOnUiThread with a 1000 ms argument, so it
                // still passes the userinfo throttle.
                if (code == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Api.userinfo();
                        }
                    }, 1000);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Reports a completed rewarded ad so the server can credit it, using the ad's trade id, eCPM
     * and the current order number.
     */
    public static void postAZ( AdInfo adInfo,  Context context,  WMRewardInfo rewardInfo,int info) {
        // Without ad info, or without a current order number, nothing is sent; rewardInfo and the
        // current user must be non-null because both are dereferenced.
        if (adInfo == null) {
            return;
        }
        Log.i("Sigmob","----JlUI--实时请求成功，rewardInfo="+adInfo.toString());
        Log.i("Sigmob","----JlUI--实时请求成功，wmRewardInfo="+rewardInfo.toString());

        USER = UserManager.getInstance().getUser();
        String key_eCPM = adInfo.geteCPM();
        // 获取广告平台的交易id
        String loadId = adInfo.getLoadId();

        String orderSn = AdOrderManager.INSTANCE.getCurrentOrderSn();
        if (TextUtils.isEmpty(orderSn)) {
            return;
        }
        // Uses the stored phone type when it is non-empty and falls back to "android" otherwise.
        String phoneType = "android";
         if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getPhoneType())) {
              phoneType = AndroidDataManager.getInstance().getPhoneType();
         } else {
             phoneType = "android";
         }
       // Derives a 16-character value from the time and user id.
       generateDynamicSalt(System.currentTimeMillis(), USER.getUser_id());

        // The token and uid come from the cached user; "ad_type" is fixed at "1" and "appname" is
        // read from the string resources.
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", USER.getToken())
                .add("uid", String.valueOf(USER.getUser_id()))
                .add("phone_type", phoneType)
                .add("transid", loadId)//广告交易id
                .add("dividends", dividends)
                .add("order_sn", orderSn) //自定义订单号
                .add("ad_type", "1")
                .add("ad_name", "" + adInfo.getNetworkId())//广告平台id
                .add("placementId", adInfo.getNetworkPlacementId())
                .add("key_eCPM", String.valueOf(key_eCPM))
                .add("adtask", "" + QdKtFragment.Companion.getAdtask())
                .add("distinguish",String.valueOf(dividends))
                .add("appname",context.getResources().getString(R.string.app_name))
                .add("forecast_gold",SigmobAdManage.adForecast_jf);
        // The OAID getter feeds "deviceId", while the Android ID getter feeds both "oaid" and
        // "android_id"; each is added only when non-empty.
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())) {
            builder.add("deviceId", AndroidDataManager.getInstance().getOaid());
        }
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getAndroidId())) {
            builder.add("oaid", AndroidDataManager.getInstance().getAndroidId());
            builder.add("android_id", AndroidDataManager.getInstance().getAndroidId());
        }
        Log.d("广告订单编号:注册:", orderSn+",distinguish = "+dividends);

        FormBody formBody = builder.build();
        // The trailing false is passed through to AppClient unchanged.
        AppClient.post(AZ, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
                // The user is refreshed before the reply is parsed, so the balance reloads even
                // when code is not 1; the 5000 ms throttle still applies.
                Api.userinfo();
                JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // Only code 1 produces the confirmation toast, and only when a context was given.
                if (code == 1) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null) {
                                ToastUtils.INSTANCE.toastNormalA("奖励已发放");
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        },false);
    }

    // 生成动态盐值的方法
    private static String generateDynamicSalt(long timestamp, int userId) {
        // Example: timestamp 1234567 and user 42 give the base "1234567|42|4567", because 1234567
        // % 10000 is 4567.
        String base = timestamp + "|" + userId + "|" + (timestamp % 10000);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hashBytes = md.digest(base.getBytes());
            // MD5 gives 16 bytes, or 32 hex characters; characters 8 to 23 form the 16-character
            // result.
            return bytesToHex(hashBytes).substring(8, 24); // 取16字符作为盐值
        } catch (Exception e) {
            // Any exception during hashing yields the fixed fallback string instead of
            // propagating.
            return "defaultSalt"; // 失败后降级值
        }
    }

    // 字节数组转16进制字符串
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a Byte adds 256 to negative values, so -1 becomes "ff" and each byte always
            // yields two lowercase digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }


    // 记录请求时间的Map，键为请求唯一标识，值为时间戳
    private static Map<String, Long> lastRewardRequestMap = new ConcurrentHashMap<>();
    /**
     * Returns true and records the time when this key was never seen or was last allowed at least
     * 2000 ms ago.
     */
    public static boolean canRequestReward(String requestKey) {
        long currentTime = System.currentTimeMillis();
        Long lastTime = lastRewardRequestMap.get(requestKey);

        // 若不存在记录，或距离上次请求超过2秒，则允许请求
        if (lastTime == null || currentTime - lastTime >= 2000) {
            // Only allowed calls update the stamp. Example: allowed at 1000, rejected at 2500
            // (1500 ms), allowed at 3000 (2000 ms).
            lastRewardRequestMap.put(requestKey, currentTime);
            return true;
        }
        return false;
    }

    //旧短剧解锁
    public static void postAX(Activity mActivity, IDJXDramaUnlockListener.CustomAdCallback callback, DJXDrama djxDrama, boolean adType, IDJXWidget dpWidget) {
        Log.i("Dong", String.valueOf(djxDrama));
        FormBody.Builder builder = new FormBody.Builder();
        // Asks the server to unlock one episode, charging DramaDetailConfig.SP_PAY_JF points when
        // adType is true and 0 otherwise, so getshortSp should run first to load the current
        // price.
        builder.add("num", String.valueOf(adType ? DramaDetailConfig.SP_PAY_JF : 0));
        builder.add("shortplay_id", String.valueOf(djxDrama.id));
        builder.add("category_id", String.valueOf(djxDrama.typeId));
        builder.add("category_name", String.valueOf(djxDrama.type));
        builder.add("title", djxDrama.title);

        builder.add("index", String.valueOf(djxDrama.index));
        builder.add("total", String.valueOf(djxDrama.total));

        FormBody formBody = builder.build();
        // Drama id, category, title, episode index and total are sent so the server can identify
        // the episode.
        AppClient.post(AX, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
                XLogUtils.INSTANCE.d(AX + "===>" + resp);
                JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                if (code == 1) {
                    if (callback != null) {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The unlock listener gets onShow followed by a successful reward
                                // result, the same sequence an ad-based unlock would deliver.
                                callback.onShow("");
                                callback.onRewardVerify(new DJXRewardAdResult(true, new HashMap<>()));
                                if (adType) {
                                    ToastUtils.INSTANCE.toastNormal("解锁成功,扣除积分" + DramaDetailConfig.SP_PAY_JF);
                                }
                            }
                        });

                    }
                } else {
                    //积分不足
                    if (adType) {
                        // A failed paid unlock leaves the callback untouched; the widget instead
                        // moves to the previous episode and back to the current one.
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // dpWidget must be non-null on this path.
                                dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
                                dpWidget.setCurrentDramaIndex(djxDrama.index);
                                ToastUtils.INSTANCE.toastNormal("积分不足,请切换广告解锁");
                            }
                        });
                    } else {
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // A failed unlock without payment reports a failed reward
                                    // result so the unlock flow can end.
                                    callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                                }
                                ToastUtils.INSTANCE.toastNormal("解锁失败,请稍后重试");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a toast and reports a failed unlock to the callback.
                ToastUtils.INSTANCE.toastNormal("系统繁忙");
                if (callback != null) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                        }
                    });
                }
            }
        });
    }


    /**
     * 副广上报，通过原生方法生成JWT后提交
     *
     * @param data 广告数据
     * @param type 广告类型
     */
    public static void AdOther(AdInfo data, String type) {
        // Sends a secondary ad report as a token produced by native code, guarded by a config
        // switch; any throwable is reported through Jladerror.
        try {
            // A switch value of 0 disables these reports entirely.
            if (ConfigManager.getInstance().getConfig().getSwitch_vicead() == 0) {
                return;
            }
            // 1. 将广告数据转换为POJO对象
            AdPostBean adPostBean = new AdPostBean();
            // As in postAZ, the OAID getter fills deviceId and the Android ID getter fills oaid.
            adPostBean.setDeviceId(AndroidDataManager.getInstance().getOaid());
            adPostBean.setOaid(AndroidDataManager.getInstance().getAndroidId());
            adPostBean.setSha(App.S1);

            adPostBean.setPlacementId(data.getNetworkPlacementId());
            adPostBean.setNetworkId(String.valueOf(data.getNetworkId()));
            adPostBean.setLoadId(data.getLoadId());
            adPostBean.seteCPM(data.geteCPM());
            adPostBean.setVersion(App.mVersion);
            adPostBean.setDividends(dividends);
            adPostBean.setAd_type("1");
            adPostBean.setType(type);
            // iat is in whole seconds, and the nonce is a fresh random UUID, so two reports never
            // share a payload.
            adPostBean.setIat(System.currentTimeMillis() / 1000);
            adPostBean.setNonce(UUID.randomUUID().toString());
            // 2. 转换为JSON字符串
            String adJsonData = App.gson.toJson(adPostBean);
            // 3. 调用原生方法生成JWT
            XLogUtils.INSTANCE.d("JWT==> 开始插入数据");
            // The native provider signs the JSON of the bean; a null or empty result stops the
            // report.
            String jwtToken = NativeKeyProvider.generateJwt(adJsonData);
            if (jwtToken == null || jwtToken.isEmpty()) {
                XLogUtils.INSTANCE.e("JWT 生成失败");
                return;
            }
            XLogUtils.INSTANCE.d("JWT==> " + jwtToken);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("tc", App.S1);
            params.put("ta", App.getJwtString("AOterUrl"));
            params.put("tb", jwtToken);
            FormBody.Builder builder = new FormBody.Builder();
            // The form carries App.S1, a value App returns for "AOterUrl", and the token under the
            // keys tc, ta and tb.
            builder.add("tc", App.S1);
            builder.add("ta", App.getJwtString("AOterUrl"));
            builder.add("tb", jwtToken);
            FormBody formBody = builder.build();
            // 4. 调用Web API
            XLogUtils.INSTANCE.d("JWT==> 开始请求后台");
            // Sent to the AAB path, which uses its own prefix rather than the adsdee one.
            AppClient.post(AAB, formBody, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String resp) {
                    XLogUtils.INSTANCE.d("JWT==> resp=" + resp);
                    try {
                        JsonObject jsonResponse = new Gson().fromJson(resp, JsonObject.class);
                        // The reply is only checked for a code of 1 and a non-null data field, and
                        // the result is logged; nothing is updated.
                        if (jsonResponse == null) return;
                        // 仅处理成功的响应
                        if (!jsonResponse.has("code") ||
                                jsonResponse.get("code").getAsInt() != 1) {
                            return;
                        }
                        if (!jsonResponse.has("data") ||
                                jsonResponse.get("data").isJsonNull()) {
                            XLogUtils.INSTANCE.d(type + "，data 为空，跳过更新用户信息");
                            return;
                        }
                    } catch (Exception e) {
                        XLogUtils.INSTANCE.e(type + "，副广上报解析异常：" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    XLogUtils.INSTANCE.e("Jwt fail=" + e.getMessage());
                }
            });

        } catch (Throwable e) {
            // Failures before or while sending are sent to the error endpoint, prefixed with the
            // report type.
            Jladerror(type + " 浏览上报出错：" + e.getMessage());
        }
    }

    /**
     * Always returns true.
     */
    public static boolean getJwtSign(){

        return true;

    }


    /**
     * 看完广告发放奖励上报或其它上报
     */
    public static void rewardaderror(String error, String type) {
        // Reports an error or other event with a caller-chosen type, plus device identifiers when
        // present.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("rewardaderror", error);
        builder.add("type", type);
        // The same identifier mapping as postAZ: the OAID getter fills deviceId and the Android ID
        // getter fills oaid.
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())) {
            builder.add("deviceId", AndroidDataManager.getInstance().getOaid());
        }
        if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getAndroidId())) {
            builder.add("oaid", AndroidDataManager.getInstance().getAndroidId());
        }

        FormBody formBody = builder.build();
        AppClient.post(AE, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String resp) {
                JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
            }

            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("Dong", "看完广告发放奖励失败:" + call);
            }
        });
    }


    /**
     * Copies the per-episode point price and the episode lock setting from the loaded config into
     * DramaDetailConfig; the drama argument is not read.
     */
    public static void getshortSp(DJXDrama djxDrama) {
        // The config must already be loaded in ConfigManager, since its getters are called
        // directly.
        DramaDetailConfig.SP_PAY_JF = ConfigManager.getInstance().getConfig().getSkits_deduct_gold();
        DramaDetailConfig.PAY_LOCK_SET = ConfigManager.getInstance().getConfig().getShort_episodes();

    }


    /**
     * 上报风控状态
     */
    public static void AdFkong(String type, String status) {

        // Reports a type and status pair; the reply is ignored and the trailing true is passed
        // through to AppClient unchanged.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type);
        builder.add("status", status);

        FormBody formBody = builder.build();
        XLogUtils.INSTANCE.d("上报风控" + type);
        AppClient.post(AAA, formBody, new AppClient.BackCallback() {

            @Override
            public void onSuccess(String resp) {
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        }, true);
    }

}
