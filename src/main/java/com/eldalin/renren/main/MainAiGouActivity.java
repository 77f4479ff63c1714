/*
 * Hosts the main tabbed screen. It picks the tab pages, titles and icons from remote config and
 * build codes, and puts them in a non-swipeable pager with a custom bottom navigator. Start-up
 * runs onCreate, then checkApp. That method either uses a user already loaded in the view model or
 * posts a user-info request, with linear backoff retries and a 30-second logout fallback. Once a
 * user id is known, initializeAfterUserLoaded starts the follow-up work: notice data, the update
 * check, invitation-code polling, delayed pop-ups and ads. onResume rebuilds placeholder tabs,
 * restarts the repeating banner when config asks for it, and loads config through a view model
 * when no token is held. Delayed work is spread over three main-looper handlers.
 */
package com.eldalin.renren.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.databinding.ActivityMainAigouBinding;
import com.eldalin.renren.main.adapter.HomeTabFragmentPagerAdapter;
import com.eldalin.renren.main.fragment.LtGroupKtFragment;
import com.eldalin.renren.main.fragment.QdKtFragment;
import com.eldalin.renren.main.fragment.QdKtFragment1501;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragmentA;
import com.eldalin.renren.main.fragment.YXWebViewFragment;
import com.eldalin.renren.main.fragment.drama.DramaHomeFragment;
import com.eldalin.renren.main.fragment.ksdrama.KsFragmentA;
import com.eldalin.renren.main.mine.AccountManagementKtFragment;
import com.eldalin.renren.main.mine.BaseNoDataKtFragment;
import com.eldalin.renren.main.mine.SjShMineFragment;
import com.eldalin.renren.main.mine.YXMineAFragment;
import com.eldalin.renren.main.mine.YXMineBFragment;
import com.eldalin.renren.main.mine.YXMineFragment;
import com.eldalin.renren.main.mine.YqKtFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.net.curl.HttpClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.common.Ban;
import com.eldalin.renren.utils.common.NetworkUtil;
import com.eldalin.renren.utils.kt.PopUtils;
import com.eldalin.renren.utils.kt.ad.InformationAdCacheManager;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.SigmobBanner;
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder;
import com.eldalin.renren.vm.ConfigViewModel;
import com.eldalin.renren.vm.UserManagerVM;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.FedbackList;
import com.eldalin.renren.vm.vo.SystemBaseBean;
import com.eldalin.renren.vm.vo.User;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MainAiGouActivity extends AppCompatActivity {
    /**
     * View binding for the activity layout; setMain drives its viewPager and magicIndicator.
     */
    public ActivityMainAigouBinding binding;
    public static boolean isLegacyDevice;
    public boolean isShow = true;
    /**
     * Drawable per tab, read by index in getTitleView alongside tabTexts. It must hold at least as
     * many entries as tabTexts. Layouts that do not reassign it keep the array already stored,
     * which is the five-entry default on a first build.
     */
    public int[] tabIcons = new int[]{
            R.drawable.selector_bottom_home,
            R.drawable.selector_bottom_short_play,
            R.drawable.selector_bottom_play,
            R.drawable.selector_bottom_explore,
            R.drawable.selector_bottom_mine
    };
    /**
     * Tab titles. Their count sets how many titles the navigator creates, while fragments sets the
     * pager's pages, so each layout fills both together in the same order.
     */
    public String[] tabTexts = new String[]{"短剧", "推荐", "答题", "福利", "我的"};
    /**
     * Pages handed to the pager adapter. A size of 0 or 1 (1 is the maintenance placeholder) is
     * read by onResume and initializeAfterUserLoaded as "tabs not built yet", and triggers setMain
     * again.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Invitation-code dialog currently shown; replaced on each showInvitationCodeDialog call and
     * dismissed by the confirm button or the bind reply.
     */
    public Dialog dialogg;
    /**
     * Mobile-number dialog; update_mobile dismisses it after a successful bind.
     */
    public Dialog phoneDialogg;
    /**
     * Back presses counted inside a 3-second window. When it reaches 3, the next press goes to the
     * system, and a pending timer exits the app.
     */
    public int backPressCount = 0;
    /**
     * Carries the back-press timer and the 100 ms invitation-binding polls; bindingCode clears
     * everything queued on it before starting a new poll.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Server message from the last invitation bind, kept in a field so the main-thread runnable
     * can read it.
     */
    public String msg;
    public String phoneMsg;
    /**
     * Posted 3 s after each counted press. Example: three presses within 3 s leave the count at 3,
     * so the first timer to fire exits the app. With only two presses, the first timer resets the
     * count to 0 and the window starts again.
     */
    public Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            if (backPressCount >= 3) {
                App.getInstance().exitApp();
            } else {
                backPressCount = 0;
            }
        }
    };

    /**
     * Consecutive failed user-info requests; reset to 0 on success, on user load, and after the
     * third failure.
     */
    public int retryUserCount = 0;
    /**
     * Queues checkApp retries, the 30-second logout check, onResume's 2-second task and the
     * post-config checkApp; onDestroy clears it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int djNum = 1;
    public static int dtNum = 2;
    public static int hbNum = 0;
    /**
     * Becomes true once a user with a non-zero id is seen. It gates the per-tab selection work and
     * cancels the effect of the 30-second logout check.
     */
    public boolean isCheckApp = false;
    public int retryCount = 0;
    /**
     * Time in ms of the last banner load done by messageRunnable; starts at 0, so the first run
     * always loads.
     */
    public long lastSigmobBanner = 0;
    /**
     * Static flag set once the account page has been opened for a missing openid. Both onSelected
     * and onResume's delayed task check it, so only one redirect happens until onResume clears it
     * again.
     */
    public static boolean isToBd = false;
    /**
     * Static download URL written by checkForUpdate from the server reply or the config override.
     */
    public static String serverDownloadUrl;
    /**
     * Created lazily by setupViewModelObservers; while non-null, later calls only reload config.
     */
    public ConfigViewModel configViewModel;
    /**
     * Used only for the repeating banner runnable, so onPause can cancel it without touching other
     * delayed work.
     */
    public final Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every getUSER_SigmobBanner() ms, but loads a banner only when more than that
     * interval has passed since the last load. Example: with a 30000 ms interval, a resume 10 s
     * after the last load re-posts at once, the check fails, and no extra banner is requested
     * until the interval has passed.
     */
    public final Runnable messageRunnable = new Runnable() {
        @Override
        public void run() {
            long newTime = System.currentTimeMillis();
            if (newTime - lastSigmobBanner > SigmobQuestionsFragment.Companion.getUSER_SigmobBanner()) {
                lastSigmobBanner = newTime;
                bannerad();
                XLogUtils.INSTANCE.d("首页横幅广告=" + newTime);
            }
            myHandler.postDelayed(this, SigmobQuestionsFragment.Companion.getUSER_SigmobBanner());
        }
    };
    /**
     * Filled by getUserFeedback. When non-null at pop-up time, showInitialPopups shows its reflect
     * and msg instead of the config's web content.
     */
    public FedbackList userFeedbackData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised before any layout or fragment exists, so tab fragments created
        // later can request ads.
        TTAdManagerHolder.init(getApplicationContext());
        new ALLScreen(this).setFullScreen();
        XLogUtils.INSTANCE.d("MainAiGouActivity-----onCreate ：" + savedInstanceState);
        binding = ActivityMainAigouBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        isLegacyDevice();

        // Tabs are not built here: onResume runs next and calls setMain while fragments is empty.
        // checkApp only starts loading the user.
        checkApp();
    }

    /**
     * True on API 25 and lower.
     */
    public final boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    /**
     * Rebuilds the whole tab set from scratch. Branches are tried in order: the maintenance
     * switch, then exact App.code matches, then the 1512 flag helper, then App.XmNumber values,
     * and finally putMainView as the fallback. Each branch fills tabTexts and fragments in
     * matching order before the pager and navigator are rebuilt.
     */
    public final void setMain() {
        fragments.clear();
        // A maintenance value of 1 leaves a single placeholder page. Because its size is 1, a
        // later onResume or user load calls setMain again, so turning maintenance off takes effect
        // without restarting.
        if (ConfigManager.getInstance().getConfig().getSwitch_weihu() == 1) {
            tabTexts = new String[]{"维护中"};
            fragments.add(BaseNoDataKtFragment.Companion.newInstance(-1));
        } else {
            if (App.code.equals("1")) {
                tabTexts = new String[]{"首页", "我的"};
                tabIcons = new int[]{
                        R.drawable.selector_bottom_home,
                        R.drawable.selector_bottom_mine
                };
                fragments.add(new LtGroupKtFragment());
                fragments.add(new YXMineFragment());
            } else if (App.code.equals("2")) {
                tabTexts = new String[]{"首页", "我的"};
                tabIcons = new int[]{
                        R.drawable.selector_bottom_home,
                        R.drawable.selector_bottom_mine
                };
                fragments.add(new SigmobQuestionsFragmentA());
                fragments.add(new SjShMineFragment());
            } else if (App.code.equals("4")) {
                tabTexts = new String[]{"首页", "视频", "我的"};
                tabIcons = new int[]{
                        R.drawable.selector_bottom_home,
                        R.drawable.selector_bottom_short_play,
                        R.drawable.selector_bottom_mine
                };

                fragments.add(new DramaHomeFragment());
                fragments.add(new KsFragmentA());
                fragments.add(new SjShMineFragment());
            } else if (App.code.equals("6")) {
                tabTexts = new String[]{"首页", "我的"};
                tabIcons = new int[]{
                        R.drawable.selector_bottom_home,
                        R.drawable.selector_bottom_mine
                };

                fragments.add(new SigmobQuestionsFragment());
                fragments.add(new SjShMineFragment());
            } else if (App.code.equals("1516")) {
                // This branch keeps the current tabIcons, so five titles rely on a five-entry icon
                // array already being stored.
                tabTexts = new String[]{"短剧", "答题", "商城", "福利", "我的"};

                fragments.add(new DramaHomeFragment());
                fragments.add(new SigmobQuestionsFragment());
                fragments.add(new YXWebViewFragment());
                fragments.add(new QdKtFragment());
                fragments.add(new YXMineBFragment());
            } else if (App.code.equals("1537")) {
                tabTexts = new String[]{"首页", "邀请", "我的"};
                tabIcons = new int[]{
                        R.drawable.selector_bottom_home,
                        R.drawable.selector_bottom_explore,
                        R.drawable.selector_bottom_mine
                };
                fragments.add(new LtGroupKtFragment());
                fragments.add(new YqKtFragment());
                fragments.add(new YXMineFragment());
            } else if (StringsUtils.get1512MainShow()) {
                put1512MainView();
            } else if ("1520".equals(App.XmNumber)) {
                put1520MainView();
            } else if ("1528".equals(App.XmNumber)) {
                put1528MainView();
            } else if ("8001".equals(App.XmNumber)) {
                put8001MainView();
            } else if ("1511".equals(App.XmNumber)) {
                // An XmNumber of "1511" is routed to put8003MainView.
                put8003MainView();
            } else {
                putMainView();
            }
        }
        // With swiping off, pages change only through title taps or setBtnView.
        binding.viewPager.setScrollable(false); // 禁用滑动切换
        binding.viewPager.setAdapter(new HomeTabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // An off-screen limit equal to the page count keeps every fragment alive, so switching
        // tabs never recreates a page.
        binding.viewPager.setOffscreenPageLimit(fragments.size()); // 预加载

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode gives each title an equal share of the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read at call time, so the navigator follows whichever tabTexts array setMain
                // just stored.
                return tabTexts.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_content, null);
                ImageView iv = view.findViewById(R.id.iv);
                iv.setImageResource(tabIcons[index]);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(tabTexts[index]);
                commonPagerTitleView.setContentView(view);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv.setSelected(true);
                        tv.setSelected(true);
                        // Before a user is known, selecting a tab only changes the highlight.
                        if (isCheckApp) {
                            Api.userinfo();
                            if (!"2".equals(App.code)) {
                                checkStatus();
                                if (UserManager.getInstance().getUser().getUser_id() != 0) {
                                    //绑定微信
                                    if (TextUtils.isEmpty(UserManager.getInstance().getUser().getOpenid())) {
                                        if (StringsUtils.get1525MainShow()) {
                                            if (!isToBd) {
                                                ToastUtils.INSTANCE.toastNormal("检测到你未绑定微信，正在跳转到绑定页面");
                                                AccountManagementKtFragment.Companion.start(MainAiGouActivity.this);
                                                isToBd = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv.setSelected(false);
                        tv.setSelected(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps move the pager; ViewPagerHelper then reports the page change
                        // back to the indicator, which fires onSelected.
                        MainAiGouActivity.this.binding.viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; selection shows only through the selected state of
                // the icon and text.
                return null;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // Links the pager's scroll and page-change events to the indicator so the two stay on the
        // same index.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * Builds one of three layouts for XmNumber "1520". Either flag helper gives a five-tab layout
     * with the config title on the second tab. Otherwise, an empty ksappid drops the KsFragmentA
     * page, giving four tabs instead of five.
     */
    public final void put1520MainView() {
        if (StringsUtils.get1534MainShow() || StringsUtils.get1540MainShow()) {
            tabTexts = new String[]{"短剧", ConfigManager.getInstance().getConfig().getHbtext(), "商城", "邀请", "我的"};

            tabIcons = new int[]{
                    R.drawable.selector_bottom_short_play,
                    R.drawable.selector_bottom_home,
                    R.drawable.selector_bottom_play,
                    R.drawable.selector_bottom_explore,
                    R.drawable.selector_bottom_mine
            };
            fragments.add(new DramaHomeFragment());
            fragments.add(new LtGroupKtFragment());
            fragments.add(new YXWebViewFragment());
            fragments.add(new YqKtFragment());
            fragments.add(new YXMineFragment());
        } else {
            // An empty ksappid means no KsFragmentA page. The five-tab else branch keeps the
            // current tabIcons, so it needs a five-entry array already stored.
            if (TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getKsappid())) {
                tabIcons = new int[]{
                        R.drawable.selector_bottom_short_play,
                        R.drawable.selector_bottom_play,
                        R.drawable.selector_bottom_explore,
                        R.drawable.selector_bottom_mine
                };
                tabTexts = new String[]{ConfigManager.getInstance().getConfig().getHbtext(), "短剧", "邀请", "我的"};
                fragments.add(new LtGroupKtFragment());
                fragments.add(new DramaHomeFragment());
                fragments.add(new YqKtFragment());
                fragments.add(new YXMineFragment());
            } else {
                tabTexts = new String[]{ConfigManager.getInstance().getConfig().getHbtext(), "视频", "短剧", "邀请", "我的"};
                fragments.add(new LtGroupKtFragment());
                fragments.add(new KsFragmentA());
                fragments.add(new DramaHomeFragment());
                fragments.add(new YqKtFragment());
                fragments.add(new YXMineFragment());
            }
        }
    }

    /**
     * Four tabs with a matching four-entry icon array; title i labels fragment i.
     */
    public final void put8001MainView() {
        tabTexts = new String[]{"首页", "短剧", "福利", "我的"};
        tabIcons = new int[]{
                R.drawable.selector_bottom_home,
                R.drawable.selector_bottom_short_play,
                R.drawable.selector_bottom_explore,
                R.drawable.selector_bottom_mine
        };
        fragments.add(new LtGroupKtFragment());
        fragments.add(new DramaHomeFragment());
        fragments.add(new QdKtFragment());
        fragments.add(new YXMineAFragment());
    }

    /**
     * Four tabs paired by position with four fragments and four icons.
     */
    public final void put8003MainView() {
        tabTexts = new String[]{"首页", "商城", "福利", "我的"};
        tabIcons = new int[]{
                R.drawable.selector_bottom_home,
                R.drawable.selector_bottom_short_play,
                R.drawable.selector_bottom_explore,
                R.drawable.selector_bottom_mine
        };
        fragments.add(new DramaHomeFragment());
        fragments.add(new YXWebViewFragment());
        fragments.add(new QdKtFragment());
        fragments.add(new YXMineAFragment());
    }

    /**
     * Three tabs; the second tab's icon is the play selector.
     */
    public final void put1528MainView() {
        tabTexts = new String[]{"首页", "短剧", "我的"};
        tabIcons = new int[]{
                R.drawable.selector_bottom_home,
                R.drawable.selector_bottom_play,
                R.drawable.selector_bottom_mine
        };
        fragments.add(new LtGroupKtFragment());
        fragments.add(new DramaHomeFragment());
        fragments.add(new YXMineFragment());
    }

    /**
     * Five tabs whose first title comes from config getHbtext. tabIcons is left as stored, so a
     * five-entry array is expected.
     */
    public final void put1512MainView() {
        tabTexts = new String[]{ConfigManager.getInstance().getConfig().getHbtext(), "短剧", "答题", "福利", "我的"};
        fragments.add(new LtGroupKtFragment());
        fragments.add(new DramaHomeFragment());
        fragments.add(new SigmobQuestionsFragment());
        fragments.add(new QdKtFragment());
        fragments.add(new YXMineAFragment());
    }

    /**
     * Fallback layout. An empty ksappid gives four tabs with a matching icon array. A non-empty
     * one adds a KsFragmentA page and keeps the stored five-entry icons.
     */
    public final void putMainView() {
        if (TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getKsappid())) {
            tabIcons = new int[]{
                    R.drawable.selector_bottom_short_play,
                    R.drawable.selector_bottom_play,
                    R.drawable.selector_bottom_explore,
                    R.drawable.selector_bottom_mine
            };
            tabTexts = new String[]{ConfigManager.getInstance().getConfig().getHbtext(), "短剧", "福利", "我的"};
            fragments.add(new LtGroupKtFragment());
            fragments.add(new DramaHomeFragment());
            fragments.add(new QdKtFragment1501());
            fragments.add(new YXMineAFragment());
        } else {
            tabTexts = new String[]{ConfigManager.getInstance().getConfig().getHbtext(), "视频", "短剧", "福利", "我的"};
            fragments.add(new LtGroupKtFragment());
            fragments.add(new KsFragmentA());
            fragments.add(new DramaHomeFragment());
            fragments.add(new QdKtFragment1501());
            fragments.add(new YXMineAFragment());
        }
    }

    public void setBtnView(int position) {
        // Lets fragments switch tabs in code, since swiping is disabled.
        binding.viewPager.setCurrentItem(position);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries, logout checks, invitation polls and back-press timers so none of
        // them run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onBackPressed() {
        // The first three presses are only counted, each arming its own 3-second timer. A fourth
        // press within the window reaches the system. Otherwise the first timer either exits the
        // app (count 3) or resets the count.
        if (backPressCount < 3) {
            backPressCount++;
            handler.postDelayed(backRunnable, 3000); // 设置3秒内的有效按压次数计时器
        } else {
            super.onBackPressed();
        }
    }

    public final void getUserFeedback() {
        // Sends an empty form body; the endpoint needs no parameters here.
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody requestBody = formBuilder
                .build();
        // Runs asynchronously. If the reply has not arrived when showInitialPopups fires 4 s
        // later, the web-message popup is used instead of the feedback popup.
        AppClient.post(Api.MF, requestBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    // The anonymous TypeToken subclass keeps the generic type so Gson can fill
                    // FedbackList inside the wrapper.
                    SystemBaseBean<FedbackList> response = gson.fromJson(result, new TypeToken<SystemBaseBean<FedbackList>>() {
                    }.getType());

                    // 检查并访问数据
                    if (response.getData() != null) {
                        userFeedbackData = response.getData();
                    } else {
                        Log.d("TAG", "data为空");
                    }
                } catch (JsonSyntaxException | IllegalStateException e) {
                    Log.e("Dong_", "JSON解析错误: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Dong_", "请求失败: " + e.getMessage());
            }
        });


    }


    /**
     * Backs off linearly on user-info failures. Trace: the first failure retries after 2000 ms and
     * the second after 4000 ms. The third resets the counter, shows an error toast and logs out on
     * the UI thread.
     */
    public final void handleCheckAppFailure(IOException e) {
        retryUserCount++;
        Log.e("MainAiGouActivity", " 用户 第" + retryUserCount + "次失败: " + e.getMessage());

        // 达到最大重试次数，提示并退出登录
        if (retryUserCount >= 3) {
            retryUserCount = 0;
            // Posted to the UI thread because the toast and logout touch views, and this failure
            // path is entered from the network callback.
            Utils.runOnUiThread(() -> {
                ToastUtils.INSTANCE.toastError("网络异常，请检查网络后重试");
                Func.setLogout(MainAiGouActivity.this);
            });
            return;
        }

        // 按失败次数线性增加延迟后重试
        long delay = calculateRetryDelay(retryUserCount);
        mainHandler.postDelayed(this::checkApp, delay);
    }

    // 重试延迟：失败次数 * 2秒
    public final long calculateRetryDelay(int attempt) {
        // Gives 2000, 4000 and so on; attempts never exceed 2 before the reset, so the int product
        // stays small.
        return attempt * 2000;
    }

    public void checkApp() {
        // Registers this activity with Api before any request.
        Api.setMyActivity(this);

        // Fast path: a user already held by the view model with a non-zero id skips the network
        // request entirely.
        if (UserManagerVM.INSTANCE.getUserInfo() != null
                && UserManagerVM.INSTANCE.getUserInfo().getValue() != null
                && UserManagerVM.INSTANCE.getUserInfo().getValue().getUser_id() != 0) {
            isCheckApp = true;
            initializeAfterUserLoaded();
            Log.d("MainAiGouActivity", "用户状态不为空，直接部署主页配置");
        } else {
            Log.d("MainAiGouActivity", "主页发起用户信息请求");
            // No body is sent; on success the counter resets and handling moves to the UI thread
            // in handleCheckAppSuccess.
            AppClient.post(Api.MH, null, new AppClient.BackCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleCheckAppFailure(e);
                }

                @Override
                public void onSuccess(String result) {
                    retryUserCount = 0;
                    Log.d("MainAiGouActivity", "主页发起用户信息请求成功" + result);
                    handleCheckAppSuccess(result);
                }
            });
            // Each call arms its own 30-second check. It logs out only if no user was ever loaded
            // and the view model holds a user whose id is exactly 0; a null value there causes no
            // logout.
            mainHandler.postDelayed(() -> {
                if (!isCheckApp) {
                    if (UserManagerVM.INSTANCE.getUserInfo() != null
                            && UserManagerVM.INSTANCE.getUserInfo().getValue() != null
                            && UserManagerVM.INSTANCE.getUserInfo().getValue().getUser_id() == 0) {
                        Func.setLogout(this);
                        XLogUtils.INSTANCE.d("系统操作 - 退出登录 - 获取不到用户数据，自动退出,");
                    }
                }
            }, 30000);
        }
    }

    /**
     * Func.setUser stores the reply, and then the id is read back from UserManager. A zero id
     * leaves isCheckApp false, so the pending 30-second check may still log out.
     */
    public final void handleCheckAppSuccess(String result) {
        Utils.runOnUiThread(() -> {
            Log.d("MainAiGouActivity", "主页发起用户信息请求成功" + result);
            Func.setUser(result, MainAiGouActivity.this); // 设置用户信息

            if (UserManager.getInstance().getUserId() != 0) {
                isCheckApp = true;
                initializeAfterUserLoaded();
            }
        });


    }

    /**
     * 用户信息加载完成后执行的初始化。
     */
    public final void initializeAfterUserLoaded() {
        // The 1561 flag selects this path for the config fetch; when the flag is off, onResume's
        // delayed task makes the call instead.
        if (StringsUtils.get1561UiMainShow()) {
            //获取腾讯微信配置
            gettxWeiXin();
        }
        // Tabs are rebuilt after 1 s only when they are empty or the placeholder, so a full tab
        // set is never torn down here.
        if (fragments.size() <= 1) {
            Utils.runOnUiThread(() -> {
                setMain();
            }, 1000);
        }
        retryUserCount = 0;
        // Codes "2" and "6" skip the feedback fetch, update check, invitation polling and start-up
        // pop-ups.
        if (!"2".equals(App.code) && !"6".equals(App.code)) {

            getUserFeedback();
            checkForUpdate();
            bindingCode();

            // Runs after getUserFeedback is started, so its 4-second delay gives that request a
            // chance to fill userFeedbackData first.
            showInitialPopups();
        }
        Func.upgradeUser();
        // With auto refresh on, onResume's repeating runnable handles banners, so a single load
        // here is made only when it is off.
        if (ConfigManager.getInstance().getConfig().getAuto_refresh() != 1) {
            bannerad();
        }

        // The flag is cleared before loadAD is called.
        SigmobAdManage.tqLoadShow = false;
        SigmobAdManage.getInstance().loadAD(this);

        /******设置预缓存开关******/
        InformationAdCacheManager.getInstance().setCachingEnabled(ConfigManager.getInstance().getConfig().getPrecache() == 1);
    }

    public final void checkForUpdate() {
        // Repeats the caller's code filter, so direct calls with code "2" or "6" also do nothing.
        if (App.code.equals("2") || "6".equals(App.code)) {
            return;
        }
        AppClient.get("/latest-version.json", new AppClient.BackCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Dong_", "请求失败: " + e.getMessage());
            }

            @Override
            public void onSuccess(String result) {

                Log.e("更新提示", "更新提示: " + result);
                Gson gson = new Gson();
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    // The reply is expected to hold versionCode as an integer and downloadUrl as a
                    // string.
                    int serverversionCode = jsonObject.get("versionCode").getAsInt();
                    serverDownloadUrl = jsonObject.get("downloadUrl").getAsString(); // 服务器下载地址
                    // Code "1526_1" ignores the fetched values and takes both version and URL from
                    // config.
                    if ("1526_1".equals(App.code)) {
                        serverversionCode = ConfigManager.getInstance().getConfig().getWater_code();
                        serverDownloadUrl = ConfigManager.getInstance().getConfig().getWater_url();
                    }
                    // The installed version comes from App.mVersion as a decimal string.
                    int current = Integer.parseInt(App.mVersion);
                    User user = UserManager.getInstance().getUser();

                    VersionInfo versionInfo = determineVersionInfo(serverversionCode, serverDownloadUrl, user, current);

                    if (shouldUpdate(versionInfo.latestVersion, current)) {
                        // The dialog is posted to the UI thread because this runs in the network
                        // callback.
                        Utils.runOnUiThread(() -> showUpdateDialog(versionInfo.downloadUrl, versionInfo.latestVersion));
                    }
                } catch (JsonSyntaxException | IllegalStateException e) {
                    Log.e("更新提示", "JSON解析错误: " + e.getMessage());
                }
            }
        });

    }

    // 显示更新对话框
    public void showUpdateDialog(String dtC, int versionCode) {
        Func.showUpdateDialog(dtC, versionCode, this);
    }

    // 辅助方法：判断应该使用哪个版本信息
    public final VersionInfo determineVersionInfo(int serverversionCode, String serverdtC, User user, int current) {
        VersionInfo versionInfo = new VersionInfo();

        if (user == null || TextUtils.isEmpty(user.getDownload())) {
            // 如果用户不存在或 dtC 为空，则使用服务器信息
            versionInfo.downloadUrl = serverdtC;
            versionInfo.latestVersion = serverversionCode;
            if (user != null && user.getVersion() > versionInfo.latestVersion) {
                versionInfo.latestVersion = user.getVersion();
            }
        } else {
            // 用户存在且 dtC 不为空，优先使用用户信息
            versionInfo.downloadUrl = user.getDownload();
            versionInfo.latestVersion = user.getVersion();
            if (serverversionCode > versionInfo.latestVersion) {
                versionInfo.latestVersion = serverversionCode;
                versionInfo.downloadUrl = serverdtC;
            }
        }


        // 记录版本信息日志
        Log.d("VersionInfo", "Current: " + current +
                ", Latest: " + versionInfo.latestVersion +
                ", serverUrl: " + serverdtC +
                ", User: " + (user != null ? user.getVersion() : "N/A"));

        return versionInfo;
    }

    public final boolean shouldUpdate(int latestVersion, int current) {
        // Strictly greater, so an equal version shows no dialog.
        return latestVersion > current;
    }

    // 版本信息封装类
    public static class VersionInfo {
        /**
         * Package-private fields filled by determineVersionInfo and read directly by
         * checkForUpdate.
         */
        String downloadUrl;
        int latestVersion;

        /**
         * Private, yet the enclosing activity can still create instances, since nested-class
         * members are visible to it.
         */
        private VersionInfo() {
        }
    }

    public void bindingCode() {
        // Clearing this handler also drops any queued back-press timer, as both share it.
        if (handler != null) {
            // 清除所有旧的回调
            handler.removeCallbacksAndMessages(null);
        } else {
            // 如果handler为null，重新初始化
            handler = new Handler(Looper.getMainLooper());
        }

        // 延迟100ms检查邀请码绑定状态
        handler.postDelayed(() -> checkClipboardForInvitationCode(), 100);
    }

    public final void gettxWeiXin() {
        // Delegates to Func with this activity as context.
        Func.gettxWeiXin(this);
    }

    /**
     * Decides from user state alone whether to keep waiting. A puid of 0, a constraint other than
     * 1 and a code other than "2" mean "not bound", so polling continues. Any other state ends the
     * poll with a log line.
     */
    public final void checkClipboardForInvitationCode() {
        // 只在用户未绑定邀请码时才继续处理
        if (UserManager.getInstance().getUser().getPuid() == 0 && UserManager.getInstance().getUser().getConstraint() != 1 && !"2".equals(App.code)) {
            XLogUtils.INSTANCE.d("绑定邀请码 - 进入绑定也没");
            handleNoClipboardContent();
            return;
        }
        XLogUtils.INSTANCE.d("绑定邀请码 - 已经绑定了不用重新绑定");
    }

    public final void handleNoClipboardContent() {
        // Pre-increment: calls 1 to 49 re-poll every 100 ms, about 4.9 s in total, and the 50th
        // shows the dialog. Once the count has passed 50, later calls open the dialog straight
        // away.
        if (++retryCount < 50) {
            // 重试次数未达到，稍后再检查
            handler.postDelayed(() -> checkClipboardForInvitationCode(), 100);
        } else {
            // 超过重试次数，显示邀请码对话框
            showInvitationCodeDialog();
        }
    }

    /**
     * Shows a non-cancelable invitation-code dialog, replacing any one still open. Activity state
     * is checked before inflating and again before showing. Window failures are caught and logged
     * rather than crashing.
     */
    public final void showInvitationCodeDialog() {
        // 检查Activity是否正在销毁或已销毁
        if (isFinishing() || isDestroyed()) {
            return;
        }

        try {
            // 加载自定义布局
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_invitation_code, null);

            // 创建AlertDialog构建器
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setCancelable(false); // 防止对话框被取消

            EditText editTextInvitationCode = dialogView.findViewById(R.id.editTextInvitationCode);
            Button buttonConfirm = dialogView.findViewById(R.id.buttonConfirm);

            // 安全地关闭现有对话框
            if (dialogg != null && dialogg.isShowing()) {
                dialogg.dismiss();
            }

            // The previous dialog was dismissed above, so this field only ever points at one live
            // dialog.
            dialogg = builder.create();

            // 再次检查Activity状态，确保在调用show()前Activity仍然活跃
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // Empty input only shows a toast and keeps the dialog open. Otherwise the code is sent
            // and the dialog closes at once; a failed bind re-opens it from the reply.
            buttonConfirm.setOnClickListener(v -> {
                String invitationCode = editTextInvitationCode.getText().toString().trim();
                if (invitationCode.isEmpty()) {
                    Toast.makeText(MainAiGouActivity.this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    validateInvitationCode(invitationCode);
                    // 安全地关闭对话框
                    if (dialogg != null && dialogg.isShowing()) {
                        dialogg.dismiss();
                    }
                }
            });

            dialogg.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("MainActivity", "Failed to show invitation dialog: " + e.getMessage());
        } catch (Exception e) {
            Log.e("MainActivity", "Error showing invitation dialog: " + e.getMessage());
        }
    }

    public final void validateInvitationCode(String invitationCode) {
        // Input longer than 8 characters is cut to its first 8, e.g. "ABCDEFGHIJ" becomes
        // "ABCDEFGH".
        if (invitationCode != null && invitationCode.length() > 8) {
            invitationCode = invitationCode.substring(0, 8);
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody requestBody = formBuilder
                .add("code", invitationCode).build();
        Log.i("Dong_", invitationCode + "onSuccess: 绑定邀请码:" + Api.AS);
        AppClient.post(Api.AS, requestBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("Dong_", "onSuccess: 绑定邀请码:" + result);
                Gson gson = new Gson();
                int code;
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    // RuntimeException also covers missing keys, where get returns null; any parse
                    // problem ends here with only a log line.
                    code = jsonObject.get("code").getAsInt();
                    msg = jsonObject.get("msg").getAsString();
                    Log.i("Dong_", "onSuccess: 绑定成功:" + jsonObject);
                } catch (RuntimeException e) {
                    Log.e("Dong_", "JSON解析错误: " + e.getMessage());
                    return;
                }
                // A main-looper handler moves the UI work to the main thread, whichever thread
                // delivers the callback.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Code 1 refreshes user info so a new puid is picked up. Any other code
                        // re-opens the dialog and shows the server message.
                        if (code == 1) {
                            Api.userinfo();
                            Func.showCustomToast(MainAiGouActivity.this, msg);
                            if (dialogg != null) {
                                dialogg.dismiss();
                            }
                        } else {
                            if (dialogg != null) {
                                dialogg.dismiss();
                                showInvitationCodeDialog();
                            } else
                                showInvitationCodeDialog(); // 绑定失败，重新显示对话框
                            Toast.makeText(MainAiGouActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // A network failure is only logged. The dialog was already dismissed on confirm, so
            // nothing reopens it in this case.
            @Override
            public void onFailure(Call call, IOException e) {
                // 处理请求失败
                Log.i("Dong_", "onFailure: 绑定邀请码:" + e.getMessage());
            }
        });
    }

    public final void showInitialPopups() {
        // Runs 4 s after the call. With switch_notice at 1, it shows the feedback confirm popup
        // when data has arrived, or else the config web content. Independently, open_mobile at 0
        // and an empty mobile open the phone dialog, so both can appear.
        Utils.runOnUiThread(() -> {
            // 根据开关决定是否显示首弹功能
            if (ConfigManager
                    .getInstance().getConfig()
                    .getSwitch_notice() == 1) {
                if (userFeedbackData != null) {
                    PopUtils.INSTANCE.showConfirmPop(
                            this,
                            userFeedbackData.getReflect(),
                            userFeedbackData.getMsg(),
                            new PopUtils.ActionListener() {
                                @Override
                                public void onConfirm() {
                                }
                            },
                            "确定"
                    );
                } else {
                    PopUtils.INSTANCE.showWebMsgPop(
                            this,
                            ConfigManager.getInstance().getConfig()
                                    .getHomecontent(),
                            new PopUtils.ActionListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }
                    );
                }
            }

            if (ConfigManager
                    .getInstance().getConfig()
                    .getOpen_mobile()==0){
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())){
                    showPhoneDialog();
                }
            }
        }, 4000);
    }
    /**
     * Builds a non-cancelable phone dialog that stays open until update_mobile succeeds.
     */
    public final void showPhoneDialog() {

        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_phone, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false); // 防止对话框被取消

        EditText editTextInvitationCode = dialogView.findViewById(R.id.editTextInvitationCode);
        Button buttonConfirm = dialogView.findViewById(R.id.buttonConfirm);

        phoneDialogg = builder.create();

        // Empty input shows a toast. Any other text is sent as is, with no format check here.
        buttonConfirm.setOnClickListener(v -> {
            String invitationCode = editTextInvitationCode.getText().toString().trim();
            if (invitationCode.isEmpty()) {
                Toast.makeText(MainAiGouActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                update_mobile(invitationCode);

            }
        });

        phoneDialogg.show();

        // Runs after show(). When a mobile number is already stored, the dialog switches to
        // read-only: new headline, filled and disabled field, hidden confirm button.
        if (UserManager.getInstance() != null && UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
            TextView textView = dialogView.findViewById(R.id.headline);
            textView.setText("已绑定手机号");
            editTextInvitationCode.setText(UserManager.getInstance().getUser().getMobile());
            editTextInvitationCode.setEnabled(false);
            editTextInvitationCode.setFocusable(false);
            editTextInvitationCode.setEnabled(false);
            buttonConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the number to Api.MG. Code 1 refreshes user info, shows the message and closes the
     * dialog. Any other code shows the message and leaves the dialog open for another try. A
     * network failure does nothing.
     */
    public final void update_mobile(String invitationCode) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody requestBody = formBuilder
                .add("mobile", invitationCode).build();
        AppClient.post(Api.MG, requestBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                Log.i("Dong_", "onSuccess: 绑定成功:" + jsonObject);
                int code = StringsUtils.getInt(jsonObject, "code");
                phoneMsg = StringsUtils.getString(jsonObject, "msg");
                // UI updates are posted to the main looper for the same reason as in
                // validateInvitationCode.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (code == 1) {
                            Api.userinfo();
                            Func.showCustomToast(MainAiGouActivity.this, phoneMsg);
                            if (phoneDialogg != null) {
                                phoneDialogg.dismiss();
                            }
                        } else {
                            Toast.makeText(MainAiGouActivity.this, phoneMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    public void bannerad() {
        // Only a config value of 1 loads a banner; each call creates a new banner object bound to
        // banner_ad_container.
        if (ConfigManager.getInstance().getConfig().getSigmob_banner() == 1) {
            View bannerAdContainer = findViewById(R.id.banner_ad_container);
            SigmobBanner sigmobBanner = new SigmobBanner(this, bannerAdContainer);
            sigmobBanner.TobidloadAdbanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the repeating banner while the screen is hidden; onResume restarts it.
        if (ConfigManager.getInstance().getConfig().getAuto_refresh() == 1) {
            myHandler.removeCallbacks(messageRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the notification list on each resume with the config's notify value.
        Api.notifylist(this, ConfigManager.getInstance().getConfig().getNotify());
        // Empty or placeholder tabs are rebuilt here; on first launch, this is where tabs are
        // first created.
        if (fragments.isEmpty() || fragments.size() == 1) {
            Log.d("MainAiGouActivity", "onResume: 重新设置主界面");
            setMain();
        }
        // Cleared on each resume, so the account-page redirect can happen once per resume.
        isToBd = false;
        // After 2 s, fetches the config when the 1561 flag is off. For users with a non-zero id
        // outside codes "2" and "6", it redirects to the account page when the 1525 flag is set
        // and the openid is empty.
        mainHandler.postDelayed(() -> {
            //获取腾讯微信配置
            if (!StringsUtils.get1561UiMainShow()) {
                gettxWeiXin();
            }
            if (!"2".equals(App.code) && !"6".equals(App.code) && UserManager.getInstance().getUser().getUser_id() != 0) {
                //绑定微信
                if (StringsUtils.get1525MainShow() && !isToBd && TextUtils.isEmpty(UserManager.getInstance().getUser().getOpenid())) {
                    ToastUtils.INSTANCE.toastNormal("检测到你未绑定微信，正在跳转到绑定页面");
                    AccountManagementKtFragment.Companion.start(MainAiGouActivity.this);
                    isToBd = true;
                }

            }
        }, 2000);
        if (ConfigManager.getInstance().getConfig().getAuto_refresh() == 1) {
            // Removing before posting keeps a single banner loop even if onResume runs twice
            // without onPause.
            myHandler.removeCallbacks(messageRunnable);
            myHandler.post(messageRunnable);
        }
        // Without a token, config is loaded first; its loaded event then calls checkApp again.
        if (TextUtils.isEmpty(HttpClient.getToken())) {
            setupViewModelObservers();
        }
    }

    /**
     * Shows or hides the bottom navigator and banner container together, so the banner never shows
     * without the navigator. The container lookup may return null and is guarded.
     */
    public void setBottomNavigationVisibility(boolean visible) {
        if (visible) {

            binding.magicIndicator.setVisibility(View.VISIBLE);
            // 广告横幅容器
            View bannerAdContainer = findViewById(R.id.banner_ad_container);
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.VISIBLE);
            }
        } else {

            binding.magicIndicator.setVisibility(View.GONE);
            // 确保在隐藏导航栏时不显示广告横幅
            View bannerAdContainer = findViewById(R.id.banner_ad_container);
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void setupViewModelObservers() {
        // Observers are attached only on the first call; later calls only reload, so observers are
        // not registered twice.
        if (configViewModel != null) {
            configViewModel.loadConfig();
            return;
        }
        // 获取ConfigViewModel
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        // 观察错误消息
        configViewModel.getErrorMessage().observe(this, errorMessage -> {
            // Any non-empty error shows a popup whose confirm button retries the load.
            if (!TextUtils.isEmpty(errorMessage)) {
                PopUtils.INSTANCE.showConfirmPop2(
                        this,
                        "获取配置出错",
                        "网络不稳定，请重新获取",
                        new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {
                                configViewModel.loadConfig();
                            }
                        },
                        "确定"
                );
            }
        });

        // 观察配置加载状态
        configViewModel.getConfigLoaded().observe(this, isLoaded -> {
            if (isLoaded) {
                // Waits 1 s after loading and then rechecks the user only if config is present.
                mainHandler.postDelayed(() -> {
                    if (ConfigManager.getInstance().getConfig() != null) {
                        checkApp();
                    }
                }, 1000);
            }
        });

        // 加载配置
        configViewModel.loadConfig();
    }

    /**
     * Runs risk checks only for users whose whitelist is 0. A connected VPN shows a popup and
     * stops further checks. With start_switchdata at 1, the Ban checks run, and each reported type
     * is shown and sent to the server.
     */
    public final void checkStatus() {
        XLogUtils.INSTANCE.d("风控开关===》" + ConfigManager.getInstance().getConfig().getStart_switchdata());
        if (UserManager.getInstance().getUser().getWhitelist() == 0) {
            if (NetworkUtil.isVPNConnected(this)) {
                Func.showPopup(this, "开启了VPN,请关闭vpn", 0);
                return;
            }
            if (ConfigManager.getInstance().getConfig().getStart_switchdata() == 1) {
                // 设置监听器并调用 isBan 方法
                Ban ban = new Ban();
                ban.setOnBanListener(new Ban.OnBanListener() {
                    @Override
                    public void onType(int type, int error) {
                        String str = "";
                        // Types 1 to 7 each map to a message and a popup mode (0, 2 or 3). Any
                        // other type leaves the message empty and shows nothing, but it is still
                        // reported.
                        if (type == 1) {
                            str = "您未插入手机卡，请先插入手机卡";
                            Func.showPopup(MainAiGouActivity.this, str, 2);
                        } else if (type == 2) {
                            str = "您开启多开，请删除先其中一个";
                            Func.showPopup(MainAiGouActivity.this, str, 2);

                        } else if (type == 3) {
                            str = "您开启模拟器，请关闭模拟器";
                            Func.showPopup(MainAiGouActivity.this, str, 2);
                        } else if (type == 4) {
                            str = "您开启root，请关闭root";
                            Func.showPopup(MainAiGouActivity.this, str, 2);
                        } else if (type == 5) {
                            str = "检测到开启USB调试，请关闭后使用";
                            Func.showPopup(MainAiGouActivity.this, str, 3);
                        } else if (type == 6) {
                            str = "您正在充电，请断开充电";
                            Func.showPopup(MainAiGouActivity.this, str, 0);
                        } else if (type == 7) {
                            str = "请您安装微信、QQ、支付宝、抖音、其中之一";
                            Func.showPopup(MainAiGouActivity.this, str, 2);
                        }
                        XLogUtils.INSTANCE.d("风控信息 = " + str);
                        // Reports the type and error code as strings for every callback.
                        Api.AdFkong(String.valueOf(type), String.valueOf(error));
                    }

                    @Override
                    public void onAlert(String message) {
                        // Posted to the UI thread so the popup is built there, whichever thread
                        // delivers the alert.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopUtils.INSTANCE.showConfirmPop(
                                        MainAiGouActivity.this,
                                        "温馨提示",
                                        "设备登录异常，请重新登录",
                                        new PopUtils.ActionListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Finishes all activities in the task and then ends
                                                // the process.
                                                finishAffinity();
                                                System.exit(0);
                                            }
                                        },
                                        "确定"
                                );
                            }
                        });
                    }
                });
                // The listener is set on the instance above, while the check itself is started
                // through the static isBan with this activity.
                Ban.isBan(this);

            }
        }
    }
}
