/*
 * Runs the custom-ad unlock flow for drama episodes and fetches ad display settings from the
 * server. skitsUnlockTime1 checks the activity and an ad-permission flag, then chains getBan,
 * handleUnlockResult, postAP and handleUnlockType. That chain either takes a no-ad path or, after
 * a 300 ms delay, shows a countdown dialog and loads a rewarded ad through SigmobAdManage;
 * handleAdResult then maps the ad's result code to the next step. Most failure paths report onShow
 * and a false onRewardVerify to the CustomAdCallback and move the widget back one index. State is
 * shared through statics: the countdown dialog and timer, the cached order number Ad_Order_sn, and
 * xxlNum and cpNum, which getSigmobAdType overwrites when server settings pass its checks.
 */
package com.eldalin.renren.utils.kt.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.SigmobAdType;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.windmill.sdk.reward.WMRewardInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.FormBody;

public
class AdOrder {

    private Context context;

    /**
     * Reassigned by every showAdCountdown call. Starting a new countdown cancels the timer held
     * here before it.
     */
    public static CountDownTimer mcountdownTimer;

    private static WMRewardInfo wmRewardInfo;
    /**
     * Cache for the ad order number, where empty means none. getadOrder returns any non-empty
     * value here without a request, and clears it to empty when that request or its parsing fails.
     */
    public static String Ad_Order_sn = "";

    public AdOrder(Context context) {
        this.context = context;
    }

    static String msg;

    /**
     * Dialog created by the latest showAdCountdown call; releaseCountdown dismisses it and sets it
     * back to null.
     */
    private static Dialog countdownDialog;
    /**
     * Starts at 10 and is replaced by the server's number when getSigmobAdType passes its checks
     * for type "4".
     */
    public static int       xxlNum = 10;//蒙层次数
    /**
     * Starts at 10 and is replaced by the server's number when getSigmobAdType passes its checks
     * for type "3".
     */
    public static int       cpNum = 10;//蒙层次数
    /**
     * Shows a mm:ss countdown followed by msg on the button and keeps it disabled. When the timer
     * finishes, it re-enables the button with a fixed label and background. seconds must parse as
     * a long, otherwise Long.parseLong throws before any timer starts. The timer is not stored
     * anywhere, so it runs to the end, and a null button is tolerated on every tick.
     */
    public static void ad_timd(String fid , Button button, String uriString, String msg, String seconds) {
        msg.contains("分钟");
        long totalTime = Long.parseLong(seconds) * 1000; // 转换为毫秒
        CountDownTimer countDownTimer = new CountDownTimer(totalTime, 1000) {
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {

                // Example: seconds "90" gives 90000 ms. A tick with 75000 ms left gives 75000 /
                // 60000 = 1 minute and (75000 % 60000) / 1000 = 15 seconds, shown as "01:15" then
                // msg.
                long minute = millisUntilFinished / 60000;
                long second = (millisUntilFinished % 60000) / 1000;

                if (null != button) {
                    button.setText(String.format("%02d:%02d %s", minute, second, msg));
                    button.setEnabled(false);
                }
            }
            public void onFinish() {

                if (null != button) {
                    button.setText("去完成");
                    button.setBackgroundResource(R.drawable.rounded_button_background_a);
                    button.setEnabled(true); // 设置按钮可点击
                }
            }
        }.start();
    }


    /**
     * Entry point for unlocking an episode with a custom ad. A missing or finishing activity, or
     * ad_permissions equal to 1 (which shows a toast), ends the flow without calling
     * customAdCallback. getBan returns a future that is already complete, so thenAccept runs
     * handleUnlockResult at once on the calling thread.
     */
    public static void skitsUnlockTime1(Activity activity, SpUnlockTypeEnum type, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget, LoadingDialog loadingDialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (ConfigManager.getInstance().getConfig().getAd_permissions()==1){
            ToastUtils.INSTANCE.toastNormal(activity.getResources().getString(R.string.ad_permissions_hit));
            return;
        }

        // 获取账号状态
        getBan(activity).thenAccept(ban -> {
            handleUnlockResult(ban, activity, type, customAdCallback, djxDrama, dpWidget, loadingDialog);
        });
    }

