/*
 * Feedback screen: the user types a problem and submits it, or opens the list of earlier
 * submissions from the header button. validateAndBindAlipay trims the text into the reflect field
 * and calls submitFeedback only if something remains. submitFeedback posts reflect as a form to
 * Api.AD. After a parsed reply it shows the server's msg and opens FedbackListActivity on the main
 * thread. A network failure shows a retry notice instead.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

public class UserFedbackActivity extends AppCompatActivity {

    public EditText user_fedbackText;
    public Button submitButton;
    public LoadingDialog loadingDialog;
    public String reflect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fedback);

        Func.backIcon(this);
        TextView title = findViewById(R.id.title_bar);
        title.setText("问题反映");
        // The header button is relabelled here and given its click handler below under the name
        // cz; both refer to the same view.
        TextView tv_button = findViewById(R.id.tv_button);
        tv_button.setText("查看记录");

        // 初始化视图
        user_fedbackText = findViewById(R.id.user_fedback);
        submitButton = findViewById(R.id.button);

        // 初始化加载对话框
        loadingDialog = new LoadingDialog(this);

        // 设置提交按钮点击事件
        submitButton.setOnClickListener(v -> validateAndBindAlipay());
        // 查看记录
        TextView cz = findViewById(R.id.tv_button);
        cz.setOnClickListener(v -> {

            Func.goToActivity(
                    UserFedbackActivity.this,
                    FedbackListActivity.class,
                    false);
        });



    }

    /**
     * 验证输入并提交反馈
     */
    public final void validateAndBindAlipay() {
        // Trimmed first, so text made only of spaces counts as empty.
        reflect = user_fedbackText.getText().toString().trim();
        if (reflect.isEmpty()) {
            Func.showCustomToast(this,"请输入您的问题");
        } else {
            submitFeedback();
        }
    }


    /**
     * Reads the reflect field, so validateAndBindAlipay must fill it first.
     */
    public void submitFeedback() {
        FormBody formBody = new FormBody.Builder()
                .add("reflect", reflect)
                .build();

        AppClient.post(Api.AD, formBody, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: " + "反映成功");
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                final int codeInt = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();
                // Shows msg and opens the record list on the main thread, since both touch the UI.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Func.showCustomToast(UserFedbackActivity.this,msg);
                        Func.goToActivity(UserFedbackActivity.this, FedbackListActivity.class, false);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The notice is posted to the main thread because the failure callback may run
                // elsewhere.
                loadingDialog.dismiss();
                new Handler(Looper.getMainLooper()).post(() ->
                        Func.showCustomToast(UserFedbackActivity.this, "提交失败，请检查网络后重试"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
