/*
 * Drives the sign-up screen, where the phone, nickname, password twice, invitation code and SMS
 * code are validated and posted, and a reply code of 1 leads to the login screen. The invitation
 * field is filled from a locally saved code when one exists; otherwise binding polls the clipboard
 * every 3 seconds for a six-digit number. The send-code button runs startCountdown, which requests
 * a registration SMS and starts a 60-second lockout timer on a non-zero reply. Submitting requires
 * the agreement checkbox. Two text links store agreement text in ContentManager before opening
 * ContentActivity. onCreate ends by requesting ads, and onDestroy clears the pending clipboard
 * poll and the timer.
 */
package com.eldalin.renren.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.InviteCode;
import com.eldalin.renren.utils.UserContentManager;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.SigmobBanner;
import com.eldalin.renren.vm.vo.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class RegisterActivity extends AppCompatActivity {

    public EditText mobileEditText;
    public EditText usernameEditText;
    public EditText passwordEditText;
    public EditText repasswordEditText;
    public CheckBox checkBox;
    public Button Log_in;
    public Button register_phone;
    public EditText invitationcode;
    public String code = null;

    /**
     * A new handler is set by each binding call. Every reschedule happens inside the previous run,
     * so only the newest handler can have a post pending, and onDestroy removes that post.
     */
    public Handler handler;



    public LoadingDialog loadingDialog;

    /**
     * Counts clipboard polls; binding stops rescheduling once this reaches 50.
     */
    public int num = 1;

    public Button sendSmsCodeButton;
    public EditText sms_code;
    /**
     * Holds the timer from the latest non-zero SMS reply. It is replaced on each one and cancelled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;


    /**
     * Kept as a field so the banner object built in bannerad stays referenced for the life of the
     * activity.
     */
    public SigmobBanner sigmobBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        TextView title = findViewById(R.id.title_bar);
        title.setText("注册");

        //全面屏
        ALLScreen mScreen = new ALLScreen(this);
        mScreen.setFullScreen();

        //标题栏返回
        Func.backIcon(RegisterActivity.this );

        Log_in = findViewById(R.id.Log_in);
        Log_in.setOnClickListener(v -> {
            Func.goToActivity( RegisterActivity.this, YXLoginActivity.class, true);
        });
        checkBox = findViewById(R.id.checkbox);
        register_phone = findViewById(R.id.register_phone);

        mobileEditText = findViewById(R.id.mobile);
        usernameEditText = findViewById(R.id.username);

        passwordEditText = findViewById(R.id.password);

        repasswordEditText =  findViewById(R.id.repassword);
        invitationcode = findViewById(R.id.invitation_code);

        sms_code =  findViewById(R.id.sms_code);
        //查看本地是否有缓存
        InviteCode inviteCode = new InviteCode(this);
        // A saved code takes priority over the clipboard: any non-empty cached value means binding
        // is never called.
        String cachedCode = inviteCode.getSavedCode();

        if(cachedCode != null && !cachedCode.isEmpty()) {
            code = cachedCode;
            // Only cached codes of six or more characters reach the field, cut to their first six,
            // so "12345678" becomes "123456". A shorter one such as "1234" is kept in code, but
            // the field stays empty.
            if (code.length() >= 6) {
                code = code.substring(0, 6);
                invitationcode.setText(String.format(code));
            }
        } else {
            binding();
        }

        // 初始化倒计时组件
        sendSmsCodeButton = findViewById(R.id.send_sms_code);
        sendSmsCodeButton.setOnClickListener(v -> {
            // 调用倒计时方法
            startCountdown();
        });


        loadingDialog = new LoadingDialog(RegisterActivity.this);

        //隐私协议
        TextView privacy_policy = findViewById(R.id.privacy_policy);
        TextView maincontent = findViewById(R.id.maincontent);
        // Both links store their text, with a title string from resources, in ContentManager
        // first, then open ContentActivity, passing false to Func.goToActivity.
        privacy_policy.setOnClickListener(view -> {
            String privacycontent = UserContentManager.getInstance().getPrivacyContent();
            ContentManager.getInstance().setContent(privacycontent , getResources().getString(R.string.user_privacycontent));
            Func.goToActivity( RegisterActivity.this, ContentActivity.class, false);
        });

        maincontent.setOnClickListener(view -> {
            String privacycontent = UserContentManager.getInstance().getMainContent();
            ContentManager.getInstance().setContent(privacycontent , getResources().getString(R.string.user_maincontent));
            Func.goToActivity( RegisterActivity.this, ContentActivity.class, false);
        });

        register_phone.setOnClickListener(view -> {
            // If the agreement box is not ticked, nothing is validated or sent, and only the
            // reminder toast at the end is shown.
            if(checkBox.isChecked()) {

                // Checks run in this order and stop at the first failure: empty phone, empty
                // nickname, phone length not 11, empty password, empty confirmation, mismatch,
                // empty invitation code, empty SMS code. Length counts characters, so a
                // 10-character phone is rejected only after the nickname check passes.
                String mobile = mobileEditText.getText().toString();
                String username = usernameEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String repassword = repasswordEditText.getText().toString();
                String invitation = invitationcode.getText().toString();

                String smscode = sms_code.getText().toString();

                // 判断字段是否为空
                if (TextUtils.isEmpty(mobile)) {
                    Func.showCustomToast(RegisterActivity.this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(username)) {
                    Func.showCustomToast(RegisterActivity.this, "昵称不能为空");
                    return;
                }

                // 检查手机号码长度是否为11位
                if (mobile.length() != 11) {
                    Func.showCustomToast(RegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Func.showCustomToast(RegisterActivity.this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(repassword)) {
                    Func.showCustomToast(RegisterActivity.this, "确认密码不能为空");
                    return;
                }
                if (!password.equals(repassword)) {
                    Func.showCustomToast(RegisterActivity.this, "密码和确认密码不同");
                    return;
                }
                if (TextUtils.isEmpty(invitation)) {
                    Func.showCustomToast(RegisterActivity.this, "邀请码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(smscode)) {
                    Func.showCustomToast(RegisterActivity.this, "验证码不能为空");
                    return;
                }


                String deviceId = AndroidDataManager.getInstance().getAndroidId();

                // The invitation code is sent under the key code and the SMS code under smscode,
                // unlike the reset form, which names its SMS code captcha.
                FormBody.Builder formBuilder = new FormBody.Builder()
                        .add("mobile", mobile)
                        .add("username", username)
                        .add("password", password)
                        .add("code", invitation)
                        .add("smscode", smscode);
                // The Android ID goes under the key oaid and the value of getOaid under deviceId.
                // Each is added only when non-empty, so the form is still sent with one of them or
                // with neither.
                if (deviceId != null && !deviceId.isEmpty()) {
                    formBuilder.add("oaid" , deviceId);
                }
                if(!TextUtils.isEmpty(AndroidDataManager.getInstance().getOaid())){
                    formBuilder.add("deviceId", AndroidDataManager.getInstance().getOaid());
                }
                FormBody formBody = formBuilder.build();
                AppClient.post (Api.MB, formBody, new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // 处理成功的逻辑
                        Gson gson = new Gson();
                        JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                        Log.i("Dong_注册","注册结果:"+jsonObject);
                        // The reply must carry a numeric code and a string msg. Code 1 sends the
                        // user to login; any other value shows msg and keeps the form.
                        int code = jsonObject.get("code").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        // 在主线程中执行弹窗显示和页面跳转操作
                        runOnUiThread(()->{
                            if (code == 1) {
                                Func.goToActivity( RegisterActivity.this, YXLoginActivity.class, true );
                            }else {
                                Func.showCustomToast(RegisterActivity.this, msg);
                            }

                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 处理失败的逻辑
                        loadingDialog.dismiss();
                        // A network failure shows a fixed message, and the form keeps its values
                        // for another try.
                        runOnUiThread(() -> Func.showCustomToast(RegisterActivity.this, "注册失败，请检查网络"));
                    }
                });
            }else {
                Func.showCustomToast(RegisterActivity.this, "请勾选同意用户协议");
            }
        });

        // Ads are requested as the last step of onCreate, after every view and listener is set up.
        bannerad();
    }



    /**
     * Requests the registration SMS. The countdown starts only when the reply code is not 0; until
     * the reply the button is locked.
     */
    public final void startCountdown() {
        // 获取手机号码和密码的值
        String mobile = mobileEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // 判断手机号码是否为空
        if (TextUtils.isEmpty(mobile)) {
            // An empty phone returns before the button is disabled. The 11-character rule is
            // applied only on submit.
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays locked until a reply comes back. The callbacks re-enable it on code 0
        // or on a network failure; otherwise they hand it to the timer.
        sendSmsCodeButton.setEnabled(false);

        // 构造 POST 请求体
        FormBody requestBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("event", "register")
                .build();

        // This is the same SMS path as the reset screen, but with event register.
        AppClient.post("/api/sms/send",requestBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                // 处理成功的逻辑
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();

                // 在主线程中执行弹窗显示和页面跳转操作
                runOnUiThread(() -> {
                    // Code 0 counts as a refused send: msg is shown and the button comes back at
                    // once. Any other value starts a 60000 ms timer ticking every 1000 ms.
                    if (code == 0) {
                        Func.showCustomToast(RegisterActivity.this, msg);
                        sendSmsCodeButton.setEnabled(true);
                    }else {
                        Func.showCustomToast(RegisterActivity.this, msg);
                        //更新按钮文本和状态
                        //开始倒计时
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Whole seconds left come from integer division, so 30999 ms shows
                                // 30.
                                sendSmsCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
                                sendSmsCodeButton.setEnabled(false);
                                Log.i("Dong_注册","验证码:"+(millisUntilFinished / 1000));
                            }
                            @Override
                            public void onFinish() {
                                Log.i("Dong_注册","结束:");
                                sendSmsCodeButton.setText("重新发送验证码");
                                sendSmsCodeButton.setEnabled(true);
                            }
                        };
                        countDownTimer.start();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // 处理失败的逻辑
                loadingDialog.dismiss();
                // Only the button is restored; no message explains the failure.
                runOnUiThread(() -> sendSmsCodeButton.setEnabled(true));
            }
        });
    }



    /**
     * Checks the clipboard once, 3 seconds after the call. When the clipboard holds text, that
     * text is stored in code and, if it is six digits, copied into the invitation field; polling
     * then ends either way. When the clipboard is empty, the check is rescheduled unless the
     * current user's constraint value is 1.
     */
    public void binding() {
        // 创建Handler对象
        handler = new Handler();

        // 设置延时时间为3秒
        int delayMillis = 3000;

        // 延迟执行一次监听
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在这里执行监听剪切板的操作
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 检查剪切板是否有内容
                if (clipboardManager.hasPrimaryClip()) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    // Only the first clip item is read. A clip that is null or has no items ends
                    // polling without a retry.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // 获取剪切板中的文本内容
                        ClipData.Item item = clipData.getItemAt(0);
                        // getText is null for clips that hold only a URI or an intent; that case
                        // also ends polling.
                        CharSequence text = item.getText();
                        if (text != null) {
                            // code is overwritten with whatever text was copied, even when that
                            // text fails the six-digit test.
                            code = String.valueOf(text);
                            if (isSixDigitNumber(code)) {
                                invitationcode.setText(String.format(code));
                                System.out.println("是六位数！");
                            } else {
                                System.out.println("不是六位数！");
                            }
                        }

                    }
                }else {
                    // 再次执行监听
                    if (UserManager.getInstance().getUser().getConstraint() != 1) {
                        // num starts at 1 and is raised before each reschedule. With the clipboard
                        // staying empty, checks run at num 1 through 49, which is 49 checks about
                        // 3 seconds apart, roughly 147 seconds.
                        num++;
                        if (num < 50) {
                            binding();
                        }
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Accepts exactly six decimal digits: "123456" is true, while "12345a" and "1234567" are
     * false, and null returns false rather than throwing.
     */
    public boolean isSixDigitNumber(String text) {
        if (text == null) {
            return false;
        }
        if (text.length() == 6 && text.matches("\\d{6}")) {
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Removes the pending clipboard poll so it cannot run after the activity is destroyed. The
        // handler is null when a cached invite code meant binding was never called.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // With no accepted SMS request the timer is still null and is skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //加载插屏和横幅广告
    public void bannerad() {
        //请求并显示插屏
        SigmobAdManage.getInstance().TobidloadAdinterstitialAd(this);
        //加载横幅广告
        View adContainer = findViewById(R.id.banner_ad_container);
        Log.i("Dong_", "拉起广告");
        // The banner is built around banner_ad_container, and its load is requested right after
        // construction.
        sigmobBanner = new SigmobBanner(this, adContainer);
        sigmobBanner.TobidloadAdbanner();
    }
}
