/*
 * Runs the sign-in screen, which offers a device login, an account and password login, and an
 * opensdk authorisation request, each refused until the agreement checkbox is ticked. onCreate
 * wires every view. Unless App.code is "2" or "6", it then reads switch_login from ConfigManager
 * to choose which of these controls start visible. The fields loginType, loginName and loginType3
 * are the state that setLoginTypeView and the set…Login methods read and change. Device and
 * password logins post a form through AppClient and hand the response to Func.setUser and
 * Func.saveToken, moving on to MainAiGouActivity when setUser returns true. The authorisation path
 * sends a SendAuth request and receives its result in onCallback, which WXEntryActivity can reach
 * because onCreate registers this activity and onDestroy removes it.
 */
package com.eldalin.renren.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.StringsUtils;
import com.eldalin.renren.utils.UserContentManager;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.wxapi.WXEntryActivity;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class YXLoginActivity extends AppCompatActivity implements WXCallback {


    public TextView reg_inButton;

    public EditText usernameEditText, passwordEditText;
    public Button loginButton, login_oaid, weixinlogin;
    public TextView myTextView, forget_passwrod;

    public final String TAG = "TAG";
    public LoadingDialog loadingDialog;
    public ConstraintLayout container;

    public String loginOaid;
    public CheckBox checkBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_yx);
        // All setup below runs inside one try block. An exception at any step skips the rest and
        // is passed to Api.Jladerror with its message, so later views may be left without
        // listeners.
        try {
            // startV runs first so that App is asked for an OAID whenever AndroidDataManager does
            // not hold one yet.
            startV();
        // Registers this instance as the target of onCallback; onDestroy removes it again.
        WXEntryActivity.setCallback(YXLoginActivity.this);

        XLogUtils.INSTANCE.d("用户信息，进入登录页");

        new ALLScreen(this).setFullScreen();

        loginButton = findViewById(R.id.login);
        login_oaid = findViewById(R.id.login_devices);
        myTextView = findViewById(R.id.myTextView);
        Log.i("Dong_", "onCreate: 点击登录" + loginOaid);

        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);

        forget_passwrod = findViewById(R.id.forget_passwrod);
        forget_passwrod.setOnClickListener(view -> {
            Func.goToActivity(YXLoginActivity.this, PwdForgetActivity.class, false);
        });

        reg_inButton = findViewById(R.id.reg_in);
        reg_inButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Func.goToActivity(YXLoginActivity.this, RegisterActivity.class, false);
            }
        });

        loadingDialog = new LoadingDialog(YXLoginActivity.this);
        container = findViewById(R.id.container);


        checkBox = findViewById(R.id.checkbox);
        TextView privacyPolicy = findViewById(R.id.privacy_policy);
        TextView privacyPolicy_main_content = findViewById(R.id.maincontent);
        // The span runs from 0 to the full length, so a tap anywhere on the text opens the user
        // agreement. The LinkMovementMethod set below is what lets a ClickableSpan receive taps.
        SpannableString spannableString = new SpannableString(privacyPolicy_main_content.getText());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String content = UserContentManager.getInstance().getMainContent();
                // The agreement text and its title string go to ContentManager first, because the
                // goToActivity call that opens ContentActivity passes no content of its own.
                ContentManager.getInstance().setContent(content, getResources().getString(R.string.user_maincontent));
                Func.goToActivity(YXLoginActivity.this, ContentActivity.class, false);
            }
        }, 0, spannableString.length(), 0);
        privacyPolicy_main_content.setText(spannableString);
        privacyPolicy_main_content.setMovementMethod(LinkMovementMethod.getInstance());

        privacyPolicy.setOnClickListener(view -> {
            String content = UserContentManager.getInstance().getPrivacyContent();
            ContentManager.getInstance().setContent(content, getResources().getString(R.string.user_privacycontent));
            Func.goToActivity(YXLoginActivity.this, ContentActivity.class, false);
        });

        // The configured name replaces the app_name resource only when it is non-empty; the
        // heading is that name followed by the fixed suffix.
        String name = getString(R.string.app_name) ;
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getName())){
            name = ConfigManager.getInstance().getConfig().getName();
        }

        myTextView.setText(name+"   精彩无限");

        login_oaid.setOnClickListener(view ->{
            // Device login. Its form carries appname and oaid, plus deviceId and code when those
            // are present.
            if (checkBox.isChecked()) {
            // The Android ID is sent under the form key "oaid", and the OAID, when non-empty, is
            // sent under "deviceId".
            String oaid = AndroidDataManager.getInstance().getAndroidId();
            if (oaid != null && !oaid.isEmpty()) {
                loadingDialog.show();
                FormBody.Builder builder = new FormBody.Builder()
                        .add("appname", getResources().getString(R.string.app_name))
                        .add("oaid", oaid);
                if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())){
                    builder.add("deviceId",AndroidDataManager.getInstance().getOaid());
                }
                // code starts as null and is changed only here, so the "code" parameter goes out
                // only when it holds text. Values of six or more characters keep their first six,
                // so "AB12345678" is sent as "AB1234"; shorter values are sent unchanged.
                if (code != null && !code.isEmpty()) {
                    if (code.length()>=6) {
                        code = code.substring(0, 6);
                    }else {
                        code = code;
                    }
                    Log.i("Dong_", "字符:" + code);
                    builder.add("code",code);
                }
                Log.i("Dong_", "播放完成——邀请码:" + code);
                FormBody formBody = builder.build();

                String dLoginUrl = Api.MD;
                // Builds with App.code "2" or "6" post to Api.MSD, and all others post to Api.MD.
                if ("2".equals(App.code) || "6".equals(App.code)) {
                    dLoginUrl= Api.MSD;
                }

                AppClient.post(dLoginUrl,formBody, new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("Dong_", "登录成功" + result);
                        loadingDialog.dismiss();
                        // saveToken runs whether or not setUser succeeds; only the move to the
                        // main screen depends on its result.
                        Boolean loggedIn = Func.setUser(result, YXLoginActivity.this);
                        Func.saveToken(YXLoginActivity.this);
                        if (loggedIn){
                            goToMainActivity();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request only closes the dialog, and the user sees no message.
                        loadingDialog.dismiss();
                    }
                });
            } else {
                // When the Android ID is null or empty, the toast shows the OAID value instead.
                loginOaid = AndroidDataManager.getInstance().getOaid();
                Toast.makeText(this, "设备有异常：" + loginOaid, Toast.LENGTH_SHORT).show();
            }
            }else {
                Func.showCustomToast(this,"请先勾选用户协议");
            }
        });

        loginButton.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                // Account login. The username is checked before the password, so only one error
                // toast appears at a time.
                String username = usernameEditText.getText().toString();
                String password = passwordEditText.getText().toString();

                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    loadingDialog.show();

                    FormBody.Builder builder = new FormBody.Builder()
                            .add("account", username)
                            .add("appname", getResources().getString(R.string.app_name))
                            .add("password", password);
                    // These are the same optional device fields the device login sends. Each key
                    // is left out when its value is empty.
                    if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())){
                        builder.add("deviceId",AndroidDataManager.getInstance().getOaid());
                    }
                    if (!TextUtils.isEmpty(AndroidDataManager.getInstance().getAndroidId())){
                        builder.add("oaid",AndroidDataManager.getInstance().getAndroidId());
                    }
                    FormBody formBody = builder.build();

                    // The button shows a busy label while the request runs, and onSuccess sets it
                    // back to "手机登录".
                    loginButton.setText("正在请求登录...");
                    AppClient.post(Api.ME,formBody, new AppClient.BackCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i(TAG, "登录成功" + result);
                            loginButton.setText("手机登录");
                            loadingDialog.dismiss();
                            Boolean loggedIn = Func.setUser(result, YXLoginActivity.this);
                            Func.saveToken(YXLoginActivity.this);
                            if (loggedIn){
                                goToMainActivity();
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            loadingDialog.dismiss();
                        }
                    });
                }
            }else {
                Func.showCustomToast(this,"请先勾选用户协议");
            }
        });

        weixinlogin = findViewById(R.id.weixinlogin);

        // APP_ID is reassigned from App.getWxAppId() inside this call, replacing its initial
        // App.WxAppId value, and that same id is then registered.
        api = WXAPIFactory.createWXAPI(this, APP_ID = App.getWxAppId(),true);
        api.registerApp(APP_ID);

        // Each tap on the label switches between the two modes through setLoginTypeView.
        findViewById(R.id.tv_login_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginTypeView();
            }
        });
        // 登录
        chatlogin();

        if (!"2".equals(App.code) && !"6".equals(App.code)) {
            // loginType first takes the raw switch value. Case 1 enters setLoginTypeView with
            // loginType 1 and ends on the device view, and case 0 ends on the phone form. Case 2
            // copies the value 2 into App.WxType. Any value other than 0 to 4 leaves the layout as
            // inflated, with loginType holding that value.
            loginType = ConfigManager.getInstance().getConfig().getSwitch_login();
            if (ConfigManager.getInstance().getConfig().getSwitch_login() == 1) {
                findViewById(R.id.ll_zc).setVisibility(View.GONE);
                setLoginTypeView();
            }else if (ConfigManager.getInstance().getConfig().getSwitch_login() == 0) {
                findViewById(R.id.ll_zc).setVisibility(View.VISIBLE);
                setLoginTypeView();
            }else if (ConfigManager.getInstance().getConfig().getSwitch_login() == 2) {
                App.WxType = loginType;
                setWxLoginView();
            }else if (ConfigManager.getInstance().getConfig().getSwitch_login() == 3){
                setSBOrPhoneLogin();
            }else if (ConfigManager.getInstance().getConfig().getSwitch_login() == 4) {
                App.WxType = 2;
                setWXOrPhoneLogin();
            }
        }else {
            // For App.code "2" or "6", loginType 1 makes setLoginTypeView end on the device view,
            // with the ll_zc row hidden.
            loginType = 1;
            findViewById(R.id.ll_zc).setVisibility(View.GONE);
            setLoginTypeView();
        }
        XLogUtils.INSTANCE.d("用户初始化成功");
        }catch (Exception e){
            e.printStackTrace();
            Api.Jladerror("登录失败"+e.getMessage());
        }
    }

    public int num = 1;
    public int loginType = 1;// 1 手机  0 设备
    public String loginName = "设备登录";
    public int loginType3 = 1;
    /**
     * The label is set from the mode being left, and loginType is flipped afterwards, so the label
     * always names the mode the next tap switches to. Example: entering with loginType 1 writes
     * "手机号登录" to the label, sets loginType to 0, hides the phone fields and the login button, and
     * shows the device button. When loginName is "微信登录", weixinlogin is swapped in place of
     * login_devices.
     */
    public final void setLoginTypeView(){
        TextView tvLoginType = findViewById(R.id.tv_login_type);
        tvLoginType.setText(loginType == 0 ? loginName : "手机号登录");
        loginType = loginType == 0 ? 1 : 0;
        if (loginType == 0){// 显示设备登录方式
            findViewById(R.id.ll_phone_view).setVisibility(View.GONE);
            findViewById(R.id.ll_pwd_view).setVisibility(View.GONE);
            findViewById(R.id.login).setVisibility(View.GONE);
            if ("微信登录".equals(loginName)){
                findViewById(R.id.weixinlogin).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.login_devices).setVisibility(View.VISIBLE);
            }
        }else {// 显示手机号方式
            findViewById(R.id.ll_phone_view).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_pwd_view).setVisibility(View.VISIBLE);
            findViewById(R.id.login).setVisibility(View.VISIBLE);
            if ("微信登录".equals(loginName)){
                findViewById(R.id.weixinlogin).setVisibility(View.GONE);
            }else {
                findViewById(R.id.login_devices).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the device button and the switch label; loginType 0 (device shown), so the
     * label's tap switches to the phone form. With loginType3 at its initial 1, the label reads
     * "手机号登录".
     */
    public void setSBOrPhoneLogin() {
        loginType = 0;
        TextView tvLoginType = findViewById(R.id.tv_login_type);
        tvLoginType.setText(loginType3 == 0 ? loginName : "手机号登录");

        findViewById(R.id.ll_zc).setVisibility(View.GONE);
        findViewById(R.id.tv_login_type).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_phone_view).setVisibility(View.GONE);
        findViewById(R.id.ll_pwd_view).setVisibility(View.GONE);
        findViewById(R.id.login).setVisibility(View.GONE);
        findViewById(R.id.login_devices).setVisibility(View.VISIBLE);
    }
    /**
     * Works like setSBOrPhoneLogin, but first sets loginName to "微信登录". That shows the weixinlogin
     * button, and later toggles in setLoginTypeView swap it instead of the device button. ll_zc
     * stays visible in this mode.
     */
    public void setWXOrPhoneLogin() {
        loginName = "微信登录";
        loginType = 0;
        TextView tvLoginType = findViewById(R.id.tv_login_type);
        tvLoginType.setText(loginType3 == 0 ? loginName : "手机号登录");
        findViewById(R.id.ll_zc).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_login_type).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_phone_view).setVisibility(View.GONE);
        findViewById(R.id.ll_pwd_view).setVisibility(View.GONE);
        findViewById(R.id.login).setVisibility(View.GONE);

        if ("微信登录".equals(loginName)){
            findViewById(R.id.weixinlogin).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.login_devices).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves only the authorisation button visible and changes neither loginType nor the label.
     */
    public void setWxLoginView() {
        findViewById(R.id.ll_phone_view).setVisibility(View.GONE);
        findViewById(R.id.ll_pwd_view).setVisibility(View.GONE);
        findViewById(R.id.login).setVisibility(View.GONE);
        findViewById(R.id.login_devices).setVisibility(View.GONE);
        findViewById(R.id.weixinlogin).setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first grant result is checked. An empty
        // result array counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Dong_", "tests: 更新权限");
            } else {
                Log.i("Dong_", "tests: 权限被拒绝");
                Toast.makeText(this, "权限被拒绝，无法进行更新操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String APP_ID = App.WxAppId;
    public IWXAPI api;

    public void chatlogin() {

        weixinlogin.setOnClickListener(view -> {

                // After the checkbox check, the request state is the app name when
                // StringsUtils.getJWXShow() is true; otherwise getstate fetches it from the
                // server.
                if (checkBox.isChecked()) {

                    if (StringsUtils.getJWXShow()){
                            wxLogin(getResources().getString(R.string.app_name));
                        } else {
                            getstate();
                        }

                }else {
                    Func.showCustomToast(this,"请先勾选用户协议");
                }

        });
    }

    public void getstate() {
        // Posts with a null body and expects JSON containing an int "code" and a string "msg".
        // Code 1 means "data" holds the state string used for wxLogin, and any other code shows
        // msg as a toast. Network failures are ignored.
        AppClient.post("api/Adsdee/getstate", null, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                com.eldalin.renren.utils.kt.XLogUtils.INSTANCE.d("getstate==>"+result);
                JsonObject respose = new Gson().fromJson(result, JsonObject.class);
                int code = respose.get("code").getAsInt();
                String msg = respose.get("msg").getAsString();
                if (code==1){
                    JsonElement data = respose.get("data");
                    wxLogin(data.getAsString());
                }else {
                    ToastUtils.INSTANCE.toastNormal(msg);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * The state string is passed through unchanged. The authorisation result comes back through
     * onCallback once WXEntryActivity invokes it.
     */
    public final void wxLogin(String unid) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = unid;
        api.sendReq(req);
    }

    public final void goToMainActivity() {
        // Because of runOnUiThread, the AppClient callbacks can call this from any thread.
        // finish() removes this screen from the back stack, so Back does not return to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(YXLoginActivity.this,MainAiGouActivity.class);
                startActivity(intent);
                container.removeAllViews();
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; nothing else is done with it.
        Log.i(TAG, "授权成功: " + requestCode + "  " + resultCode + "    " + data);

    }

    public String code = null;
    /**
     * Asks App to create an OAID only when AndroidDataManager returns an empty one.
     */
    public void startV() {
        if (TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())) {
            App.getInstance().createOAid();
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only while it still points at this instance, so a newer login
        // screen's registration is not wiped out.
        if (WXEntryActivity.callback == this) {
            WXEntryActivity.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCallback(Object result) {
        // The result's string form goes to setUser. Unlike goToMainActivity, this neither posts to
        // the UI thread nor finishes this screen.
        Boolean loggedIn = Func.setUser(result.toString(), this);
        Func.saveToken(this);
        if (loggedIn){
            startActivity(new Intent(this, MainAiGouActivity.class));
        }
    }
}
