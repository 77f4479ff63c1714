/*
 * Loads and shows rewarded video ads for one Activity through the ad SDK, with a separate path for
 * a native express feed ad that renders into a container. getRewardSP and preloadAd both run Init,
 * fill the ad ID array and enter loadAdWithRetry, which calls loadAd. The SDK callback then either
 * caches the ad and shows it (unless it is a preload), or passes the error through shouldRetry,
 * retryLoadAd and finally handleFinalError. The loading flag, cached ad, slot index, retry count,
 * preload flag and last load time are shared by all these steps and their callbacks. destroy
 * cancels pending retries and drops the cached ad and the container.
 */
package com.eldalin.renren.utils.kt.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.eldalin.renren.login.TaKuSplashActivity;

import java.util.List;

public class CsjModule {
    private String TAG = "激励广告";
    private final String moduleName = "csjad";

    public final String SCUUESS = "onSuccess";
    public final String ERROR = "onError";
    public final String LOAD = "onLoad";
    public final String adType = "0";

    public Activity mContext;
    public boolean initialized; //广告初始化状态

    // 重试相关配置
    private static final int MAX_RETRY_COUNT = 1; // 最大重试次数为1次
    /**
     * Checked only in getRewardSP against mLastLoadTime, which only getRewardSP sets, so preloads
     * neither start nor are blocked by this window.
     */
    private static final long MIN_LOAD_INTERVAL = 5000; // 最小加载间隔5秒
    private int mCurrentRetryCount = 0; // 当前重试次数
    private int mCurrentAdIndex = 0; // 当前使用的广告位索引
    private static final int MAX_BACKUP_AD_COUNT = 3; // 最大备用广告位数量
    /**
     * Index 0 holds the caller's ad ID; indexes 1 and 2 hold fixed strings that loadAdWithRetry
     * matches and skips.
     */
    private String[] mBackupAdIds = new String[MAX_BACKUP_AD_COUNT]; // 备用广告位ID数组
    private long mLastLoadTime = 0; // 上次加载时间戳
    /**
     * Set before each SDK request and cleared in every SDK error and success callback and in
     * handleFinalError, so a second request cannot start while one is pending.
     */
    private boolean mIsLoading = false; // 是否正在加载广告
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this module must be
     * created on a thread that has one, such as the main thread; delayed retries run on that
     * thread.
     */
    private Handler mHandler = new Handler(); // 用于延迟重试的Handler
    private String mTypeName;
    /**
     * Holds one loaded ad until it is shown once; showCachedAd clears it after showRewardVideoAd
     * returns or throws.
     */
    private TTRewardVideoAd mCachedAd; // 缓存的激励视频广告
    /**
     * Read in onRewardVideoAdLoad to decide whether to show right away or keep the ad for a later
     * getRewardSP call.
     */
    private boolean mPreloadOnly = false; // 当前加载是否仅用于预加载

    //穿山甲
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private FrameLayout frameLayout;

    public CsjModule(Activity context) {
        this.mContext = context;
    }

    //初始化
    public void Init() {
        // Exceptions are caught here and not rethrown, so callers must check initialized
        // afterwards instead of relying on Init to fail loudly.
        try {
            Log.d(TAG,"开始判断是否初始化");
            if(initialized) {
                Log.d(TAG,"已经初始化过");
                return;
            }

            // initialized is set only after createAdNative returns. If any earlier step throws, the next
            // Init call starts the whole setup again.
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
            mTTAdNative = ttAdManager.createAdNative(mContext);
                initialized = true;
                Log.d(TAG, "穿山甲SDK初始化成功");
        } catch (Exception e) {
            Log.e(TAG, "穿山甲SDK初始化失败", e);
        }
    }

