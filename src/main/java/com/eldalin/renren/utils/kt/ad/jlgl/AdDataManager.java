/*
 * Keeps per-day ad watch counters and last-load timestamps for three ad kinds (banner,
 * interstitial, native) in four SharedPreferences stores, one per kind plus an app-wide one
 * holding the last launch date. Constructing the manager runs a start-of-day check at once: when
 * the app-wide date differs from today, each kind's counter is zeroed if its own last reset date
 * is also not today, and then the app-wide date is stamped. The increment, save and get methods
 * then read and write those stores directly, and the banner count is also mirrored into the static
 * App.MIN_LOAD_INTERVAL_NUMBER. Day boundaries are decided everywhere by comparing yyyy-MM-dd
 * strings in the device's default time zone and locale. The remaining public methods force resets,
 * wipe the stores, seed fixed counts or log the stored state.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldalin.renren.App;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 广告数据管理器
 * 管理所有广告相关的数据存储和读取
 */
public class AdDataManager {
    private static final String TAG = "AdDataManager";
    
    // SharedPreferences名称
    private static final String PREF_NAME_BANNER = "sigmob_banner_prefs";
    /**
     * Each ad kind lives in its own preferences file, so the same key is never shared between
     * kinds and one kind's edits never touch another kind's values.
     */
    private static final String PREF_NAME_INTERSTITIAL = "sigmob_interstitial_prefs";
    private static final String PREF_NAME_NATIVE = "sigmob_native_prefs";
    /**
     * The app-wide file holds only the last launch date, which decides whether the per-kind daily
     * checks run at all.
     */
    private static final String PREF_NAME_APP = "ad_app_prefs";
    
    // 通用键
    private static final String KEY_LAST_APP_START_DATE = "last_app_start_date";
    
    // 横幅广告键
    private static final String KEY_WATCH_COUNT_BANNER = "banner_watch_count";
    /**
     * Holds yyyy-MM-dd strings; a missing value reads back as an empty string, which never equals
     * today and so counts as a new day.
     */
    private static final String KEY_LAST_RESET_DATE_BANNER = "banner_last_reset_date";
    /**
     * Written with each daily reset and by the force-reset paths, but read back only by
     * printAllAdStatus for logging.
     */
    private static final String KEY_LAST_APP_START_DATE_BANNER = "banner_last_app_start_date";
    
    // 插屏广告键
    private static final String KEY_WATCH_COUNT_INTERSTITIAL = "interstitial_watch_count";
    private static final String KEY_LAST_RESET_DATE_INTERSTITIAL = "interstitial_last_reset_date";
    private static final String KEY_LAST_APP_START_DATE_INTERSTITIAL = "interstitial_last_app_start_date";
    /**
     * Epoch milliseconds from the caller; 0 means cleared or never set, and the daily reset in
     * checkAndResetDaily leaves this value untouched.
     */
    private static final String KEY_LAST_LOAD_TIME_INTERSTITIAL = "interstitial_last_load_time";
    
    // 信息流广告键
    private static final String KEY_WATCH_COUNT_NATIVE = "native_watch_count";
    private static final String KEY_LAST_RESET_DATE_NATIVE = "native_last_reset_date";
    private static final String KEY_LAST_APP_START_DATE_NATIVE = "native_last_app_start_date";
    /**
     * Epoch milliseconds; canLoadNativeAd compares it with the current time and zeroes it once its
     * calendar day is no longer today.
     */
    private static final String KEY_LAST_LOAD_TIME_NATIVE = "native_last_load_time";
    
    /**
     * Held as passed in; the four preference handles below are obtained from it once, here in the
     * constructor.
     */
    private Context context;
    private SharedPreferences bannerPrefs;
    private SharedPreferences interstitialPrefs;
    private SharedPreferences nativePrefs;
    private SharedPreferences appPrefs;
    
