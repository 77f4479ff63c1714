/*
 * Loads an interstitial through the WindMill SDK and shows it as soon as it reports ready,
 * counting each show in AdDataManager. loadInterstitialAd reads the placement and user ids, builds
 * the request, starts loading and attaches the listener; on load success the listener waits 200 ms
 * on the UI thread, shows the ad and bumps the count. Play start and errors are reported through
 * Api with type "3", while clicks and closes reset LtGroupKtFragment's czTime to 0. adCPReady is
 * static and shared by every instance: true just before a show, false when an ad closes.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import android.app.Activity;
import android.util.Log;

import com.eldalin.renren.App;
import com.eldalin.renren.main.fragment.LtGroupKtFragment;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.kt.ad.AdOrder;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitial {

    /**
     * Callbacks read this field when they run, so after destroy or a newer load they act on
     * whatever it holds then.
     */
    private WMInterstitialAd interstitialAd;
    /**
     * Initial values only; loadInterstitialAd overwrites both from UserManager and ConfigManager
     * before building each request.
     */
    private String USER_ID = "123456789";
    private String sigmob_interstitial_id = "0";
    public static boolean adCPReady, adJlCPReady;
    /**
     * Copy of the count kept by AdDataManager, seeded in the constructor and re-read after each
     * increment.
     */
    private int localWatchCount = 0; // 本地观看次数，从缓存初始化
    private AdDataManager adDataManager;

    public SigmobInterstitial(Activity activity) {
        // 初始化广告数据管理器并读取本地缓存的观看次数
        adDataManager = new AdDataManager(activity);
        localWatchCount = adDataManager.initInterstitialWatchCount();
    }

    /**
     * 增加并保存观看次数
     */
    private void incrementAndSaveWatchCount() {
        adDataManager.incrementInterstitialWatchCount();
        // Re-read from AdDataManager instead of adding one locally, so this copy matches the
        // stored value.
        localWatchCount = adDataManager.getInterstitialWatchCount();
    }

    /**
     * 加载并在就绪后展示插屏广告
     */
    public void loadInterstitialAd(Activity activity, boolean isPlatform1) {
        try {
            // 通用广告配置初始化
            App.MIN_LOAD_ChaPing = SigmobQuestionsFragment.Companion.getINFO_FLOW_INTERVAL();

            XLogUtils.INSTANCE.d(" - 开始加载插屏广告"
                    + ", 当前观看条数: " + localWatchCount
                    + "，间隔时间为：" + SigmobQuestionsFragment.Companion.getINFO_FLOW_INTERVAL()
                    + "，最大观看数为：" + AdOrder.cpNum);

            // 通用SDK初始化
            SigmobAdManage.initSDK(activity);

            // Both ids are re-read on each load, so config or user changes take effect on the next
            // call.
            sigmob_interstitial_id = String.valueOf(ConfigManager.getInstance().getConfig().getSigmob_interstitial_id());
            USER_ID = Integer.toString(UserManager.getInstance().getUser().getUser_id());

            // 创建广告请求
            Map<String, Object> options = new HashMap<>();
            options.put("user_id", String.valueOf(USER_ID));

            WMInterstitialAdRequest adRequest = new WMInterstitialAdRequest(sigmob_interstitial_id, USER_ID, options);
            interstitialAd = new WMInterstitialAd(activity, adRequest);
            interstitialAd.loadAd();

            interstitialAd.setInterstitialAdListener(createInterstitialListener(activity));

        } catch (Exception e) {
            XLogUtils.INSTANCE.e("加载插屏广告异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 创建插屏广告监听器 - 统一的回调处理
     */
    private WMInterstitialAdListener createInterstitialListener(Activity activity) {
        return new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                // Posts the show to the UI thread with a 200 ms delay.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked after the delay: destroy may have cleared the field or the ad
                        // may no longer be ready, in which case nothing is shown or counted.
                        if (interstitialAd != null && interstitialAd.isReady()) {
                            ToastUtils.INSTANCE.toastNormal("正在展示插屏广告");
                            adCPReady = true;

                            HashMap<String, String> options = new HashMap<>();
                            options.put("scene_id", "567");
                            options.put("scene_desc", "转盘");
                            interstitialAd.show(activity, options);

                            // Counted when show is called, not when playback starts or ends, so a
                            // show that later fails to play is still counted.
                            incrementAndSaveWatchCount();
                        }
                    }
                }, 200L);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                Log.d("Dong_", "插屏广告开始播放: " + adInfo);
                // A null adInfo is logged but not reported.
                if (null != adInfo) {
                    Api.AdOther(adInfo, "3");
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                Log.d("Dong_", "插屏广告播放结束: " + adInfo);
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                Log.d("Dong_", "插屏广告被点击: " + adInfo);
                LtGroupKtFragment.Companion.setCzTime(0);
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                adCPReady = false;
                // Closing clears adCPReady for every instance because the flag is static.
                LtGroupKtFragment.Companion.setCzTime(0);
                Log.d("Dong_", "插屏广告关闭: " + adInfo);
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                // A null error is neither counted nor reported; with a cleared ad the counter
                // still rises but nothing is sent.
                if (windMillError != null) {
                    App.MIN_LOAD_ERROR_ChaPing_NUMBER++;
                    if (null != interstitialAd) {
                        XLogUtils.INSTANCE.d("插屏广告加载失败: " + windMillError.getMessage() + ",getLoadFailMessages==>" + interstitialAd.getLoadFailMessages());
                        Api.rewardaderror(windMillError.getMessage() + "," + interstitialAd.getLoadFailMessages(), "3");
                    }
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                if (windMillError != null) {
                    App.MIN_LOAD_ERROR_ChaPing_NUMBER++;
                    if (null != interstitialAd) {
                        XLogUtils.INSTANCE.e("插屏广告播放失败: " + windMillError.getMessage() + ",getLoadFailMessages==>" + interstitialAd.getLoadFailMessages());
                        Api.rewardaderror(windMillError.getMessage() + "," + interstitialAd.getLoadFailMessages(), "3");
                    }
                }
            }
        };
    }

    /**
     * 加载插屏广告
     */
    public void TobidloadAdinterstitialAd(Activity activity) {
        // Same load path as TobidloadAdinterstitialAd2, passing true for isPlatform1.
        loadInterstitialAd(activity, true);
    }

    /**
     * 加载插屏广告
     */
    public void TobidloadAdinterstitialAd2(Activity activity) {
        loadInterstitialAd(activity, false);
    }


    /**
     * 获取当前观看次数
     */
    public int getCurrentWatchCount() {
        return localWatchCount;
    }

    /**
     * 重置观看次数 - 手动重置
     */
    public void resetWatchCountManually() {
        // Zeroes only this in-memory copy; the count stored by AdDataManager is unchanged and is
        // read back on the next increment.
        localWatchCount = 0;
    }

    /**
     * 清理资源
     */
    public void destroy() {
        // Only drops the reference; pending load-success and error callbacks then skip the show
        // and the reporting, since both check for null.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
