/*
 * Drives a password-reset screen where the user enters an 11-character phone number, a new
 * password twice and an SMS code, and the form is posted to the server. The send-code button calls
 * startCountdown, which asks the server to text a reset code and, on a non-zero reply code, runs a
 * 60-second timer that keeps the button disabled and shows the seconds left. The submit button
 * validates the fields in a fixed order, posts the form, and goes back to the login screen when
 * the reply code is 1. Replies arrive through AppClient callbacks, and every view update inside
 * them is posted with runOnUiThread. onDestroy cancels any running timer.
 */
package com.eldalin.renren.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ALLScreen;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class PwdForgetActivity extends AppCompatActivity {
    public EditText usernameEditText;
    public EditText passwordEditText;
    public EditText repasswordEditText;
    public Button Log_in;
    public Button register_phone;
    public String code = null;


    public LoadingDialog loadingDialog;

    public int num = 1;




    public Button sendSmsCodeButton;
    public EditText sms_code;

    public String mobile_code = null;

    /**
     * Holds the timer from the latest accepted code request. It is replaced on each one and
     * cancelled in onDestroy, so its ticks stop touching the button once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_forget);
        TextView title = findViewById(R.id.title_bar);
        title.setText("找回密码");

        //全面屏
        ALLScreen mScreen = new ALLScreen(this);
        mScreen.setFullScreen();

        //标题栏返回
        Func.backIcon(PwdForgetActivity.this );

        // Goes to the login screen, passing true to Func.goToActivity, which is the same call made
        // after a successful reset.
        Log_in = findViewById(R.id.Log_in);
        Log_in.setOnClickListener(v -> {
            Func.goToActivity( PwdForgetActivity.this, YXLoginActivity.class, true);
        });
        register_phone = findViewById(R.id.register_phone);



        usernameEditText = findViewById(R.id.username);

        passwordEditText = findViewById(R.id.password);

        repasswordEditText =  findViewById(R.id.repassword);


        sms_code =  findViewById(R.id.sms_code);
        // 初始化倒计时组件
        sendSmsCodeButton = findViewById(R.id.send_sms_code);
        // Tapping sends the reset SMS. startCountdown disables the button before the request, so a
        // second tap cannot start another request while one is pending, unless the phone field was
        // empty.
        sendSmsCodeButton.setOnClickListener(v -> {
            // 调用倒计时方法
            startCountdown();
        });


        loadingDialog = new LoadingDialog(PwdForgetActivity.this);

        register_phone.setOnClickListener(view -> {
            // Fields are checked in this order, and the first failure shows a toast and stops:
            // empty phone, phone not exactly 11 characters, empty password, empty confirmation,
            // mismatch, empty SMS code. Only the length is tested, so any 11 characters pass,
            // while a 10-character number is rejected before any password check.
            String username = usernameEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            String repassword = repasswordEditText.getText().toString();

            String smscode = sms_code.getText().toString();

            // 判断字段是否为空
            if (TextUtils.isEmpty(username)) {
                Func.showCustomToast(PwdForgetActivity.this, "手机号不能为空");
                return;
            }

            // 检查手机号码长度是否为11位
            if (username.length() != 11) {
                Func.showCustomToast(PwdForgetActivity.this, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Func.showCustomToast(PwdForgetActivity.this, "密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(repassword)) {
                Func.showCustomToast(PwdForgetActivity.this, "确认密码不能为空");
                return;
            }
            if (!password.equals(repassword)) {
                Func.showCustomToast(PwdForgetActivity.this, "密码和确认密码不同");
                return;
            }

            if (TextUtils.isEmpty(smscode)) {
                Func.showCustomToast(PwdForgetActivity.this, "验证码不能为空");
                return;
            }


            // The Android ID is added under the key oaid only when it is non-null and non-empty;
            // otherwise the form carries just mobile, newpassword and captcha.
            String deviceId = AndroidDataManager.getInstance().getAndroidId();

            FormBody.Builder formBuilder = new FormBody.Builder()
                    .add("mobile", username)
                    .add("newpassword", password)
                    .add("captcha", smscode);
            if (deviceId != null && !deviceId.isEmpty()) {
                formBuilder.add("oaid" , deviceId);
            }

            FormBody formBody = formBuilder.build();
            AppClient.post (Api.MA, formBody, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String result) {
                    // 处理成功的逻辑
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    Log.i("Dong_密码找回","密码设置成功:"+jsonObject);
                    // The reply must hold a numeric code and a string msg. Both are read before
                    // switching threads, so the lambda captures plain values.
                    int code = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").getAsString();
                    // 在主线程中执行弹窗显示和页面跳转操作
                    runOnUiThread(()->{
                        // Code 1 is the only success value and leaves for login. Any other code
                        // keeps the form filled in and shows the server's msg.
                        if (code == 1) {
                            Func.goToActivity( PwdForgetActivity.this, YXLoginActivity.class, true);
                        } else {
                            Func.showCustomToast(PwdForgetActivity.this, msg);
                        }

                    });
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    // 处理失败的逻辑
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        // The dialog is dismissed only if it exists and is on screen; otherwise
                        // nothing happens.
                        loadingDialog.dismiss();
                    }
                    // A transport failure has no reply body, so a fixed network message is shown
                    // instead of a server msg.
                    runOnUiThread(() -> Func.showCustomToast(PwdForgetActivity.this, "重置失败，请检查网络"));
                }
            });
        });

    }






    @Override
    protected void onDestroy() {
        // With no code ever requested the timer is still null and is skipped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the reset SMS first. The 60-second countdown starts only after the server replies with
     * a code other than 0. A network failure never starts it and makes the button usable again.
     */
    public final void startCountdown() {
        // 获取手机号码和密码的值
        String mobile = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // 判断手机号码是否为空
        if (TextUtils.isEmpty(mobile)) {
            // An empty phone returns before the button is disabled, so the user can correct it and
            // tap again. The 11-character rule is applied only on submit.
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        sendSmsCodeButton.setEnabled(false);

        // 构造 POST 请求体
        FormBody requestBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("event", "resetpwd")
                .build();

        // The event value resetpwd separates this request from the registration screen's, which
        // posts to the same path with event register.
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
                    // Code 0 is handled as a refused send: msg is shown and the button is
                    // re-enabled at once, with no countdown. Any other code, including 1, shows
                    // msg and starts the 60000 ms timer ticking every 1000 ms.
                    if (code == 0) {
                        Func.showCustomToast(PwdForgetActivity.this, msg);
                        sendSmsCodeButton.setEnabled(true);
                    }else {
                        Func.showCustomToast(PwdForgetActivity.this, msg);
                        // 更新按钮文本和状态
                        // 开始倒计时
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Seconds come from integer division, so 45300 ms left shows 45.
                                // The button is disabled again on every tick.
                                sendSmsCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
                                sendSmsCodeButton.setEnabled(false);
                            }
                            @Override
                            public void onFinish() {
                                // When the timer ends, the label becomes a resend prompt and the
                                // button accepts another request.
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
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only the button state is restored; no toast explains the failed send.
                runOnUiThread(() -> sendSmsCodeButton.setEnabled(true));
            }
        });


    }
}