    public void getRewardSP(String userId, String adId) {
        getRewardSP(userId, adId, "Default");
    }
    /**
     * The order of checks matters: the 5 s interval is tested before the cache, so a call at
     * t=3000 ms after a load started at t=0 returns without showing even a cached ad. Only after
     * the network, interval, cache and loading checks pass does it initialize and start a fresh
     * load.
     */
    public void getRewardSP(String userId, String adId, String mTypeName) {
        this.mTypeName = mTypeName;
        Log.d(TAG, "getRewardSP: " + userId + ", adId: " + adId + ", type: " + mTypeName);

        // 检查网络连接
        if (!isNetworkAvailable()) {
            Log.e(TAG, "网络不可用，无法加载广告");
            //广告加载失败
            ArrayMap<String, String> failMap = new ArrayMap<>();
            failMap.put("adType", adType);
            failMap.put("msg", "网络不可用，请检查网络连接");
            return;
        }

        // 检查加载间隔
        if (System.currentTimeMillis() - mLastLoadTime < MIN_LOAD_INTERVAL) {
            Log.w(TAG, "广告加载过于频繁，请稍后再试");
            return;
        }

        // 如果已有缓存的广告，直接展示
        if (mCachedAd != null) {
            Log.d(TAG, "使用缓存的广告");
            showCachedAd();
            return;
        }

        // 如果正在加载，避免重复加载
        if (mIsLoading) {
            Log.d(TAG, "广告正在加载中，请稍候");
            return;
        }

        Init();
        if (!initialized) {
            return;
        }
        mPreloadOnly = false;

        // 设置备用广告位
        setupBackupAds(adId);
        
        // 重置重试计数器
        mCurrentAdIndex = 0;
        mCurrentRetryCount = 0;
        // Stamped when the request starts, not when it finishes, so the interval counts from the
        // start of the last load.
        mLastLoadTime = System.currentTimeMillis();
        
        // 开始加载广告
        loadAdWithRetry(userId);
    }

    /**
     * 预加载广告
     */
    public void preloadAd(String userId, String adId) {
        // Returns quietly when offline, already loading or already holding an ad, so repeated
        // preload calls never stack requests.
        Log.d(TAG, "预加载广告: " + adId);
        
        if (!isNetworkAvailable() || mIsLoading || mCachedAd != null) {
            return;
        }
        
        Init();
        if (!initialized) {
            return;
        }
        // Setting mPreloadOnly true makes the success callback keep the ad in mCachedAd without
        // showing it; the next getRewardSP outside the interval then shows it via showCachedAd.
        mPreloadOnly = true;
        setupBackupAds(adId);
        mCurrentAdIndex = 0;
        mCurrentRetryCount = 0;
        mIsLoading = true;
        
        loadAdWithRetry(userId);
    }

    /**
     * 设置备用广告位
     */
    private void setupBackupAds(String primaryAdId) {
        // 主广告位
        mBackupAdIds[0] = primaryAdId;
        
        // 预留2个备用广告位占位，加载时会被跳过
        mBackupAdIds[1] = "备用广告位1";
        mBackupAdIds[2] = "备用广告位2";
    }

    /**
     * 带重试机制的广告加载
     */
    private void loadAdWithRetry(String userId) {
        // Recursion advances mCurrentAdIndex until it finds a usable ID or runs off the end. With
        // the array as filled by setupBackupAds, only index 0 is ever requested; indexes 1 and 2
        // are skipped and index 3 ends in handleFinalError with code 20005.
        if (mCurrentAdIndex >= mBackupAdIds.length) {
            // 所有广告位都尝试过了
            Log.e(TAG, "所有广告位都尝试失败");
            handleFinalError(20005, "暂无可用广告");
            return;
        }

        String currentAdId = mBackupAdIds[mCurrentAdIndex];
        if (TextUtils.isEmpty(currentAdId) || "备用广告位1".equals(currentAdId) || "备用广告位2".equals(currentAdId)) {
            // 跳过未配置的广告位
            mCurrentAdIndex++;
            loadAdWithRetry(userId);
            return;
        }

        Log.d(TAG, "尝试加载广告位: " + currentAdId + ", 重试次数: " + mCurrentRetryCount + ", 广告位索引: " + mCurrentAdIndex);
        // Set again here, even after preloadAd already set it, because retries re-enter through
        // this method after onError cleared the flag.
        mIsLoading = true;
        loadAd(currentAdId, userId);
    }

