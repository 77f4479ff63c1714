package com.eldalin.renren.utils.kt.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.eldalin.renren.App;
import com.eldalin.renren.main.fragment.InformationAdCallback;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobInterstitial;
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobNativeAd;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.User;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The Windmill (Sigmob) ads besides the splash and the banner: starts the SDK with the app id of the
 * server config, and loads and shows the rewarded video of an ad order, the interstitial and the
 * info-flow (native) ads with the placements the config names.
 */
public class SigmobAdManage {

    private static final String TAG = "SigmobAdManage";

    private static SigmobAdManage instance;

    public static boolean isInitialized = false;

    /**
     * true: the rewarded ad is shown as soon as it has loaded; false: it is only preloaded.
     */
    public static boolean tqLoadShow = false;

    /**
     * The points the user was told an ad brings (user.forecast_gold), sent with the reward report.
     */
    public static String adForecast_jf = "0";

    private WMRewardAd rewardAd;
    private boolean rewardLoading;
    private Activity rewardActivity;
    private OnAdListener rewardListener;
    private String rewardOrderSn;
    private boolean rewardUnlock;
    private WMRewardInfo rewardInfo;

    private long lastInterstitialTime = 0;
    private SigmobNativeAd nativeAd;

    /**
     * Info-flow load result, the same as SigmobNativeAd's.
     */
    public interface OnInformationAdLoadListener extends SigmobNativeAd.OnInformationAdLoadListener {
    }

    public static synchronized SigmobAdManage getInstance() {
        if (instance == null) {
            instance = new SigmobAdManage();
        }
        return instance;
    }

    /**
     * Starts the SDK once, with config.sigmob_appid. It stays not initialized while there is no
     * config or app id, so a later call tries again.
     */
    public static void initSDK(Context context) {
        if (isInitialized || context == null) {
            return;
        }
        ConfigBean config = ConfigManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        isInitialized = WindMillAd.sharedAds().startWithAppId(context.getApplicationContext(), config.getSigmob_appid());
        XLogUtils.INSTANCE.d(TAG + " - SDK启动: " + isInitialized);
    }

    // ==================== 激励视频 ====================

    /**
     * Loads a rewarded ad of config.sigmob_rewarded_id unless one is loading or ready. It is shown
     * when it has loaded only if tqLoadShow is set and an order is waiting for it.
     */
    public void loadAD(Activity activity) {
        if (activity == null || activity.isFinishing() || rewardLoading || (rewardAd != null && rewardAd.isReady())) {
            return;
        }
        initSDK(activity);
        ConfigBean config = ConfigManager.getInstance().getConfig();
        if (config == null) {
            finishReward(-1, "广告加载失败，请重试");
            return;
        }
        User user = UserManager.getInstance().getUser();
        String userId = user == null ? "" : String.valueOf(user.getUser_id());
        Map<String, Object> options = new HashMap<>();
        options.put("user_id", userId);
        WMRewardAdRequest request = new WMRewardAdRequest(config.getSigmob_rewarded_id(), userId, options);
        WMRewardAd ad = new WMRewardAd(activity, request);
        ad.setRewardedAdListener(createRewardListener(ad));
        rewardAd = ad;
        rewardLoading = true;
        ad.loadAd();
    }

    /**
     * Shows a rewarded ad for the order orderSn over activity (the preloaded one when it is ready)
     * and tells listener once how it ended: rewarded and closed gives 0 when unlock (the caller
     * records the unlock itself) and 1 otherwise; -2 closed before the reward; -1 no ad loaded;
     * 3 the ad could not play. The reward itself is reported to the server (Api.postAZ) as it
     * comes.
     */
    public void loadAD(String orderSn, Activity activity, OnAdListener listener, boolean unlock) {
        rewardOrderSn = orderSn;
        rewardListener = listener;
        rewardUnlock = unlock;
        rewardInfo = null;
        rewardActivity = activity;
        if (activity == null || activity.isFinishing()) {
            finishReward(-1, "广告加载失败，请重试");
            return;
        }
        tqLoadShow = true;
        if (rewardAd != null && rewardAd.isReady()) {
            showRewardAd();
        } else {
            loadAD(activity);
        }
    }

    private void showRewardAd() {
        tqLoadShow = false;
        HashMap<String, String> options = new HashMap<>();
        options.put("order_sn", String.valueOf(rewardOrderSn));
        rewardAd.show(rewardActivity, options);
    }

    /**
     * Hands the result to the waiting listener, once.
     */
    private void finishReward(int code, String msg) {
        OnAdListener listener = rewardListener;
        rewardListener = null;
        if (listener != null) {
            listener.onListener(rewardInfo, code, msg);
        }
    }