    public AdDataManager(Context context) {
        this.context = context;
        // All four stores use MODE_PRIVATE, and they must be assigned before the reset check
        // below, because that check reads appPrefs and all three per-kind stores.
        this.bannerPrefs = context.getSharedPreferences(PREF_NAME_BANNER, Context.MODE_PRIVATE);
        this.interstitialPrefs = context.getSharedPreferences(PREF_NAME_INTERSTITIAL, Context.MODE_PRIVATE);
        this.nativePrefs = context.getSharedPreferences(PREF_NAME_NATIVE, Context.MODE_PRIVATE);
        this.appPrefs = context.getSharedPreferences(PREF_NAME_APP, Context.MODE_PRIVATE);
        
        // 检查是否有新的一天，如果有则重置数据
        checkAndResetOnAppStart();
    }
    
    /**
     * 应用启动时检查是否有新的一天
     */
    private void checkAndResetOnAppStart() {
        // Works as a two-level check: the app-wide launch date is a cheap once-per-day gate, and
        // each per-kind reset date decides separately whether that kind's counter is zeroed. Any
        // exception is logged and swallowed, so construction does not fail here and the counters
        // stay as stored.
        try {
            String currentDate = getCurrentDate();
            String lastAppStartDate = appPrefs.getString(KEY_LAST_APP_START_DATE, "");
            
            XLogUtils.INSTANCE.d("AdDataManager - 应用启动检查: 当前日期=" + currentDate + ", 上次启动日期=" + lastAppStartDate);
            
            // 检查是否有新的一天
            if (!currentDate.equals(lastAppStartDate)) {
                XLogUtils.INSTANCE.d("AdDataManager - 新的一天，检查广告重置...");
                
                // 检查横幅广告
                checkAndResetDaily(bannerPrefs, KEY_LAST_RESET_DATE_BANNER, KEY_WATCH_COUNT_BANNER, KEY_LAST_APP_START_DATE_BANNER);
                
                // 检查插屏广告
                checkAndResetDaily(interstitialPrefs, KEY_LAST_RESET_DATE_INTERSTITIAL, KEY_WATCH_COUNT_INTERSTITIAL, KEY_LAST_APP_START_DATE_INTERSTITIAL);
                
                // 检查信息流广告
                checkAndResetDaily(nativePrefs, KEY_LAST_RESET_DATE_NATIVE, KEY_WATCH_COUNT_NATIVE, KEY_LAST_APP_START_DATE_NATIVE);
                
                // 更新应用启动日期
                SharedPreferences.Editor editor = appPrefs.edit();
                editor.putString(KEY_LAST_APP_START_DATE, currentDate);
                editor.apply();
                
                XLogUtils.INSTANCE.d("AdDataManager - 应用启动日期已更新: " + currentDate);
            } else {
                XLogUtils.INSTANCE.d("AdDataManager - 仍然是同一天，跳过重置检查");
            }
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 应用启动检查失败: " + e.getMessage());
        }
    }
    
    /**
     * 检查并重置每日数据
     */
    private void checkAndResetDaily(SharedPreferences prefs, String lastResetKey, String watchCountKey, String lastAppStartKey) {
        // Compares this kind's own last reset date with today. When they differ, resetWatchCount
        // zeroes the counter and stamps today, and then the per-kind launch date is set in a
        // second edit. When they already match nothing is written, so a kind reset earlier today,
        // for example by forceResetAllAdData, keeps its count.
        try {
            String lastResetDate = prefs.getString(lastResetKey, "");
            String currentDate = getCurrentDate();
            
            // 检查是否是新的一天（零点已过）
            if (!currentDate.equals(lastResetDate)) {
                // 重置观看条数
                resetWatchCount(prefs, watchCountKey, lastResetKey, currentDate);
                
                // 更新APP最后启动日期
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(lastAppStartKey, currentDate);
                editor.apply();
                
                XLogUtils.INSTANCE.d("AdDataManager - 每日重置: 当前日期 " + currentDate + ", 上次重置 " + lastResetDate);
            }
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 检查每日重置失败: " + e.getMessage());
        }
    }
    