    /**
     * 执行重试
     */
    private void retryLoadAd(String userId) {
        // Worked case with MAX_RETRY_COUNT 1: first failure raises the count 0→1 and schedules one
        // retry after 1000 ms. A second failure finds 1 not below 1, resets the count, moves to
        // index 1, and loadAdWithRetry skips to the final error. That makes at most two requests
        // per slot.
        if (mCurrentRetryCount < MAX_RETRY_COUNT) {
            // 还有重试机会，使用指数退避算法
            mCurrentRetryCount++;
            long delay = calculateRetryDelay(mCurrentRetryCount);
            Log.d(TAG, "准备重试加载广告，延迟: " + delay + "ms, 重试次数: " + mCurrentRetryCount);
            
            mHandler.postDelayed(() -> {
                // If the Activity is finishing when the delay ends, the retry is dropped;
                // mIsLoading was already cleared in onError, so later calls are not blocked.
                if (mContext != null && !mContext.isFinishing()) {
                    loadAdWithRetry(userId);
                }
            }, delay);
        } else {
            // 当前广告位重试次数已用尽，尝试下一个广告位
            Log.d(TAG, "广告位 " + mBackupAdIds[mCurrentAdIndex] + " 重试次数用尽，切换到下一个广告位");
            mCurrentRetryCount = 0;
            mCurrentAdIndex++;
            loadAdWithRetry(userId);
        }
    }

    /**
     * 计算重试延迟（指数退避算法）
     */
    private long calculateRetryDelay(int retryCount) {
        long baseDelay = 1000; // 基础延迟1秒
        long maxDelay = 8000; // 最大延迟8秒
        // Doubles per retry from a 1 s base: retryCount 1→1000, 2→2000, 3→4000, 4→8000, 5 would be
        // 16000 but is capped at 8000. With MAX_RETRY_COUNT 1 only the 1000 ms step is reached.
        long delay = baseDelay * (long) Math.pow(2, retryCount - 1);
        
        return Math.min(delay, maxDelay);
    }

