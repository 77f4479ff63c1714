/*
 * Sets up the Pangle ad SDK and the short-drama SDKs through shared static state. init reads the
 * app id from ConfigManager, stores the application context and initializes TTAdSdk. start
 * launches it, and on success initDJX initializes and starts DJXSdk, which reports its outcome on
 * the Bus as a DPStartEvent. The flags record progress: sInit after TTAdSdk.init returned, sStart
 * once a start was requested, and sInitDJ stays true until a DJX start succeeds. initDP only
 * refreshes the app id, initXDP initializes DPSdk once sInit is set, and release clears the flags
 * and the stored context so the sequence can run again.
 */
package com.eldalin.renren.utils.kt.ad;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.eldalin.renren.R;
import com.eldalin.renren.utils.kt.ad.dl.Bus;
import com.eldalin.renren.utils.kt.ad.dl.DPStartEvent;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;

import java.util.HashMap;
import java.util.Map;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";
    /**
     * Passed as the debug switch to all three builders: TTAdConfig, DPSdkConfig and DJXSdkConfig.
     */
    private static final Boolean DEBUG = true;

    /**
     * Filled by init and initDP; while it stays empty, doInit returns early and buildConfig
     * throws.
     */
    private static String appId = "";
    private static boolean sInit = false; //广告sdk主SDK的初始化
    private static boolean sStart = false; //广告sdk主SDK启动
    /**
     * True means DJXSdk has not yet started successfully; only a successful start callback sets it
     * to false, and release sets it back to true.
     */
    private static boolean sInitDJ = true; //抖音短剧sdk初始化

    // 存储ApplicationContext，避免内存泄漏
    private static Context sApplicationContext = null;

    /**
     * 获取TTAdManager
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化穿山甲SDK
     *
     * @param context 应用上下文，不能为null
     */
    public static void init(@NonNull Context context) {
        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in init()");
            return;
        }

        // 保存ApplicationContext
        if (sApplicationContext == null) {
            // Only the first context passed is kept until release clears it; initDJX falls back to
            // it when it gets a null context.
            sApplicationContext = context.getApplicationContext();
        }

        // Read again on every call, so a changed config is used by the doInit that follows.
        appId = String.valueOf(ConfigManager.getInstance().getConfig().getAppId());
        XLogUtils.INSTANCE.e("穿山甲广告AppId=" + appId);

        doInit(context);
    }

    /**
     * 仅更新AppId，不执行初始化
     *
     * @param context
     */
    public static void initDP(@NonNull Context context) {
        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in initDP()");
            return;
        }

        appId = String.valueOf(ConfigManager.getInstance().getConfig().getAppId());
    }


    /**
     * 执行初始化
     *
     * @param context 应用上下文，不能为null
     */
    private static void doInit(@NonNull Context context) {
        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in doInit()");
            return;
        }

        // Both conditions must hold to skip the work; if sInit is set but TTAdSdk does not report
        // ready, init runs again.
        if (sInit && TTAdSdk.isSdkReady()) {
            XLogUtils.INSTANCE.e("SDK已经初始化过了");
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            XLogUtils.INSTANCE.e("AppId为空，无法初始化SDK");
            return;
        }

        try {
            // buildConfig throws IllegalArgumentException on a null context or empty app id; the
            // catch below leaves sInit false in that case too.
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
            XLogUtils.INSTANCE.e("穿山甲SDK初始化成功");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("穿山甲SDK初始化失败: " + e.getMessage());
            sInit = false;
        }
    }


    /**
     * 初始化小视频SDK
     */
    public static void initXDP(@NonNull Context context) {
        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in initXDP()");
            return;
        }

        // 检查配置是否有效
        if (TextUtils.isEmpty(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)) {
            XLogUtils.INSTANCE.e("短剧SDK配置为空，跳过初始化");
            return;
        }

        // 确保主SDK已初始化
        if (!sInit) {
            XLogUtils.INSTANCE.e("主SDK未初始化，跳过小视频SDK初始化");
            return;
        }

        try {
            DPSdkConfig config = new DPSdkConfig.Builder()
                    .debug(DEBUG)
                    .newUser(false)
                    .build();

            DPSdk.init(context, ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG, config);
            XLogUtils.INSTANCE.e("小视频SDK初始化成功");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("小视频SDK初始化失败: " + e.getMessage());
        }
    }


    public static void initDJX(@Nullable Context context) {
        // 优先使用传入的context，如果为null则使用保存的ApplicationContext
        if (context == null) {
            // Lets callers pass null, as start's callback path does not; the context saved by init
            // is used instead.
            context = sApplicationContext;
        }

        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in initDJX(), 无法初始化短剧SDK");
            return;
        }

        // 确保主SDK已初始化
        if (!sInit) {
            XLogUtils.INSTANCE.e("主SDK未初始化，跳过短剧SDK初始化");
            return;
        }

        // 检查配置是否有效
        if (TextUtils.isEmpty(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)) {
            XLogUtils.INSTANCE.e("短剧SDK配置为空，跳过初始化");
            return;
        }

        // 检查是否已经初始化过
        if (!sInitDJ) {
            XLogUtils.INSTANCE.e("短剧SDK已经初始化过了");
            return;
        }

        try {
            DJXSdkConfig config = new DJXSdkConfig.Builder()
                    .debug(DEBUG)
                    .newUser(false)
                    .build();

            DJXSdk.init(context, ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG, config);

            DJXSdk.start(new DJXSdk.StartListener() {
                @Override
                public void onStartComplete(boolean success, String message, @Nullable DJXError error) {
                    if (success) {
                        // Cleared only on success, which blocks further DJX init calls until
                        // release.
                        sInitDJ = false;
                        XLogUtils.INSTANCE.e("短剧SDK启动成功: " + message);
                    }
                    // Posted on success and on failure, so subscribers always learn the outcome
                    // through DPStartEvent.success.
                    Bus.getInstance().sendEvent(new DPStartEvent(success));
                }
            });

            // Logged as soon as the start request is made, before its callback has reported a
            // result.
            XLogUtils.INSTANCE.e("短剧SDK初始化成功");
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("短剧SDK初始化失败: " + e.getMessage());
        }
    }


    public static boolean isInit() {
        return sInit;
    }

    /**
     * 启动TTAdSdk，必须确保在init()执行后才可调用该方法
     *
     * @param context 应用上下文，不能为null
     */
    public static void start(@NonNull Context context) {
        if (context == null) {
            XLogUtils.INSTANCE.e("Context is null in start()");
            return;
        }

        if (!sInit) {
            // Without init, start shows a toast on the given context and asks the SDK for nothing.
            Toast.makeText(context, "小故事还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }

        if (sStart) {
            // Once a start has been requested, later calls go straight to initDJX, whose own
            // checks decide whether DJX still needs starting.
            initDJX(context);
            return;
        }

        // The callback is asynchronous; success chains into initDJX with the same context, while
        // fail clears sStart so the next start call asks again.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                XLogUtils.INSTANCE.e("广告SDK启动成功");
                // 启动成功后初始化短剧SDK
                initDJX(context);
            }

            @Override
            public void fail(int code, String msg) {
                sStart = false;
                XLogUtils.INSTANCE.e("广告SDK启动失败, code: " + code + ", msg: " + msg);
            }
        });
        // Set as soon as the request is made, not when it succeeds, so repeated start calls do not
        // issue a second TTAdSdk.start.
        sStart = true;
    }

    /**
     * 获取ApplicationContext
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * 释放资源，避免内存泄漏
     */
    public static void release() {
        // Only this class's flags and stored context are reset; nothing is called on the SDKs
        // themselves.
        sInit = false;
        sStart = false;
        sInitDJ = true;
        sApplicationContext = null;
        XLogUtils.INSTANCE.e("广告管理器资源已释放");
    }

    /**
     * 创建TTAdConfig配置
     *
     * @param context 应用上下文
     * @return TTAdConfig配置对象
     */
    private static TTAdConfig buildConfig(Context context) {
        // Thrown instead of returning null; doInit catches it and logs the failure.
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("Context or AppId is null");
        }

        return new TTAdConfig.Builder()
                .appId(appId)
                //应用名称
                .appName(context.getString(R.string.app_name))
                //是否打开debug模式
                .debug(DEBUG)
                //用于设置是否使用穿山甲SDK聚合功能
                .useMediation(true)
                .customController(getTTCustomController())
                .setMediationConfig(new MediationConfig.Builder().setMediationConfigUserInfoForSegment(getUserInfoForSegment()).build())
                .build();
    }

    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        // Every field holds a fixed value, so all users are reported with the same segment data.
        MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
        segment.setUserId("user_id_123");
        segment.setGender("male");
        segment.setChannel("安卓");
        segment.setSubChannel("msdk-sub-channel");
        segment.setAge(999);
        segment.setUserValueGroup("分组");
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        segment.setCustomInfos(customInfos);
        return segment;
    }

    /**
     * 控制穿山甲sdk可获取的设备信息，此处均沿用SDK默认值
     */
    private static TTCustomController getTTCustomController() {
        // A new controller is built on each buildConfig call.
        return new TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // The nested privacy config likewise returns the superclass values for both
                // settings.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }
}
