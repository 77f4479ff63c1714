/*
 * Plays a short drama in the DJX SDK's detail widget and runs an episode-unlock flow through a
 * reward ad, a payment or a ban notice, while a banner ad rotates underneath. The drama comes from
 * the static outerDrama. onCreate reads the intent extras, starts the ban check and builds the
 * widget only if the SDK has already started. The unlock dialog records the user's choice in
 * SP_TYPE, and showCustomAd later branches on that value. A main-thread Handler ticks every 10
 * seconds while the activity is resumed to refresh the banner. onDestroy resets shared static
 * state and destroys the widget.
 */
package com.eldalin.renren.main.fragment.drama;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.eldalin.renren.R;
import com.eldalin.renren.main.fragment.QdKtFragment;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.utils.kt.ad.AdOrder;
import com.eldalin.renren.utils.kt.ad.DefaultDramaUnlockListener;
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.SigmobBanner;
import com.eldalin.renren.utils.kt.ad.SpUnlockTypeEnum;
import com.eldalin.renren.utils.kt.ad.UnlockDialog;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.windmill.sdk.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DramaDetailActivity extends AppCompatActivity {

    /**
     * Copied into drama in onCreate. initWidget dereferences drama.id and drama.index, so this
     * must be set before the activity is created.
     */
    public static DJXDrama outerDrama;

    public IDJXWidget dpWidget = null;
    /**
     * Guards init so the widget fragment is created and attached at most once.
     */
    public boolean isInited = false;

    public DJXDramaDetailConfig detailConfig;
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
    /**
     * Static so the unlock flow can pass it to AdOrder. A new one is made on each unlockFlowStart,
     * and it is cleared in onDestroy.
     */
    public static LoadingDialog loadingDialog;
    public DJXDrama drama = null;
    public LinearLayout blockView = null;
    /**
     * Written by the unlock dialog buttons and read in showCustomAd. SP_AD plays a reward ad,
     * SP_PAY goes to payment and SP_NULL grants the reward without an ad; null, set by cancel,
     * matches no branch.
     */
    public SpUnlockTypeEnum SP_TYPE = SpUnlockTypeEnum.SP_AD ;

    public Integer freeSet = null;
    public Integer lockSet = null;
    public Integer playDuration = null;
    public DJXDramaUnlockAdMode adMode = null;
    public Long fromGid = null;



    /**
     * Epoch milliseconds of the last banner load. Starting at 0 lets the first tick pass the
     * interval check.
     */
    public long lastSigmobBanner = 0;


    public void initializeBlockView() {
        if (blockView == null) {
            blockView = findViewById(R.id.block_view);
        }
    }
    /**
     * Reads the launch extras. initWidget later overwrites freeSet and lockSet from
     * ShortPlayConfig. ShortPlayConfig.LOCK_SET itself is written here, so the intent's lock count
     * still reaches the widget.
     */
    public final void initializeProperties() {
        Intent intent = getIntent();

        this.freeSet = intent.getIntExtra("key_drama_free_set", 2); // Default to 2 if not present
        ShortPlayConfig.LOCK_SET = intent.getIntExtra("key_drama_lock_set", ConfigManager.getInstance().getConfig().getShort_episodes()); // Default to the configured episode count if not present
        this.lockSet = ShortPlayConfig.LOCK_SET;
        int playDurationInSeconds = intent.getIntExtra("key_drama_play_duration", 0); // Default to 0 if not present
        // The extra is in seconds and the widget takes milliseconds, so 15 becomes 15000.
        this.playDuration = playDurationInSeconds * 1000;
        this.adMode = (DJXDramaUnlockAdMode) intent.getSerializableExtra("key_drama_ad_mode");
        if(adMode == null) {
            this.adMode = DJXDramaUnlockAdMode.MODE_COMMON;
        }
        // -1 when absent; initWidget passes it on as the string "-1".
        this.fromGid = intent.getLongExtra("from_gid", -1L); // Default to -1L if not present
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_detail);
        QdKtFragment.Companion.setAdtask(0) ;
        initializeBlockView();
        initializeProperties() ;
        // Clickable but hidden, so it swallows touches only while something makes it visible.
        this.blockView.setClickable(true);
        this.blockView.setVisibility(View.GONE);

        DramaDetailActivity.this.drama = outerDrama;
        Api.getshortSp(DramaDetailActivity.this.drama);

        // If the SDK has not started, no widget is built and dpWidget stays null, which onDestroy
        // checks.
        if (DJXSdk.isStartSuccess()) {
            init();
        }
        // The ban check answers later than unlockFlowStart reads it, so it is asked first here.
        checkBan();

        // Full-screen mode applies only when neither StringsUtils flag is on; the empty branch
        // leaves the window as it is.
        if (StringsUtils.get1534MainShow() || StringsUtils.get1540MainShow()) {
        } else {
            ALLScreen mALLScreen = new ALLScreen(this);
            mALLScreen.setFullScreen();
        }
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 finish();
            }
        });

    }

    /**
     * Bound to the main looper, so the banner runnable and showAd run on the UI thread.
     */
    public final Handler myHandler = new Handler(Looper.getMainLooper());
    public final Runnable messageRunnable = new Runnable() {
        public void run() {
            handleSigmobAd();
            // Post the runnable again to be executed every 10 seconds
            myHandler.postDelayed(this, 10 * 1000);
        }
        // The interval is compared against a millisecond difference. With an interval of 30000 and
        // ticks at 0, 10, 20, 30 and 40 seconds, banners load at 0 and 40 only, because 30000 is
        // not greater than 30000.
        private void handleSigmobAd() {
            long now = System.currentTimeMillis();
            if (now - lastSigmobBanner > SigmobQuestionsFragment.Companion.getUSER_SigmobBanner()) {
                lastSigmobBanner = now;
                showAd();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback on pause and posting it once on resume keeps a single chain of
        // ticks alive, and only while the activity is in the foreground.
        myHandler.removeCallbacks(messageRunnable);
    }
    @Override
    public void onResume() {
        super.onResume();
        myHandler.post(messageRunnable);
    }
    public void showAd() {
        // A new SigmobBanner is built on every call and loads into carview_con.
        SigmobBanner mSigmobBanner = new SigmobBanner(this,findViewById(R.id.carview_con));
        mSigmobBanner.TobidloadAdbanner();
    }

    public final void init() {
        if (isInited) {
            return;
        }

        initWidget();

        // commitAllowingStateLoss lets the widget fragment attach even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, dpWidget.getFragment())
                .commitAllowingStateLoss();


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isInited = true;
    }


    /**
     * A positive short_first_unlock from the config replaces ShortPlayConfig.FREE_SET as the free
     * count; for example, 5 frees the first 5 episodes, and 0 keeps FREE_SET.
     */
    public final void initWidget() {

        this.freeSet = ShortPlayConfig.FREE_SET;
        this.lockSet = ShortPlayConfig.LOCK_SET;
        if (ConfigManager.getInstance().getConfig().getShort_first_unlock() > 0) {
            this.freeSet = ConfigManager.getInstance().getConfig().getShort_first_unlock();
        }
        detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, this.freeSet, DefaultDramaUnlockListener.build(this.lockSet, new IDJXDramaUnlockListener() {
            @Override
            public void unlockFlowStart(@NonNull DJXDrama drama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
                Api.userinfo();
                loadingDialog = new LoadingDialog(dpWidget.getFragment().getContext());
                checkBan();
                // Reads the flag left by whichever ban check has already answered. Nothing sets it
                // back to false, so one status of 1 blocks unlocking for the rest of this
                // activity.
                if(isFengkong == true){
                    // On this branch no dialog opens and unlockCallback is never confirmed.
                    SP_TYPE = SpUnlockTypeEnum.SP_NULL ;
                    Func.showCustomToast(DramaDetailActivity.this , "您的账号已经被封禁，请联系客服");
                }else{
                    // The dialog reads the lock count from this static before it is built.
                    UnlockDialog.espCount = lockSet;
                    UnlockDialog unlockDialog = UnlockDialog.build(dpWidget.getFragment().requireContext());
                    unlockDialog.setMyActivity(DramaDetailActivity.this);
                    unlockDialog.setListener(new  View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // showCustomAd branches on SP_TYPE, so it is set before onConfirm.
                            // This button unlocks ShortPlayConfig.LOCK_SET episodes through the ad
                            // path.
                            DJXDramaUnlockInfo djxDramaUnlockInfo = new DJXDramaUnlockInfo(drama.id, ShortPlayConfig.LOCK_SET, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                            SP_TYPE = SpUnlockTypeEnum.SP_AD ;
                            unlockCallback.onConfirm(djxDramaUnlockInfo);
                        }
                    }, new  View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same unlock info as the ad button. Only SP_TYPE differs, and
                                    // that steers showCustomAd to payment.
                                    DJXDramaUnlockInfo djxDramaUnlockInfo = new DJXDramaUnlockInfo(drama.id, ShortPlayConfig.LOCK_SET, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                    SP_TYPE = SpUnlockTypeEnum.SP_PAY ;
                                    unlockCallback.onConfirm(djxDramaUnlockInfo);
                                }
                            }, 1000);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel confirms with drama.lockSet and true as the sixth argument.
                            // It clears SP_TYPE so showCustomAd takes no branch, and steps the
                            // widget back to the episode before the locked one.
                            DJXDramaUnlockInfo djxDramaUnlockInfo = new DJXDramaUnlockInfo(drama.id, drama.lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null, true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                            unlockDialog.hide();
                            SP_TYPE = null ;
                            unlockCallback.onConfirm(djxDramaUnlockInfo);
                            dpWidget.setCurrentDramaIndex(drama.index - 1);
                            ToastUtils.INSTANCE.toastNormal("取消解锁");
                        }
                    }).show();
                }

            }
            @Override
            public void unlockFlowEnd(@NonNull DJXDrama drama, @Nullable IDJXDramaUnlockListener.UnlockErrorStatus status, @Nullable Map<String, ?> map) {
                // Only an ad error is reported to the user; every other status ends silently.
                if(status == IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_ERROR){
                    Toast.makeText(dpWidget.getFragment().getContext(), "请联系管理员检查日志=" + status, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void showCustomAd(@NonNull final DJXDrama drama, @NonNull final IDJXDramaUnlockListener.CustomAdCallback callback) {
                if(SP_TYPE == SpUnlockTypeEnum.SP_AD){
                    // Api.dividends becomes "1" for the ad unlock and goes back to "0" in
                    // onDestroy.
                    Api.context = dpWidget.getFragment().getContext() ;
                    Api.dividends = "1";
                    // The forecast gold is copied only when it is non-empty, not "0", and the
                    // forecast switch equals 1.
                    if(!TextUtils.isEmpty(UserManager.getInstance().getUser().getForecast_gold()) && !"0".equals(UserManager.getInstance().getUser().getForecast_gold()) && ConfigManager.getInstance().getConfig().getSwitch_forecast() == 1) {
                        SigmobAdManage.adForecast_jf = UserManager.getInstance().getUser().getForecast_gold() ;
                    }
                    AdOrder.skitsUnlockTime1(DramaDetailActivity.this , SP_TYPE, callback, drama, dpWidget, loadingDialog) ;
                }else if(SP_TYPE == SpUnlockTypeEnum.SP_PAY){
                    Api.context = dpWidget.getFragment().getContext() ;
                    Api.postAX(DramaDetailActivity.this, callback, drama , true , dpWidget) ;
                }else if (SP_TYPE == SpUnlockTypeEnum.SP_NULL){
                    // Reports an ad shown under an empty id and a verified reward, so the SDK can
                    // unlock without any ad playing.
                    callback.onShow("");
                    callback.onRewardVerify(new DJXRewardAdResult(true, new HashMap<>()));
                }
            }
        }));
        detailConfig.hideBottomInfo(false);
        // The SDK's own reward dialog is hidden because UnlockDialog takes its place.
        detailConfig.hideRewardDialog(true);
        detailConfig.setTopOffset(20);
        // The layout's back_icon already finishes the activity, so the widget's back button is
        // hidden.
        detailConfig.hideBack(true, null);
        // Opens at drama.index and resumes playback at playDuration milliseconds.
        dpWidget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama.id, drama.index, detailConfig).
                currentDuration(this.playDuration).
                fromGid(this.fromGid.toString()).
                from(enterFrom));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets static state that Api and the unlock flow share, so later screens do not inherit
        // this activity's values.
        Api.dividends = "0";
        loadingDialog = null;
        // The widget only exists if the SDK had started when the activity was created
        if (dpWidget != null) {
            dpWidget.destroy();
            // Detaches the widget fragment's view from its parent after the widget is destroyed.
            UIUtils.removeFromParent(dpWidget.getFragment().getView());
        }
    }
    /**
     * Set to true by checkBan when the server answers status 1.
     */
    public Boolean isFengkong = false;
    /**
     * Sends an asynchronous GET to Api.AN and expects an object holding data.status. A status of 1
     * marks the account banned, any other value leaves the flag as it is, and a network failure
     * changes nothing.
     */
    public void checkBan(){
        AppClient.get(Api.AN, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject jsonObject_progress = gson.fromJson(response, JsonObject.class);
                JsonObject jsonObject = jsonObject_progress.get("data").getAsJsonObject();
                int s = jsonObject.get("status").getAsInt();
                if(s == 1){
                    isFengkong = true ;
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }
}