    // ==================== 横幅广告数据管理 ====================
    
    /**
     * 初始化横幅广告观看次数（从本地存储读取）
     */
    public int initBannerWatchCount() {
        // Reads the stored banner count, defaulting to 0 when absent, and copies it into
        // App.MIN_LOAD_INTERVAL_NUMBER so the static field matches storage. On any exception it
        // returns 0 without touching the static field.
        try {
            int watchCount = bannerPrefs.getInt(KEY_WATCH_COUNT_BANNER, 0);
            // 同步到App类中的全局变量
            App.MIN_LOAD_INTERVAL_NUMBER = watchCount;
            
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告: 从本地加载观看条数: " + watchCount);
            return watchCount;
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 横幅广告: 初始化观看次数失败: " + e.getMessage());
            return 0;
        }
    }
    
    /**
     * 增加横幅广告观看条数
     */
    public void incrementBannerWatchCount() {
        // Read-modify-write on the stored count: a stored 4 becomes 5 and is applied, and then the
        // same 5 is mirrored into App.MIN_LOAD_INTERVAL_NUMBER. apply() updates the in-memory
        // values at once and writes to disk in the background, so a following get sees 5
        // immediately.
        try {
            int currentCount = bannerPrefs.getInt(KEY_WATCH_COUNT_BANNER, 0);
            currentCount++;
            
            // 保存到本地存储
            SharedPreferences.Editor editor = bannerPrefs.edit();
            editor.putInt(KEY_WATCH_COUNT_BANNER, currentCount);
            editor.apply();
            
            // 同步到App类中的全局变量
            App.MIN_LOAD_INTERVAL_NUMBER = currentCount;
            
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告: 观看条数增加至: " + currentCount);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 横幅广告: 增加观看次数失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取横幅广告当前观看条数
     */
    public int getBannerWatchCount() {
        // Reads storage directly, so it reflects increments and resets at once. It does not
        // consult App.MIN_LOAD_INTERVAL_NUMBER, which changes only where this class assigns it.
        return bannerPrefs.getInt(KEY_WATCH_COUNT_BANNER, 0);
    }
    
    // ==================== 插屏广告数据管理 ====================
    
    /**
     * 初始化插屏广告观看次数（从本地存储读取）
     */
    public int initInterstitialWatchCount() {
        // Works like the banner loader but with no static mirror; it returns 0 both when the key
        // is absent and when reading fails.
        try {
            int watchCount = interstitialPrefs.getInt(KEY_WATCH_COUNT_INTERSTITIAL, 0);
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告: 从本地加载观看条数: " + watchCount);
            return watchCount;
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 插屏广告: 初始化观看次数失败: " + e.getMessage());
            return 0;
        }
    }
    
    /**
     * 增加插屏广告观看条数
     */
    public void incrementInterstitialWatchCount() {
        // Raises the stored interstitial count by one, for example from 7 to 8; unlike the banner
        // variant it updates storage only.
        try {
            int currentCount = interstitialPrefs.getInt(KEY_WATCH_COUNT_INTERSTITIAL, 0);
            currentCount++;
            
            // 保存到本地存储
            SharedPreferences.Editor editor = interstitialPrefs.edit();
            editor.putInt(KEY_WATCH_COUNT_INTERSTITIAL, currentCount);
            editor.apply();
            
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告: 观看条数增加至: " + currentCount);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 插屏广告: 增加观看次数失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取插屏广告当前观看条数
     */
    public int getInterstitialWatchCount() {
        return interstitialPrefs.getInt(KEY_WATCH_COUNT_INTERSTITIAL, 0);
    }
    
    /**
     * 保存插屏广告最后加载时间
     */
    public void saveInterstitialLastLoadTime(long loadTime) {
        // Stores the given epoch millis as is, including 0, which the reset methods use to mark
        // the time as cleared.
        try {
            SharedPreferences.Editor editor = interstitialPrefs.edit();
            editor.putLong(KEY_LAST_LOAD_TIME_INTERSTITIAL, loadTime);
            editor.apply();
            
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告: 保存最后加载时间: " + loadTime);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 插屏广告: 保存加载时间失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取插屏广告最后加载时间
     */
    public long getInterstitialLastLoadTime() {
        // Returns 0 when nothing has been saved yet or after a reset; printAllAdStatus shows any
        // value of 0 or less as never loaded.
        return interstitialPrefs.getLong(KEY_LAST_LOAD_TIME_INTERSTITIAL, 0);
    }
    
    // ==================== 信息流广告数据管理 ====================
    
    /**
     * 初始化信息流广告观看次数（从本地存储读取）
     */
    public int initNativeWatchCount() {
        // Native loader with the same contract as the interstitial one: the stored count, or 0
        // when absent or on failure.
        try {
            int watchCount = nativePrefs.getInt(KEY_WATCH_COUNT_NATIVE, 0);
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告: 从本地加载观看条数: " + watchCount);
            return watchCount;
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 信息流广告: 初始化观看次数失败: " + e.getMessage());
            return 0;
        }
    }
    
    /**
     * 增加信息流广告观看条数
     */
    public void incrementNativeWatchCount() {
        // Native counterpart of the interstitial increment; no static field is touched.
        try {
            int currentCount = nativePrefs.getInt(KEY_WATCH_COUNT_NATIVE, 0);
            currentCount++;
            
            // 保存到本地存储
            SharedPreferences.Editor editor = nativePrefs.edit();
            editor.putInt(KEY_WATCH_COUNT_NATIVE, currentCount);
            editor.apply();
            
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告: 观看条数增加至: " + currentCount);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 信息流广告: 增加观看次数失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取信息流广告当前观看条数
     */
    public int getNativeWatchCount() {
        return nativePrefs.getInt(KEY_WATCH_COUNT_NATIVE, 0);
    }
    
    /**
     * 保存信息流广告最后加载时间
     */
    public void saveNativeLastLoadTime(long loadTime) {
        // Also called with 0 from canLoadNativeAd when the stored time belongs to an earlier day.
        try {
            SharedPreferences.Editor editor = nativePrefs.edit();
            editor.putLong(KEY_LAST_LOAD_TIME_NATIVE, loadTime);
            editor.apply();
            
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告: 保存最后加载时间: " + loadTime);
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 信息流广告: 保存加载时间失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取信息流广告最后加载时间
     */
    public long getNativeLastLoadTime() {
        return nativePrefs.getLong(KEY_LAST_LOAD_TIME_NATIVE, 0);
    }
    
    /**
     * 检查是否可以加载信息流广告
     */
    public boolean canLoadNativeAd(long timeoutMillis) {
        // Returns true when at least timeoutMillis have passed since the stored native load time,
        // or when that time is 0 or falls on an earlier calendar day. It never records a new load
        // time itself; only saveNativeLastLoadTime does, so the interval always counts from
        // whatever was last saved.
        try {
            long currentTime = System.currentTimeMillis();
            long lastLoadTime = getNativeLastLoadTime();
            
            // 检查是否是新的一天（零点已过）
            if (isNewDay(lastLoadTime)) {
                // 新的一天，重置加载时间
                lastLoadTime = 0;
                saveNativeLastLoadTime(0);
                XLogUtils.INSTANCE.d("AdDataManager - 信息流广告: 新的一天，重置加载时间");
            }
            
            long timeDiff = currentTime - lastLoadTime;
            
            // Example: with timeoutMillis 30000 and the last load 10000 ms ago, timeDiff is 10000,
            // so the method returns false and logs a remaining wait of (30000 - 10000) / 1000 = 20
            // seconds. Integer division drops fractions, so 20999 ms left also logs 20. A timeout
            // of 0 passes unless the stored time lies in the future.
            if (timeDiff < timeoutMillis) {
                XLogUtils.INSTANCE.d("AdDataManager - 信息流广告: 距离上次加载不足" + (timeoutMillis - timeDiff) / 1000 + "秒，需要等待");
                return false;
            }
            
            return true;
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 检查信息流广告加载时间失败: " + e.getMessage());
            return true; // 出错时允许加载
        }
    }
    
    /**
     * 检查是否是新的一天（零点已过）
     */
    public boolean isNewDay(long lastLoadTime) {
        // Any non-positive timestamp counts as a new day, so 0 from a reset or an unset key
        // reports true without formatting a date.
        if (lastLoadTime <= 0) {
            return true; // 第一次使用
        }
        
        try {
            // 获取上次加载的日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String lastLoadDate = sdf.format(new Date(lastLoadTime));
            String currentDate = getCurrentDate();
            
            // 比较日期是否相同
            boolean isNewDay = !currentDate.equals(lastLoadDate);
            
            if (isNewDay) {
                XLogUtils.INSTANCE.d("AdDataManager - 检测到新的一天: 上次日期=" + lastLoadDate + 
                                  ", 当前日期=" + currentDate);
            }
            
            return isNewDay;
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 检查是否为新的一天失败: " + e.getMessage());
            // On failure it reports the same day, so canLoadNativeAd keeps the stored time and
            // applies the normal interval check.
            return false;
        }
    }
    
    // ==================== 工具方法 ====================
    
    /**
     * 重置观看条数为0
     */
    private void resetWatchCount(SharedPreferences prefs, String watchCountKey, String lastResetKey, String newResetDate) {
        // Writes the zero count and the new reset date through one editor, so both land in the
        // same apply. Callers pass today's date, so checkAndResetDaily's comparison matches for
        // the rest of the day.
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(watchCountKey, 0);
            editor.putString(lastResetKey, newResetDate);
            editor.apply();
            
            XLogUtils.INSTANCE.d("AdDataManager - 观看条数已重置为0");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 重置观看条数失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取当前日期字符串
     */
    public String getCurrentDate() {
        // Builds a fresh formatter per call instead of sharing a SimpleDateFormat, which is not
        // thread-safe. Every day comparison in this class relies on this exact pattern and the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }
    
    /**
     * 获取当前时间字符串
     */
    public String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }
    
    /**
     * 获取明天零点的时间戳
     */
    public long getTomorrowZeroTimestamp() {
        try {
            // Example: at 15:30 on day D, adding one day gives 15:30 on D+1, and zeroing the hour,
            // minute, second and millisecond gives 00:00:00.000 on D+1 in the default time zone.
            // Adding the day before zeroing also rolls correctly across month and year ends.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 获取明天0点时间戳失败: " + e.getMessage());
            return 0;
        }
    }
    
    /**
     * 强制重置所有广告数据
     */
    public void forceResetAllAdData() {
        // Zeroes all three counters without condition and stamps today as every reset and launch
        // date, so later constructions today skip the daily reset. It also clears the static
        // banner mirror and both load times, using several separate applies per store.
        try {
            String today = getCurrentDate();
            
            // 横幅广告
            resetWatchCount(bannerPrefs, KEY_WATCH_COUNT_BANNER, KEY_LAST_RESET_DATE_BANNER, today);
            // Written in a separate edit after resetWatchCount's, in the same order that
            // checkAndResetDaily uses.
            bannerPrefs.edit().putString(KEY_LAST_APP_START_DATE_BANNER, today).apply();
            
            // 插屏广告
            resetWatchCount(interstitialPrefs, KEY_WATCH_COUNT_INTERSTITIAL, KEY_LAST_RESET_DATE_INTERSTITIAL, today);
            interstitialPrefs.edit().putString(KEY_LAST_APP_START_DATE_INTERSTITIAL, today).apply();
            
            // 信息流广告
            resetWatchCount(nativePrefs, KEY_WATCH_COUNT_NATIVE, KEY_LAST_RESET_DATE_NATIVE, today);
            nativePrefs.edit().putString(KEY_LAST_APP_START_DATE_NATIVE, today).apply();
            
            // 应用启动日期
            appPrefs.edit().putString(KEY_LAST_APP_START_DATE, today).apply();
            
            // 同步到App类
            App.MIN_LOAD_INTERVAL_NUMBER = 0;
            
            // 清除加载时间
            saveInterstitialLastLoadTime(0);
            saveNativeLastLoadTime(0);
            
            XLogUtils.INSTANCE.d("AdDataManager - 已强制重置所有广告数据");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 强制重置所有广告数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 模拟明天0点后打开APP
     * 确保所有广告数据都重置为0
     */
    public void simulateTomorrowAndReset() {
        // Changes no clock: it stamps today as the app launch date and zeroes every counter and
        // load time through resetAllAdCountsToZero. The tomorrow timestamp and date are computed
        // only for the log lines, and the stored state is logged before and after the reset.
        try {
            XLogUtils.INSTANCE.d("AdDataManager ========== 模拟明天0点后打开APP并重置 ==========");
            
            // 模拟明天0点
            long tomorrowZero = getTomorrowZeroTimestamp();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String tomorrowTime = sdf.format(new Date(tomorrowZero));
            
            // 打印当前广告状态
            printCurrentAdStatus("重置前");
            
            // 计算明天日期
            Calendar tomorrowCal = Calendar.getInstance();
            tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String tomorrowDate = dateFormat.format(tomorrowCal.getTime());
            
            // 更新应用启动日期
            appPrefs.edit().putString(KEY_LAST_APP_START_DATE, getCurrentDate()).apply();
            XLogUtils.INSTANCE.d("AdDataManager - 已设置应用启动日期为今天: " + getCurrentDate() + ", 明天日期: " + tomorrowDate);
            
            // 重置所有广告数据为0
            resetAllAdCountsToZero();
            
            // 打印重置后状态
            printCurrentAdStatus("重置后");
            
            XLogUtils.INSTANCE.d("AdDataManager - 明天0点时间: " + tomorrowTime);
            XLogUtils.INSTANCE.d("AdDataManager - 所有广告数据已重置为0");
            XLogUtils.INSTANCE.d("AdDataManager - 可以重新开始观看广告");
            XLogUtils.INSTANCE.d("AdDataManager ========== 模拟完成 ==========");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 模拟明天重置失败: " + e.getMessage());
        }
    }
    
    /**
     * 重置所有广告计数为0（内部方法）
     */
    private void resetAllAdCountsToZero() {
        // Does the same per-kind work as forceResetAllAdData but leaves the app-wide launch date
        // alone, and uses one editor per store so that each store's count, dates and load time are
        // applied together.
        try {
            String today = getCurrentDate();
            
            // 1. 重置横幅广告数据
            SharedPreferences.Editor bannerEditor = bannerPrefs.edit();
            bannerEditor.putInt(KEY_WATCH_COUNT_BANNER, 0);
            bannerEditor.putString(KEY_LAST_RESET_DATE_BANNER, today);
            bannerEditor.putString(KEY_LAST_APP_START_DATE_BANNER, today);
            bannerEditor.apply();
            
            // 2. 重置插屏广告数据
            SharedPreferences.Editor interstitialEditor = interstitialPrefs.edit();
            interstitialEditor.putInt(KEY_WATCH_COUNT_INTERSTITIAL, 0);
            interstitialEditor.putString(KEY_LAST_RESET_DATE_INTERSTITIAL, today);
            interstitialEditor.putString(KEY_LAST_APP_START_DATE_INTERSTITIAL, today);
            interstitialEditor.putLong(KEY_LAST_LOAD_TIME_INTERSTITIAL, 0);
            interstitialEditor.apply();
            
            // 3. 重置信息流广告数据
            SharedPreferences.Editor nativeEditor = nativePrefs.edit();
            nativeEditor.putInt(KEY_WATCH_COUNT_NATIVE, 0);
            nativeEditor.putString(KEY_LAST_RESET_DATE_NATIVE, today);
            nativeEditor.putString(KEY_LAST_APP_START_DATE_NATIVE, today);
            nativeEditor.putLong(KEY_LAST_LOAD_TIME_NATIVE, 0);
            nativeEditor.apply();
            
            // 4. 同步到App类
            App.MIN_LOAD_INTERVAL_NUMBER = 0;
            
            XLogUtils.INSTANCE.d("AdDataManager - 所有广告计数已重置为0");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 重置广告计数失败: " + e.getMessage());
        }
    }
    
    /**
     * 设置测试数据：模拟已观看条数（用于测试）
     */
    public void setTestData() {
        // Seeds fixed counts of 10 banner, 8 interstitial and 15 native views and sets both load
        // times to now, so canLoadNativeAd with a positive timeout returns false until that
        // timeout passes or the date changes. The banner count goes to storage only;
        // App.MIN_LOAD_INTERVAL_NUMBER keeps its old value until initBannerWatchCount or an
        // increment runs.
        try {
            // 设置横幅广告观看10次
            bannerPrefs.edit().putInt(KEY_WATCH_COUNT_BANNER, 10).apply();
            
            // 设置插屏广告观看8次
            interstitialPrefs.edit().putInt(KEY_WATCH_COUNT_INTERSTITIAL, 8).apply();
            
            // 设置信息流广告观看15次
            nativePrefs.edit().putInt(KEY_WATCH_COUNT_NATIVE, 15).apply();
            
            // 设置当前时间为最后加载时间
            long currentTime = System.currentTimeMillis();
            saveInterstitialLastLoadTime(currentTime);
            saveNativeLastLoadTime(currentTime);
            
            XLogUtils.INSTANCE.d("AdDataManager - 已设置测试数据:");
            XLogUtils.INSTANCE.d("AdDataManager   - 横幅广告: 10次");
            XLogUtils.INSTANCE.d("AdDataManager   - 插屏广告: 8次");
            XLogUtils.INSTANCE.d("AdDataManager   - 信息流广告: 15次");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 设置测试数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 打印当前广告数据状态
     */
    private void printCurrentAdStatus(String tag) {
        // Reads everything back through the getters, so it logs stored values rather than the
        // static banner mirror.
        try {
            XLogUtils.INSTANCE.d("AdDataManager ========== " + tag + " ==========");
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告观看次数: " + getBannerWatchCount());
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告观看次数: " + getInterstitialWatchCount());
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告观看次数: " + getNativeWatchCount());
            XLogUtils.INSTANCE.d("AdDataManager - 当前日期: " + getCurrentDate());
            XLogUtils.INSTANCE.d("AdDataManager - 当前时间: " + getCurrentDateTime());
            XLogUtils.INSTANCE.d("AdDataManager ===========================");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 打印广告状态失败: " + e.getMessage());
        }
    }
    
    /**
     * 清除所有广告数据
     */
    public void clearAllData() {
        // clear() removes every key in all four stores, including the app launch date, so the next
        // construction sees an empty date and runs the daily checks again, and all counters read
        // as 0 through their defaults. All four editors are created and cleared first, and only
        // then applied.
        try {
            SharedPreferences.Editor bannerEditor = bannerPrefs.edit();
            SharedPreferences.Editor interstitialEditor = interstitialPrefs.edit();
            SharedPreferences.Editor nativeEditor = nativePrefs.edit();
            SharedPreferences.Editor appEditor = appPrefs.edit();
            
            // 清除所有数据
            bannerEditor.clear();
            interstitialEditor.clear();
            nativeEditor.clear();
            appEditor.clear();
            
            // 应用更改
            bannerEditor.apply();
            interstitialEditor.apply();
            nativeEditor.apply();
            appEditor.apply();
            
            // 同步到App类
            App.MIN_LOAD_INTERVAL_NUMBER = 0;
            
            XLogUtils.INSTANCE.d("AdDataManager - 所有广告数据已清除");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 清除数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 获取信息流广告最后重置日期
     */
    public String getNativeLastResetDate() {
        // Returns the stored yyyy-MM-dd string, or fixed placeholder text when no reset has been
        // recorded.
        return nativePrefs.getString(KEY_LAST_RESET_DATE_NATIVE, "从未重置");
    }
    
    /**
     * 打印所有广告状态
     */
    public void printAllAdStatus() {
        // Logs each kind's count and stored dates, with placeholder text for keys never written.
        // Load times of 0 or less are logged as never loaded instead of being formatted as the
        // epoch start.
        try {
            XLogUtils.INSTANCE.d("AdDataManager ========== 广告状态报告 ==========");
            
            // 横幅广告
            int bannerCount = getBannerWatchCount();
            String bannerLastReset = bannerPrefs.getString(KEY_LAST_RESET_DATE_BANNER, "从未重置");
            String bannerLastStart = bannerPrefs.getString(KEY_LAST_APP_START_DATE_BANNER, "从未启动");
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告观看次数: " + bannerCount);
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告最后重置: " + bannerLastReset);
            XLogUtils.INSTANCE.d("AdDataManager - 横幅广告最后启动: " + bannerLastStart);
            
            // 插屏广告
            int interstitialCount = getInterstitialWatchCount();
            String interstitialLastReset = interstitialPrefs.getString(KEY_LAST_RESET_DATE_INTERSTITIAL, "从未重置");
            String interstitialLastStart = interstitialPrefs.getString(KEY_LAST_APP_START_DATE_INTERSTITIAL, "从未启动");
            long interstitialLastLoad = getInterstitialLastLoadTime();
            String interstitialLastLoadStr = interstitialLastLoad > 0 ? 
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(interstitialLastLoad)) : "从未加载";
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告观看次数: " + interstitialCount);
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告最后重置: " + interstitialLastReset);
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告最后启动: " + interstitialLastStart);
            XLogUtils.INSTANCE.d("AdDataManager - 插屏广告最后加载: " + interstitialLastLoadStr);
            
            // 信息流广告
            int nativeCount = getNativeWatchCount();
            String nativeLastReset = getNativeLastResetDate();
            String nativeLastStart = nativePrefs.getString(KEY_LAST_APP_START_DATE_NATIVE, "从未启动");
            long nativeLastLoad = getNativeLastLoadTime();
            String nativeLastLoadStr = nativeLastLoad > 0 ? 
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(nativeLastLoad)) : "从未加载";
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告观看次数: " + nativeCount);
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告最后重置: " + nativeLastReset);
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告最后启动: " + nativeLastStart);
            XLogUtils.INSTANCE.d("AdDataManager - 信息流广告最后加载: " + nativeLastLoadStr);
            
            // 应用信息
            String appLastStart = appPrefs.getString(KEY_LAST_APP_START_DATE, "从未启动");
            XLogUtils.INSTANCE.d("AdDataManager - 应用最后启动: " + appLastStart);
            XLogUtils.INSTANCE.d("AdDataManager - 当前日期: " + getCurrentDate());
            XLogUtils.INSTANCE.d("AdDataManager - 当前时间: " + getCurrentDateTime());
            XLogUtils.INSTANCE.d("AdDataManager ========== 报告结束 ==========");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("AdDataManager - 打印广告状态失败: " + e.getMessage());
        }
    }
}
