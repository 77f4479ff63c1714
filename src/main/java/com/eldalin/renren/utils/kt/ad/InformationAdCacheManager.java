/*
 * Keeps up to two preloaded WindMill native ads in a queue so that a feed can take one without
 * waiting for a request. getCachedAd hands out the oldest entry and calls startCacheAds to refill.
 * startCacheAds applies its guards, then loadNextCacheAd issues a single request whose callbacks
 * either enqueue the first returned ad and schedule another load, or count a failure and schedule
 * a retry. The flags isLoading, currentLoadingAd and lastLoadTime, plus the failure streak, are
 * shared by these callbacks, the posted runnables and the public methods. Three failures in a row
 * stop loading until resetFailureCount runs.
 */
package com.eldalin.renren.utils.kt.ad;

import android.os.Handler;
import android.util.Log;

import com.eldalin.renren.App;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class InformationAdCacheManager {
    private static final String TAG = "SafeAdCacheManager";
    private static InformationAdCacheManager instance;

    /**
     * Cap on queued ads; startCacheAds asks for 2 minus the queue size, so taking one ad from a
     * full queue leaves a need of one.
     */
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * A success sets the streak back to zero, and resetFailureCount does too; at three, every load
     * path returns early.
     */
    private static final int MAX_CONSECUTIVE_FAILURES = 3;
    /**
     * Minimum gap from the last issued request for startCacheAds, and the delay used by
     * scheduleNextLoad after a success.
     */
    private static final long LOAD_COOLDOWN_MS = 5000;
    private static final long FAILURE_RETRY_DELAY_MS = 10000;

    private final LinkedList<WMNativeAdData> adCacheQueue = new LinkedList<WMNativeAdData>();
    private final AtomicInteger consecutiveFailures = new AtomicInteger(0);
    private boolean isCachingEnabled = true;
    private long lastLoadTime = 0;
    /**
     * Volatile because SDK callbacks and delayed runnables read and write it; it keeps at most one
     * request in flight.
     */
    private volatile boolean isLoading = false;
    /**
     * Set for each request and cleared on success, error, timeout or clearCache; the timeout
     * compares against it by identity.
     */
    private WMNativeAd currentLoadingAd;

    /**
     * These counters only feed the log lines and getPerformanceReport; totalLoadAttempts rises
     * only after the placement ID check passes.
     */
    private int totalLoadAttempts = 0;
    private int successfulCaches = 0;
    private int failedLoads = 0;

    private InformationAdCacheManager() {
    }

    public static synchronized InformationAdCacheManager getInstance() {
        if (instance == null) {
            instance = new InformationAdCacheManager();
        }
        return instance;
    }

    /**
     * Returns null when the queue is empty, and that call only starts a fill. For example, a queue
     * of 2 gives one ad, leaving 1 < 2, so a refill is requested, but the cooldown may still skip
     * it.
     */
    public synchronized WMNativeAdData getCachedAd() {
        if (adCacheQueue.isEmpty()) {
            Log.d(TAG, "缓存队列为空");
            startCacheAds();
            return null;
        }

        WMNativeAdData ad = adCacheQueue.pollFirst();
        Log.d(TAG, "从缓存获取广告，剩余缓存数量: " + adCacheQueue.size());

        if (isCachingEnabled && adCacheQueue.size() < MAX_CACHE_SIZE) {
            startCacheAds();
        }

        return ad;
    }

    /**
     * If a guard rejects the call, nothing is scheduled, so a skipped request is not retried until
     * something calls this again. For example, with a request issued 3000 ms ago, 3000 < 5000 and
     * the call returns.
     */
    public void startCacheAds() {
        if (!isCachingEnabled) {
            Log.d(TAG, "缓存功能已禁用");
            return;
        }

        if (consecutiveFailures.get() >= MAX_CONSECUTIVE_FAILURES) {
            Log.d(TAG, "连续失败次数过多，暂停缓存");
            return;
        }

        if (System.currentTimeMillis() - lastLoadTime < LOAD_COOLDOWN_MS) {
            Log.d(TAG, "冷却时间未到，跳过加载");
            return;
        }

        int needCount = MAX_CACHE_SIZE - adCacheQueue.size();
        if (needCount <= 0) {
            Log.d(TAG, "缓存已满，无需加载");
            return;
        }

        if (isLoading) {
            Log.d(TAG, "已有广告正在加载中，跳过");
            return;
        }

        Log.d(TAG, "开始预缓存广告，需要缓存数量: " + needCount);
        loadNextCacheAd();
    }

    /**
     * Repeats the guards because the delayed runnables call this method directly and bypass
     * startCacheAds.
     */
    private void loadNextCacheAd() {
        if (!isCachingEnabled || consecutiveFailures.get() >= MAX_CONSECUTIVE_FAILURES) {
            return;
        }

        if (adCacheQueue.size() >= MAX_CACHE_SIZE) {
            Log.d(TAG, "缓存已达到最大数量，停止加载");
            return;
        }

        if (isLoading) {
            Log.d(TAG, "广告正在加载中，避免重复加载");
            return;
        }

        String signId = ConfigManager.getInstance().getConfig().getSigmob_native_id();
        // A blank ID counts as a failure but schedules no retry, so three such calls stop caching.
        if (signId == null || signId.trim().isEmpty()) {
            Log.e(TAG, "广告位ID无效");
            handleAdLoadFailure("广告位ID无效");
            return;
        }

        Log.d(TAG, "开始加载预缓存广告，广告位: " + signId);

        totalLoadAttempts++;
        isLoading = true;
        // Recorded when the request is issued, so the cooldown runs from the start of the request.
        lastLoadTime = System.currentTimeMillis();


        String userid;
        if (UserManager.getInstance().getUser() != null) {
            userid = "" + UserManager.getInstance().getUser().getUser_id();
        } else {
            userid = "anonymous";
        }

        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", 300);
        options.put("ad_key_height", 0);
        WMNativeAdRequest wmNativeAdRequest = new WMNativeAdRequest(signId, userid, 1, options);
        currentLoadingAd = new WMNativeAd(App.getInstance(), wmNativeAdRequest);

        // Armed before loadAd so the timer captures this request's instance.
        setupAdLoadTimeout();

        currentLoadingAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onFeedAdLoad(String adInfo) {
                Log.d(TAG, "预缓存广告加载成功，广告位: " + adInfo);

                isLoading = false;
                // The streak is cleared even when the SDK returns an empty list.
                consecutiveFailures.set(0);

                if (currentLoadingAd == null) {
                    Log.e(TAG, "广告实例为空，无法获取广告数据");
                    return;
                }

                // Only the first item is queued, and any others in the list are ignored.
                List<WMNativeAdData> ds = currentLoadingAd.getNativeADDataList();
                if (ds != null && !ds.isEmpty()) {
                    WMNativeAdData adData = ds.get(0);
                    synchronized (adCacheQueue) {
                        // The queue may have filled since the request started; the surplus ad is
                        // destroyed instead of queued.
                        if (adCacheQueue.size() < MAX_CACHE_SIZE) {
                            adCacheQueue.add(adData);
                            successfulCaches++;
                            Log.d(TAG, "广告加入缓存成功，当前缓存数量: " + adCacheQueue.size());

                            logPerformanceStats();
                        } else {
                            Log.d(TAG, "缓存已满，销毁广告");
                            adData.destroy();
                        }
                    }
                } else {
                    Log.d(TAG, "预缓存广告数据为空");
                }
                // The loader reference is dropped without destroy, unlike the error and timeout
                // paths.
                if (currentLoadingAd != null) {
                    currentLoadingAd = null;
                }

                // Keeps filling one ad at a time, each after the cooldown.
                if (adCacheQueue.size() < MAX_CACHE_SIZE) {
                    scheduleNextLoad();
                }
            }

            @Override
            public void onError(WindMillError windMillError, String s) {
                Log.e(TAG, "信息流预缓存广告加载失败，广告位: " + s + ", 错误: " +
                        (windMillError != null ? windMillError.toString() : "unknown"));

                failedLoads++;

                if (currentLoadingAd != null) {
                    currentLoadingAd.destroy();
                    currentLoadingAd = null;
                }

                isLoading = false;

                // The incremented value decides the branch below.
                int failures = consecutiveFailures.incrementAndGet();
                Log.d(TAG, "连续失败次数: " + failures);

                // A rate-limit message always waits 15000 ms. If the streak has already hit three,
                // though, the retry's own check stops it, and no report is sent.
                if (windMillError != null && windMillError.getMessage() != null &&
                        windMillError.getMessage().contains("广告加载频繁")) {
                    Log.w(TAG, "检测到频率限制，延长重试时间");
                    scheduleRetry(15000L);
                }
                else if (failures >= MAX_CONSECUTIVE_FAILURES) {
                    Log.w(TAG, "连续失败次数达到上限，暂停缓存");
                    notifyRiskDetection(windMillError != null ? windMillError.getMessage() : "unknown");
                }
                else {
                    scheduleRetry(FAILURE_RETRY_DELAY_MS);
                }
            }
        });
    }

    /**
     * The Handler runs on the calling thread's Looper. The identity check keeps an old timer from
     * cancelling a newer request.
     */
    private void setupAdLoadTimeout() {
        final WMNativeAd timedAd = currentLoadingAd;
        new android.os.Handler().postDelayed(() -> {
            if (isLoading && currentLoadingAd != null && currentLoadingAd == timedAd) {
                Log.w(TAG, "广告加载超时");
                // A timeout counts as a failure but schedules no retry.
                handleAdLoadFailure("加载超时");

                if (currentLoadingAd != null) {
                    currentLoadingAd.destroy();
                    currentLoadingAd = null;
                }
                isLoading = false;
            }
        }, 10000);
    }

    /**
     * Counts a failure without scheduling a retry or releasing currentLoadingAd.
     */
    private void handleAdLoadFailure(String reason) {
        Log.e(TAG, "广告加载失败: " + reason);
        failedLoads++;
        consecutiveFailures.incrementAndGet();
        isLoading = false;
    }

    /**
     * Enablement and the streak are checked again when the delay ends, not when it is posted.
     */
    private void scheduleRetry(long delayMs) {
        new android.os.Handler().postDelayed(() -> {
            if (isCachingEnabled && consecutiveFailures.get() < MAX_CONSECUTIVE_FAILURES) {
                loadNextCacheAd();
            }
        }, delayMs);
    }

    /**
     * Skipped if the queue filled or another load started during the delay.
     */
    private void scheduleNextLoad() {
        new android.os.Handler().postDelayed(() -> {
            if (isCachingEnabled && adCacheQueue.size() < MAX_CACHE_SIZE && !isLoading) {
                loadNextCacheAd();
            }
        }, LOAD_COOLDOWN_MS);
    }

    /**
     * Also turns caching back on, but the cooldown can still make the immediate fill a no-op.
     */
    public void resetFailureCount() {
        consecutiveFailures.set(0);
        isCachingEnabled = true;
        Log.d(TAG, "重置失败计数，重新启用缓存");
        startCacheAds();
    }

    /**
     * Each ad is destroyed in its own try block so that one exception does not leave the rest
     * undestroyed. The enabled flag, the counters and the failure streak are left as they are.
     */
    public synchronized void clearCache() {
        Log.d(TAG, "开始清空广告缓存，当前数量: " + adCacheQueue.size());

        for (WMNativeAdData ad : adCacheQueue) {
            if (ad != null) {
                try {
                    ad.destroy();
                } catch (Exception e) {
                    Log.e(TAG, "销毁广告数据异常", e);
                }
            }
        }
        adCacheQueue.clear();

        if (currentLoadingAd != null) {
            try {
                currentLoadingAd.destroy();
            } catch (Exception e) {
                Log.e(TAG, "销毁加载中的广告异常", e);
            }
            currentLoadingAd = null;
        }

        isLoading = false;
        Log.d(TAG, "广告缓存已清空");
    }

    /**
     * Disabling also empties the cache, and enabling starts a fill.
     */
    public void setCachingEnabled(boolean enabled) {
        this.isCachingEnabled = enabled;
        if (enabled) {
            startCacheAds();
        } else {
            clearCache();
        }
    }


    public String getCacheStatus() {
        return String.format(
                "缓存数量: %d/%d, 失败次数: %d/%d, 加载中: %s",
                adCacheQueue.size(), MAX_CACHE_SIZE,
                consecutiveFailures.get(), MAX_CONSECUTIVE_FAILURES,
                isLoading ? "是" : "否"
        );
    }

    /**
     * Runs after each successful enqueue; for example, 4 attempts with 3 cached logs 75.0%.
     */
    private void logPerformanceStats() {
        if (totalLoadAttempts > 0) {
            float successRate = (successfulCaches * 100.0f) / totalLoadAttempts;
            Log.d(TAG, String.format(
                    "性能统计: 尝试%d次, 成功缓存%d次, 失败%d次, 成功率: %.1f%%",
                    totalLoadAttempts, successfulCaches, failedLoads, successRate
            ));
        }
    }

    public String getPerformanceReport() {
        // With zero attempts the rate is 0, which avoids dividing by zero.
        float successRate = totalLoadAttempts > 0 ? (successfulCaches * 100.0f) / totalLoadAttempts : 0;
        return String.format(
                "广告缓存性能: 尝试%d次, 成功%d次, 失败%d次, 成功率%.1f%%",
                totalLoadAttempts, successfulCaches, failedLoads, successRate
        );
    }

    /**
     * Sends the last error message through Api.rewardaderror together with the constant "4".
     */
    private void notifyRiskDetection(String msg) {
        Log.w(TAG, "检测到多次广告加载失败，可能存在风险");
        Api.rewardaderror(msg,"4");
    }
}
