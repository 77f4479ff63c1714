/*
 * Shows the same feed-plus-ad screen in a simpler way. It asks KSSdkInitUtil for readiness while
 * inflating the view, and on onReady loads the Kuaishou content page into R.id.fragment_ks. It
 * counts page-load starts and loads a Sigmob feed ad into sp_content on every fifth. Nothing
 * records whether the page was already loaded, so each onCreateView issues a new wait and a new
 * page load. mainHandler only carries the five-second hide, and no lifecycle method here clears it
 * or the view fields.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class KsFragmentA extends Fragment {
    /**
     * Set in onCreateView and never cleared here, so it is still held after the view is destroyed.
     */
    public View view;
    public FrameLayout adContainer;

    // 计数器和 Handler
    public int videoPlayCount = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike KsFragment, there is no attach retry: the content page is loaded as soon as the
        // SDK is ready, at once when it already is, unless the fragment has been detached by then.
        view = inflater.inflate(R.layout.ks_fragment, container, false);
        adContainer = view.findViewById(R.id.sp_content); // 确保布局中包含广告容器

        // 初始化内容页
        KSSdkInitUtil.waitUntilReady(new KSSdkInitUtil.InitCallback() {
            @Override
            public void onReady() {
                if (!isAdded()) return;
                initContentPage();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure only logs. The page is attempted again only when onCreateView runs
                // again.
                XLogUtils.INSTANCE.e("KsFragment快手SDK初始化失败：" + msg);
            }
        });
        return view;
    }

    public final void initContentPage() {
        String ksplacement = ConfigManager.getInstance().getConfig().getKsplacement();
        XLogUtils.INSTANCE.d("KsFragment快手视频广告位："+ksplacement);
        // An empty or non-numeric placement stops setup with a log, and no page is shown.
        if (ksplacement == null || ksplacement.isEmpty()) {
            XLogUtils.INSTANCE.e("KsFragmentKsPlacementId 为空");
            return;
        }

        long positionId;
        try {
            positionId = Long.parseLong(ksplacement);
        } catch (NumberFormatException e) {
            XLogUtils.INSTANCE.e("KsFragmentKsPlacementId 非法：" + ksplacement);
            return;
        }

        // Both the scene builder and the load manager throw unless init succeeded, which reaching
        // onReady ensures.
        KsScene contentPageScene = KSSdkInitUtil
                .createKSSceneBuilder(positionId)
                .build();
        // 使用统一的类进行加载
        // 加载视频流(监听视频流事件回调)
        KsContentPage contentPage = KSSdkInitUtil
                .getLoadManager()
                .loadContentPage(contentPageScene);
        contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadStart(KsContentPage page, int position) {
                        // Same rule as KsFragment: starts 1 to 4 only log, and the fifth resets
                        // the count to 0 and requests an ad, so ads follow starts 5, 10, 15.
                        videoPlayCount++; // 计数
                        XLogUtils.INSTANCE.d("快手 - onLoadStart: " + videoPlayCount);
                        // 达到 5 次时加载并显示广告
                        if (videoPlayCount >= 5) {
                            videoPlayCount = 0; // 重置计数
                            loadAndShowAd();
                        }
                    }
                    @Override 
                    public void onLoadFinish(KsContentPage page, int position) { 
                        XLogUtils.INSTANCE.d("快手 - onLoadFinish: " + videoPlayCount);
                    }
                    @Override 
                    public void onLoadError(KsContentPage page, String errorMsg) {
                        XLogUtils.INSTANCE.d("快手 - onLoadError: " + errorMsg);
                    }
                });
        // 加载视频流UI
        // 获取视频流的fragment
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // 在合适的位置加载ks内容页面fragment
        fragmentTransaction.replace(R.id.fragment_ks,
                contentPage.getFragment());
        // The SDK may report ready after the state has been saved, so the commit allows state loss.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 加载信息流广告并显示，显示5秒后自动隐藏
     */
    public final void loadAndShowAd() {
        // Only the context and adContainer are checked. adContainer is never cleared in this
        // class, so a detached fragment with a context still passes.
        if (getContext() == null) {
            XLogUtils.INSTANCE.d("KsFragmentloadAndShowAd: Context为空");
            return;
        }
        
        if (adContainer == null) {
            XLogUtils.INSTANCE.d("KsFragmentloadAndShowAd: 广告容器为空");
            return;
        }
        XLogUtils.INSTANCE.d("KsFragment开始加载信息流广告");
        // 加载信息流广告
        SigmobAdManage.getInstance().loInformationAD2(getContext(), adContainer, new SigmobNativeAd.OnInformationAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // The hide is scheduled five seconds after the load. mainHandler is never cleared
                // here, so the hide can still run after the view is gone and act on the retained
                // adContainer.
                XLogUtils.INSTANCE.d("KsFragment信息流广告加载成功");
                // 5秒后隐藏广告容器
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 检查广告容器当前显示状态，只有处于显示状态才执行操作
                        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
                            XLogUtils.INSTANCE.d("KsFragment广告容器当前显示，执行隐藏和模拟点击");
                            // 隐藏广告
                            adContainer.setVisibility(View.GONE);
                            // 释放广告资源
                            SigmobAdManage.getInstance().releaseAdResource();
                            XLogUtils.INSTANCE.d("KsFragment广告资源已释放");
                        } else {
                            // When the container is already hidden, the ad is neither hidden nor
                            // released here.
                            XLogUtils.INSTANCE.d("KsFragment广告容器未显示，不执行任何操作");
                        }
                    }
                }, 5000);
            }
            
            @Override
            public void onAdLoadFailed() {
                XLogUtils.INSTANCE.d("KsFragment信息流广告加载失败");
            }
        });
    }

}
