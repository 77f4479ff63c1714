/*
 * Static helpers shared across screens: storing and restoring the session token, turning a login
 * response into a signed-in user or a logout, logging out, and opening update, support and warning
 * pop-ups. Network helpers call AppClient with callbacks that parse JSON with Gson. Those
 * callbacks move to the UI thread through Utils.runOnUiThread, a main-looper Handler or
 * Activity.runOnUiThread before touching views. Token state lives both in TokenManager and under
 * key "token" in the "MyPrefs" preferences, and setUser, clearUser and isExistToken keep the two
 * in step. The static kfString is state shared between click_kefu and ShowKfDialog.
 */
package com.eldalin.renren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.login.YXLoginActivity;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.main.mine.YeGlKtFragment;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.kt.PopUtils;
import com.eldalin.renren.vm.UserManagerVM;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.User;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.FormBody;

public class Func {
    /**
     * Wires the layout's back_icon view to finish the activity, then applies ALLScreen's
     * full-screen mode. The activity's layout must contain back_icon, or findViewById returns null
     * and setOnClickListener throws.
     */
    public static void backIcon(Activity context) {
        ImageView backIcon = context.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        ALLScreen allScreen = new ALLScreen(context);
        allScreen.setFullScreen();
    }
    /**
     * A null activity is ignored. The view is inflated with the activity's inflater, while the
     * Toast object itself is created from the application context; the result is shown short and
     * centered.
     */
    public static void showCustomToast(Activity activity, String message) {
        if (activity == null) return;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_custom_toast, null);

        TextView text = layout.findViewById(R.id.toast_text);

        text.setText(message);

        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * 转跳地址
     * @param firstActivity 原界面
     * @param secondActivityClass  要转跳的界面
     * @param isFinish 是否销毁原界面
     */
    public static void goToActivity(Activity firstActivity, Class secondActivityClass, Boolean isFinish) {
        // The new screen is started before the old one is finished. isFinish is a boxed Boolean,
        // so passing null throws on unboxing.
        Intent intent = new Intent(firstActivity, secondActivityClass);
        firstActivity.startActivity(intent);
        if (isFinish){
            firstActivity.finish();
        }
    }

