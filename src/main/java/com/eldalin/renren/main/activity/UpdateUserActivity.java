/*
 * Screen for changing the login password, confirmed by an SMS code. The mobile field is prefilled
 * from the stored user. The send button posts the number with event "changepwd" and starts a
 * 60-second countdown only when the server's code is non-zero. Submit runs validateAndBindAlipay,
 * which copies the inputs into the shared string fields and checks that they are present and that
 * the two new passwords match. It then calls bindAlipay, which checks the same fields in more
 * detail and posts the change to Api.MM. A non-zero reply calls Func.clearUser, and onDestroy
 * cancels any running countdown.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.vm.vo.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class UpdateUserActivity extends AppCompatActivity {

    public EditText mobileEditText;
    public EditText passwordEditText;
    public EditText password2EditText;
    public EditText ordpasswordEditText;

    public EditText sms_code;
    public Button sendSmsCodeButton;
    /**
     * Null until the first accepted SMS request; kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public String mobile;
    public String password;
    public String password2;
    public String ordpwd;
    /**
     * Written on the network callback thread and read by the runnable posted to the main thread.
     */
    public String msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);

        Func.backIcon(this);
        TextView title = findViewById(R.id.title_bar);
        title.setText("登录信息");

        // 初始化视图
        mobileEditText = findViewById(R.id.mobile);
        passwordEditText = findViewById(R.id.password);
        password2EditText = findViewById(R.id.password2);
        ordpasswordEditText = findViewById(R.id.ordpassword);
        submitButton = findViewById(R.id.button);

        // 设置提交按钮点击事件
        submitButton.setOnClickListener(v -> validateAndBindAlipay());
        sms_code = findViewById(R.id.sms_code);
        //短信验证码
        sendSmsCodeButton = findViewById(R.id.send_sms_code);
        sendSmsCodeButton.setOnClickListener(v -> {
            startCountdown();
        });


        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);

        // Prefilled from the current user; the user can still edit it before requesting a code.
        mobileEditText.setText(UserManager.getInstance().getUser().getMobile());

    }

    /**
     * 验证输入并修改密码
     */
    public final void validateAndBindAlipay() {
        // Stored in fields because bindAlipay reads them from there.
        mobile = mobileEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        password2 = password2EditText.getText().toString().trim();
        ordpwd = ordpasswordEditText.getText().toString().trim();

        // The current password is not checked here; bindAlipay reports it when it is empty.
        if (mobile.isEmpty() || password.isEmpty() || password2.isEmpty()) {
            Func.showCustomToast(this,"请输入手机账号/密码");
        } else {
            // 调用修改密码接口
            if (password.equals(password2)){
                bindAlipay();
            }
            else {
                Func.showCustomToast(this,"两次密码不对,请重新输入");
            }


        }
    }

    /**
     * The button is locked until the server replies. A rejected or failed request makes it
     * clickable again.
     */
    public final void startCountdown() {
        // 获取输入的手机号码
        String mobile = mobileEditText.getText().toString();
        // Reads the field directly rather than the mobile field set on submit, so a code can be
        // requested before submitting.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            sendSmsCodeButton.setEnabled(false);

            FormBody formBody = new FormBody.Builder()
                    .add("mobile", mobile)
                    .add("event", "changepwd")
                    .build();

            AppClient.post("/api/sms/send", formBody, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    // Parsed on the callback thread; only the result and msg are handed to the UI
                    // thread.
                    final int codeInt = jsonObject.get("code").getAsInt();
                    String msg = jsonObject.get("msg").getAsString();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means the send was refused: msg is shown and the button is
                            // re-enabled at once.
                            if (codeInt == 0) {
                                Func.showCustomToast(UpdateUserActivity.this,msg);
                                sendSmsCodeButton.setEnabled(true);
                            } else {
                                Func.showCustomToast(UpdateUserActivity.this,msg);
                                // 60000 ms in 1000 ms ticks; the label shows whole seconds by
                                // integer division, so 45500 ms left reads "45秒后重新获取".
                                countDownTimer = new CountDownTimer(60000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        sendSmsCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
                                        sendSmsCodeButton.setEnabled(false); // 禁用按钮
                                    }

                                    // After the minute the button is clickable again with a resend
                                    // label.
                                    public void onFinish() {
                                        sendSmsCodeButton.setText("重新发送验证码");
                                        sendSmsCodeButton.setEnabled(true); // 启用按钮
                                    }
                                }.start();
                            }
                        }

                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    loadingDialog.dismiss();
                    // The callback may run off the main thread, so re-enabling the button is
                    // posted to the UI thread.
                    runOnUiThread(() -> sendSmsCodeButton.setEnabled(true));
                }
            });
        }
    }

    /**
     * Runs the checks in order and reports only the first one that fails, then shows the loading
     * dialog. The mobile number must be exactly 11 characters.
     */
    public void bindAlipay() {

        Log.i("TAG", "bindAlipay: " + "绑定成功");

        // 获取输入的验证码
        String code = sms_code.getText().toString();

        //判断手机号是否为空
        if (TextUtils.isEmpty(mobile)) {
            // Reached only when the field was emptied, because validateAndBindAlipay already
            // rejects an empty number.
            Func.showCustomToast(this,"手机号不能为空");
        } else if (mobile.length() != 11) {
            // Only the length is checked: a 10-digit entry such as 1380013800 ends here, and 11
            // characters of any kind pass.
            Func.showCustomToast(this,"请输入正确的手机号");
        } else if (TextUtils.isEmpty(ordpwd)) {
            // ordpwd is the current password, which the server needs along with the new one.
            Func.showCustomToast(this, "密码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            Func.showCustomToast(this, "新密码不能为空");
        } else if (!password.equals(password2)) {
            Func.showCustomToast(this,"新密码和确认密码不同");
        }
        //判断验证码是否为空
        else if (TextUtils.isEmpty(code)) {
            Func.showCustomToast(this, "验证码不能为空");
        } else {
            // Shown only after every check passes; each callback below dismisses it on the main
            // thread.
            loadingDialog.show();
            String api = Api.MM;

            // Both copies of the new password are sent, together with the current password and the
            // SMS code as "captcha".
            FormBody formBody = new FormBody.Builder()
                    .add("mobile", mobile)
                    .add("newpassword", password)
                    .add("password2", password2)
                    .add("ordpwd", ordpwd)
                    .add("captcha", code)
                    .build();


            AppClient.post(api, formBody, new AppClient.BackCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.i("系统操作 - 更改密码", "onSuccess: " + "绑定成功" + result);

                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    final int codeInt = jsonObject.get("code").getAsInt();
                    msg = jsonObject.get("msg").getAsString();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 only shows msg. Any other code shows msg and then calls
                            // Func.clearUser.
                            if (codeInt == 0) {
                                Func.showCustomToast(UpdateUserActivity.this,msg);
                            } else {
                                Func.showCustomToast(UpdateUserActivity.this,msg);
                                Func.clearUser(UpdateUserActivity.this);
                            }

                            // Runs in both branches, so the dialog closes whatever the code.
                            loadingDialog.dismiss();
                        }

                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {

                    // Posted to the UI thread because the failure callback may run elsewhere.
                    runOnUiThread(() -> {
                        Func.showCustomToast(UpdateUserActivity.this, "网络错误,请稍后重试");
                        loadingDialog.dismiss();
                    });

                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update the button of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