    private static void handleUnlockResult(String ban, Activity activity, SpUnlockTypeEnum type, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget, LoadingDialog loadingDialog) {
        // 检查Activity状态
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The loading dialog is dismissed before any branch is taken, so it does not stay up on
        // the error paths; handleUnlockType dismisses it again if it is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (ban == null) {
            showErrorAndReset(customAdCallback, dpWidget, djxDrama, "请求失败，请重试");
            return;
        }

        // 检查账号是否被封禁
        if (ban.contains("-1")) {
            // Any value that contains -1 anywhere counts as banned. The text after the first comma
            // becomes the message, so "-1,Locked" toasts "Locked", while a bare "-1" falls back to
            // the default text.
            String[] split = ban.split(",", 2);
            String msg = split.length > 1 ? split[1] : "账号异常";
            ToastUtils.INSTANCE.toastNormal(msg);
            showErrorAndReset(customAdCallback, dpWidget, djxDrama, msg);
            return;
        }

        // Only the exact value -2 lands here. The string getBan returns contains no -1 and is not
        // -2, so it goes on to postAP as the order number.
        if (ban.equals("-2")) { // 网络请求异常
            showErrorAndReset(customAdCallback, dpWidget, djxDrama, "网络请求失败");
            return;
        }

        // 处理成功情况：ban是订单号
        postAP(activity, ban, customAdCallback, djxDrama, dpWidget, loadingDialog);
    }

    /**
     * Requests the unlock type with no body. The reply must hold code, msg, data.type and
     * data.time; a missing field, or a data value that is not an object, throws inside the try and
     * ends in showErrorAndReset. If the activity is finishing when either callback arrives, the
     * flow stops without reporting anything to customAdCallback.
     */
    private static void postAP(Activity activity, String orderSn, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget, LoadingDialog loadingDialog) {
        AppClient.post(Api.AP, null, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String msg) {

                XLogUtils.INSTANCE.d( Api.AP + "===>" + msg );

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                try {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(msg, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();
                    String message = jsonObject.get("msg").getAsString();
                    JsonObject dataObject = jsonObject.getAsJsonObject("data");
                    int type = dataObject.get("type").getAsInt();
                    // time is used only as the suffix of the toast for types 1 to 3.
                    String time = dataObject.get("time").getAsString();

                    // 处理解锁类型
                    handleUnlockType(activity, type, message, time, orderSn, customAdCallback, djxDrama, dpWidget, loadingDialog);

                } catch (Exception e) {
                    showErrorAndReset(customAdCallback, dpWidget, djxDrama, "解析响应失败");
                }
            }

            @Override
            public void onFailure( Call call, IOException e) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                showErrorAndReset(customAdCallback, dpWidget, djxDrama, "网络请求失败");
            }
        });
    }

    // 处理解锁类型
    private static void handleUnlockType(Activity activity, int type, String message, String time, String orderSn, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget, LoadingDialog loadingDialog) {
        // 关闭loading
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // 0 takes the ad path, 1 to 3 take the no-ad path, and any other value goes to
        // showErrorAndReset.
        switch (type) {
            // The ad path is posted 300 ms later on the main looper, so the countdown dialog and
            // the ad load run on the UI thread, whichever thread delivered the response.
            case 0:
                // 广告：延迟后在主线程加载
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    handleUnlockWithAd(activity, orderSn, customAdCallback, djxDrama, dpWidget);
                }, 300);
                break;

            // The callback pair is reported at once on the current thread; only the toast and the
            // index change wait 300 ms on the main looper. Example: message "Unlocked " and time
            // "10 min" toast "Unlocked 10 min".
            case 1:
            case 2:
            case 3:
                // 直接解锁
                customAdCallback.onShow("");
                customAdCallback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ToastUtils.INSTANCE.toastNormal(String.format("%s%s", message, time));
                    if(dpWidget!=null && djxDrama!=null){
                        // Moves the widget to djxDrama.index - 1, e.g. from 5 to 4; this is
                        // skipped when either the widget or the drama is null.
                        dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
                    }
                }, 300);
                break;

            default:
                showErrorAndReset(customAdCallback, dpWidget, djxDrama, "未知解锁类型");
                break;
        }
    }

    // 处理广告解锁
    private static void handleUnlockWithAd(Activity activity, String orderSn, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget) {
        // 检查Activity状态
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 设置订单号
        AdOrderManager.INSTANCE.setCurrentOrderSn(orderSn);

        // 显示广告加载倒计时
        showAdCountdown(AdConstants.DEFAULT_COUNTDOWN_TIME, activity);

        // 请求广告
        SigmobAdManage.getInstance().loadAD(orderSn, activity, new OnAdListener() {
            // The order number is stored and the countdown dialog is shown before the load starts,
            // so the dialog covers the whole load. Whatever code comes back, the countdown is
            // released before handleAdResult starts the next step.
            @Override
            public void onListener(WMRewardInfo wmRewardInfo, int code, String msg) {
                // 关闭广告加载倒计时
                // This dismisses only the dialog in countdownDialog and cancels the timer in
                // mcountdownTimer.
                releaseCountdown();

                // 处理广告返回结果
                handleAdResult(activity, wmRewardInfo, code, msg, customAdCallback, djxDrama, dpWidget);
            }
        }, true);
    }

    // 处理广告返回结果
    private static void handleAdResult(Activity activity, WMRewardInfo wmRewardInfo, int code, String msg, IDJXDramaUnlockListener.CustomAdCallback customAdCallback, DJXDrama djxDrama, IDJXWidget dpWidget) {
        // 检查Activity状态
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 0 hands off to Api.postAX, and 1 hands off to AdOrderManager.AdCountdown with the reward
        // info. 2, -1 and 3, and -2 each report the callback pair, move the widget back one index,
        // toast their own text and clear the order through clearOrderSnAfterJl. Any other code
        // does nothing, leaving customAdCallback unanswered.
        switch (code) {
            case 0:
                Api.postAX(activity, customAdCallback, djxDrama, false, dpWidget);
                break;

            case 1:
                AdOrderManager.INSTANCE.AdCountdown(1, true, wmRewardInfo, activity, customAdCallback);
                break;

            case 2:
                // 取消解锁
                customAdCallback.onShow("");
                customAdCallback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                // Unlike showErrorAndReset, this index change runs directly on the calling thread
                // instead of being posted to the main looper.
                if(dpWidget!=null && djxDrama!=null){
                    dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
                }
                ToastUtils.INSTANCE.toastNormal("取消解锁");
                AdOrderManager.INSTANCE.clearOrderSnAfterJl();
                break;

            case -1:
            case 3:
                customAdCallback.onShow("");
                customAdCallback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                if(dpWidget!=null && djxDrama!=null){
                    dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
                }
                ToastUtils.INSTANCE.toastNormal("广告加载失败，请重试");
                AdOrderManager.INSTANCE.clearOrderSnAfterJl();
                break;

            case -2:
                customAdCallback.onShow("");
                customAdCallback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
                if(dpWidget!=null && djxDrama!=null){
                    dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
                }
                ToastUtils.INSTANCE.toastNormal("广告未观看完，解锁失败");
                AdOrderManager.INSTANCE.clearOrderSnAfterJl();
                break;
        }
    }

    /**
     * Shared failure path: it reports onShow with an empty string and onRewardVerify with a false
     * result, then posts the index change to the main looper. message is never shown here; the ban
     * branch toasts its own text before calling. A null callback, or a null widget or drama, skips
     * only that part.
     */
    private static void showErrorAndReset(IDJXDramaUnlockListener.CustomAdCallback customAdCallback, IDJXWidget dpWidget, DJXDrama djxDrama, String message) {
        if(customAdCallback!=null){
            customAdCallback.onShow("");
            customAdCallback.onRewardVerify(new DJXRewardAdResult(false, new HashMap<>()));
        }
        if(dpWidget!=null && djxDrama!=null){
            new Handler(Looper.getMainLooper()).post(() -> {
                dpWidget.setCurrentDramaIndex(djxDrama.index - 1);
            });
        }
    }

    @SuppressLint("NewApi")
    private static Executor getMainExecutor(Activity activity) {
        // Returns the activity's main executor, or, when activity is null, a method reference that
        // posts to a main-looper Handler; either way tasks run on the main thread.
        return activity != null ? activity.getMainExecutor() : new Handler(Looper.getMainLooper())::post;
    }

    /**
     * Resolves the ad order number. A non-empty Ad_Order_sn completes the future at once;
     * otherwise Api.AL is requested, and data.order_sn is cached and returned. A parse error or
     * network failure clears the cache and completes with "-1", which callers must test for.
     */
    public static CompletableFuture<String> getadOrder() {
        Log.d("看广告流程9= ","Ad_Order_sn：" + Ad_Order_sn );
    CompletableFuture<String> future = new CompletableFuture<>();
        if (TextUtils.isEmpty(Ad_Order_sn)){
            Log.d("看广告流程10= ","开始请求：api/ad/period" );
            AppClient.post(Api.AL, null, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String msg) {
                        Log.d("广告订单编号", msg);
                                // 解析JSON并提取order_sn
                            try {
                            Gson gson = new Gson();

                            JsonObject jsonObject = gson.fromJson(msg, JsonObject.class);

                            JsonObject dataObject = jsonObject.getAsJsonObject("data");

                            msg = jsonObject.get("msg").getAsString();
                            String orderSn = dataObject.get("order_sn").getAsString();

                            // On success the cache is written before the future completes on the
                            // UI thread, so dependent stages already see the new value. The
                            // failure paths complete on whatever thread ran the callback.
                            Utils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Ad_Order_sn = orderSn;
                                    future.complete(orderSn);
                                }
                            });
                            } catch (Exception e) {
                                Ad_Order_sn = "";
                                future.complete("-1");
                            }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Ad_Order_sn = "";
                    future.complete("-1");
                }
            },false);
        }else {
            future.complete(Ad_Order_sn);
        }
        return future;
    }

    /**
     * Completes at once with a fixed string and sends no request, so dependent stages run
     * synchronously on the caller's thread.
     */
    public static CompletableFuture<String> getBan(Activity This) {
        //这里其实已经弃用了，本身就是空实现
        CompletableFuture<String> future = new CompletableFuture<>();
        future.complete("已弃用");
        return future;
    }





    
    /**
     * Each call builds a new dialog and overwrites both static references. context must be able to
     * host a dialog, and the layout must contain tv_countdown and progressBar. The dialog is returned
     * for the caller to dismiss.
     */
    public static Dialog showAdCountdown( int loadTimeSeconds , Context context) {
        // Cancelling the previous timer stops it from ticking or finishing against the static
        // references this call is about to replace.
        if (mcountdownTimer != null) {
            mcountdownTimer.cancel();
        }
        // 创建并显示倒计时对话框
        countdownDialog = new Dialog(context);
        countdownDialog.setContentView(R.layout.dialog_loading_with_countdown);
        countdownDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView countdownTextView = countdownDialog.findViewById(R.id.tv_countdown);
        ProgressBar progressBar = countdownDialog.findViewById(R.id.progressBar);

        // The maximum equals the number of seconds, so the bar starts full and shrinks by one each
        // tick. Example: 5 seconds gives a 5000 ms timer, and a tick with 3999 ms left shows 3 in
        // both the text and the bar.
        progressBar.setMax(loadTimeSeconds);
        mcountdownTimer = new CountDownTimer(loadTimeSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If the hosting activity is finishing, the timer stops itself. It releases the
                // shared dialog only while it is still the current timer, so a timer that has been
                // replaced never dismisses its successor's dialog.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    if (mcountdownTimer == this) {
                        releaseCountdown();
                    }
                    return;
                }
                int seconds = (int) (millisUntilFinished / 1000);
                countdownTextView.setText(String.valueOf(seconds));
                progressBar.setProgress(seconds);
            }
            @Override
            public void onFinish() {
                // Nothing to do; the dialog is dismissed by the ad listener
                if (context instanceof Activity && ((Activity) context).isFinishing() && mcountdownTimer == this) {
                    releaseCountdown();
                }
            }
        };

        countdownDialog.show();
        mcountdownTimer.start();
        return countdownDialog;
    }

    /**
     * Each reference is cancelled or dismissed and then nulled, so a second call does nothing. It
     * is called from the ad listener and from a timer whose activity is finishing.
     */
    private static void releaseCountdown() {
        if (mcountdownTimer != null) {
            mcountdownTimer.cancel();
            mcountdownTimer = null;
        }
        if (countdownDialog != null) {
            countdownDialog.dismiss();
            countdownDialog = null;
        }
    }

    /**
     * Reset to false at the start of each getSigmobAdType call. It is set to true when the server
     * answers, on success or failure, even after the timeout has already completed the future.
     */
    private static boolean sigmobAdType = false;

    /**
     * Fetches display settings for one ad type and completes true only when the reply passes every
     * check and the settings have been applied. An empty type completes false with no request. If
     * there is no answer within 2000 ms the future completes false, but a later reply still runs
     * processAdData, so App and SigmobQuestionsFragment values can change after the caller has
     * seen false.
     */
    public static CompletableFuture<Boolean> getSigmobAdType(String type, boolean isSubtractOne) {
        sigmobAdType = false;
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        
        if (TextUtils.isEmpty(type) ) {
            future.complete(false);
            return future;
        }

        FormBody.Builder builder = new FormBody.Builder()
            .add("ad_type", "1")
            .add("type", type);

        // 一次性获取设备信息
        try {
            AndroidDataManager dataManager = AndroidDataManager.getInstance();
            // The OAID is sent under the key deviceId and the Android ID under the key oaid, and
            // each is left out when empty. A failure reading them is logged, and the request still
            // goes out.
            String oaid = dataManager.getOaid();
            String androidId = dataManager.getAndroidId();
            
            if (!TextUtils.isEmpty(oaid)) {
                builder.add("deviceId", oaid);
                XLogUtils.INSTANCE.d(type + " 设备信息 deviceId=" + oaid);
            }
            if (!TextUtils.isEmpty(androidId)) {
                builder.add("oaid", androidId);
                XLogUtils.INSTANCE.d(type + " 设备信息 oaid=" + androidId);
            }
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("获取设备信息失败");
        }

        FormBody formBody = builder.build();

        Log.d("广告浏览记录", "开始请求type:" + type + ", url:" + Api.SA);

        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        AtomicBoolean answered = new AtomicBoolean(false);
        // The timeout runs on the main looper. answered and isDone stop it from completing a
        // future the response has already settled, and a late complete on a settled future has no
        // effect.
        Runnable timeoutRunnable = () -> {
            if (!answered.get() && !future.isDone()) {
                Log.d("广告浏览记录", "请求超时type:" + type);
                future.complete(false);
            }
        };
        
        handler.postDelayed(timeoutRunnable, 2000);

        AppClient.post(Api.SA, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("广告浏览记录", "请求成功type:" + response);
                sigmobAdType = true;
                answered.set(true);
                handler.removeCallbacks(timeoutRunnable);
                
                try {
                    JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                    if (jsonObject == null) {
                        future.complete(false);
                        return;
                    }
                    
                    JsonElement codeElement = jsonObject.get("code");
                    // A missing or non-primitive code completes false instead of throwing; a
                    // non-numeric primitive still throws in getAsInt and lands in the catch.
                    if (codeElement == null || !codeElement.isJsonPrimitive()) {
                        future.complete(false);
                        return;
                    }
                    
                    int code = codeElement.getAsInt();
                    Log.d("广告浏览记录", "响应code:" + code + ", type:" + type);
                    
                    if (code == 1) {
                        // getAsJsonObject throws when data is present but is not an object, and
                        // the catch then completes false.
                        JsonObject dataObj = jsonObject.getAsJsonObject("data");
                        if (dataObj != null) {
                            processAdData(future, dataObj, type, isSubtractOne);
                        } else {
                            future.complete(false);
                        }
                    } else {
                        future.complete(false);
                    }
                } catch (Exception e) {
                     XLogUtils.INSTANCE.e("解析响应数据失败");
                    future.complete(false);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("广告浏览记录", "请求失败type:" + type, e);
                sigmobAdType = true;
                answered.set(true);
                handler.removeCallbacks(timeoutRunnable);
                future.complete(false);
            }
        });

        return future;
    }

    /**
     * Completes true only when status is "1", number is above 0 and ad_watch is not -1, and, when
     * isSubtractOne is set, overtime is 0 or less. Example: status "1", number 3, ad_watch 0 and
     * overtime 5 give false with isSubtractOne set. Without it they give true, after
     * updateAdSettings has run.
     */
    private static void processAdData(CompletableFuture<Boolean> future, JsonObject dataObj, String type, boolean isSubtractOne) {
        try {
            SigmobAdType adTypeData = new Gson().fromJson(dataObj, SigmobAdType.class);
            
            if (adTypeData == null) {
                future.complete(false);
                return;
            }

            // 检查条件
            boolean statusOk = "1".equals(adTypeData.getStatus());
            boolean numberOk = adTypeData.getNumber() > 0;
            boolean watchOk = adTypeData.getAd_watch() != -1;
            
            if (!statusOk || !numberOk || !watchOk) {
                future.complete(false);
                return;
            }
            
            if (isSubtractOne && adTypeData.getOvertime() > 0) {
                future.complete(false);
                return;
            }

            // 更新配置
            updateAdSettings(adTypeData, type);
            future.complete(true);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("处理广告数据失败");
            future.complete(false);
        }
    }

    /**
     * Converts adtimes from seconds to milliseconds, e.g. 30 gives 30000; values above 2147483
     * overflow the int product. "2" sets the banner-named interval fields, and "3" sets
     * INFO_FLOW_INTERVAL, MIN_LOAD_ChaPing and cpNum. "4" sets USER_XLL, MIN_LOAD_Information and
     * xxlNum. Any other type changes nothing, yet processAdData still completes true.
     */
    private static void updateAdSettings(SigmobAdType adTypeData, String type) {
        int adIntervalMs = adTypeData.getAdtimes() * 1000;
        int adTimes = adTypeData.getAdtimes();
        
        switch (type) {
            case "2":
                if (adTypeData.getNumber() <= 0) {
                    App.isBannerShow = false;
                }
                SigmobQuestionsFragment.Companion.setUSER_SigmobBanner(adIntervalMs);
                App.MIN_LOAD_INTERVAL = adIntervalMs;
                break;
            case "3":
                SigmobQuestionsFragment.Companion.setINFO_FLOW_INTERVAL(adIntervalMs);
                App.MIN_LOAD_ChaPing = adIntervalMs;
                XLogUtils.INSTANCE.d("插屏间隔==》" + SigmobQuestionsFragment.Companion.getINFO_FLOW_INTERVAL());
                cpNum =adTypeData.getNumber();
                break;
            case "4":
                if (adTypeData.getNumber() <= 0) {
                    App.isInformationShow = false;
                }
                xxlNum =adTypeData.getNumber();
                SigmobQuestionsFragment.Companion.setUSER_XLL(adIntervalMs);
                App.MIN_LOAD_Information = adIntervalMs;
                break;
        }
    }

}
