/*
 * Runs the app's launch screen: after the user accepts the service agreement it loads remote
 * config through ConfigViewModel, then, depending on config flags, shows a splash ad from either
 * the TTAdManagerHolder/CSJSplashAd SDK or the WMSplashAd SDK, and finally opens MainAiGouActivity
 * or YXLoginActivity. Ad load failures and closes, the splash timeout, the authorisation wait and
 * setup errors all lead into navigateToMainActivity, whose hasJumped flag lets only the first call
 * act. An intent carrying a data URI instead shows an authorisation prompt and skips the config
 * and ad flow. The splash timeout, the authorisation wait and the SDK init poll run on
 * mainHandler, which onDestroy clears.
 */
package com.eldalin.renren.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.HttpClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.AccountUtils;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.TokenManager;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.dialog.AgreementDialog;
import com.eldalin.renren.utils.kt.PopUtils;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder;
import com.eldalin.renren.vm.ConfigViewModel;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.windmill.sdk.utils.UIUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TaKuSplashActivity extends AppCompatActivity {

    /**
     * Placeholder value; loadAndShowSplashAd overwrites it with the configured splash_id before
     * building the AdSlot.
     */
    private String codeId = "YOUR_CSJ_SPLASH_CODE_ID";

    /**
     * Kept so onDestroy can destroy its mediation manager; it is set only when a CSJ ad renders.
     */
    public CSJSplashAd mCsjSplashAd;
    /**
     * Container for the CSJ splash view, found in initializeComponents; it is null until init
     * runs.
     */
    private FrameLayout mSplashContainer;

    /**
     * Set once by navigateToMainActivity; getAndSet lets the first caller win, so competing
     * callbacks cannot start two activities.
     */
    private final AtomicBoolean hasJumped = new AtomicBoolean(false);
    /**
     * Guards navigateToLoginActivity in the same first-caller-wins way.
     */
    private final AtomicBoolean isLogo = new AtomicBoolean(false);
    /**
     * Stays true while waitForSdkInitAndLoadAd is polling; it is cleared once the SDK reports
     * ready, which stops the poll.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(true);

    /**
     * True between launching the authorisation app and either its return in onResume or the
     * 30-second wait expiring; navigateToMainActivity also clears it.
     */
    private boolean isWaitingForThirdPartyCallback = false;
    private String thirdPartyToken = "";
    /**
     * When true, navigateToMainActivity goes straight to the main screen without checking
     * Func.isExistToken.
     */
    private boolean isFromThirdPartyCallback = false;

    private static final int SPLASH_TIMEOUT = 10 * 1000; // 10秒超时
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so every removeCallbacks call cancels the same posted timeout.
     */
    private final Runnable timeoutRunnable = this::handleSplashTimeout;
    /**
     * Set once config has loaded; until then handleSplashTimeout keeps re-arming instead of
     * navigating.
     */
    private boolean isPost = false;

    private long backPressedTime;

    private ConfigViewModel configViewModel;

    public String Sigmob_AppID;
    public String placementId;
    ViewGroup splashLY;
    WMSplashAd splashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // App.code "2" always gets ic_splash_sh. Otherwise the 1562 background is used only when
        // StringsUtils.get1562MainShow is true, and in every other case the layout default stays.
        if(App.code.equals("2")){
            findViewById(R.id.iv_splash).setBackgroundResource(R.mipmap.ic_splash_sh);
        }else{
            if(StringsUtils.get1562MainShow()){
                findViewById(R.id.iv_splash).setBackgroundResource(R.mipmap.bg_splash_1562);
            }
        }
        // A data-bearing intent shows the authorisation prompt instead, so init, config loading
        // and the timeout never start for this launch.
        if (handleThirdPartyCallback(getIntent())) return;
        init();
    }


    /**
     * Returns true only when the intent has a data URI. It then marks the launch as a third-party
     * callback and shows a dialog. The dialog's confirm button opens a haifanauth URI carrying the
     * current HttpClient token, aimed at one fixed package, and closes this screen.
     */
    private boolean handleThirdPartyCallback(Intent intent) {

        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String dataString = uri.toString();
            Log.d("SplashActivity开屏广告", "Received intent with data: " + dataString);
            isFromThirdPartyCallback = true;
            String data = uri.getQueryParameter("token");
            PopUtils.INSTANCE.showSqDl(TaKuSplashActivity.this, "授权登录", "确定", new PopUtils.ActionListener() {
                @Override
                public void onConfirm() {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("haifanauth://?source=11&token=" + HttpClient.getToken()));
                    intent.setPackage("com.example.thirdpartyapp");
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("SplashActivity开屏广告", "onNewIntent called  第三方调用");
        // Replaces the stored intent so later getIntent calls see the new one; init is not re-run
        // here.
        setIntent(intent);
        handleThirdPartyCallback(intent);
    }


    private void init() {
        initializeComponents();
        setupScreenConfiguration();
        // ll_container is shown only when XmNumber is "1520" and both the 1534 and 1540 flags are
        // false.
        if("1520".equals(App.XmNumber)){
            if(!StringsUtils.get1534MainShow()){
                if(!StringsUtils.get1540MainShow()){
                    findViewById(R.id.ll_container).setVisibility(View.VISIBLE);
                }
            }
        }
        // An empty stored agreement value means it was never accepted, so the dialog must come
        // first. Accepting stores "1", and later launches skip the dialog.
        if (TextUtils.isEmpty(AccountUtils.getReedAgreement())) {
            showComfirnDialog();
        } else {
            initializeActivity();
        }
    }

    private void showComfirnDialog() {
        AgreementDialog.showDialog(this, "服务协议和隐私政策", "qwe", "不同意", "同意并接受", new AgreementDialog.OnButtonClicked() {
            @Override
            public void onClicked(boolean confirm, AgreementDialog dialog) {
                if (confirm) {
                    AccountUtils.saveReedAgreement("1");
                    initializeActivity();
                } else {
                    // Declining ends the whole process rather than just this activity.
                    System.exit(0);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Any exception during setup skips ads entirely and goes to navigation, so the user is not
     * left on the splash.
     */
    private void initializeActivity() {
        try {
            setupDeviceInfo();
            // Armed before config loading starts, so even a config request that never returns is
            // bounded; see handleSplashTimeout for how it waits for config.
            startSplashTimeout();
            setupViewModelObservers();

        } catch (Exception e) {
            Log.e("SplashActivity开屏广告", "Activity initialization failed", e);
            navigateToMainActivity();
        }
    }

    private void setupScreenConfiguration() {
        ALLScreen allScreen = new ALLScreen(this);
        allScreen.setFullScreen();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hideBottomUIMenu();
    }

    private void startSplashTimeout() {
        mainHandler.postDelayed(timeoutRunnable, SPLASH_TIMEOUT);
    }

    private void setupPrivacyContent() {
    }

    private void initializeComponents() {
        mSplashContainer = findViewById(R.id.fl_content);
        setupPrivacyContent();

        Func.getContent();
    }

    private void setupDeviceInfo() {
        App.getInstance().createOAid();
    }

    private void setupViewModelObservers() {
        // Scoped to this activity, so the retry in the error popup reuses the same ViewModel and
        // observers.
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);

        // 监听错误信息
        configViewModel.getErrorMessage().observe(this, errorMessage -> {
            if (!TextUtils.isEmpty(errorMessage)) {
                Log.e("SplashActivity开屏广告", "配置加载错误: " + errorMessage);
                // Each non-empty error opens a popup whose confirm calls loadConfig again; the
                // retry result flows back through these same observers.
                PopUtils.INSTANCE.showConfirmPop2(this, "获取配置出错", "网络不稳定，请重新获取",new PopUtils.ActionListener() {
                    @Override
                    public void onConfirm() {
                        configViewModel.loadConfig();
                    }
                },"确定");
            }
        });

        // 监听配置加载完成
        configViewModel.getConfigLoaded().observe(this, configLoaded -> {
            if (configLoaded) {
                // Lets the next timeout firing navigate instead of re-arming.
                isPost = true;
                Log.i("SplashActivity开屏广告", "配置加载完成，准备初始化广告");

                Api.notifylist(this, ConfigManager.getInstance().getConfig().getNotify());
                // With any yhType other than 0 no ad SDK starts, and leaving the splash is left to
                // the timeout.
                if (App.yhType == 0){
                    initializeAdSystem();
                }
            }
        });

        // 开始加载配置
        configViewModel.loadConfig();
    }

    /**
     * The argument is used as the whole URI, not just a token. If the target package is installed,
     * it starts that app and arms a 30-second wait. Unless onResume or navigateToMainActivity
     * clears isWaitingForThirdPartyCallback first, that wait navigates with an "授权超时" toast. If
     * the package is not installed, or starting it throws, it navigates at once.
     */
    public final void launchThirdPartyAppWithToken(String token) {
        try {
            // 使用传入的参数构建请求URL
            String requestUrl = token;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 检查第三方App是否安装
            if (isPackageInstalled("com.example.thirdpartyapp", getPackageManager())) {
                intent.setPackage("com.example.thirdpartyapp");
                startActivity(intent);
                Log.d("SplashActivity开屏广告", "已拉起第三方App: com.example.thirdpartyapp");

                // 启动等待第三方回调
                isWaitingForThirdPartyCallback = true;
                mainHandler.postDelayed(() -> {
                    if (isWaitingForThirdPartyCallback) {
                        Log.w("SplashActivity开屏广告", "等待第三方App回调超时");
                        isWaitingForThirdPartyCallback = false;
                        Toast.makeText(this, "授权超时", Toast.LENGTH_SHORT).show();
                        navigateToMainActivity();
                    }
                }, 30000); // 30秒超时
            } else {
                Log.e("SplashActivity开屏广告", "第三方App未安装: com.example.thirdpartyapp");
                Toast.makeText(this, "授权应用未安装", Toast.LENGTH_SHORT).show();
                navigateToMainActivity();
            }
        } catch (Exception e) {
            Log.e("SplashActivity开屏广告", "拉起第三方App失败: " + e.getMessage());
            Toast.makeText(this, "拉起授权应用失败", Toast.LENGTH_SHORT).show();
            navigateToMainActivity();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is turned into
     * false.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * getGromore_sigmob picks the SDK. A value of 0 uses the GroMore path. A value of 1
     * initialises the TT SDK and then shows a Sigmob splash only when sigmob_splash is 1;
     * otherwise it navigates at once. Any other value starts no ad and leaves navigation to the
     * timeout.
     */
    private void initializeAdSystem() {
        Sigmob_AppID = String.valueOf(ConfigManager.getInstance().getConfig().getSigmob_appid());
        placementId = String.valueOf(ConfigManager.getInstance().getConfig().getSigmob_splash_id());
        Log.i("SplashActivity开屏广告", "穿山甲广告ID: " + ConfigManager.getInstance().getConfig().getAppId());
        Log.i("SplashActivity开屏广告", "应用位ID: " + Sigmob_AppID);
        Log.i("SplashActivity开屏广告", "启动开屏广告placementId: " + placementId);
        int gromoreSigmob = ConfigManager.getInstance().getConfig().getGromore_sigmob();
        int sigmob_splash = ConfigManager.getInstance().getConfig().getSigmob_splash();

        if (gromoreSigmob == 0) {
            // 使用Gromore SDK
            initializeGroMoreSdk();
        } else if (gromoreSigmob == 1) {
            // 使用Sigmob SDK
            initializeTTAdSdk();
            if(sigmob_splash == 1){
                initializeSigmobSdk();
            }else{
                navigateToMainActivity();

            }
        }
    }

    private void initializeGroMoreSdk() {
        TTAdManagerHolder.init(getApplicationContext());
        TTAdManagerHolder.start(this);

        // splash_open must be 1 to show an ad; any other value navigates immediately.
        int splashOpen = ConfigManager.getInstance().getConfig().getSplash_open();
        if (splashOpen == 1) {
            waitForSdkInitAndLoadAd();
        } else {
            navigateToMainActivity();
        }
    }

    /**
     * Re-posts itself every 100 ms until TTAdManagerHolder.isInit reports ready, then loads the ad
     * once. The poll has no cap of its own. It ends when navigation finishes the activity and
     * onDestroy clears mainHandler.
     */
    private void waitForSdkInitAndLoadAd() {
        final Runnable checkSdkInit = new Runnable() {
            @Override
            public void run() {
                if (TTAdManagerHolder.isInit()) {
                    isInit.set(false);
                    loadAndShowSplashAd();
                } else if (isInit.get()) {
                    mainHandler.postDelayed(this, 100);
                }
            }
        };
        mainHandler.post(checkSdkInit);
    }

    /**
     * Initialises the same TT SDK as the GroMore path, but without waiting for readiness or
     * loading a CSJ ad.
     */
    private void initializeTTAdSdk() {
        TTAdManagerHolder.init(getApplicationContext());
        TTAdManagerHolder.start(this);
    }

    private void initializeSigmobSdk() {
        initialization();
        loadSigmobSplashAd();
    }

    private void loadSigmobSplashAd() {
        showSigmobSplashAd();
    }

    /**
     * runOnUiThread runs initViewGroup immediately when already on the main thread, as it is from
     * the LiveData observer, so splashLY exists before loadAdAndShow receives it. The request uses
     * the configured Sigmob splash id and the current user id as a string.
     */
    private void showSigmobSplashAd() {
        try {
            SigmobAdManage.initSDK(this);
            runOnUiThread(() -> initViewGroup(this));

            ConfigManager configManager = ConfigManager.getInstance();
            WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(
                    configManager.getConfig().getSigmob_splash_id(),
                    "" + UserManager.getInstance().getUser().getUser_id(), null
            );

            splashAd = new WMSplashAd(this, splashAdRequest, createSigmobAdListener());
            splashAd.loadAdAndShow(splashLY);

        } catch (Exception e) {
            // Any exception while building or loading the ad skips straight to navigation.
            Log.e("SplashActivity开屏广告", "Sigmob开屏广告加载失败", e);
            navigateToMainActivity();
        }
    }

    private WMSplashAdListener createSigmobAdListener() {
        return new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                Log.d("SplashActivity开屏广告", "Sigmob开屏广告展示成功");
                // Once the ad is showing, the 10-second timeout must not cut it off; the close
                // callback navigates instead.
                mainHandler.removeCallbacks(timeoutRunnable);
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                Log.e("SplashActivity开屏广告", "Sigmob开屏广告展示失败: " + windMillError.getMessage());
                // Removes the overlay before navigating, so it does not sit over the window while
                // this activity finishes.
                cleanupSigmobView();
                navigateToMainActivity();
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                Log.d("SplashActivity开屏广告", "Sigmob开屏广告加载成功");
                mainHandler.removeCallbacks(timeoutRunnable);
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                Log.e("SplashActivity开屏广告", "Sigmob开屏广告加载失败: " + windMillError.toString());
                cleanupSigmobView();
                navigateToMainActivity();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                Log.d("SplashActivity开屏广告", "Sigmob开屏广告被点击");
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                Log.d("SplashActivity开屏广告", "Sigmob开屏广告关闭");
                cleanupSigmobView();
                // Api.AdOther reports the closed ad with "1" only when the SDK supplies AdInfo;
                // navigation happens either way.
                if (adInfo != null) {
                    Api.AdOther(adInfo, "1");
                }
                navigateToMainActivity();
            }
        };
    }

    /**
     * Posted through runOnUiThread so the view changes happen on the main thread, whichever thread
     * the listener is called on.
     */
    private void cleanupSigmobView() {
        if (splashLY != null ) {
            runOnUiThread(() -> {
                splashLY.removeAllViews();
                splashLY.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Adds a full-window RelativeLayout on top of the decor view to host the Sigmob ad; each call
     * adds another layer.
     */
    protected void initViewGroup(Activity activity) {
        splashLY = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(splashLY, layoutParams);
    }

    public void initialization() {
        SigmobAdManage.getInstance();
        SigmobAdManage.initSDK(this);
    }

    /**
     * splash_open is checked again here, and 0 navigates straight away. The slot asks for images
     * at the full screen size in pixels, and loadSplashAd gets its own 10000 ms timeout.
     */
    private void loadAndShowSplashAd() {
        ConfigManager configManager = ConfigManager.getInstance();
        if (configManager.getConfig().getSplash_open() == 0) {
            navigateToMainActivity();
            return;
        }

        codeId = String.valueOf(configManager.getConfig().getSplash_id());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(
                        UIUtils.getScreenWidthInPx(this),
                        UIUtils.getScreenHeightInPx(this)
                ).build();

        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        adNative.loadSplashAd(adSlot, createCSJAdListener(), 10000);
    }

    private TTAdNative.CSJSplashAdListener createCSJAdListener() {
        return new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                mainHandler.removeCallbacks(timeoutRunnable);
                Log.d("SplashActivity开屏广告", "穿山甲开屏广告渲染成功");
                mCsjSplashAd = csjSplashAd;
                csjSplashAd.setSplashAdListener(createCSJInteractionListener());
                showCSJSplashView(csjSplashAd);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d("SplashActivity开屏广告", "穿山甲开屏广告加载成功");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A load failure navigates at once rather than waiting for the timeout.
                Log.e("SplashActivity开屏广告", "穿山甲开屏广告加载失败: " + csjAdError.getMsg());
                navigateToMainActivity();
            }

            // A render failure only logs. Leaving is then left to the splash timeout, which is
            // still armed because only render success or navigation cancels it.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e("SplashActivity开屏广告", "穿山甲开屏广告渲染失败: " + csjAdError.getMsg());
            }
        };
    }

    private CSJSplashAd.SplashAdListener createCSJInteractionListener() {
        return new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("SplashActivity开屏广告", "穿山甲开屏广告展示");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("SplashActivity开屏广告", "穿山甲开屏广告点击");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // The close type is only logged; every close, whether skip, countdown end or
                // click-through, leads to navigation.
                handleCSJAdClose(closeType);
                navigateToMainActivity();
            }
        };
    }

    private void showCSJSplashView(CSJSplashAd csjSplashAd) {
        View view = csjSplashAd.getSplashView();
        // Skips attaching when the SDK gives no view, the container was never found, or the
        // activity is already finishing.
        if (view != null && mSplashContainer != null && !TaKuSplashActivity.this.isFinishing()) {
            runOnUiThread(() -> {
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            });
        }
    }

    // 1: 点击跳过, 2: 倒计时结束, 3: 点击跳转
    private void handleCSJAdClose(int closeType) {
        // Values other than 1, 2 and 3 match no case and log nothing.
        switch (closeType) {
            case 1:
                Log.d("SplashActivity开屏广告", "开屏广告点击跳过");
                break;
            case 3:
                Log.d("SplashActivity开屏广告", "开屏广告点击跳转");
                break;
            case 2:
                Log.d("SplashActivity开屏广告", "开屏广告倒计时结束");
                break;
        }
    }

    /**
     * Fires every 10 s and only re-arms while config has not loaded. For example, if config
     * arrives at 14 s, it fires at 10 s and re-arms, then navigates at 20 s unless an ad callback
     * has cancelled it.
     */
    private void handleSplashTimeout() {
        if (!isPost) {
            mainHandler.postDelayed(timeoutRunnable, SPLASH_TIMEOUT);
            return;
        }
        Log.d("SplashActivity开屏广告", "开屏广告超时，跳转到主页面");
        navigateToMainActivity();
    }

    /**
     * Called from many callbacks, but only the first call does anything. A third-party callback
     * launch opens MainAiGouActivity through Utils.runOnUiThread with 500. Otherwise,
     * Func.isExistToken returning true sends the user to YXLoginActivity at once, and false opens
     * MainAiGouActivity the same delayed way.
     */
    public final void navigateToMainActivity() {
        if (hasJumped.getAndSet(true)) return;

        mainHandler.removeCallbacks(timeoutRunnable);
        // Stops a pending 30-second authorisation wait from showing its toast and navigating again
        // later.
        isWaitingForThirdPartyCallback = false;

        if (isFromThirdPartyCallback) {
            Log.d("SplashActivity开屏广告", "从第三方App回调，直接进入主页");

            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intents = new Intent(TaKuSplashActivity.this, MainAiGouActivity.class);
                    startActivity(intents);
                    cleanupViews();
                    finish();
                }
            }, 500);
        } else {
            if (Func.isExistToken(this)) {
                Log.d("SplashActivity开屏广告", "用户信息不存在，跳转到登录页");
                navigateToLoginActivity();
                cleanupViews();
                finish();
            } else {
                Log.d("SplashActivity开屏广告", "用户信息存在，跳转到主页");

                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intents = new Intent(TaKuSplashActivity.this, MainAiGouActivity.class);
                        startActivity(intents);
                        cleanupViews();
                        finish();
                    }
                }, 500);
            }
        }
    }

    private void navigateToLoginActivity() {
        // Guards against a second login launch independently of hasJumped.
        if (isLogo.getAndSet(true)) return;

        Intent intent = new Intent(this, YXLoginActivity.class);
        startActivity(intent);
        cleanupViews();
        finish();
    }

    private void cleanupViews() {
        runOnUiThread(() -> {
            if (mSplashContainer != null) {
                mSplashContainer.removeAllViews();
            }
        });
    }

    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // Hides the navigation and status bars; IMMERSIVE_STICKY lets a swipe show them briefly
        // before they hide again.
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, copying any non-empty token stored under "MyPrefs" into
        // TokenManager.
        restoreTokenFromPreferences();
        // 检查是否从第三方App回调
        if (isWaitingForThirdPartyCallback) {
            Log.d("SplashActivity开屏广告", "从第三方App返回，检查是否有回调");

            // 检查SharedPreferences中是否有保存的token
            SharedPreferences prefs = getSharedPreferences("ThirdPartyPrefs", MODE_PRIVATE);
            String savedToken = prefs.getString("third_party_token", "");
            long timestamp = prefs.getLong("token_timestamp", 0);

            // A saved token counts only if it is non-empty and less than 5 minutes (300000 ms)
            // old. A missing timestamp reads as 0, which is always far older, so such a token is
            // ignored.
            if (!TextUtils.isEmpty(savedToken) && (System.currentTimeMillis() - timestamp) < 5 * 60 * 1000) {
                // 有有效的token，使用保存的token
                Log.d("SplashActivity开屏广告", "从SharedPreferences获取到token");
                // Keeps the token and marks the launch as a callback, so navigation goes straight
                // to the main screen; the stored pair is then deleted so a later resume cannot
                // reuse it.
                thirdPartyToken = savedToken;
                isFromThirdPartyCallback = true;

                // 清除已使用的token
                prefs.edit()
                        .remove("third_party_token")
                        .remove("token_timestamp")
                        .apply();

                // 直接进入主页
                navigateToMainActivity();
            } else {
                // 没有token，继续等待或由其他回调处理
                Log.d("SplashActivity开屏广告", "没有有效的token，等待正常的回调流程");
            }
        }
    }

    private void restoreTokenFromPreferences() {
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String token = prefs.getString("token", "");
        Log.d("SplashActivity开屏广告", "从SharedPreferences恢复token");
        if (token != null && !token.isEmpty()) {
            TokenManager.getInstance().setToken(token);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial, including an empty result array from a cancelled request, closes this screen.
        if (requestCode == 123) { // 位置权限的requestCode
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("SplashActivity开屏广告", "位置权限已授予");
            } else {
                Log.w("SplashActivity开屏广告", "位置权限被拒绝");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. The timestamp is updated on every press, so the
        // window always counts from the most recent one.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
        backPressedTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on mainHandler: the splash timeout, the
        // 30-second authorisation wait and the SDK init poll.
        mainHandler.removeCallbacksAndMessages(null);

        // Releases the mediation manager of a rendered CSJ ad, if there is one.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        Log.d("SplashActivity开屏广告", "SplashActivity destroyed");
    }

}