    /**
     * 判断是否应该重试
     */
    private boolean shouldRetry(int errorCode) {
        // 需要重试的错误码
        int[] retryableErrors = {
            20001, // 网络异常
            20002, // 请求参数错误
            20005, // 暂无广告
            20008, // 广告位ID无效
            20010, // 超时
            30001  // 网络请求失败
        };
        
        // Linear scan over the six codes; any other code, including unknown SDK codes, counts as
        // not retryable, and onError then goes straight to handleFinalError without trying later
        // slots.
        for (int retryCode : retryableErrors) {
            if (errorCode == retryCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理最终错误（所有重试都失败）
     */
    private void handleFinalError(int errorCode, String errorMsg) {
        // Clearing the flag here is what lets a later getRewardSP or preloadAd start a new load
        // after all attempts fail.
        mIsLoading = false;
        
        ArrayMap<String, String> msg = new ArrayMap<>();
        msg.put("adType", adType);
        msg.put("msg", getErrorMessage(errorCode));
        msg.put("errorCode", String.valueOf(errorCode));
        
        Log.e(TAG, "广告加载最终失败，错误码: " + errorCode + ", 错误信息: " + errorMsg);
    }

    /**
     * 获取错误信息
     */
    private String getErrorMessage(int errorCode) {
        // Covers the same six codes as shouldRetry; any other code falls to the default text with
        // the number appended, for example 40000 gives the generic message ending in 40000.
        switch (errorCode) {
            case 20001:
                return "网络异常，请检查网络连接";
            case 20002:
                return "请求参数错误";
            case 20005:
                return "暂无广告，请稍后重试";
            case 20008:
                return "广告位ID无效";
            case 20010:
                return "广告加载超时";
            case 30001:
                return "网络请求失败";
            default:
                return "广告加载失败，错误码: " + errorCode;
        }
    }

    /**
     * 检查网络是否可用
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, and
            // isConnectedOrConnecting also accepts a network still connecting. Any exception
            // counts as offline, so a failed lookup blocks loading.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            Log.e(TAG, "检查网络状态失败", e);
            return false;
        }
    }

    /**
     * 展示缓存的广告
     */
    private void showCachedAd() {
        // When the Activity is finishing, nothing is shown and the ad stays cached for a later
        // call.
        if (mCachedAd != null && mContext != null && !mContext.isFinishing()) {
            try {
                mCachedAd.showRewardVideoAd(mContext);
                mCachedAd = null; // 使用后清空缓存
            } catch (Exception e) {
                Log.e(TAG, "展示缓存广告失败", e);
                mCachedAd = null;
            }
        }
    }

    /**
     * Requests one portrait feed ad. Rendering is asynchronous: the listeners are bound before
     * render() so that onRenderSuccess or onRenderFail reports the result and updates frameLayout.
     */
    private void loadExpressAd(String mCodeId) {

        int mExpressWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        MediationAdSlot mMediationAdSlot = new MediationAdSlot.Builder().
                        setExtraObject("show_adn_load_error_detail", true).
                        setExtraObject("pangle", "pangleRewardCustomData").
                        setExtraObject("gdt", "gdtRewardCustomData").
                        setExtraObject("baidu", "baiduRewardCustomData")
                .build();
        AdSlot mNativeAdSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setOrientation(1) // 竖屏
                .setAdCount(1)
                .setMediationAdSlot(mMediationAdSlot).build();
        Log.d(TAG, "开始加载广告信息流");
        //加载信息流广告
        mTTAdNative.loadNativeExpressAd(mNativeAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //这里输出失败原因
                    Log.d(TAG, "信息流加载失败: "+code+", "+message);
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.d(TAG, "信息流加载成功");
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is kept, since the slot asks for one; mTTAd is also the
                // fallback view source in onRenderSuccess.
                mTTAd = ads.get(0);

                bindAdListener(mTTAd);
                mTTAd.render();//调用render开始渲染广告
            }
        });
    }
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "信息流广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "信息流广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                //这里输出失败原因
                Log.d(TAG, "信息流广告渲染失败: "+msg+", "+code);
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "信息流广告渲染成功");
                if (frameLayout != null) {
                    // The container is cleared before adding so repeated renders never stack
                    // views. When the callback passes a null view, the ad's own express view is
                    // added instead.
                    frameLayout.removeAllViews();
                    if (view != null) {
                        frameLayout.addView(view);
                    }else{
                        if (mTTAd != null){
                            View eview = mTTAd.getExpressAdView();
                            frameLayout.addView(eview);
                        }
                    }
                }
            }
        });

        //dislike设置
        bindDislike(ad);
        // 仅下载类广告(交互类型4)设置下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置dislike
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // Both choosing a dislike reason and cancelling the dialog empty the container, so the ad
        // is hidden either way.
        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAG, "用户点击不喜欢");
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "用户点击取消");
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
            }

            @Override
            public void onShow() {
            }
        });
    }

    private String payMoney = "";
    private void loadAd(String codeId, String extraData){
        Log.d(TAG, "激励广告位id: " + codeId);

        // Reset per load so an eCPM from an earlier ad's reward is not kept once a new request
        // starts; only onRewardArrived fills it again.
        payMoney = "";

        // extraData is the user ID passed down from getRewardSP or preloadAd and is also the value
        // handed back to retryLoadAd on failure.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID(extraData)//用户id
                .setRewardName("积分") //奖励的名称
                .setOrientation(1) // 竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("show_adn_load_error_detail", true)
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("baidu", "baiduRewardCustomData"
                        ).build())
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "feed load fail, errCode: " + code + ", errMsg: "+ message);
                Log.e(TAG, "激励广告加载失败: " + code + ", " + message);
                // Cleared before choosing retry or final error, because loadAdWithRetry sets it
                // again only when it actually issues another request.
                mIsLoading = false;
                
                // 可重试的错误码则重试，否则按最终失败处理
                if (shouldRetry(code)) {
                    retryLoadAd(extraData);
                } else {
                    handleFinalError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "激励广告加载成功");
                mIsLoading = false;
                // Resetting the index and retry count here means the next load starts again from
                // the primary slot with a full retry budget.
                mCurrentRetryCount = 0; // 重置重试计数
                mCurrentAdIndex = 0; // 重置广告位索引
                
                // 缓存广告供后续使用
                mCachedAd = ad;
                ArrayMap<String, String> msg = new ArrayMap<>();
                msg.put("adType", adType);
                
                // The interaction listener is attached before showCachedAd so show, close and
                // reward callbacks are in place from the moment the ad appears.
                setupRewardAdListener(ad);
                
                if (!mPreloadOnly) {
                    showCachedAd();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "激励广告缓存完成");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d(TAG, "激励广告缓存完成 with ad");
            }
        });
    }

    private void setupRewardAdListener(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "广告显示");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "广告中产生了点击行为");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "广告整体关闭");;
                ArrayMap<String, String> msg = new ArrayMap<>();
                msg.put("adType", adType);
                msg.put("msg", "广告整体关闭");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "广告播放完成");
                ArrayMap<String, String> msg = new ArrayMap<>();
                msg.put("adType", adType);
                msg.put("msg", "广告播放完成");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "广告播放时出错");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d(TAG, "验证奖励");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
                // Bundle.getBoolean returns false when the key is absent, so a missing flag is
                // treated as client-side verification.
                Boolean isServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                MediationBaseManager mediationManager = ad.getMediationManager();

                ArrayMap<String, String> msg = new ArrayMap<String, String>();
                // The show-time eCPM record gives the price, the network name and the slot that
                // actually served the ad; the price is kept in payMoney and the request ID, slot
                // and price are placed in msg.
                if (mediationManager != null ) {
                    if (mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();

                        String ecpm = showEcpm.getEcpm();
                        String sdkName = showEcpm.getSdkName();
                        String slotId = showEcpm.getSlotId();

                        payMoney = ecpm;

                        Log.d(TAG,"展示广告的代码位ID==" + slotId + "展示广告的adn名称==" + sdkName + "展示广告的价格==" + ecpm + ",reguest_Id=" + ad.getMediaExtraInfo().get("reguest_Id"));
                        msg.put("transid", showEcpm.getRequestId());
                        msg.put("tradeKey", slotId);
                        msg.put("ecpm", ecpm);
                    }
                }

                //获取激励是否服务端验证
                if (isServerSideVerify) {
                    Integer gromoreReason = extraInfo.getInt("reason");
                    if (gromoreReason != null) {
                        Log.d("Demo", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                    }
                    // Read through get() and cast rather than getInt, so a missing key yields null
                    // and the log line is skipped.
                    Integer gromoreErrorCode = (Integer) extraInfo.get("errorCode");
                    if (gromoreErrorCode != null) {
                        String gromoreErrorMsg = (String) extraInfo.get("errorMsg");
                        Log.d("Demo", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + gromoreErrorCode + ", errMsg: " + gromoreErrorMsg);
                    }
                    String extra = (String) extraInfo.get("gromoreExtra");
                    Log.d("Demo", "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);
                    String gromoreTranId = (String) extraInfo.get("transId");
                    Log.d("Demo", "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + gromoreTranId);

                    System.out.println();
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "用户跳过了视频");
            }

        });
    }
    
    

    /**
     * 跳转到开屏页并关闭当前页面
     */
    public void startActivity() {
        // Opens the splash Activity and then finishes the current one, so the user cannot go back
        // to it; exceptions are only printed.
        try {
            Log.d(TAG,"开始跳转");
            Intent h5Intent = new Intent(mContext, TaKuSplashActivity.class);
            mContext.startActivity(h5Intent);
            mContext.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 资源清理
    public void destroy() {
        if (mHandler != null) {
            // Passing null removes every pending callback, which cancels any delayed retry so it
            // cannot run after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCachedAd != null) {
            // 释放缓存的广告
            mCachedAd = null;
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }
    }

    @NonNull
    public String getName() {
        // Always returns the fixed module name "csjad".
        return moduleName;
    }
}
