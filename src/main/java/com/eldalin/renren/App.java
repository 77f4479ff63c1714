/*
 * Application subclass that shares itself and app-wide settings through static fields. onCreate
 * stores the instance and the application context, then starts the log and toast helpers and reads
 * the version code and name into statics. It then initializes ConfigManager, registers device
 * identifiers, sets the short-play config name and server URL, and installs a default HTTPS socket
 * factory. The static initializer sets SmartRefreshLayout defaults when the class loads, before
 * any layout is built. Several static helpers read package info, resources or preferences and need
 * onCreate to have run first.
 */
package com.eldalin.renren;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.DeviceInfoHelper;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig;
import com.eldalin.renren.utils.kt.ad.jlgl.JwtManager;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class App extends Application {

    public static App instance;
    public static boolean isBannerShow = true;
    public static boolean isInformationShow = true;
    public static JwtManager jwtManager;

    public static Context mContext;

    /**
     * Copies the configured value into WxAppId whenever that value is non-empty; otherwise it
     * returns the last copied value, which starts empty.
     */
    public static String getWxAppId() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWechat_appid())) {
            WxAppId = ConfigManager.getInstance().getConfig().getWechat_appid();
        }
        return WxAppId;
    }

    /**
     * Same caching rule as getWxAppId; each time a non-empty value is found, it also logs
     * AppClient.postUrl.
     */
    public static String getWxAppSecret() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWechat_AppSecret())) {
            Log.d("微信", "http=" + AppClient.postUrl);
            WxAppSecret = ConfigManager.getInstance().getConfig().getWechat_AppSecret();
        }
        return WxAppSecret;
    }

    public static int adNum = 0;
    public static String mVersion;
    public static String packageName;
    public static String versionName;
    public static Gson gson = new Gson();

    public static int yhType = 0;
    public static String S1 = "";
    public static String WxAppId = "";
    public static String WxAppSecret = "";
    public static int WxType = 0;
    public static String XmNumber = "0";
    public static String code = "0";

    public static long MIN_LOAD_INTERVAL = 25 * 1000;
    public static long MIN_LOAD_ERROR_ChaPing_NUMBER = 0;
    public static long MIN_LOAD_INTERVAL_NUMBER = 0;
    public static long MIN_LOAD_ChaPing = 1000 * 10;
    public static long MIN_LOAD_Information = 0;

    // 记录上次加载插屏的时间
    public static long lastLoadChaPingTime = 0;
    // 记录上次加载信息流的时间
    public static long lastLoadInformationTime = 0;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since getInstance(), getJwtString() and the resource getters all go through
        // this field.
        instance = this;

        // Must come before getAppVersion(), which dereferences mContext.
        mContext = getApplicationContext();
        XLogUtils.INSTANCE.init(false);
        ToastUtils.INSTANCE.setContext(this);

        getAppVersion();
        getAppVersionName(this);
        ConfigManager.init(App.this);
        createOAid();

        // 短剧配置信令
        ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG = "1526.json";
        // Uses the system property when it is set and the built-in default string otherwise.
        AppClient.postUrl = System.getProperty("renren.server", "https://api.app-server.example/");
        XmNumber = "1526";

        // Sets the factory that HttpsURLConnection objects created after this point use by
        // default.
        allowAllSSL();

    }

    /**
     * 获取jwt生成
     */
    public static String getJwtString(String hour) {
        // Created on first use and reused afterwards; it is built from App.getInstance(), so
        // onCreate must have set instance.
        if (jwtManager == null) {
            jwtManager = new JwtManager(App.getInstance());
        }
        return jwtManager.generateToken(hour);
    }

    /**
     * 获取当前应用的正确SHA1指纹
     *
     * @return SHA1指纹字符串
     */
    public String getCorrectSha1() {
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            int flags = PackageManager.GET_SIGNATURES;

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                byte[] cert = signatures[0].toByteArray();

                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(cert);
                byte[] digest = md.digest();

                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xFF maps a negative byte into 0 to 255: byte -1 becomes 255,
                    // giving "ff", while byte 10 gives "a", which is padded to "0a" and later
                    // becomes "0A".
                    String hex = Integer.toHexString(0xFF & b);
                    if (hex.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
                return sb.toString().toUpperCase();
            }

        } catch (Exception e) {
            Log.e("SHA1", "获取失败", e);
        }
        return null;
    }

    public static void allowAllSSL() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());

            // Applies process-wide; any failure is only printed and the previous default stays.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createOAid() {
        // Registers DeviceIdentifier before Func.getOaid runs, then stores the Android ID and
        // Build.MODEL in AndroidDataManager for later reads.
        DeviceIdentifier.register(this);
        Func.getOaid(this);
        String androidID = DeviceInfoHelper.getAndroidID(this);
        String phoneType = android.os.Build.MODEL;
        AndroidDataManager.getInstance().setAndroidId(androidID);
        AndroidDataManager.getInstance().setPhoneType(phoneType);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Stores "v" followed by the version name; on NameNotFoundException the previous
            // static values stay and are returned.
            versionName = "v" + packageInfo.versionName;
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersion() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo;
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // On NameNotFoundException the method returns 0 and mVersion keeps its previous value.
            versionCode = packageInfo.versionCode;
            mVersion = versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppName() {
        // These resource getters need onCreate to have run; before that getInstance() returns null
        // and the call throws NullPointerException.
        return getInstance().getResources().getString(R.string.app_name);
    }

    public static String getYn() {
        return getInstance().getResources().getString(R.string.fh_yn);
    }

    public static String getSu() {
        return getInstance().getResources().getString(R.string.fh_su);
    }

    public static String getYi() {
        return getInstance().getResources().getString(R.string.fh_yi);
    }

    public static String getJg() {
        return getInstance().getResources().getString(R.string.fh_jg);
    }

    public static String getLi() {
        return getInstance().getResources().getString(R.string.fh_li);
    }

    public static String getXn() {
        return getInstance().getResources().getString(R.string.fh_xn);
    }

    public static String getE() {
        return getInstance().getResources().getString(R.string.fh_e);
    }

    public void exitApp() {
        // Ends the process at once with status 0.
        System.exit(0);
    }

    static {
        // Runs when the class loads, before onCreate, so every SmartRefreshLayout created later
        // picks up these defaults.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setReboundInterpolator(new DecelerateInterpolator());
                layout.setFooterHeight(100);
                layout.setDisableContentWhenLoading(false);
                layout.setDisableContentWhenRefresh(false);
                layout.setPrimaryColorsId(R.color.tab_selected_color);//全局设置主题颜色
                layout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
                layout.setDragRate(1f);
                layout.setHeaderMaxDragRate(4f);
                layout.setEnableAutoLoadMore(true);
                layout.setEnableFooterFollowWhenNoMoreData(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(false);
            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Keeps content from moving with the header; the header's color matches the
                // layout's primary color.
                layout.setEnableHeaderTranslationContent(false);
                return new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.tab_selected_color));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
        // Blanks the text the classic footer shows when loading finishes.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    public static String getTokenFromPreferences() {
        // Returns an empty string when no token is stored; needs mContext, which onCreate sets.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        return sharedPreferences.getString("token", "");
    }

}
