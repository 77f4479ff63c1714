/*
 * Lets the user fill in and submit an Alipay account and name. onCreate fills both fields from
 * UserManager and calls setView, which locks the fields and hides the submit button when the
 * user's alipay_update flag is 1. The submit button goes through validateAndBindAlipay, which
 * stores the trimmed inputs in fields before bindAlipay posts them as a form to Api.MC. The code
 * and msg in the response decide whether the screen refreshes the user info and closes.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.Utils;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class ZfGlActivity extends AppCompatActivity {
    public EditText alipayAccountEditText;
    public EditText alipayNameEditText;
    public Button submitButton;
    /**
     * Set by validateAndBindAlipay and read by bindAlipay, so bindAlipay depends on a validation
     * having run first.
     */
    public String alipayAccount;
    public String alipayName;
    public LinearLayout ll_bg_1,ll_bg_2;
    public LoadingDialog loadingDialog;
    /**
     * Written on the network callback and read later inside the posted runnable.
     */
    public String msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zf_gl);
        Func.backIcon(ZfGlActivity.this);
        ((TextView) findViewById(R.id.title_bar)).setText("支付宝填写");

        alipayAccountEditText = findViewById(R.id.alipayaccount);
        alipayNameEditText = findViewById(R.id.alipayname);
        submitButton = findViewById(R.id.button);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndBindAlipay();
            }
        });

        loadingDialog = new LoadingDialog(this);

        alipayAccountEditText.setText(UserManager.getInstance().getAlipayaccount());
        alipayNameEditText.setText(UserManager.getInstance().getAlipayname());
        setView();

    }

    public final void setView(){
        // With alipay_update equal to 1, both fields get the alternate background, lose
        // focusability, and the submit button is hidden; nothing here reverses this when the flag
        // is not 1.
        if (UserManager.getInstance().getUser().getAlipay_update()==1){
            ll_bg_1 = findViewById(R.id.ll_bg_1);
            ll_bg_2 = findViewById(R.id.ll_bg_2);

            alipayAccountEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_background_a));
            alipayAccountEditText.setFocusable(false);
            alipayAccountEditText.setFocusableInTouchMode(false);

            alipayNameEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_background_a));
            alipayNameEditText.setFocusable(false);
            alipayNameEditText.setFocusableInTouchMode(false);
            submitButton.setVisibility(View.GONE);//隐藏按钮
        }

        // Warns that the profile must be completed when switch_material is 1 and the stored Alipay
        // account is empty.
        if (ConfigManager.getInstance().getConfig().getSwitch_material()==1&&TextUtils.isEmpty(UserManager.getInstance().getAlipayaccount())){
            ToastUtils.INSTANCE.toastNormal("您资料还未填写，需要填写完才能使用");
        }
    }
    public final void validateAndBindAlipay() {
        alipayAccount = alipayAccountEditText.getText().toString().trim();
        alipayName = alipayNameEditText.getText().toString().trim();
        // Both values must be non-empty after trimming; for example, an account of only spaces
        // becomes empty and leads to the toast asking for account and name.
        if (!alipayAccount.isEmpty() && !alipayName.isEmpty()) {
            bindAlipay();
        } else {
           Func.showCustomToast(ZfGlActivity.this,"请输入支付宝账号/姓名");
        }
    }

    public void bindAlipay() {
        Log.i("TAG", "bindAlipay: 绑定绑定");
        // Form keys alipayaccount and alipayname carry the trimmed inputs.
        FormBody requestBody = new FormBody.Builder()
                .add("alipayaccount", alipayAccount)
                .add("alipayname", alipayName)
                .build();

        AppClient.post(Api.MC, requestBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String res) {
                Log.i("TAG", "onSuccess: 绑定成功");
                Gson gson = new Gson();
                // The whole response is parsed as a JSON object and its code and msg keys are read
                // directly.
                JsonObject jsonObject = gson.fromJson(res, JsonObject.class);
                final int code = jsonObject.get("code").getAsInt();
                msg = jsonObject.get("msg").getAsString();
                // The UI work is passed to Utils.runOnUiThread together with 1000: setView runs
                // again, msg is shown, and a code other than 0 refreshes the user info and closes
                // the screen, while code 0 keeps it open.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setView();
                        Func.showCustomToast(ZfGlActivity.this,msg);
                        if (code != 0) {
                            Api.userinfo();
                            finish();
                        }
                    }
                },1000);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, only the loading dialog is dismissed; no message is shown
                // and the entered values stay in place.
                loadingDialog.dismiss();

            }
        },true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