    /**
     * Persists the in-memory TokenManager token under "token", the key that isExistToken reads and
     * clearUser removes; apply() writes asynchronously.
     */
    public static void saveToken(Context context) {
        String token = TokenManager.getInstance().getToken();
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Returns true only when the response code is 1. Code 0 shows the server msg in a confirm pop
     * that logs out when confirmed. Any other code shows the same pop, but confirming first opens
     * the contact URL if one is set and then logs out. Every non-1 code returns false.
     */
    public static Boolean setUser(String response, Context context){
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
        // code and msg must be present: JsonObject.get returns null for a missing field, and the
        // following getAsInt or getAsString then throws to the caller.
        int code = jsonObject.get("code").getAsInt();
        Log.i("Func公共方法" ,"返回code: " + code);
        String msg = jsonObject.get("msg").getAsString();
        Log.i("Func公共方法" ,"response: " + response);

        // 1成功，0失败
        if (code == 1) {
            Log.i("Func公共方法" ,"code: " + code);
            JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
            JsonObject userObject = dataObject.get("userinfo").getAsJsonObject();
            User userBean = gson.fromJson(userObject, User.class);
            // The user is stored in both managers and its token copied to TokenManager before any
            // UI work is queued, so the caller sees the signed-in state as soon as true is
            // returned.
            UserManagerVM.INSTANCE.loginSuccess(userBean);
            UserManager.getInstance().setUser(userBean); // 单例模式使用
            TokenManager.getInstance().setToken(userBean.getToken());
            Log.i("Func公共方法" ,"插入成功: " + gson.toJson(userBean));
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        // A "hidden" status still returns true, but confirming the pop opens the
                        // contact URL if configured and then ends the session through setLogout.
                        if ("hidden".equals(userBean.getStatus())) {
                            PopUtils.INSTANCE.showConfirmPop(context, "登录提醒", msg, new PopUtils.ActionListener() {
                                @Override
                                public void onConfirm() {
                                    if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getContact_url())) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(ConfigManager.getInstance().getConfig().getContact_url()));
                                        context.startActivity(i); // 启动浏览器
                                    }
                                    // The cast requires the passed Context to be an Activity; any
                                    // other Context throws ClassCastException here.
                                    setLogout((Activity) context);
                                }
                            }, "确定");
                        } else if (1 == userBean.getGender() && !TextUtils.isEmpty(MainAiGouActivity.serverDownloadUrl) && !StringsUtils.get1561UiMainShow()) {
                            gettxWeiXin(context);
                        }
                    }
                }
            });
            return true;
        } else if (code == 0) {
            if (context != null) {
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopUtils.INSTANCE.showConfirmPop(context, "登录提醒", msg, new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {
                                setLogout((Activity) context);
                            }
                        }, "确定");
                    }
                });
            } else {
                // With no context the msg goes to a plain toast and setLogout runs with null.
                // clearUser still clears the view model and the in-memory token, but it skips the
                // prefs removal and the login screen.
                ToastUtils.INSTANCE.toastNormal(msg);
                setLogout((Activity) context);
            }
        } else {
            if (context != null) {
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopUtils.INSTANCE.showConfirmPop(context, "登录提醒", msg, new PopUtils.ActionListener() {
                            @Override
                            public void onConfirm() {
                                if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getContact_url())) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(ConfigManager.getInstance().getConfig().getContact_url()));
                                    context.startActivity(i); // 启动浏览器
                                }
                                setLogout((Activity) context);
                            }
                        }, "确定");
                    }
                });
            }
        }
        return false;
    }

    public static void showUpdateDialog(String downloadUrl, int version, Context context) {
        // Returns without showing anything when App.code is "2".
        if (App.code.equals("2")) return;
        // The title joins the current user's app name and App.mVersion, so UserManager must
        // already hold a user.
        PopUtils.INSTANCE.showConfirmPop1(context, "当前版本为：" + UserManager.getInstance().getUser().getAppname() + "_" + App.mVersion, "发现新版本（" + version + "）是否下载更新？", new PopUtils.ActionListener() {
            @Override
            public void onConfirm() {
                // When confirmed, the link comes from one of three sources. If App.code is
                // "1526_1" it is downloadUrl; otherwise it is the config website URL, or
                // AppClient's base URL if that is empty. The chosen value then goes through
                // buildShareUrl.
                String baseUrl = AppClient.getBaseUrl(); // 获取默认的基础URL

                // 检查网站URL是否为空，如果不是，则使用新的URL，否则使用默认URL
                // getWebsiteurl网站网址, new_download_url新下载地址
                String websiteUrl = !TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getWebsiteurl()) ? ConfigManager.getInstance().getConfig().getWebsiteurl() : baseUrl;

                // 根据条件决定使用哪个URL
                String finalUrl = "1526_1".equals(App.code) ? downloadUrl : websiteUrl;

                // 使用buildShareUrl方法构建下载URL
                try {
                    // 构建最终的下载URL
                    String downloadUrl = buildShareUrl(finalUrl);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(android.net.Uri.parse(downloadUrl));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Failures to build or launch the link are only printed; the pop is already
                    // closed.
                    e.printStackTrace();
                }
            }
        }, "确定");
    }

    /**
     * A non-empty new_download_url from config wins outright, and baseUrl is ignored. Otherwise
     * the link is baseUrl plus "/index/index/downloadApk" and a query. If switch_code is 1, the
     * query is the bare invitation code: base B with code AB12 gives
     * "B/index/index/downloadApk?AB12". Any other switch_code, with user 7, gives
     * "B/index/index/downloadApk?user_id=7&invitation_code=AB12".
     */
    public static String buildShareUrl(String baseUrl) {
        String new_download_url = ConfigManager.getInstance().getConfig().getNew_download_url();
        if (!TextUtils.isEmpty(new_download_url)) {
            return new_download_url;
        }
        String userId = String.valueOf(UserManager.getInstance().getUserId());
        String invitationCode = UserManager.getInstance().getUser().getInvitation_code();
        if (ConfigManager.getInstance().getConfig().getSwitch_code() == 1) {
            return baseUrl + "/index/index/downloadApk?" + invitationCode;
        } else {
            return baseUrl + "/index/index/downloadApk?user_id=" + userId + "&invitation_code=" + invitationCode;
        }
    }

    /**
     * Runs only when the current user's binding_weixin is 1. It posts an empty form to Api.WA and,
     * for code 1, shows the server msg in a pop whose button opens YeGlKtFragment through its
     * companion start helper. Other codes do nothing; parse errors and request failures are only
     * logged.
     */
    public static void gettxWeiXin(Context context) {
        int binding_weixin = UserManager.getInstance().getUser().getBinding_weixin();
        if (binding_weixin != 1) return;
        FormBody body = new FormBody.Builder().build();
        AppClient.post(Api.WA, body, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Log.i(Api.WA, ": " + response);
                try {
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();

                    if (code == 1) {
                        String msg = jsonObject.get("msg").getAsString();
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopUtils.INSTANCE.showMsgPop1(context, msg, "去收款", new PopUtils.ActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        YeGlKtFragment.Companion.start(context);
                                    }
                                });
                            }
                        });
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
     * Skipped unless StringsUtils.get1500MainShow() is true. It GETs the upgrade endpoint and
     * toasts msg on the UI thread only when code is 1; request failures are ignored.
     */
    public static void upgradeUser(){
        if (!StringsUtils.get1500MainShow()) return;
        AppClient.get("/api/level/upgrade_user", new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                String msg = jsonObject.get("msg").getAsString();
                int code = jsonObject.get("code").getAsInt();
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            ToastUtils.INSTANCE.toastNormal(msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Fills AndroidDataManager's OAID, using the copy cached in prefs under "oaid" first. Without
     * a cache it tries the synchronous DeviceIdentifier lookup and caches a non-empty result. If
     * that lookup comes back empty, it falls back to the asynchronous DeviceID.getOAID callback,
     * which stores and caches whatever it delivers. On devices the library reports as unsupported
     * nothing is set.
     */
    public static void getOaid(Context context) {
        String cachedOaid = getData(context,"oaid");
        if (!TextUtils.isEmpty(cachedOaid)) {
            AndroidDataManager.getInstance().setOaid(cachedOaid);
            return;
        }
        // 判断设备是否支持OAID
        if (DeviceID.supportedOAID(context)){
            String oaid = DeviceIdentifier.getOAID(context);
            XLogUtils.INSTANCE.d("oaid: " + oaid);
            // 获取OAID
            if (!TextUtils.isEmpty(oaid)) {
                AndroidDataManager.getInstance().setOaid(oaid);
                saveData(context,"oaid", oaid);
            } else {
                // 同步获取不到OAID时异步获取
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String result) {
                        XLogUtils.INSTANCE.d("oaid: " + result);
                        AndroidDataManager.getInstance().setOaid(result);
                        saveData(context,"oaid", result);
                    }
                    @Override
                    public void onOAIDGetError(Exception error) {
                        Log.i("Func公共方法","获取OAID/AAID失败");
                    }
                });
            }
        }
    }

    /**
     * Generic "MyPrefs" writer shared with getOaid; the third parameter is the stored value
     * whatever the key, and apply() persists asynchronously.
     */
    public static void saveData(Context context,String key, String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, token);
        editor.apply();
    }

    /**
     * Yields "" when the key is absent, so callers check the result with TextUtils.isEmpty rather
     * than for null.
     */
    public static String getData(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * A user_id of 0 skips the server call and clears local state directly. Otherwise Api.MI is
     * posted, and clearUser runs on both success and failure, so the local logout happens even if
     * the request fails.
     */
    public static void setLogout(Activity context) {
        if (UserManager.getInstance().getUser().getUser_id() == 0) {
            clearUser(context);
            Log.i("系统操作 - 退出登录", "onSuccess: " );
        } else {
            Log.i("系统操作 - 退出登录", "请求: " );
            AppClient.post(Api.MI, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.i("系统操作 - 退出登录", "onSuccess: " + response);
                    clearUser(context);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    clearUser(context);
                }
            });
        }
    }

    /**
     * The view model and in-memory token are reset before the null check, so a null activity still
     * drops the session. With an activity it also removes the saved token and starts
     * YXLoginActivity with NEW_TASK and CLEAR_TASK, which replaces the whole back stack, then
     * finishes the caller.
     */
    public static void clearUser(Activity context) {
        UserManagerVM.INSTANCE.logout();

        TokenManager.getInstance().setToken("");
        if (context == null) return;
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("token");
        editor.apply();

        Intent intent = new Intent(context, YXLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Posts an empty form to Api.MJ. On a response with code 1 it refreshes user info through
     * Api.userinfo() on the main looper. Whatever the code, it toasts the server msg after a 1000
     * delay; request failures are only logged.
     */
    public static void unbinding_weixin(Activity context) {
        FormBody body = new FormBody.Builder().build();
        Log.i("Dong_", "正在请求:  " + Api.MJ);
        AppClient.post(Api.MJ, body, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                Log.i("Dong_", "onSuccess: unbinding_weixin:" + jsonObject);
                String phoneMsg = StringsUtils.getString(jsonObject,"msg");
                int code = StringsUtils.getInt(jsonObject, "code");
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            Api.userinfo();
                        }
                    }
                });
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, phoneMsg, Toast.LENGTH_SHORT).show();
                    }
                }, 1000);
            }
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Dong_", "onFailure: unbinding_weixin:" + e.getMessage());
            }
        });
    }


    /**
     * Last support link used. It is kept for the process lifetime, so a later call to click_kefu
     * can reuse it when the config has none.
     */
    public static String kfString = "";
    /**
     * A configured contact_service is copied into kfString and opened. When none is configured the
     * method toasts a notice and reuses a kfString left from an earlier call. If kfString is also
     * empty, it GETs Api.AT and uses the response's data value, read as a string, as the link.
     */
    public static void click_kefu(Activity context) {
        XLogUtils.INSTANCE.d("kefu===>" + ConfigManager.getInstance().getConfig().getContact_service());
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getContact_service())) {
            kfString = ConfigManager.getInstance().getConfig().getContact_service();
            ShowKfDialog(context);
        }else {
            ToastUtils.INSTANCE.toastNormal("后台还未配置");
            if (TextUtils.isEmpty(kfString)) {
                if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getContact_service())) {
                    kfString = ConfigManager.getInstance().getConfig().getContact_service();
                    ShowKfDialog(context);
                } else {
                    AppClient.get(Api.AT, new AppClient.BackCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                            JsonElement dataElement = jsonObject.get("data");
                            String kefuUrl = dataElement.getAsString();
                            Log.i(Api.AT, "客服联系: " + kefuUrl);
                            kfString = kefuUrl;
                            ShowKfDialog(context);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
                }

            } else {
                ShowKfDialog(context);
            }
        }
    }

    private static void showKeFuDialogPop(Activity context) {
        // Shows the config's customer text in a support pop; confirming opens contact_url through
        // ContactActionListener.
        PopUtils.INSTANCE.showKeFuPop(context, ConfigManager.getInstance().getConfig().getCustomer(), new ContactActionListener(context));
    }

    public static void ShowKfDialog(Activity context) {
        // Posting to the activity's UI thread lets network callbacks call this directly. The
        // ContentManager content and title are set before ContentActivity starts, and the caller
        // stays open because isFinish is false.
        context.runOnUiThread(() -> {
            ContentManager.getInstance().setContent(kfString, "联系客服");
            goToActivity(context, ContentActivity.class, false);
        });
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, two digits per byte and 32 characters in all. "%02x"
     * on a negative byte prints its unsigned value, so byte -1 gives "ff".
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns "" only when the MD5 algorithm is unavailable.
        return "";
    }


    public static void getContent() {
        // Stores data.maincontent and data.privacycontent in UserContentManager. A failed request
        // leaves the earlier content untouched.
        AppClient.get(Api.AU, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                XLogUtils.INSTANCE.d(Api.AU + "==>" + response);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                String maincontent = dataObject.get("maincontent").getAsString();
                String privacycontent = dataObject.get("privacycontent").getAsString();
                UserContentManager manager = UserContentManager.getInstance();
                manager.setContent(maincontent,privacycontent);
            }
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Returns true only when both the in-memory and the saved token are empty. Saved "a" with an
     * empty memory token copies "a" into TokenManager. Memory "b" with saved "a" overwrites prefs
     * with "b", so the in-memory token wins when both are set. Memory "b" with nothing saved
     * writes "b". Each of these returns false.
     */
    public static Boolean isExistToken(Context context) {
        String token = TokenManager.getInstance().getToken();
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String savedToken = sharedPreferences.getString("token", "");
        // 如果已保存的token不为空，且当前的token为空，则更新token
        if (savedToken != null && !savedToken.isEmpty() && (token == null || token.isEmpty())) {
            TokenManager.getInstance().setToken(savedToken);
            Log.d("设置toekn",savedToken);
            return false;
        }
        // 如果当前token与已保存的token都不为空且二者不同，则更新保存的token
        else if (token != null && savedToken != null && (!token.isEmpty() && !savedToken.isEmpty() && !token.equals(savedToken))) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("token", token);
            editor.apply();
            return false;
        }
        else if (token != null && !token.isEmpty()) {
            // 如果当前token不为空，且已保存的token为空，也应该保存当前token
            if (savedToken.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("token", token);
                editor.apply();
            }
            return false;
        }
        return true;
    }

    /**
     * 显示带标题和消息的提示框
     * @param activity 上下文活动
     * @param msg 提示信息内容
     * @param gototype 跳转类型：
     *                 0 - 不显示跳转按钮
     *                 1 - 显示跳转按钮，点击仅关闭提示框
     *                 2 - 显示跳转按钮，跳转到应用详情设置
     *                 3 - 显示跳转按钮，跳转到开发者选项设置
     */
    public static void showPopup(Activity activity, String msg, int gototype) {
        // 检查Activity是否有效
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // code为2时不显示弹窗
        if ("2".equals(App.code)) {
            // The same App.code "2" gate that showUpdateDialog uses.
            return;
        }

        // 确保在主线程中运行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopupInternal(activity, msg, gototype);
            }
        });
    }

    /**
     * 内部实现方法
     */
    public static void showPopupInternal(Activity activity, String msg, int gototype) {
        // Builds a non-cancelable dialog with a bold centered title, black message text and the
        // dialog_fk_horizontal layout. Any exception while building or wiring it is printed and
        // swallowed. It touches views, so it must run on the UI thread, which showPopup arranges.
        try {
            // 再次检查Activity是否有效
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // 使用自定义样式创建 AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogStyle);

            // 创建自定义标题
            TextView titleTv = new TextView(activity);
            titleTv.setText("提示");
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleTv.setTextColor(Color.BLACK);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setPadding(0, 20, 0, 10);
            builder.setCustomTitle(titleTv);

            // 使用 SpannableString 设置消息文本颜色为黑色
            SpannableString spannableMsg = new SpannableString(msg);
            // msg must be non-null; its length sets the span end, so the whole message is colored.
            spannableMsg.setSpan(new ForegroundColorSpan(Color.BLACK),
                    0, msg.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setMessage(spannableMsg);
            // Back presses and outside touches cannot close it, so the buttons are the only way
            // out.
            builder.setCancelable(false);

            // 设置自定义布局
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_fk_horizontal, null);
            builder.setView(dialogView);

            // 创建AlertDialog对象
            final AlertDialog dialog = builder.create();

            // 设置Dialog窗口类型
            if (dialog.getWindow() != null) {
                // The window type is set before show(), because it is applied when the window is
                // added.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }

            // 安全地显示对话框
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                return; // 直接返回
            } catch (Exception e) {
                e.printStackTrace();
                return; // 其他异常，直接返回
            }

            // 显示后再设置背景
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_hint_bg);
            }

            // 设置窗口参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (dialog.getWindow() != null) {
                params.copyFrom(dialog.getWindow().getAttributes());
                // Width is 70% of the screen width; for example, 1080 px gives 756 px.
                params.width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.7);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                // Assigning flags replaces every flag copied above, leaving only dim-behind and
                // alt-focusable-IM; dimAmount 0.6 sets how dark the content behind gets.
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                params.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(params);
            }

            // 获取按钮引用
            Button quitButton = dialogView.findViewById(R.id.quit_button);

            // 按钮可能为null，添加空值检查
            if (quitButton == null) {
                // Without quit_button a non-cancelable dialog would have no exit, so it is
                // dismissed at once.
                dialog.dismiss();
                return;
            }

            // 根据gototype类型设置跳转按钮
            if (gototype > 0) {
                Button gotoButton = dialogView.findViewById(R.id.site_button);
                if (gotoButton != null) {
                    gotoButton.setVisibility(View.VISIBLE);

                    gotoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // 再次检查Activity是否有效
                                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                dialog.dismiss();

                                // 根据类型执行不同操作
                                if (gototype == 2) {
                                    // 跳转到应用详情设置
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", activity.getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // resolveActivity avoids ActivityNotFoundException on devices
                                    // with no matching settings screen.
                                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                        activity.startActivity(intent);
                                    }
                                } else if (gototype == 3) {
                                    // 跳转到开发者选项设置
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                        activity.startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // 设置退出按钮点击事件
            quitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();

                        // 安全地关闭Activity
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            // finishAffinity closes all activities below this one in the task with
                            // the same affinity before the process is killed.
                            activity.finishAffinity();
                        }

                        // 退出应用
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 添加对话框关闭监听器
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface l) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
