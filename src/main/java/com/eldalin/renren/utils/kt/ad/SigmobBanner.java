/*
 * Shows one banner ad inside a host view's container, using the WindMill banner SDK. The caller
 * builds it with an activity and a view that holds banner_ad_container, then calls
 * TobidloadAdbanner directly or through refreshAd. That call passes a destroyed check, a global
 * switch, a config switch and a 25-second throttle, then asks AdOrder asynchronously whether to
 * load. A true answer runs loadBannerAd on the UI thread, which tears down the previous banner,
 * attaches a new WMBannerView with a listener and sends the request. Once destroy sets
 * isDestroyed, loads, show, hide and every listener callback return early.
 */
package com.eldalin.renren.utils.kt.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class SigmobBanner {

    /**
     * Minimum gap between accepted load attempts. Both TobidloadAdbanner and refreshAd measure it
     * against lastLoadTime.
     */
    private static final long MIN_LOAD_INTERVAL = 25000; // 25秒

    private ViewGroup adContainer;
    private View conView;
    private Activity activity;
    private WMBannerView bannerView;
    /**
     * loadBannerAd overwrites this with the current user's id before it builds each request, so
     * the initial value never reaches the SDK.
     */
    private String USER_ID = "123456789";
    /**
     * Read once in the constructor, so a later config change does not reach an existing instance.
     */
    private String sigmob_banner_id = "0";

    private boolean isDestroyed = false;
    /**
     * Zero lets the first call pass the throttle, because currentTime - 0 is far above 25000.
     */
    private long lastLoadTime = 0;

    /**
     * If the given view lacks banner_ad_container, adContainer stays null, and loadBannerAd later
     * logs and returns without creating a banner.
     */
    public SigmobBanner(Activity ac, View view) {
        this.sigmob_banner_id = String.valueOf(ConfigManager.getInstance().getConfig().getSigmob_banner_id());
        this.conView = view;
        this.activity = ac;
        adContainer = view.findViewById(R.id.banner_ad_container);

        // 确保容器本身是可见的最前层
        if (adContainer != null) {
            // Raises the container's elevation so it draws above siblings that have a lower z.
            adContainer.setTranslationZ(10); // 提升容器层级
        }
    }

    /**
     * Toggles the outer conView rather than adContainer, so the ad keeps its state while hidden.
     */
    public void show() {
        if (isDestroyed) return;
        if (conView != null) {
            conView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (isDestroyed) return;
        if (conView != null) {
            conView.setVisibility(View.GONE);
        }
    }

    // 添加调试方法，检查view状态
    public void checkBannerStatus() {
        // Diagnostic only: it reads sizes on the UI thread, where layout values are current, and
        // writes them to the log.
        if (activity == null || activity.isFinishing()) return;

        activity.runOnUiThread(() -> {
            StringBuilder builder = new StringBuilder();
            builder.append("Banner状态检查:\n");

            if (conView != null) {
                builder.append("容器View: 可见性=").append(conView.getVisibility())
                        .append(", 宽度=").append(conView.getWidth())
                        .append(", 高度=").append(conView.getHeight()).append("\n");
            }

            if (adContainer != null) {
                builder.append("广告容器: 可见性=").append(adContainer.getVisibility())
                        .append(", 宽度=").append(adContainer.getWidth())
                        .append(", 高度=").append(adContainer.getHeight())
                        .append(", 子视图数=").append(adContainer.getChildCount()).append("\n");
            }

            if (bannerView != null) {
                builder.append("BannerView: 可见性=").append(bannerView.getVisibility())
                        .append(", 宽度=").append(bannerView.getWidth())
                        .append(", 高度=").append(bannerView.getHeight()).append("\n");
            }

            XLogUtils.INSTANCE.d(builder.toString());
        });
    }

    /**
     * When called from the UI thread, runOnUiThread runs the block at once. This lets loadBannerAd
     * remove the old banner before it adds the new one. The listener is detached before destroy so
     * the old view's callbacks no longer reach this object.
     */
    private void clearCurrentBanner() {
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            try {
                if (bannerView != null) {
                    bannerView.setAdListener(null);
                    bannerView.destroy();
                    bannerView = null;
                }
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The flag is set first so that callbacks still queued bail out. The UI block reads the
     * bannerView and adContainer fields when it runs, and this method only nulls activity and
     * conView on the calling thread.
     */
    public void destroy() {
        isDestroyed = true;
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (bannerView != null) {
                    try {
                        bannerView.setAdListener(null);
                        bannerView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bannerView = null;
                }

                if (adContainer != null) {
                    try {
                        adContainer.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adContainer = null;
                }
            });
        }
        activity = null;
        conView = null;
        XLogUtils.INSTANCE.d(" - SigmobBanner 资源已清理");
    }

    /**
     * Gates run in this order: destroyed or finishing activity, then the global switch, then the
     * config switch, then the throttle. lastLoadTime is stored before AdOrder answers, so a false
     * or failed answer still uses up the window. For example, a call at t=0 passes, a call at
     * t=10000 is skipped, and a call at t=25000 passes.
     */
    public void TobidloadAdbanner() {
        try {
            if (isDestroyed || activity == null || activity.isFinishing()) {
                XLogUtils.INSTANCE.d(" - 横幅：已销毁或Activity无效");
                return;
            }

            if (!App.isBannerShow || "6".equals(App.code)) {
                XLogUtils.INSTANCE.d(" - 横幅：全局开关关闭或code=6");
                return;
            }

            if (ConfigManager.getInstance().getConfig().getSigmob_banner() != 1) {
                XLogUtils.INSTANCE.d(" - 横幅：配置开关关闭");
                return;
            }

            XLogUtils.INSTANCE.d(" - 横幅ID: " + sigmob_banner_id);

            // 时间间隔控制
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLoadTime < MIN_LOAD_INTERVAL) {
                XLogUtils.INSTANCE.d(" - 横幅：距离上次加载不足25秒，跳过");
                return;
            }
            lastLoadTime = currentTime;

            // 使用AdOrder控制
            AdOrder.getSigmobAdType("2", false)
                    .thenAccept(shouldLoad -> {
                        // The future may complete on another thread after destroy, so the state is
                        // checked again before the code moves to the UI thread.
                        if (isDestroyed || activity == null || activity.isFinishing()) {
                            XLogUtils.INSTANCE.d(" - 横幅：回调时已销毁");
                            return;
                        }

                        // A null answer is treated the same as false.
                        if (shouldLoad != null && shouldLoad) {
                            XLogUtils.INSTANCE.d(" - 开始加载横幅广告");
                            activity.runOnUiThread(() -> {
                                loadBannerAd();
                            });
                        } else {
                            XLogUtils.INSTANCE.d(" - 横幅：AdOrder返回false，不加载广告");
                        }
                    })
                    .exceptionally(throwable -> {
                        // Returning null ends the chain after logging, so an AdOrder failure never
                        // reaches loadBannerAd.
                        XLogUtils.INSTANCE.d(" - 横幅：AdOrder异常: " + throwable.getMessage());
                        return null;
                    });
        } catch (Exception e) {
            e.printStackTrace();
            XLogUtils.INSTANCE.d(" - 横幅加载异常: " + e.getMessage());
        }
    }

    /**
     * Must run on the UI thread, because it creates and attaches views. TobidloadAdbanner
     * guarantees this through runOnUiThread.
     */
    private void loadBannerAd() {
        try {
            // 确保完全清理旧的banner
            clearCurrentBanner();

            // 检查adContainer是否存在
            if (adContainer == null || conView == null) {
                // Either reference is null after destroy, or when the layout has no container.
                XLogUtils.INSTANCE.d(" - 横幅：广告容器为空");
                return;
            }

            // 确保容器可见
            conView.setVisibility(View.VISIBLE);
            // Both levels are made visible, because hide() may have set conView to GONE earlier.
            adContainer.setVisibility(View.VISIBLE);

            // The user id is read fresh for each load, so a login change between loads is picked
            // up.
            USER_ID = Integer.toString(UserManager.getInstance().getUser().getUser_id());

            bannerView = new WMBannerView(activity);
            bannerView.setAutoAnimation(true);

            // 确保布局参数正确
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerView.setLayoutParams(params);

            // 将bannerView添加到adContainer中
            adContainer.addView(bannerView);

            // 确保adContainer大小正确
            adContainer.post(() -> {
                // The posted block runs after the next layout pass, by which time destroy may have
                // nulled the container.
                if (adContainer == null) return;
                // A zero width or height means the container has not been measured yet, so another
                // layout is requested.
                if (adContainer.getWidth() <= 0 || adContainer.getHeight() <= 0) {
                    XLogUtils.INSTANCE.d(" - 横幅容器尺寸无效，重新布局");
                    adContainer.requestLayout();
                } else {
                    XLogUtils.INSTANCE.d(" - 横幅容器尺寸: " + adContainer.getWidth() + "x" + adContainer.getHeight());
                }
            });

            bannerView.setAdListener(new WMBannerAdListener() {
                @Override
                public void onAdLoadSuccess(String placement) {
                    // Each callback begins with this check, so events from an SDK view that
                    // outlived destroy do nothing.
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅 ----成功请求------adInfo");
                    XLogUtils.INSTANCE.d(" - 横幅广告加载成功: " + placement);

                    // 确保在UI线程中显示
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            // Checked again inside the posted block, because a close or destroy
                            // may have cleared the fields in the meantime.
                            if (bannerView != null && adContainer != null) {
                                bannerView.setVisibility(View.VISIBLE);
                                XLogUtils.INSTANCE.d(" - 横幅设置可见");

                                // 强制重新布局
                                bannerView.requestLayout();
                                adContainer.requestLayout();

                                // 延迟记录最终状态
                                bannerView.postDelayed(() -> {
                                    if (bannerView == null) return;
                                    XLogUtils.INSTANCE.d(" - 横幅最终状态: 可见性=" + bannerView.getVisibility() + ", 尺寸=" + bannerView.getWidth() + "x" + bannerView.getHeight());
                                }, 300);
                            }
                        });
                    }
                }

                @Override
                public void onAdLoadError(WindMillError windMillError, String placement) {
                    if (isDestroyed) return;
                    try {
                        String errorMessage;
                        if (windMillError != null) {
                            // Combines the placement id, the SDK error and the view's collected
                            // failure messages. Only the error's message, or a fallback, is sent
                            // to Api.rewardaderror along with "2".
                            errorMessage = sigmob_banner_id + "横幅-----加载失败------" + windMillError;
                            if (bannerView != null) {
                                errorMessage += ", 详细信息==" + bannerView.getLoadFailMessages();
                            }
                        } else {
                            errorMessage = "横幅加载失败";
                        }

                        Log.d("Dong_", errorMessage);
                        XLogUtils.INSTANCE.d(" - " + errorMessage);
                        Api.rewardaderror("横幅:" + (windMillError != null ? windMillError.getMessage() : "未知错误"), "2");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShown(AdInfo adInfo) {
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅-----成功展示------adInfo" + adInfo);
                    XLogUtils.INSTANCE.d(" - 横幅广告展示成功");

                    if (adInfo != null) {
                        // Reports the impression only when the SDK provides ad info.
                        Api.AdOther(adInfo, "2");
                    }

                    // 广告展示时再次检查可见性
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            if (bannerView != null) {
                                XLogUtils.INSTANCE.d(" - 横幅展示状态: 可见性=" + bannerView.getVisibility() + ", 尺寸=" + bannerView.getWidth() + "x" + bannerView.getHeight());
                            }
                        });
                    }
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅-----被点击------adInfo" + adInfo);
                    XLogUtils.INSTANCE.d(" - 横幅广告被点击");
                }

                @Override
                public void onAdClosed(AdInfo adInfo) {
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅-----被关闭------adInfo" + adInfo);
                    XLogUtils.INSTANCE.d(" - 横幅广告被关闭");

                    // 清理资源
                    if (activity != null && !activity.isFinishing()) {
                        // After a close, the container is emptied and clearCurrentBanner destroys
                        // the view and nulls the field. A new banner appears only when a load is
                        // triggered again.
                        activity.runOnUiThread(() -> {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            clearCurrentBanner();
                        });
                    }
                }

                @Override
                public void onAdAutoRefreshed(AdInfo adInfo) {
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅-----自动刷新成功------adInfo" + adInfo);
                    XLogUtils.INSTANCE.d(" - 横幅广告自动刷新成功");
                }

                @Override
                public void onAdAutoRefreshFail(WindMillError windMillError, String placement) {
                    if (isDestroyed) return;
                    Log.d("Dong_", "横幅-----自动刷新失败--------" + windMillError);
                    XLogUtils.INSTANCE.d(" - 横幅广告自动刷新失败: " + (windMillError != null ? windMillError.getMessage() : "未知错误"));
                }
            });

            // No extra request options are passed; only the placement id and user id identify the
            // request.
            HashMap<String, Object> options = new HashMap<>();
            WMBannerAdRequest request = new WMBannerAdRequest(sigmob_banner_id, USER_ID, options);
            bannerView.loadAd(request);

            XLogUtils.INSTANCE.d(" - 开始请求横幅广告: " + sigmob_banner_id);
        } catch (Exception e) {
            e.printStackTrace();
            XLogUtils.INSTANCE.d(" - 横幅广告创建异常: " + e.getMessage());
        }
    }

    // 公共方法，供外部调用进行手动刷新
    public void refreshAd() {
        // Repeats the throttle check but does not update lastLoadTime. TobidloadAdbanner checks
        // again and records the time when it accepts the call.
        if (isDestroyed || activity == null || activity.isFinishing()) return;

        // 检查时间间隔
        if (System.currentTimeMillis() - lastLoadTime < MIN_LOAD_INTERVAL) {
            XLogUtils.INSTANCE.d(" - 横幅：手动刷新间隔不足");
            return;
        }

        TobidloadAdbanner();
    }

    // 获取当前bannerView
    public WMBannerView getBannerView() {
        // Null before the first load, after a close, and after destroy's UI block has run.
        return bannerView;
    }

    // 获取广告容器
    public ViewGroup getAdContainer() {
        // Null if the layout lacks the container, or once destroy's UI block has run.
        return adContainer;
    }

    // 判断是否已销毁
    public boolean isDestroyed() {
        return isDestroyed;
    }
}
