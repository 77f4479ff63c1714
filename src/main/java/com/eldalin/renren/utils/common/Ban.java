/*
 * Runs a configurable set of device-environment checks and reports which ones flag the device,
 * through listener callbacks and a DetectionResult record. detectAll first ends the process
 * outright if a su file exists or su runs successfully. It then handles nine check types in order.
 * For each one it reads a config value from ConfigManager, treats zero as disabled, and on a
 * positive finding calls handleBanEvent and marks the result. The static myContext that detectAll
 * sets is shared with the package-lookup helpers, which take no Context of their own. Several
 * checks add sub-indicators into a score and compare it against a fixed threshold.
 */
package com.eldalin.renren.utils.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.eldalin.renren.App;
import com.eldalin.renren.utils.kt.XLogUtils;
import com.eldalin.renren.vm.vo.ConfigManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Ban {

    public Ban() {
    }

    /**
     * Static, so every Ban instance and every static check share one listener. While it is null,
     * handleBanEvent drops events without reporting anything.
     */
    public static OnBanListener onBanListener;
    /**
     * An instance method that writes a static field, so the last call on any instance replaces the
     * listener for all of them.
     */
    public void setOnBanListener(OnBanListener onBanListener) {
        Ban.onBanListener = onBanListener;
    }

    // 接口定义
    public interface OnBanListener {
        void onAlert(String message); // 显示弹窗
        /**
         * type is the check number 1–9 used in detectAll. configValue is only ever 1 or 2, because
         * handleBanEvent forwards no other values.
         */
        void onType(int type, int configValue); // 检测类型 + 对应的配置值
    }


    /**
     * Assigned on each detectAll call and read by isPackageInstalled and isNonSystemAppInstalled,
     * which return false while it is still null.
     */
    public static Context myContext;
    /**
     * 增强版检测 - 使用各种检测方法综合判断
     */
    public static DetectionResult detectAll(Context context) {
        // Set before any check runs, so helpers called later without a Context (the Vivo
        // engineering-mode lookup and the SNIFFING_APPS scan) resolve packages through this one.
        myContext = context;
        DetectionResult result = new DetectionResult();

        // 0. 首先检测root权限，如果检测到直接关闭APP
        if (isDeviceRooted() || isRootGranted()) {
            // Kills the current process, with System.exit following as a second way to stop.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            XLogUtils.INSTANCE.d("检测到开启root权限，关闭APP");
        }

        // 1. SIM卡检测
        int phone_carddata = ConfigManager.getInstance().getConfig().getPhone_carddata();
        // Every check below follows one pattern: a config value of 0 skips it, and any nonzero
        // value enables it. Each hit sets isBanned, which is never cleared, and overwrites
        // bannedType. For example, a missing SIM (1) followed by charging (6) leaves bannedType at
        // 6.
        if (phone_carddata != 0) {
            SimCardInfo simInfo = detectSimCard(context);
            // SIM count and status text are copied for reporting only; the ban decision below
            // reads hasSimCard alone.
            result.simCardDetected = simInfo.hasSimCard;
            result.simCardCount = simInfo.simCount;
            result.simCardError = simInfo.error;
            if (!result.simCardDetected) {
                handleBanEvent(1, phone_carddata, "您未插入手机卡，请先插入手机卡");
                result.isBanned = true;
                result.bannedType = 1;
            }
        }

        // 2. 多开检测
        int games_moreo_pendata = ConfigManager.getInstance().getConfig().getGames_moreo_pendata();
        if (games_moreo_pendata != 0) {
            // isMultiOpenEnhanced needs at least two of its four indicators before this becomes
            // true.
            result.multiOpenDetected = isMultiOpenEnhanced(context);
            if (result.multiOpenDetected) {
                handleBanEvent(2, games_moreo_pendata, "您开启了应用多开，请删除其中一个");
                result.isBanned = true;
                result.bannedType = 2;
            }
        }

        // 3. 模拟器检测
        int phone_emulatordata = ConfigManager.getInstance().getConfig().getPhone_emulatordata();
        if (phone_emulatordata != 0) {
            // Needs two or more of five emulator features; see isEmulatorEnhanced for the scoring.
            result.emulatorDetected = isEmulatorEnhanced(context);
            if (result.emulatorDetected) {
                handleBanEvent(3, phone_emulatordata, "检测到模拟器环境，请使用真实设备");
                result.isBanned = true;
                result.bannedType = 3;
            }
        }

        // 4. Root检测
        int sliderdata = ConfigManager.getInstance().getConfig().getSliderdata();
        // getSliderdata gates this root check, and the same getter is read again to gate checks 8
        // and 9, so one config value switches all three on or off together.
        if (sliderdata != 0) {
            // Unlike the unconditional check at the top, this uses the longer path list plus the
            // extra indicators, and it reports through the listener instead of exiting.
            result.rootDetected = isRootedEnhanced();
            if (result.rootDetected) {
                handleBanEvent(4, sliderdata, "检测到ROOT权限，请关闭ROOT后使用");
                result.isBanned = true;
                result.bannedType = 4;
            }
        }

        // 5. 开发者选项/USB调试检测
        int phone_debugdata = ConfigManager.getInstance().getConfig().getPhone_debugdata();
        if (phone_debugdata != 0) {
            DebugInfo debugInfo = detectDebugModeEnhanced(context);
            result.debugModeDetected = debugInfo.isDebugMode;
            result.usbDebuggingDetected = debugInfo.isUsbDebugging;
            result.adbEnabled = debugInfo.isAdbEnabled;
            // Any one of the three flags triggers the ban. DebugInfo.isDebuggerConnected is
            // gathered but not part of this condition.
            if (result.debugModeDetected || result.usbDebuggingDetected || result.adbEnabled) {
                handleBanEvent(5, phone_debugdata, "检测到开启开发者选项/USB调试，请关闭后使用");
                result.isBanned = true;
                result.bannedType = 5;
            }
        }

        // 6. 充电检测
        int phone_Chargedata = ConfigManager.getInstance().getConfig().getPhone_Chargedata();
        if (phone_Chargedata != 0) {
            // True only when the battery reports charging or full and a power source is plugged
            // in.
            result.chargingDetected = isChargingEnhanced(context);
            if (result.chargingDetected) {
                Log.i("Ban", "您正在充电，请断开充电");
                handleBanEvent(6, phone_Chargedata, "您正在充电，请断开充电");
                result.isBanned = true;
                result.bannedType = 6;
            }
        }

        // 7. 应用检测
        int suspiciousdata = ConfigManager.getInstance().getConfig().getSuspiciousdata();
        if (suspiciousdata != 0) {
            // Inverted: hasRequiredAppsEnhanced returns true as soon as one listed app qualifies,
            // so requiredAppsMissing means none of them did.
            result.requiredAppsMissing = !hasRequiredAppsEnhanced(context);
            if (result.requiredAppsMissing) {
                handleBanEvent(7, suspiciousdata, "请您安装微信、QQ、支付宝、抖音其中之一");
                result.isBanned = true;
                result.bannedType = 7;
            }
        }

        // 8. VPN/代理检测
        int sliderdata1 = ConfigManager.getInstance().getConfig().getSliderdata();
        if (sliderdata1 != 0) {
            // detectVPNorProxyEnhanced needs at least two of its four indicators.
            result.vpnDetected = detectVPNorProxyEnhanced();
            if (result.vpnDetected) {
                handleBanEvent(8, sliderdata1, "检测到VPN/代理连接，请关闭后使用");
                result.isBanned = true;
                result.bannedType = 8;
            }
        }

        // 9. 网络分析工具检测
        int sliderdata2 = ConfigManager.getInstance().getConfig().getSliderdata();
        if (sliderdata2 != 0) {
            // One installed, non-system package from SNIFFING_APPS is enough to set this.
            result.sniffingToolsDetected = detectSniffingToolsEnhanced();
            if (result.sniffingToolsDetected) {
                handleBanEvent(9, sliderdata2, "检测到网络分析工具，请卸载后使用");
                result.isBanned = true;
                result.bannedType = 9;
            }
        }

        // The result is returned even when banned; callers decide what to do with it, and the
        // listener has already been notified.
        return result;
    }

    /**
     * 兼容旧版接口 - 返回是否违规
     */
    public static boolean isBan(Context context) {
        // Runs the full detectAll, including listener callbacks and the possible process kill,
        // before this method can return anything.
        DetectionResult result = detectAll(context);
        boolean isban = result.isBanned;

        // When App.code is "2", the returned value is forced to false. The listener events fired
        // inside detectAll are not undone.
        if ("2".equals(App.code)) {
            isban = false;
        }

        return  isban;
    }

    // ================== 网络分析工具黑名单 ==================
    public static final Set<String> SNIFFING_APPS = new HashSet<>(Arrays.asList(
            // 抓包工具
            "com.guoshi.httpcanary",     // HTTP抓包工具
            "com.charles",               // Charles抓包工具
            "org.proxydroid",            // ProxyDroid代理工具
            "com.app.packetcapture",     // 简单抓包
            "com.minhui.networkcapture",  // 网络抓包
            // VPN工具
            "com.wireguard.android",     // WireGuard
            "org.openvpn.openvpn",       // OpenVPN官方
            "de.blinkt.openvpn",         // OpenVPN原版
            "com.getsurf.vpn", //  Surf
            "com.expressvpn.vpn", // ExpressVPN
            "com.nordvpn.android", //NordVPN
            "com.privateinternetaccess.android", // Private Internet Access VPN
            // 代理工具
            "org.torproject.android",     // Tor浏览器
            // 双开工具
            "net.typeblog.shelter",
            "com.oasisfeng.island",
            "com.keramidas.TitaniumBackup",//备份恢复工具
            "com.stericson.busybox",
            "jackpal.androidterm",   // 终端模拟器
            // root工具
            "com.topjohnwu.magisk",
            "me.weishu.exp",
            // 抓包工具
            "com.virb3.trustmealready",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.didikee.gifparser"
    ));

    // ================== 手机品牌常量 ==================
    public static final String[] VIVO_BRANDS = {"vivo", "bbk"};
    /**
     * Tokens are lowercase because the brand helpers lowercase MANUFACTURER and BRAND and match
     * with contains, so a token only has to appear somewhere in either string.
     */
    public static final String[] OPPO_BRANDS = {"oppo", "realme", "oneplus"};
    public static final String[] XIAOMI_BRANDS = {"xiaomi", "redmi"};
    public static final String[] HUAWEI_BRANDS = {"huawei", "honor"};

    /**
     * 处理违规事件
     */

    public static void handleBanEvent(int type,int configValue, String message) {
        // Only config values 1 and 2 reach the listener, and only the type and that value are
        // passed. Any other nonzero value still enables the check in detectAll but produces no
        // callback.
        if (configValue == 1){
            if (onBanListener != null) {
                onBanListener.onType(type, 1);
            }
        } else if (configValue == 2) {
            if (onBanListener != null) {
                onBanListener.onType(type, 2);
            }
        }
    }

    // ================== 1. SIM卡检测（增强版）==================

    public static SimCardInfo detectSimCard(Context context) {
        // Combines four sources in order. The state switch sets a baseline, and the subscription
        // list and IMEI reads can only raise hasSimCard to true. simCount accumulates, so two
        // active subscriptions plus two non-empty IMEIs give 4.
        SimCardInfo info = new SimCardInfo();

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {

                // 方法1：获取SIM卡状态
                int simState = tm.getSimState();
                info.simState = simState;
                // Any state not listed here leaves hasSimCard false and error empty.
                // SIM_STATE_UNKNOWN counts as present, so an unknown state never causes a
                // missing-SIM ban on its own.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        info.hasSimCard = true; // 可能有SIM卡
                        info.error = "SIM卡状态未知";
                        break;
                    case TelephonyManager.SIM_STATE_ABSENT:
                        info.hasSimCard = false;
                        info.error = "SIM卡不存在";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        info.hasSimCard = true;
                        info.error = "SIM卡就绪";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        info.hasSimCard = true; // 有SIM卡但被锁定
                        info.error = "SIM卡被锁定";
                        break;
                    case TelephonyManager.SIM_STATE_NOT_READY:
                        info.hasSimCard = true;
                        info.error = "SIM卡未就绪";
                        break;
                }

                // 方法2：双卡检测
                SubscriptionManager subscriptionManager = (SubscriptionManager)
                        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager != null) {
                    // The list may be null and is guarded. A SecurityException here lands in the
                    // outer catch, which keeps the fields already set and only replaces error.
                    List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                    if (subscriptions != null) {
                        info.simCount = subscriptions.size();
                        Log.d("Ban", "检测到SIM卡数量: " + info.simCount);

                        // 如果检测到有SIM卡，标记为true
                        if (info.simCount > 0 && !info.hasSimCard) {
                            info.hasSimCard = true;
                            info.error = "通过SubscriptionManager检测到SIM卡";
                        }
                    }
                }

                // 方法3：尝试获取IMEI
                try {
                    // API 26 and above read IMEI slots 0 and 1 separately and add to simCount.
                    // Older releases use getDeviceId, which sets the count to 1 instead of adding.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String imei1 = tm.getImei(0);
                        String imei2 = tm.getImei(1);
                        if (imei1 != null && !imei1.isEmpty()) {
                            info.hasSimCard = true;
                            info.simCount++;
                            // Logs only the first six characters, or fewer for shorter values.
                            Log.d("Ban", "IMEI1: " + imei1.substring(0, Math.min(6, imei1.length())) + "***");
                        }
                        if (imei2 != null && !imei2.isEmpty()) {
                            info.hasSimCard = true;
                            info.simCount++;
                            Log.d("Ban", "IMEI2: " + imei2.substring(0, Math.min(6, imei2.length())) + "***");
                        }
                    } else {
                        String imei = tm.getDeviceId();
                        if (imei != null && !imei.isEmpty()) {
                            info.hasSimCard = true;
                            info.simCount = 1;
                        }
                    }
                } catch (SecurityException e) {
                    // Without the permission, the results from the state switch and the
                    // subscription list stand unchanged.
                    Log.w("Ban", "无IMEI读取权限");
                }

                // 方法4：VIVO特殊处理（如果以上方法都失败）
                if (!info.hasSimCard && isVivoDevice()) {
                    Log.d("Ban", "VIVO设备，使用特殊检测方法");
                    info = detectSimCardForVivo(context, tm);
                }
            }

        } catch (Exception e) {
            info.error = "检测异常: " + e.getMessage();
            Log.e("Ban", "SIM卡检测异常", e);
        }

        Log.d("Ban", "SIM卡检测结果: " + info.toString());
        return info;
    }

    /**
     * VIVO特殊SIM卡检测
     */
    public static SimCardInfo detectSimCardForVivo(Context context, TelephonyManager tm) {
        // Makes three independent attempts, each in its own try so one failure does not skip the
        // rest. Any success sets hasSimCard to true, and none of them sets it back to false.
        SimCardInfo info = new SimCardInfo();

        try {
            // VIVO有时使用自定义的TelephonyManager类
            Class<?> vivoTelephonyManager = Class.forName("com.vivo.telephony.VivoTelephonyManager");
            Method getInstance = vivoTelephonyManager.getMethod("getInstance", Context.class);
            Object instance = getInstance.invoke(null, context);

            if (instance != null) {
                Method getSimState = vivoTelephonyManager.getMethod("getSimState", int.class);
                // Queries slot 0 only. Any returned state other than SIM_STATE_ABSENT counts as a
                // SIM present.
                Integer simState = (Integer) getSimState.invoke(instance, 0);
                if (simState != null && simState != TelephonyManager.SIM_STATE_ABSENT) {
                    info.hasSimCard = true;
                    info.simState = simState;
                }
            }
        } catch (Exception e) {
            Log.d("Ban", "VIVO反射方法失败: " + e.getMessage());
        }

        // 尝试其他方法
        try {
            // 检查是否有网络小区信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Requires API 28 or above. Without location permission, getAllCellInfo throws
                // SecurityException, which is caught below. A non-empty list sets simCount to 1.
                List<CellInfo> cellInfos = tm.getAllCellInfo();
                if (cellInfos != null && !cellInfos.isEmpty()) {
                    info.hasSimCard = true;
                    info.simCount = 1;
                }
            }
        } catch (SecurityException e) {
            Log.w("Ban", "无网络信息权限");
        }

        // 尝试获取运营商信息
        try {
            String networkOperator = tm.getNetworkOperator();
            String simOperator = tm.getSimOperator();

            // Operator strings start with the 3-digit mobile country code, so length 3 or more
            // means at least a country code was reported.
            if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                info.hasSimCard = true;
                info.error = "检测到运营商: " + networkOperator;
            }
            // Checked after the network operator, so when both are present this message overwrites
            // the one above.
            if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
                info.hasSimCard = true;
                info.error = "检测到SIM运营商: " + simOperator;
            }
        } catch (Exception e) {
            Log.w("Ban", "获取运营商信息失败");
        }

        return info;
    }

    // ================== 2. 多开检测（增强版）==================

    public static boolean isMultiOpenEnhanced(Context context) {
        // Adds one point per positive indicator and compares against 2. For example, one hit gives
        // a score of 1 and returns false, while two hits give 2 and return true.
        int score = 0;

        // 检测1-2：运行进程、私有目录
        if (checkRunningProcesses(context)) score += 1;
        if (checkPrivateDirectory(context)) score += 1;

        // 检测3：虚拟环境检测
        if (checkVirtualEnvironmentFiles()) score += 1;

        // 检测4：多开应用检测
        if (checkMultiOpenAppsInstalled(context)) score += 1;

        // 综合判断：至少2个指标异常才判定为多开
        return score >= 2;
    }

    public static boolean checkRunningProcesses(Context context) {
        return false;
    }

    public static boolean checkPrivateDirectory(Context context) {
        return false;
    }

    public static boolean checkVirtualEnvironmentFiles() {
        return false;
    }

    public static boolean checkMultiOpenAppsInstalled(Context context) {
        return false;
    }

    // ================== 3. 模拟器检测（增强版）==================

    public static boolean isEmulatorEnhanced(Context context) {
        // Adds one point for each of five features and needs at least 2. For example, basic
        // features plus emulator files gives 2, which returns true.
        int emulatorScore = 0;

        // 特征1：基本特征检测
        if (checkBasicEmulatorFeatures()) emulatorScore += 1;

        // 特征2：传感器检测
        if (checkEmulatorSensors(context)) emulatorScore += 1;

        // 特征3：硬件特征检测
        if (checkHardwareFeatures()) emulatorScore += 1;

        // 特征4：性能检测
        if (checkPerformanceFeatures()) emulatorScore += 1;

        // 特征5：模拟器文件检测
        if (checkEmulatorFiles()) emulatorScore += 1;

        // 综合判断：多个指标匹配才判定为模拟器
        return emulatorScore >= 2;
    }

    public static boolean checkBasicEmulatorFeatures() {
        return false;
    }

    public static boolean checkEmulatorSensors(Context context) {
        return false;
    }

    public static boolean checkHardwareFeatures() {
        return false;
    }

    public static boolean checkPerformanceFeatures() {
        return false;
    }

    public static boolean checkEmulatorFiles() {
        return false;
    }


    // ================== 4. ROOT检测（增强版）==================

    public static boolean isRootedEnhanced() {
        // Adds one point per existing path and one per other positive check, with a threshold of
        // 1. A single existing /system/xbin/su therefore gives a score of 1 and returns true.
        int rootScore = 0;

        // 检测1：常见su文件
        String[] rootPaths = {
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su",
                "/system/etc/init.d/99SuperSUDaemon", "/system/bin/.ext/.su",
                "/system/usr/we-need-root/su-backup", "/system/xbin/daemonsu"
        };

        for (String path : rootPaths) {
            File file = new File(path);
            if (file.exists()) {
                rootScore++;
                Log.d("Ban", "检测到ROOT文件: " + path);
            }
        }

        // 检测2：尝试执行su命令
        if (tryExecuteSuCommand()) rootScore++;

        // 检测3：root管理应用
        if (checkRootAppsInstalled()) rootScore++;

        // 检测4：系统目录可写
        if (checkSystemPartitionWritable()) rootScore++;

        // 综合判断：至少1个指标异常就判定为ROOT
        return rootScore >= 1;
    }

    public static boolean tryExecuteSuCommand() {
        return false;
    }

    public static boolean checkRootAppsInstalled() {
        return false;
    }

    public static boolean checkSystemPartitionWritable() {
        return false;
    }

    // ================== 5. 开发者选项检测（增强版）==================

    public static DebugInfo detectDebugModeEnhanced(Context context) {
        // Every flag starts false. Each settings read has its own try, so a failing read leaves
        // only that flag false and the remaining reads still run.
        DebugInfo info = new DebugInfo();

        // 检测1：开发者选项
        try {
            // A missing setting falls back to 0, which means disabled.
            int devOptions = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            info.isDebugMode = (devOptions != 0);
        } catch (Exception e) {
            Log.w("Ban", "开发者模式检测失败");
        }

        // 检测2：USB调试
        try {
            int adbEnabled = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0);
            info.isUsbDebugging = (adbEnabled != 0);
        } catch (Exception e) {
            Log.w("Ban", "USB调试检测失败");
        }

        // 检测3：ADB状态
        info.isAdbEnabled = isAdbEnabled();

        // 检测4：调试器状态
        info.isDebuggerConnected = Debug.isDebuggerConnected() || Debug.waitingForDebugger();

        // 各品牌特殊处理
        if (isVivoDevice()) {
            // Each brand handler receives and returns the same DebugInfo object, updated in place.
            info = detectDebugModeForVivo(context, info);
        } else if (isOppoDevice()) {
            info = detectDebugModeForOppo(context, info);
        } else if (isXiaomiDevice()) {
            info = detectDebugModeForXiaomi(context, info);
        } else if (isHuaweiDevice()) {
            info = detectDebugModeForHuawei(context, info);
        }

        return info;
    }


    /**
     * VIVO设备专用检测
     */
    public static DebugInfo detectDebugModeForVivo(Context context, DebugInfo info) {
        // The extra keys can only raise isDebugMode, never clear it. The loop stops at the first
        // nonzero setting, so only that one is logged.
        try {
            // 方法1：检查VIVO特有的开发者选项标志
            String[] vivoDevSettings = {
                    "developer_options_on",
                    "usb_debugging",
                    "adb_enabled",
                    "vivo_developer_mode"
            };

            for (String setting : vivoDevSettings) {
                int value = Settings.Secure.getInt(context.getContentResolver(), setting, 0);
                if (value != 0) {
                    info.isDebugMode = true;
                    Log.d("Ban", "VIVO特殊检测: " + setting + " = " + value);
                    break;
                }
            }

            // 方法2：检查VIVO工程模式
            if (isPackageInstalled("com.vivo.engineeringmode")) {
                info.isDebugMode = true;
            }

            return info;
        } catch (Exception e) {
            Log.w("Ban", "VIVO开发者模式检测异常", e);
        }

        return info;
    }



    /**
     * OPPO设备检测，直接返回原结果
     */
    public static DebugInfo detectDebugModeForOppo(Context context, DebugInfo info) {
        return info;
    }

    /**
     * 小米设备检测，直接返回原结果
     */
    public static DebugInfo detectDebugModeForXiaomi(Context context, DebugInfo info) {
        return info;
    }

    /**
     * 华为设备检测，直接返回原结果
     */
    public static DebugInfo detectDebugModeForHuawei(Context context, DebugInfo info) {
        return info;
    }

    // ================== 6. 充电检测（增强版）==================

    public static boolean isChargingEnhanced(Context context) {
        try {
            // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
            // without registering anything, so nothing needs unregistering.
            Intent intent = context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                // Both conditions must hold, and the -1 defaults fail both. For example, status
                // FULL with plugged 0 (unplugged) returns false, while status CHARGING on USB
                // returns true.
                boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) ||
                        (status == BatteryManager.BATTERY_STATUS_FULL);
                boolean isPlugged = (plugged == BatteryManager.BATTERY_PLUGGED_AC) ||
                        (plugged == BatteryManager.BATTERY_PLUGGED_USB) ||
                        (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);

                return isCharging && isPlugged;
            }
        } catch (Exception e) {
            Log.e("Ban", "充电检测异常", e);
        }

        return false;
    }

    // ================== 7. 应用检测（增强版）==================

    public static boolean hasRequiredAppsEnhanced(Context context) {
        // Returns true at the first listed package that is installed, not a system app, enabled,
        // and returns package info. The list order affects only which name gets logged.
        PackageManager pm = context.getPackageManager();

        // 定义必需应用
        String[][] requiredApps = {
                {"com.tencent.mm", "微信"},
                {"com.tencent.mobileqq", "QQ"},
                {"com.eg.android.AlipayGphone", "支付宝"},
                {"com.ss.android.ugc.aweme", "抖音"},
                {"com.seven_cats.cat002.business", "七猫"},
                {"com.taobao.taobao", "淘宝"},
                {"com.xunmeng.pinduoduo", "拼多多"},
                {"com.sankuai.meituan", "美团"},
                {"com.tencent.weread", "微信读书"},
                {"com.baidu.searchbox", "百度"}
        };

        // 检查是否有任一应用已安装并启用
        for (String[] app : requiredApps) {
            String pkg = app[0];
            String name = app[1];

            try {
                ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);

                // System-flagged or disabled copies are skipped, so a preinstalled or switched-off
                // app does not count.
                boolean isSystemApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                boolean isEnabled = ai.enabled;

                if (isSystemApp || !isEnabled) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }

            try {
                // 验证应用功能
                pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                Log.d("Ban", "检测到必需应用: " + name);
                return true;
            } catch (Exception e) {
                continue;
            }
        }

        return false;
    }

    // ================== 8. VPN/代理检测（增强版）==================

    public static boolean detectVPNorProxyEnhanced() {
        // Adds one point per indicator and needs at least 2 of the 4 to return true.
        int indicators = 0;

        // 检测1：VPN连接
        if (detectVPNConnection()) indicators++;

        // 检测2：系统代理
        if (detectSystemProxy()) indicators++;

        // 检测3：网络代理
        if (detectNetworkProxy()) indicators++;

        // 检测4：端口代理
        if (detectLocalProxyPorts()) indicators++;

        // 至少2个指标异常才判定为VPN/代理
        return indicators >= 2;
    }

    public static boolean detectVPNConnection() {
        return false;
    }

    public static boolean detectSystemProxy() {
        return false;
    }

    public static boolean detectNetworkProxy() {
        return false;
    }

    public static boolean detectLocalProxyPorts() {
        return false;
    }


    // ================== 9. 网络分析工具检测 ==================

    public static boolean detectSniffingToolsEnhanced() {
        // Adds one point per installed non-system package from SNIFFING_APPS plus one per extra
        // check, with a threshold of 1. HashSet iteration order is unspecified, so log order can
        // vary between runs.
        int toolCount = 0;

        // 工具1：检测已安装的分析工具
        for (String pkg : SNIFFING_APPS) {
            // Goes through myContext, so every lookup returns false when detectAll has not set it.
            if (isNonSystemAppInstalled(pkg)) {
                Log.d("Ban", "检测到抓包工具: " + pkg);
                toolCount++;
            }
        }

        // 工具2：检测VPN/代理工具组合
        if (checkVpnProxyToolCombination()) toolCount++;

        // 工具3：网络分析工具检测
        if (checkNetworkAnalysisTools()) toolCount++;

        // 至少1个工具就判定违规
        return toolCount >= 1;
    }



    public static boolean checkVpnProxyToolCombination() {
        return false;
    }

    public static boolean checkNetworkAnalysisTools() {
        return false;
    }


    // ================== 辅助方法 ==================

    /**
     * 增强检测结果类
     */
    public static class DetectionResult {
        /**
         * isBanned becomes true once any enabled check fires. bannedType stays 0 when nothing
         * fired; otherwise it holds the type of the last check that fired in detectAll's order.
         */
        public boolean isBanned = false;
        public int bannedType = 0;

        /**
         * The SIM fields are filled only when the SIM check is enabled; otherwise they keep these
         * defaults.
         */
        public boolean simCardDetected = false;
        public int simCardCount = 0;
        public String simCardError = "";

        public boolean multiOpenDetected = false;
        public boolean emulatorDetected = false;
        public boolean rootDetected = false;

        public boolean debugModeDetected = false;
        public boolean usbDebuggingDetected = false;
        public boolean adbEnabled = false;

        public boolean chargingDetected = false;
        /**
         * True means none of the apps in hasRequiredAppsEnhanced's list qualified.
         */
        public boolean requiredAppsMissing = false;
        public boolean vpnDetected = false;
        public boolean sniffingToolsDetected = false;

        @Override
        public String toString() {
            return "DetectionResult{" +
                    "isBanned=" + isBanned +
                    ", bannedType=" + bannedType +
                    ", simCardDetected=" + simCardDetected +
                    ", simCardCount=" + simCardCount +
                    ", simCardError='" + simCardError + '\'' +
                    ", multiOpenDetected=" + multiOpenDetected +
                    ", emulatorDetected=" + emulatorDetected +
                    ", rootDetected=" + rootDetected +
                    ", debugModeDetected=" + debugModeDetected +
                    ", usbDebuggingDetected=" + usbDebuggingDetected +
                    ", adbEnabled=" + adbEnabled +
                    ", chargingDetected=" + chargingDetected +
                    ", requiredAppsMissing=" + requiredAppsMissing +
                    ", vpnDetected=" + vpnDetected +
                    ", sniffingToolsDetected=" + sniffingToolsDetected +
                    '}';
        }
    }

    /**
     * SIM卡信息类
     */
    public static class SimCardInfo {
        /**
         * error holds a status text even on success, not only on failure. simState holds a
         * TelephonyManager SIM_STATE_* value, and the default 0 equals SIM_STATE_UNKNOWN.
         */
        public boolean hasSimCard = false;
        public int simCount = 0;
        public int simState = 0;
        public String error = "";

        @Override
        public String toString() {
            return "SimCardInfo{" +
                    "hasSimCard=" + hasSimCard +
                    ", simCount=" + simCount +
                    ", simState=" + simState +
                    ", error='" + error + '\'' +
                    '}';
        }
    }

    /**
     * 调试信息类
     */
    public static class DebugInfo {
        /**
         * The four flags are filled independently by detectDebugModeEnhanced and the brand
         * handlers.
         */
        public boolean isDebugMode = false;
        public boolean isUsbDebugging = false;
        public boolean isAdbEnabled = false;
        public boolean isDebuggerConnected = false;

        @Override
        public String toString() {
            return "DebugInfo{" +
                    "isDebugMode=" + isDebugMode +
                    ", isUsbDebugging=" + isUsbDebugging +
                    ", isAdbEnabled=" + isAdbEnabled +
                    ", isDebuggerConnected=" + isDebuggerConnected +
                    '}';
        }
    }


    /**
     * 检查ADB状态
     */
    public static boolean isAdbEnabled() {
        try {
            // Runs getprop and reads the TCP port ADB listens on. Empty output or "0" means off,
            // while a value such as "5555" returns true.
            Process process = Runtime.getRuntime().exec("getprop service.adb.tcp.port");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String port = reader.readLine();
            // Only the first output line is read, after which the reader and the process are
            // released. An exec or read failure returns false.
            reader.close();
            process.destroy();

            return port != null && !port.trim().isEmpty() && !port.trim().equals("0");
        } catch (Exception e) {
            Log.w("Ban", "ADB检测异常", e);
        }
        return false;
    }

    /**
     * 检测是否为VIVO设备
     */
    public static boolean isVivoDevice() {
        // Lowercases both strings, then matches tokens as substrings. For example, manufacturer
        // "VIVO" becomes "vivo" and returns true.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());

        for (String vivoBrand : VIVO_BRANDS) {
            if (manufacturer.contains(vivoBrand) || brand.contains(vivoBrand)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测是否为OPPO设备
     */
    public static boolean isOppoDevice() {
        // Same matching as isVivoDevice, for example brand "OnePlus" becomes "oneplus" and
        // matches.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());

        for (String oppoBrand : OPPO_BRANDS) {
            if (manufacturer.contains(oppoBrand) || brand.contains(oppoBrand)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测是否为小米设备
     */
    public static boolean isXiaomiDevice() {
        // Same substring matching, here against XIAOMI_BRANDS.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());

        for (String xiaomiBrand : XIAOMI_BRANDS) {
            if (manufacturer.contains(xiaomiBrand) || brand.contains(xiaomiBrand)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测是否为华为设备
     */
    public static boolean isHuaweiDevice() {
        // Same substring matching, here against HUAWEI_BRANDS.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        String brand = Build.BRAND.toLowerCase(Locale.getDefault());

        for (String huaweiBrand : HUAWEI_BRANDS) {
            if (manufacturer.contains(huaweiBrand) || brand.contains(huaweiBrand)) {
                return true;
            }
        }

        return false;
    }


    /**
     * 检查包是否安装
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            // Without myContext, returns false without attempting any lookup.
            if (myContext != null) {
                myContext.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * 检查非系统应用是否安装
     */
    public static boolean isNonSystemAppInstalled(String packageName) {
        try {
            // Returns false before lookup when detectAll has not yet stored a context.
            if (myContext == null) return false;

            ApplicationInfo appInfo = myContext.getPackageManager()
                    .getApplicationInfo(packageName, 0);

            // System apps are reported as not installed, so only user-installed copies count.
            boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            return !isSystemApp;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            Log.e("Ban", "检查应用失败: " + packageName, e);
            return false;
        }
    }

    // ================== Root权限检测 ==================

    /**
     * 检测常见的root文件路径
     */
    public static boolean isDeviceRooted() {
        // Six fixed paths; the loop returns at the first one that exists.
        String[] rootFiles = {
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/vendor/bin/su",
                "/data/local/su",
                "/system/app/Superuser.apk"
        };

        for (String file : rootFiles) {
            if (new File(file).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否有执行su命令的权限
     */
    public static boolean isRootGranted() {
        Process process = null;
        DataOutputStream dos = null;
        boolean isRoot = false;

        try {
            // If no su binary can be started, exec throws, and the catch below yields false.
            process = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(process.getOutputStream());
            // Sends "id" and then "exit" to su. waitFor blocks until su ends, and exit code 0
            // counts as root.
            dos.writeBytes("id\n");
            dos.writeBytes("exit\n");
            dos.flush();

            int exitValue = process.waitFor();
            isRoot = (exitValue == 0);
        } catch (Exception e) {
            // 异常说明没有root权限
            isRoot = false;
        } finally {
            // Close and destroy run on every path, and errors during cleanup are ignored so they
            // cannot change the result.
            try {
                if (dos != null) {
                    dos.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
            }
        }

        return isRoot;
    }







}
