/*
 * Guards a one-time start-up of the Kuaishou ad SDK and only hands out its load manager and scene
 * builders after start-up has succeeded. waitUntilReady is the entry point. It answers at once
 * when sInitSuccess is set. Otherwise it starts initSDK if no init is in flight and parks the
 * callback in sPendingCallback. The SDK's init callback sets the flags and posts notifyInitSuccess
 * or notifyInitFailed to the main thread, which calls and clears that parked callback. Only one
 * callback is held, so a second waiter arriving before init finishes replaces the first, and the
 * first is never called.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.eldalin.renren.App;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

/**
 * @Describe：保证 SDK 初始化完成再加载 ContentPage
 */

public final class KSSdkInitUtil {

    /**
     * Main-looper handler, so waiter callbacks run on the UI thread whichever thread the SDK
     * reports init on.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** 是否已经调用过 init */
    public static volatile boolean sInitCalled = false;
    /** 是否初始化成功 */
    public static volatile boolean sInitSuccess = false;

    /** 等待初始化完成的回调 */
    public static InitCallback sPendingCallback;

    public interface InitCallback {
        void onReady();
        void onFailed(int code, String msg);
    }

    /** 初始化 SDK */
    public static void initSDK(@NonNull final Context context) {
        // Duplicate calls stop here while an init is in flight or has succeeded.
        if (sInitCalled) return;
        sInitCalled = true;

        Log.i("KSAdSDK", "快手 init sdk start ===> " + ConfigManager.getInstance().getConfig().getKsappid());

        KsAdSDK.init(
                context.getApplicationContext(),
                new SdkConfig.Builder()
                        .appId(ConfigManager.getInstance().getConfig().getKsappid())
                        .appName("测试demo")
                        .showNotification(true)
                        .customController(UserDataObtainController.getInstance())
                        .debug(false)
                        // init 回调
                        .setInitCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("KSAdSDK", "快手 init success");
                                sInitSuccess = true;
                                notifyInitSuccess();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Log.e("KSAdSDK", "快手 init fail code:" + code + " msg:" + msg);
                                sInitSuccess = false;
                                sInitCalled = false; // 允许下一次调用时再 init
                                notifyInitFailed(code, msg);
                            }
                        })
                        // start 回调
                        .setStartCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("KSAdSDK", "快手 start success");
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Log.e("KSAdSDK", "快手 start fail msg:" + msg);
                            }
                        })
                        .build()
        );
    }

    /** Fragment 调用入口 */
    public static void waitUntilReady(final InitCallback callback) {
        if (sInitSuccess) {
            if (callback != null) callback.onReady();
            return;
        }

        // 防止多次 init
        if (!sInitCalled) {
            initSDK(App.getInstance());
        }

        // Stored after initSDK returns. The notify methods post to MAIN_HANDLER, so when this runs
        // on the main thread the callback is already in place before the posted read happens, even
        // if the SDK reports back inside init.
        sPendingCallback = callback;
    }

    /** 获取加载管理器 */
    public static KsLoadManager getLoadManager() {
        // Throws instead of returning an unready manager, so callers must reach it from an onReady
        // callback.
        if (!sInitSuccess) {
            throw new IllegalStateException("KsAdSDK not ready, call waitUntilReady() first");
        }
        return KsAdSDK.getLoadManager();
    }

    /** 创建 KsScene */
    public static KsScene.Builder createKSSceneBuilder(long positionId) {
        if (!sInitSuccess) {
            throw new IllegalStateException("KsAdSDK not ready, call waitUntilReady() first");
        }

        KsScene.Builder builder = new KsScene.Builder(positionId);
        builder.setBackUrl("ksad://returnback");
        return builder;
    }

    public static void notifyInitSuccess() {
        // The parked callback is read on a later main-loop pass. If none is parked, nothing
        // happens, and a later waitUntilReady gets onReady straight from sInitSuccess.
        MAIN_HANDLER.post(() -> {
            if (sPendingCallback != null) {
                sPendingCallback.onReady();
                sPendingCallback = null;
            }
        });
    }

    public static void notifyInitFailed(int code, String msg) {
        // The callback is cleared after onFailed, so a caller must call waitUntilReady again to
        // retry. Because onFail reset sInitCalled, that call runs init again.
        MAIN_HANDLER.post(() -> {
            if (sPendingCallback != null) {
                sPendingCallback.onFailed(code, msg);
                sPendingCallback = null;
            }
        });
    }
}
