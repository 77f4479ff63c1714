/*
 * Loads one native (feed) ad into a caller-supplied container and tracks how often such ads are
 * shown and fail. Each public load entry point runs performBasicChecks on the config. It then goes
 * through loadInformationAd or performRealTimeLoad, which call canLoadAd, save the load time, and
 * after 100 ms on the UI thread show a cached ad via showCachedAd or request a fresh one via
 * loadRealTimeAd. Both display paths render the ad's express view, and on exposure they bump the
 * watch count both in storage and in the in-memory todayShownCount. Render and load errors feed a
 * rolling error counter. releaseAdResource and destroy free the SDK loader and the last loaded
 * batch.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.kt.ad.AdOrder;
import com.eldalin.renren.utils.kt.ad.InformationAdCacheManager;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobNativeAd {

    private static final String TAG = "SigmobNativeAd";
    private Context context;
    /**
     * Loader for the latest real-time request. loadRealTimeAd destroys the previous loader before
     * creating a new one, and releaseAdResource destroys it and sets it to null.
     */
    private WMNativeAd nativeAd;
    /**
     * Holds the stored watch count, the last load time and the interval decision. destroy sets it
     * to null, after which the accessors near the end of the class return their fallback values.
     */
    private AdDataManager adDataManager;
    
    // 默认信息流广告间隔时间（25秒）
    private static final long DEFAULT_NATIVE_AD_INTERVAL = 25 * 1000L;
    
    // 错误计数相关
    private int errorCount = 0;
    /**
     * Threshold used by isErrorLimitReached. For example, errors at 0, 4 and 8 minutes reach 3,
     * because no gap exceeds ERROR_RESET_INTERVAL; errors at 0 and 6 minutes only reach 1.
     */
    private static final int MAX_ERROR_COUNT = 3;
    /**
     * Zero means no error has been recorded yet. resetErrorCount does not clear it, so it only
     * serves the gap check in incrementErrorCount.
     */
    private long lastErrorTime = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long ERROR_RESET_INTERVAL = 5 * 60 * 1000L; // 5分钟后重置错误计数
    
    // 今日展示次数相关
    private int todayShownCount = 0;
    /**
     * Holds a yyyy-MM-dd string in the default locale and device clock. isNewDay compares strings,
     * so if initTodayData failed and left this empty, the first check counts as a new day.
     */
    private String todayDate = ""; // 记录当前日期
    
    // 广告数据缓存
    private List<WMNativeAdData> nativeAdDataList;
    
    /**
     * 信息流广告加载监听器
     */
    public interface OnInformationAdLoadListener {
        /**
         * Fired only from onADRenderSuccess, not when the SDK merely returns ad data;
         * onAdLoadFailed covers refusals, load errors, render errors and unusable ads.
         */
        void onAdLoaded();
        void onAdLoadFailed();
    }
    
    /**
     * Order matters: the data manager is created and its count initialised before initTodayData
     * reads that count into todayShownCount.
     */
    public SigmobNativeAd(Context context) {
        this.context = context;
        // 初始化广告数据管理器
        adDataManager = new AdDataManager(context);
        // 初始化每日观看计数
        adDataManager.initNativeWatchCount();
        // 初始化今日数据
        initTodayData();
    }

    /**
     * Five-second gate shared by loadInformationAD and loadInformationAD3. A guarded call sets it
     * false, and a delayed UI-thread task sets it back to true. loadInformationAD2 and
     * loadInformationADWithListener do not read it.
     */
    private boolean isShowXX = true;

    /**
     * 初始化今日数据
     */
    private void initTodayData() {
        // Any failure is only logged, leaving todayDate empty and todayShownCount at its current
        // value.
        try {
            // 获取当前日期
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            todayDate = sdf.format(new java.util.Date());
            // 从存储中获取今日展示次数
            todayShownCount = adDataManager.getNativeWatchCount();
            XLogUtils.INSTANCE.d(TAG + " - 今日已展示次数: " + todayShownCount);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e(TAG + " - 初始化今日数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 检查是否为新的一天
     */
    private boolean isNewDay() {
        // Reads and changes state. When the formatted date differs from todayDate, it stores the
        // new date and zeroes both the in-memory shown count and the error count, but not the
        // stored watch count.
        boolean isNewDay = false; // 初始化默认值为false
        try {
            String currentDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
            // Works on formatted strings, so crossing midnight, or any clock change that alters
            // the date string, counts as a new day.
            if (!currentDate.equals(todayDate)) {
                todayDate = currentDate;
                todayShownCount = 0;
                // 重置错误计数
                resetErrorCount();
                XLogUtils.INSTANCE.d(TAG + " - 新的一天，重置展示计数和错误计数");
                isNewDay = true;
            }
        } catch (Exception e) {
            XLogUtils.INSTANCE.e(TAG + " - 检查是否为新的一天失败: " + e.getMessage());
            return false;
        }
        return isNewDay;
    }

    /**
     * Updates both counters together. They can still diverge, because isNewDay and resetAdLimits
     * zero only todayShownCount.
     */
    private void incrementAndSaveWatchCount() {
        // 调用AdDataManager的incrementNativeWatchCount方法增加计数
        adDataManager.incrementNativeWatchCount();
        // 同步更新内部计数
        todayShownCount++;
    }
    
    /**
     * 获取当前观看次数
     */
    public int getCurrentWatchCount() {
        // Read from storage on each call, so it may differ from getTodayShownCount after a day
        // change or resetAdLimits.
        return adDataManager.getNativeWatchCount();
    }
    
    /**
     * 获取今日展示次数
     */
    public int getTodayShownCount() {
        return todayShownCount;
    }
    
    /**
     * 更新信息流广告最后加载时间
     */
    private void updateLastLoadTime() {
        try {
            long currentTime = System.currentTimeMillis();
            // Runs before the ad is shown, so the interval counts from the attempt, not from a
            // successful display.
            adDataManager.saveNativeLastLoadTime(currentTime);
            XLogUtils.INSTANCE.d(TAG + " - 更新信息流广告最后加载时间: " + currentTime);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e(TAG + " - 更新最后加载时间失败: " + e.getMessage());
        }
    }
    
    /**
     * 增加错误计数
     */
    private void incrementErrorCount() {
        // 如果距离上次错误超过5分钟，先重置错误计数
        if (lastErrorTime > 0 && System.currentTimeMillis() - lastErrorTime > ERROR_RESET_INTERVAL) {
            // Errors more than five minutes apart do not accumulate. For example, with count 2 and
            // the last error six minutes ago, the count resets to 0 here, and this error then
            // makes it 1.
            resetErrorCount();
        }
        errorCount++;
        // Records the time after any reset, so the next gap is measured from this error.
        lastErrorTime = System.currentTimeMillis();
        XLogUtils.INSTANCE.d(TAG + " - 错误计数增加: " + errorCount + "/" + MAX_ERROR_COUNT);
    }
    
    /**
     * 重置错误计数
     */
    private void resetErrorCount() {
        errorCount = 0;
        XLogUtils.INSTANCE.d(TAG + " - 错误计数已重置");
    }
    
    /**
     * 获取错误计数
     */
    public int getErrorCount() {
        return errorCount;
    }
    
    /**
     * 检查是否已达到最大错误次数
     */
    public boolean isErrorLimitReached() {
        // True at 3 or more. Within this class, only checkAdLoadStatus and external callers read
        // it.
        return errorCount >= MAX_ERROR_COUNT;
    }
    
    /**
     * 检查信息流广告是否可以加载
     */
    private boolean canLoadAd() {
        // Runs isNewDay first so a date change zeroes the counters before the interval is judged;
        // the interval decision itself belongs to canLoadNativeAd.
        try {
            // 检查是否应该重置今日数据
            isNewDay();
            
            // 获取广告间隔时间
            long adIntervalMs = DEFAULT_NATIVE_AD_INTERVAL;
            // When config is present, the fragment's value replaces the 25 s default and is passed
            // on without conversion.
            if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getConfig() != null) {
                adIntervalMs = SigmobQuestionsFragment.Companion.getUSER_XLL();
            }
            
            // 检查是否可以加载广告
            return adDataManager.canLoadNativeAd(adIntervalMs);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e(TAG + " - 检查是否可以加载广告失败: " + e.getMessage());
            // Fails open: an exception anywhere in the checks allows the load.
            return true; // 出错时允许加载
        }
    }


    /**
     * 加载信息流广告（带防重复点击保护）
     */
    public void loadInformationAD(Context context, ViewGroup adParentLay) {
        // The flag and container are checked before the flag is cleared, so a rejected call with a
        // null container does not lock out later calls.
        if (!isShowXX||adParentLay==null) {
            XLogUtils.INSTANCE.d(TAG + " - 防重复点击保护或容器为空");
            return;
        }
        isShowXX = false;
        // 5秒后重置点击状态
        Utils.runOnUiThread(() -> isShowXX = true, 5000);
        // Runs after the gate is closed, so a call refused here by the config checks still blocks
        // further guarded calls for five seconds.
        if (!performBasicChecks(context, adParentLay)) return;
        loadInformationAd(context, adParentLay, false, null);
    }


    /**
     * 加载信息流广告（无防重复点击保护）
     */
    public void loadInformationAD2(Context context, ViewGroup adParentLay) {
        // 加载广告
        if (!performBasicChecks(context, adParentLay)) return;

        // Same path as loadInformationAD, but without the five-second gate or the container null
        // check.
        loadInformationAd(context, adParentLay, false, null);

    }
    
    /**
     * 加载信息流广告 - 用于广告展示
     */
    public void loadInformationAD3(Context context, ViewGroup adParentLay) {
        // A null container passes here, unlike in loadInformationAD. The load time is still saved
        // and an ad may be requested, but each display branch then reports failure because there
        // is nowhere to attach the view.
        if (!isShowXX) {
            Log.d(TAG,"正在加载，请稍等");
            XLogUtils.INSTANCE.d(TAG + " - 防重复点击保护");
            return;
        }
        isShowXX = false;
        // 5秒后重置点击状态
        Utils.runOnUiThread(() -> isShowXX = true, 5000);
        if (!performBasicChecks(context, adParentLay)) return;
        loadInformationAd(context, adParentLay, true, null);
    }
    
    /**
     * 加载信息流广告 - 带监听器版本
     * @param context Activity上下文
     * @param adParentLay 广告容器
     * @param listener 加载结果监听器
     */
    public void loadInformationADWithListener(Context context, ViewGroup adParentLay, OnInformationAdLoadListener listener) {
        // A failed check is reported through the listener. This path does not touch the
        // five-second gate.
        if (!performBasicChecks(context, adParentLay)) {
            if (listener != null) listener.onAdLoadFailed();
            return;
        }
        performRealTimeLoad(context, adParentLay, listener);
    }
    
    /**
     * 执行基本检查
     */
    private boolean performBasicChecks(Context context, ViewGroup adParentLay) {
        // 检查是个Activity
        if (context == null) {
            XLogUtils.INSTANCE.e(TAG + " - Activity为空");
            return false;
        }
        // 检查配置管理器
        if (ConfigManager.getInstance().getConfig() == null) {
            XLogUtils.INSTANCE.e(TAG + " - 配置管理器为空");
            return false;
        }
        // 检查开关是否打开
        if (ConfigManager.getInstance().getConfig().getSigmob_native() == 0) {
            // Only a switch value of exactly 0 stops here; any other value counts as enabled.
            XLogUtils.INSTANCE.d(TAG + " - 信息流广告开关关闭");
            return false;
        }
        // 检查广告ID是否为空
        if (TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getSigmob_native_id())) {
            XLogUtils.INSTANCE.e(TAG + " - 信息流广告ID为空");
            // Only a missing ID hides the container; the earlier refusals leave its visibility
            // unchanged.
            if (adParentLay != null) {
                adParentLay.setVisibility(View.GONE);
            }
            return false;
        }
        
        return true;
    }
    
    /**
     * 加载信息流广告（优先使用缓存广告）
     */
    private void loadInformationAd(Context context, ViewGroup adParentLay, boolean isRealTime, OnInformationAdLoadListener listener) {

        // 检查是否可以加载
        if (!canLoadAd()) {
            // A refusal here hides the container and notifies the listener before returning. No
            // load time is saved in this case.
            XLogUtils.INSTANCE.d(TAG + " - 信息流广告：条件不满足，跳过加载");
            
            if (adParentLay != null) {
                adParentLay.setVisibility(View.GONE);
            }
            if (listener != null) listener.onAdLoadFailed();
            return;
        }

        // 更新最后加载时间
        updateLastLoadTime();



        // The 100 ms delay also moves the cache lookup and all view work onto the UI thread. By
        // the time this runs, the last load time has already been stored.
        Utils.runOnUiThread(() -> {

            // A cached ad takes priority, and a network request is made only when getCachedAd
            // returns null.
            WMNativeAdData cachedAd = InformationAdCacheManager.getInstance().getCachedAd();
            if (cachedAd != null) {
                Log.d(TAG, "使用缓存广告展示");
                showCachedAd(context, adParentLay, cachedAd, listener);
            } else {
                // 无缓存广告，加载实时广告
                loadRealTimeAd(context, adParentLay, listener);
            }
        }, 100);
    }
    
    /**
     * 加载实时广告
     */
    private void loadRealTimeAd(Context context, ViewGroup adParentLay, OnInformationAdLoadListener listener) {


        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", 300);
        options.put("ad_key_height", 0);
        // Uses the configured native ad ID and the current user's ID, converted to a string.
        WMNativeAdRequest request = new WMNativeAdRequest(ConfigManager.getInstance().getConfig().getSigmob_native_id(), String.valueOf(UserManager.getInstance().getUser().getUser_id()), 1, options);
        // Destroying the old loader before replacing it keeps at most one live loader per
        // instance.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new WMNativeAd(context,request);
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError windMillError, String s) {
                Log.d("====","------getLoadFailMessages 信息流------"+(nativeAd!=null?nativeAd.getLoadFailMessages():"null"));
                // Only a non-null error is reported and counted. The container is hidden and the
                // listener is notified in every case.
                if (windMillError != null) {
                    XLogUtils.INSTANCE.d("信息流加载失败: " +windMillError.toString());
                    
                    // 上报信息流广告加载错误
                    Api.rewardaderror(":"+windMillError.getMessage(), "4");
                    
                    // 增加错误计数
                    incrementErrorCount();
                }
                if (adParentLay != null) {
                    adParentLay.setVisibility(View.GONE);
                }
                if (listener != null) listener.onAdLoadFailed();
            }

            @Override
            public void onFeedAdLoad(String string) {
                XLogUtils.INSTANCE.d("信息流实时加载成功");
                // Read from the nativeAd field at callback time, so it reflects whichever loader
                // that field holds then.
                List<WMNativeAdData> adlist = nativeAd.getNativeADDataList();
                try {
                    if (adlist != null && adlist.size() > 0) {
                        // Frees the previous batch when a different list arrives. Each old entry
                        // is destroyed unless it is reused in the new list, or its view is still
                        // attached to a window under a different container. For example, an old
                        // view parented to adParentLay is destroyed even though it is attached.
                        if (nativeAdDataList != null && nativeAdDataList != adlist) {
                            for (WMNativeAdData oldAdData : nativeAdDataList) {
                                View oldView = oldAdData == null ? null : oldAdData.getExpressAdView();
                                // An old ad still showing in another container is left to its screen.
                                if (oldAdData != null && !adlist.contains(oldAdData)
                                        && (oldView == null || oldView.getParent() == adParentLay || !oldView.isAttachedToWindow())) {
                                    oldAdData.destroy();
                                }
                            }
                        }
                        // The new batch replaces the field, so releaseAdResource or the next load
                        // will free it.
                        nativeAdDataList = adlist;
                        // Only the first ad in the batch is displayed; the others just stay in
                        // nativeAdDataList.
                        WMNativeAdData wmNativeAdData = adlist.get(0);
                        
                        // 重置错误计数
                        SigmobNativeAd.this.resetErrorCount();
                        // 重置广告缓存管理器的失败计数
                        InformationAdCacheManager.getInstance().resetFailureCount();
                        if (wmNativeAdData.isExpressAd()) {
                            View expressAdView = wmNativeAdData.getExpressAdView();
                            if (adParentLay != null && expressAdView != null) {
                                // Clearing the container first keeps exactly one ad view in it. If
                                // addView throws, the catch block below hides the container.
                                adParentLay.removeAllViews();
                                adParentLay.addView(expressAdView);
                                // Shown as soon as the view is attached; onADRenderSuccess sets it
                                // visible again once rendering completes.
                                adParentLay.setVisibility(View.VISIBLE);
                                wmNativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                                    @Override
                                    public void onADExposed(AdInfo adInfo) {
                                        // An exposure counts toward the watch tally only when the
                                        // SDK supplies ad info.
                                        if (adInfo != null) {
                                            Log.d("====","------getLoadFailMessages 信息流  onADExposed------"+adInfo.toString());
                                            Api.AdOther(adInfo, "4");
                                            // 增加观看次数
                                            incrementAndSaveWatchCount();

                                            // 记录观看次数
                                            XLogUtils.INSTANCE.d(TAG + " - 信息流广告曝光，当前观看次数: " + getCurrentWatchCount() + 
                                                ", 今日已展示: " + todayShownCount +  ", 间隔时间: " + SigmobQuestionsFragment.Companion.getUSER_XLL() + ", 总条数: " + AdOrder.xxlNum + ", 今日最大展示: " + AdOrder.xxlNum);
                                        }
                                    }

                                    @Override
                                    public void onADClicked(AdInfo adInfo) {
                                        // 广告被点击
                                        Log.d(TAG, "信息流广告被点击: " + adInfo);
                                    }

                                    @Override
                                    public void onADRenderSuccess(AdInfo adInfo, View adView, float width, float height) {
                                        // 广告渲染完成
                                        Log.d(TAG, "信息流广告渲染成功");
                                        if (adParentLay != null) {
                                            adParentLay.setVisibility(View.VISIBLE);
                                        }
                                        // This is the only place on the real-time path that
                                        // reports success to the listener.
                                        if (listener != null) listener.onAdLoaded();
                                    }

                                    @Override
                                    public void onADError(AdInfo adInfo, WindMillError error) {
                                        // 广告错误
                                        Log.e(TAG, "信息流广告渲染错误: " + (error != null ? error.toString() : "unknown"));
                                        
                                        // 上报信息流广告渲染错误
                                        if (error != null) {
                                            // Render errors on the real-time path are both
                                            // reported and counted, unlike on the cached path.
                                            Api.rewardaderror(":"+error.getMessage(), "4");
                                            
                                            // 增加错误计数
                                            incrementErrorCount();
                                        }
                                        
                                        if (adParentLay != null) {
                                            adParentLay.setVisibility(View.GONE);
                                        }
                                        if (listener != null) listener.onAdLoadFailed();
                                    }
                                });
                                // Rendering drives the callbacks above, which is why the
                                // interaction listener is set before this call.
                                wmNativeAdData.render();
                            } else {
                                // Express ad without a view, or with no container: the ad data is
                                // kept in nativeAdDataList, but the load is reported as failed.
                                if (adParentLay != null) {
                                    adParentLay.setVisibility(View.GONE);
                                }
                                if (listener != null) listener.onAdLoadFailed();
                            }
                        } else {
                            // 非渲染广告，隐藏容器
                            if (adParentLay != null) {
                                // Only express (template) ads are handled; any other kind is
                                // treated as a failure.
                                adParentLay.setVisibility(View.GONE);
                            }
                            if (listener != null) listener.onAdLoadFailed();
                        }
                    } else {
                        // 没有广告数据
                        if (listener != null) listener.onAdLoadFailed();
                    }
                } catch (Exception e) {
                    // Any exception while handling the batch, such as one from addView, hides the
                    // container and reports failure.
                    e.printStackTrace();
                    if (adParentLay != null) {
                        adParentLay.setVisibility(View.GONE);
                    }
                    if (listener != null) listener.onAdLoadFailed();
                }
            }
        });
        
    }
    
    /**
     * 展示缓存广告
     */
    private void showCachedAd(Context context, ViewGroup adParentLay, WMNativeAdData nativeAdData, OnInformationAdLoadListener listener) {
        // Follows the express branch of onFeedAdLoad, with three differences: the container
        // becomes visible only on render success, errors are counted but not reported, and the
        // cached ad is not added to nativeAdDataList, so releaseAdResource does not destroy it.
        try {
            // 检查是个渲染广告
            if (nativeAdData.isExpressAd()) {
                View expressAdView = nativeAdData.getExpressAdView();
                if (adParentLay != null && expressAdView != null) {
                    adParentLay.removeAllViews();
                    // Unlike the real-time path, visibility is left unchanged here until
                    // onADRenderSuccess.
                    adParentLay.addView(expressAdView);



                    // 设置广告交互回调
                    nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                        @Override
                        public void onADExposed(AdInfo adInfo) {
                            if (adInfo != null) {
                                Log.d("====","------getLoadFailMessages 信息流  3 onADExposed------"+adInfo.toString());
                                Api.AdOther(adInfo, "4");
                                // Cached exposures count toward the same daily tally as real-time
                                // ones.
                                incrementAndSaveWatchCount();

                                // 记录观看次数
                                XLogUtils.INSTANCE.d(TAG + " - 缓存信息流广告曝光，当前观看次数: " + getCurrentWatchCount() + 
                                    ", 今日已展示: " + todayShownCount +  ", 间隔时间: " + SigmobQuestionsFragment.Companion.getUSER_XLL() + ", 总条数: " + AdOrder.xxlNum + ", 今日最大展示: " + AdOrder.xxlNum);
                            }
                        }

                        @Override
                        public void onADClicked(AdInfo adInfo) {
                            // 广告被点击
                            Log.d(TAG, "缓存广告被点击");
                        }

                        @Override
                        public void onADRenderSuccess(AdInfo adInfo, View adView, float width, float height) {
                            // 广告渲染完成
                            Log.d(TAG, "缓存广告渲染成功");
                            if (adParentLay != null) {
                                Log.d(TAG, "信息流控件展示");
                                adParentLay.setVisibility(View.VISIBLE);
                            }
                            if (listener != null) listener.onAdLoaded();
                        }

                        @Override
                        public void onADError(AdInfo adInfo, WindMillError error) {
                            // 广告错误
                            Log.e(TAG, "缓存广告渲染错误: " + (error != null ? error.toString() : "unknown"));

                            // 注意：缓存广告错误不上报到服务器

                            if (error != null) {
                                // Counted toward the rolling error limit even though it is not
                                // sent to the server.
                                incrementErrorCount();
                            }

                            if (adParentLay != null) {
                                adParentLay.setVisibility(View.GONE);
                            }
                            if (listener != null) listener.onAdLoadFailed();
                        }
                    });
                    
                    // 渲染广告
                    nativeAdData.render();
                } else {
                    // A null container also lands here, because the check above requires both the
                    // container and the view.
                    Log.e(TAG, "缓存广告视图为空");
                    if (adParentLay != null) {
                        adParentLay.setVisibility(View.GONE);
                    }
                    if (listener != null) listener.onAdLoadFailed();
                }
            } else {
                // 非渲染广告，暂时不支持
                Log.d(TAG, "缓存广告非模板广告，暂不支持");
                // Only express ads can be shown from the cache; any other cached ad is reported as
                // failed.
                if (adParentLay != null) {
                    adParentLay.setVisibility(View.GONE);
                }
                if (listener != null) listener.onAdLoadFailed();
            }
        } catch (Exception e) {
            // Any exception, such as one from addView, ends in the same hide-and-fail outcome.
            Log.e(TAG, "展示缓存广告异常", e);
            if (adParentLay != null) {
                adParentLay.setVisibility(View.GONE);
            }
            if (listener != null) listener.onAdLoadFailed();
        }
    }

    /**
     * 执行加载（不修改容器可见性，结果通过监听器回调）
     */
    private void performRealTimeLoad(Context context, ViewGroup adParentLay, OnInformationAdLoadListener listener) {

        // 检查是否可以加载
        if (!canLoadAd()) {
            // Unlike loadInformationAd, a refusal here leaves the container's visibility
            // unchanged. Later failures in showCachedAd and loadRealTimeAd still hide it.
            XLogUtils.INSTANCE.d(TAG + " - 信息流广告：条件不满足，跳过加载");
            if (listener != null) listener.onAdLoadFailed();
            return;
        }

        // 更新最后加载时间
        updateLastLoadTime();

        // Same delayed cache-or-network choice as in loadInformationAd, with the load time already
        // saved.
        Utils.runOnUiThread(() -> {

            WMNativeAdData cachedAd = InformationAdCacheManager.getInstance().getCachedAd();
            if (cachedAd != null) {
                Log.d(TAG, "使用缓存广告展示");
                showCachedAd(context, adParentLay, cachedAd, listener);
            } else {
                // 无缓存广告，加载实时广告
                loadRealTimeAd(context, adParentLay, listener);
            }
        }, 100);
    }
    
    /**
     * 检查信息流广告加载状态
     */
    public void checkAdLoadStatus() {
        // Only logs diagnostics. It does not call isNewDay, so after midnight todayShownCount may
        // still hold the previous day's value until the next load.
        try {
            // 检查错误计数状态
            boolean errorLimitReached = isErrorLimitReached();
            
            // 检查每日展示次数
            int maxCallCount = (ConfigManager.getInstance() != null && ConfigManager.getInstance().getConfig() != null) 
                ? AdOrder.xxlNum : 3;
            // The limit is AdOrder.xxlNum when config exists and 3 otherwise. Here it is only
            // compared and logged.
            boolean dayLimitReached = todayShownCount >= maxCallCount;
            
            // 检查信息流广告间隔时间
            long adIntervalMs = DEFAULT_NATIVE_AD_INTERVAL;
            if (ConfigManager.getInstance() != null && ConfigManager.getInstance().getConfig() != null) {
                adIntervalMs = SigmobQuestionsFragment.Companion.getUSER_XLL();
            }
            // Uses the same interval source and check as canLoadAd, so the logged result matches
            // what a load would decide at that moment.
            boolean canLoadByInterval = adDataManager.canLoadNativeAd(adIntervalMs);
            
            // 输出详细状态信息
            XLogUtils.INSTANCE.d(TAG + " ========== 广告加载状态检查 ==========");
            XLogUtils.INSTANCE.d(TAG + " - 错误计数: " + errorCount + "/" + MAX_ERROR_COUNT + 
                " (限制" + (errorLimitReached ? "已达" : "未达") + ")");
            XLogUtils.INSTANCE.d(TAG + " - 今日展示: " + todayShownCount + "/" + maxCallCount + 
                " (限制" + (dayLimitReached ? "已达" : "未达") + ")");
            XLogUtils.INSTANCE.d(TAG + " - 时间间隔: " + (canLoadByInterval ? "允许加载" : "需要等待"));
            XLogUtils.INSTANCE.d(TAG + " - 今日日期: " + todayDate);
            XLogUtils.INSTANCE.d(TAG + " =====================================");
            
        } catch (Exception e) {
            XLogUtils.INSTANCE.e(TAG + " - 检查广告加载状态失败: " + e.getMessage());
        }
    }
    
    /**
     * 重置所有广告限制
     */
    public void resetAdLimits() {
        // Clears only the in-memory counters; the stored watch count and last load time stay
        // unchanged.
        resetErrorCount();
        todayShownCount = 0;
        XLogUtils.INSTANCE.d(TAG + " - 广告限制已重置");
    }
    
    /**
     * 初始化SDK
     */
    private void initSDK(Context context) {
        // Skips initialisation when the ad manager reports it is already initialised.
        if (!SigmobAdManage.isInitialized) {
            SigmobAdManage.initSDK(context);
        }
    }
    
    /**
     * 释放广告资源
     */
    public void releaseAdResource() {
        // Destroys every ad in the last real-time batch and sets the field to null, so a later
        // load does not destroy them a second time.
        if (nativeAdDataList != null) {
            for (WMNativeAdData nativeAdData : nativeAdDataList) {
                if (nativeAdData != null) {
                    nativeAdData.destroy();
                }
            }
            nativeAdDataList = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            // Setting the field to null prevents loadRealTimeAd from destroying this loader again.
            nativeAd = null;
        }
    }
    
    /**
     * 销毁信息流广告
     */
    public void destroy() {
        // 调用releaseAdResource
        releaseAdResource();
        
        if (adDataManager != null) {
            // After this, getLastResetDate, getLastLoadTime and canLoadToday return their fallback
            // values, and resetLoadTime does nothing.
            adDataManager = null;
        }
        context = null;
    }
    
    /**
     * 获取AdDataManager实例（供外部使用）
     */
    public AdDataManager getAdDataManager() {
        return adDataManager;
    }
    
    /**
     * 重置信息流广告加载时间（供外部使用）
     */
    public void resetLoadTime() {
        if (adDataManager != null) {
            // Writing 0 makes canLoadToday return true and counts as "never loaded" for
            // getLastLoadTime.
            adDataManager.saveNativeLastLoadTime(0);
            XLogUtils.INSTANCE.d(TAG + " - 信息流广告加载时间已重置");
        }
    }
    
    /**
     * 获取最后重置日期（供外部使用）
     */
    public String getLastResetDate() {
        if (adDataManager != null) {
            return adDataManager.getNativeLastResetDate();
        }
        return "未初始化";
    }
    
    /**
     * 获取信息流广告最后加载时间（供外部使用）
     */
    public long getLastLoadTime() {
        if (adDataManager != null) {
            return adDataManager.getNativeLastLoadTime();
        }
        return 0;
    }
    
    /**
     * 检查信息流广告今日是否可以展示（供外部使用）
     */
    public boolean canLoadToday() {
        if (adDataManager != null) {
            long lastLoadTime = adDataManager.getNativeLastLoadTime();
            // Zero or a negative value means no load has been recorded, as after resetLoadTime,
            // and is treated as allowed.
            if (lastLoadTime <= 0) {
                return true;
            }
            
            java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            String lastLoadDate = dateFormat.format(new java.util.Date(lastLoadTime));
            String currentDate = dateFormat.format(new java.util.Date());
            
            // True when the stored load time formats to a different date string than now. For
            // example, a load just before midnight followed by a check just after midnight allows
            // showing.
            return !currentDate.equals(lastLoadDate);
        }
        return true;
    }
}