    private WMRewardAdListener createRewardListener(WMRewardAd ad) {
        return new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                rewardLoading = false;
                if (tqLoadShow && rewardListener != null) {
                    showRewardAd();
                }
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                rewardLoading = false;
                rewardAd = null;
                XLogUtils.INSTANCE.d("激励视频加载失败: " + error + ",getLoadFailMessages==>" + ad.getLoadFailMessages());
                Api.rewardaderror("激励:" + (error != null ? error.getMessage() : "") + "," + ad.getLoadFailMessages(), "1");
                finishReward(-1, "广告加载失败，请重试");
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                Log.d(TAG, "激励视频开始播放: " + adInfo);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.d(TAG, "激励视频播放结束: " + adInfo);
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.d(TAG, "激励视频被点击: " + adInfo);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo info) {
                rewardInfo = info;
                if (info != null && info.isReward()) {
                    Api.postAZ(adInfo, rewardActivity, info, rewardUnlock ? 0 : 1);
                }
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                rewardAd = null;
                if (rewardInfo != null && rewardInfo.isReward()) {
                    finishReward(rewardUnlock ? 0 : 1, "");
                } else {
                    finishReward(-2, "广告未观看完，无法获得奖励");
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                rewardAd = null;
                XLogUtils.INSTANCE.e("激励视频播放失败: " + error + ",getLoadFailMessages==>" + ad.getLoadFailMessages());
                Api.rewardaderror("激励:" + (error != null ? error.getMessage() : "") + "," + ad.getLoadFailMessages(), "1");
                finishReward(3, "广告播放失败，请重试");
            }
        };
    }

    // ==================== 插屏 ====================

    /**
     * Loads and shows an interstitial of config.sigmob_interstitial_id when the config switch is
     * on, App.MIN_LOAD_ChaPing has passed since the last try and the server allows type "3".
     */
    public void TobidloadAdinterstitialAd(Activity activity) {
        loadInterstitial(activity, true);
    }

    public void TobidloadAdinterstitialAd2(Activity activity) {
        loadInterstitial(activity, false);
    }

    private void loadInterstitial(Activity activity, boolean first) {
        ConfigBean config = ConfigManager.getInstance().getConfig();
        if (activity == null || activity.isFinishing() || config == null || config.getSigmob_interstitial() != 1) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastInterstitialTime < App.MIN_LOAD_ChaPing) {
            XLogUtils.INSTANCE.d(TAG + " - 插屏：间隔未到，跳过");
            return;
        }
        lastInterstitialTime = now;
        AdOrder.getSigmobAdType("3", false).thenAccept(allowed -> {
            if (allowed == null || !allowed) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                SigmobInterstitial interstitial = new SigmobInterstitial(activity);
                if (first) {
                    interstitial.TobidloadAdinterstitialAd(activity);
                } else {
                    interstitial.TobidloadAdinterstitialAd2(activity);
                }
            });
        });
    }

    // ==================== 信息流 ====================

    private SigmobNativeAd nativeAd(Context context) {
        if (nativeAd == null) {
            nativeAd = new SigmobNativeAd(context.getApplicationContext());
        }
        return nativeAd;
    }

    public void loadInformationAD(Context context, ViewGroup adParentLay) {
        if (context != null) {
            nativeAd(context).loadInformationAD(context, adParentLay);
        }
    }

    public void loadInformationAD2(Context context, ViewGroup adParentLay) {
        if (context != null) {
            nativeAd(context).loadInformationAD2(context, adParentLay);
        }
    }

    public void loadInformationAD3(Context context, ViewGroup adParentLay) {
        if (context != null) {
            nativeAd(context).loadInformationAD3(context, adParentLay);
        }
    }

    /**
     * Loads an info-flow ad into adParentLay and tells listener how it went.
     */
    public void loInformationAD2(Context context, ViewGroup adParentLay, SigmobNativeAd.OnInformationAdLoadListener listener) {
        if (context == null) {
            if (listener != null) listener.onAdLoadFailed();
            return;
        }
        nativeAd(context).loadInformationADWithListener(context, adParentLay, listener);
    }

    /**
     * Loads an info-flow ad into adParentLay and hands the rendered ad view (null if none) to
     * callback.
     */
    public void loInformationAD2(Context context, ViewGroup adParentLay, InformationAdCallback callback) {
        loInformationAD2(context, adParentLay, new SigmobNativeAd.OnInformationAdLoadListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded(adParentLay != null && adParentLay.getChildCount() > 0 ? adParentLay.getChildAt(0) : null);
            }

            @Override
            public void onAdLoadFailed() {
                callback.onFailure();
            }
        });
    }

    /**
     * Loads an info-flow ad into adParentLay and hands the rendered ad view to callback.
     */
    public void loInformationAD3(Context context, ViewGroup adParentLay, SigmobHelper.InformationAdLoadCallback callback) {
        loInformationAD2(context, adParentLay, new SigmobNativeAd.OnInformationAdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (adParentLay != null && adParentLay.getChildCount() > 0) {
                    callback.onLoadSuccess(adParentLay.getChildAt(0));
                } else {
                    callback.onLoadFailed("信息流广告视图为空");
                }
            }

            @Override
            public void onAdLoadFailed() {
                callback.onLoadFailed("信息流广告加载失败");
            }
        });
    }

    /**
     * Frees the info-flow ads of the last live load.
     */
    public void releaseAdResource() {
        if (nativeAd != null) {
            nativeAd.releaseAdResource();
        }
    }
}
