/*
 * Identity check screen: the user enters a name and an ID card number, and the screen posts them
 * to the server. The submit button runs validateAndBindAlipay, which copies the trimmed inputs
 * into fields and calls verifyRealName only when both name and ID are present. verifyRealName
 * posts the two values as a form, parses "code" and "msg" on the callback thread, and shows msg on
 * the UI thread. Only code 1 refreshes the user data and closes the screen.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class SFRZActivity extends AppCompatActivity {
    public EditText alipayAccountEditText;
    public EditText alipayNameEditText;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public String alipayAccount;
    public String alipayName;
    public String sfzStr;
    public String msg;
    public EditText sfzEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sf_rz);

        Func.backIcon(this);
        TextView title = findViewById(R.id.title_bar);
        title.setText("身份认证");

        TextView tv_msg = findViewById(R.id.tv_msg);
        // The note above the form comes from the shared config held by ConfigManager.
        tv_msg.setText(ConfigManager.getInstance().getConfig().getWithgodtext());

        // 初始化视图
        alipayAccountEditText = findViewById(R.id.alipayaccount);
        alipayNameEditText = findViewById(R.id.alipayname);
        sfzEditText = findViewById(R.id.idcard);
        submitButton = findViewById(R.id.button);

        // 设置提交按钮点击事件
        submitButton.setOnClickListener(v -> validateAndBindAlipay());

        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);
        setView();


    }

    /**
     * 验证输入并提交实名认证
     */
    public final void validateAndBindAlipay() {


        // verifyRealName reads these fields rather than taking arguments, so this method must fill
        // them before it runs.
        alipayAccount = alipayAccountEditText.getText().toString().trim();
        alipayName = alipayNameEditText.getText().toString().trim();
        sfzStr = sfzEditText.getText().toString().trim();

        // Only the name and the ID number are checked; the account field may be empty.
        if (alipayName.isEmpty() || sfzStr.isEmpty()) {
            Func.showCustomToast(this,"请输入姓名/身份证");
        } else {
            // 调用实名认证接口
            verifyRealName();
         }
    }


    /**
     * 实名
     */
    public void verifyRealName() {
        Log.i("TAG", "bindAlipay: " + "绑定绑定");
        // The server receives the name as "username" and the ID number as "idcard".
        FormBody formBody = new FormBody.Builder()
                .add("username", alipayName)
                .add("idcard", sfzStr)
                .build();


        AppClient.post("/api/member/verifyNormal", formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: " + "绑定成功" + result);
                                // Runs in the network callback. If "code" or "msg" is missing,
                                // get() returns null and the getAs call throws; that is caught and a notice is shown.
                                Gson gson = new Gson();
                final int codeInt;
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    codeInt = jsonObject.get("code").getAsInt();
                    // Kept in a field so the runnable posted below can read it.
                    msg = jsonObject.get("msg").getAsString();
                } catch (RuntimeException e) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Func.showCustomToast(SFRZActivity.this, "认证失败，请稍后重试");
                        }
                    }, 0L);
                    return;
                }


                // Code 1 is the only success: user info is refreshed through Api.userinfo and the
                // screen closes. Any other code shows msg and leaves the form open for another
                // try.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Func.showCustomToast(SFRZActivity.this,msg);
                        if (codeInt == 1) {
                            Api.userinfo();
                            finish();
                        }
                    }
                }, 1000L);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the loading dialog is dismissed and no message is shown.
                loadingDialog.dismiss();
            }
        }, true);


    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void setView() {
    }


}
