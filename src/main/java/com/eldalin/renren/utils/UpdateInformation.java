package com.eldalin.renren.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Edits the nickname through a dialog and shows the accepted name in the given view.
 */
public class UpdateInformation {


    public AlertDialog dialogg;
    public Context context;
    public TextView user_name;
    public ImageView user_icon;
    public String msg;


    public UpdateInformation(Context context, TextView tvNick, ImageView ivIcon) {
        this.context=context;
        this.user_name=tvNick;
        this.user_icon=ivIcon;
    }

    /**
     * Each call builds a new dialog and replaces dialogg. Blank input, after trimming, is rejected
     * locally without a request.
     */
    public void showInvitationCodeDialoga() {
        // 构建自定义布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_code, null);
        //修改标题
        TextView headline=dialogView.findViewById(R.id.headline);
        headline.setText("修改昵称");

        EditText editTextInvitationCode = dialogView.findViewById(R.id.editTextInvitationCode);
        Button buttonConfirm = dialogView.findViewById(R.id.buttonConfirm);
        editTextInvitationCode.setText("");
        editTextInvitationCode.setHint("请输入昵称");
        // 创建并显示 AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setCancelable(true);
        dialogg = builder.create();

        // 设置点击事件
        buttonConfirm.setOnClickListener(v -> {
            String username = editTextInvitationCode.getText().toString().trim();
            if (username.isEmpty()) {
                Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            validateInvitationCode(username);
        });

        dialogg.show();
    }



    public final void validateInvitationCode(String username) {
        // The nickname is sent as the form field "username".
        FormBody body = new FormBody.Builder()
                .add("username", username)
                .build();
        AppClient.post(Api.AJ, body, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String response) {
                // The response must carry an integer code and a string msg. Only code 1 counts as
                // success.
                JsonObject json =new Gson().fromJson(response, JsonObject.class);
                int code=json.get("code").getAsInt();
                msg=json.get("msg").getAsString();
                Log.i("TAG", "onSuccess: 修改成功:"+json);
                // 切换到主线程更新 UI
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                if(code==1){
                                    String s;
                                    // Names longer than 5 characters are shown cut with "...":
                                    // "abcdefg" shows as "昵称:abcde...".
                                    if(username.length()>5){
                                        s= username.substring(0,5);
                                        user_name.setText("昵称:"+s+"...");
                                    }else {
                                        user_name.setText("昵称:"+username);

                                    }
                                    // context must be an Activity here. On failure the dialog
                                    // stays open so the name can be retried.
                                    Func.showCustomToast((Activity) context,msg);
                                    dialogg.dismiss();
                                }else {

                                    Toast.makeText(context,"修改失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            // Network failures are ignored. No message is shown and the dialog stays open.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

}
