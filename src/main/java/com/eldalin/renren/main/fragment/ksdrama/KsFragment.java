/*
 * Hosts a Kuaishou content-page feed in R.id.fragment_ks, and on every fifth page-load start loads
 * a Sigmob feed ad into the sp_content container, then hides it after five seconds. onViewCreated
 * starts initContentPageAfterSdkReady, which retries on mainHandler until the fragment is attached
 * and then waits on KSSdkInitUtil. onReady leads to initContentPageInternal, which builds the
 * scene, loads the page and swaps its fragment in. The two content-page flags stop this from
 * running twice per view. onDestroyView cancels pending handler work and resets the flags so a new
 * view can load again.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eldalin.renren.R;
import com.eldalin.renren.utils.kt.XLogUtils;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.jlgl.SigmobNativeAd;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * @Describe：快手视频广告位  刷5次就开启广告
 */

public class KsFragment extends Fragment {

    public KsContentPage ksContentPage;
    public FrameLayout adContainer;

    /**
     * Counts onLoadStart calls. onDestroyView does not reset it, so the count carries over when
     * the view is recreated on the same fragment instance.
     */
    public int videoPlayCount = 0;

    /**
     * Carries the attach retries and the five-second hide. onDestroyView drops all of its pending
     * messages at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * initializing is true from the waitUntilReady call until onReady or onFailed. initialized
     * becomes true in onReady and stays so until onDestroyView.
     */
    public boolean contentPageInitialized = false;
    public boolean contentPageInitializing = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ks_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adContainer = view.findViewById(R.id.sp_content);

        // 确保 Fragment attach 后再加载 ContentPage
        initContentPageAfterSdkReady();
    }

    public final void initContentPageAfterSdkReady() {
        if (!isAdded() || getContext() == null) {
            XLogUtils.INSTANCE.e("快手KsFragmentAFragment 未 attached，延迟重试 SDK ready");
            // Retries every 300 ms with no cap until attached. The chain only ends when
            // onDestroyView clears mainHandler.
            mainHandler.postDelayed(this::initContentPageAfterSdkReady, 300);
            return;
        }

        // A second wait while one is pending would replace the single callback KSSdkInitUtil
        // holds, so it is skipped here.
        if (contentPageInitializing || contentPageInitialized) {
            XLogUtils.INSTANCE.d("快手KsFragmentAKsContentPage 正在或已经完成初始化，跳过");
            return;
        }

        contentPageInitializing = true;

        KSSdkInitUtil.waitUntilReady(new KSSdkInitUtil.InitCallback() {
            @Override
            public void onReady() {
                // When detached, this returns before clearing contentPageInitializing, so later
                // calls skip until onDestroyView resets it.
                if (!isAdded()) return;
                contentPageInitializing = false;
                contentPageInitialized = true;
                initContentPageInternal();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Clearing the flag lets a later call to initContentPageAfterSdkReady retry, but
                // nothing here schedules one.
                contentPageInitializing = false;
                XLogUtils.INSTANCE.e("快手KsFragmentAKsSDK init failed: " + msg);
            }
        });
    }

    /** 真正初始化 ContentPage */
    public final void initContentPageInternal() {
        if (!isAdded() || getContext() == null) {
            XLogUtils.INSTANCE.e("快手KsFragmentAinitContentPageInternal 时 Fragment 已 detach");
            return;
        }

        String placement = ConfigManager.getInstance().getConfig().getKsplacement();
        XLogUtils.INSTANCE.d("快手KsFragmentA快手视频广告位：" + placement);

        // An empty or non-numeric placement ends setup with only a log. contentPageInitialized is
        // already true, so this view does not try again.
        if (placement == null || placement.isEmpty()) {
            XLogUtils.INSTANCE.e("快手KsFragmentAKsPlacementId 为空");
            return;
        }

        long positionId;
        try {
            positionId = Long.parseLong(placement);
        } catch (NumberFormatException e) {
            XLogUtils.INSTANCE.e("快手KsFragmentAKsPlacementId 非法：" + placement);
            return;
        }

        // createKSSceneBuilder and getLoadManager throw unless init succeeded. Here they are
        // reached only through onReady.
        KsScene scene = KSSdkInitUtil
                .createKSSceneBuilder(positionId)
                .build();

        // The old page fragment is removed in its own commit before the new page is requested, so
        // a null page or fragment below leaves the slot empty instead of showing the old page.
        removeOldKsFragment();

        // 创建 ContentPage
        ksContentPage = KSSdkInitUtil.getLoadManager().loadContentPage(scene);
        if (ksContentPage == null) {
            XLogUtils.INSTANCE.e("快手KsFragmentAKsContentPage 加载失败，返回 null");
            return;
        }

        // PageLoadListener
        ksContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadStart(KsContentPage contentPage, int error) {
                // For example, starts 1 to 4 only log. The fifth sets the count back to 0 and
                // loads an ad, so ads come on starts 5, 10, 15 and so on.
                videoPlayCount++;
                XLogUtils.INSTANCE.d("快手KsFragmentAonLoadStart -> count=" + videoPlayCount);
                if (videoPlayCount >= 5) {
                    videoPlayCount = 0;
                    loadAndShowAd();
                }
            }

            @Override
            public void onLoadFinish(KsContentPage contentPage, int error) {
                XLogUtils.INSTANCE.d("快手KsFragmentAonLoadFinish");
            }

            @Override
            public void onLoadError(KsContentPage contentPage, String msg) {
                XLogUtils.INSTANCE.e("快手KsFragmentAonLoadError: " + msg);
            }
        });

        Fragment fragment = ksContentPage.getFragment();
        if (fragment == null) {
            XLogUtils.INSTANCE.e("快手KsFragmentAKsContentPage.getFragment() 为 null");
            return;
        }

        // The page fragment goes into the child manager, so it is owned by this fragment and
        // leaves with it.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_ks, fragment);
        ft.commitAllowingStateLoss();
    }

    /** 删除旧的内容页 Fragment */
    public final void removeOldKsFragment() {
        Fragment oldFragment = getChildFragmentManager().findFragmentById(R.id.fragment_ks);
        if (oldFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(oldFragment)
                    .commitAllowingStateLoss();
        }
    }

    /** 加载 Sigmob 信息流广告，5 秒后隐藏 */
    public final void loadAndShowAd() {
        // onDestroyView nulls adContainer, so a count reaching five after the view is gone stops
        // here.
        if (!isAdded() || getContext() == null || adContainer == null) {
            XLogUtils.INSTANCE.d("快手KsFragmentAloadAndShowAd 中断");
            return;
        }

        SigmobAdManage.getInstance().loInformationAD2(
                getContext(),
                adContainer,
                new SigmobNativeAd.OnInformationAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        XLogUtils.INSTANCE.d("快手KsFragmentA信息流广告加载成功");
                        // Five seconds after the load, the container is hidden and the ad is
                        // released, unless it is already hidden, in which case nothing is
                        // released. The runnable is dropped if onDestroyView runs first.
                        mainHandler.postDelayed(() -> {
                            if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
                                adContainer.setVisibility(View.GONE);
                                SigmobAdManage.getInstance().releaseAdResource();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAdLoadFailed() {
                        XLogUtils.INSTANCE.e("快手KsFragmentA信息流广告加载失败");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending attach retries and hide runnables, so none of them touches a destroyed
        // view.
        mainHandler.removeCallbacksAndMessages(null);
        ksContentPage = null;
        adContainer = null;
        contentPageInitialized = false;
        contentPageInitializing = false;
        XLogUtils.INSTANCE.d("快手KsFragmentAonDestroyView 资源释放完成");
    }
}
