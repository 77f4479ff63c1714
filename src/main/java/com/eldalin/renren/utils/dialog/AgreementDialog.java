/*
 * Shows a centered consent dialog whose body text links to the service agreement and the privacy
 * policy, and reports the user's choice through an OnButtonClicked callback. The view binding is
 * only created in onCreate, which show() triggers, so every setter that touches binding must run
 * after show(); showDialog keeps that order. Tapping either link copies the matching text from
 * UserContentManager into ContentManager under a resource title and opens ContentActivity from the
 * activity stored by setActiviry. Neither button dismisses the dialog itself: the callback gets
 * true for confirm and false for cancel and decides what to do.
 */
package com.eldalin.renren.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.databinding.DialogAgreementBtnBinding;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.UserContentManager;

public class AgreementDialog extends Dialog {

    public DialogAgreementBtnBinding binding;
    public OnButtonClicked lis;
    /**
     * Must be set through setActiviry before either link is tapped, since both span handlers
     * dereference it to read resources and start ContentActivity.
     */
    public Activity myCon;

    public AgreementDialog(Context context) {
        super(context);
    }

    //复写onCreate方法 在onCreate方法里 加载dialog布局文件
    //xml中的控件必须在onCreate方法里面初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载dialog布局文件
        binding = DialogAgreementBtnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passes this dialog along so the listener can dismiss it or read its state.
        binding.clOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lis!=null){
                    lis.onClicked(true, AgreementDialog.this);
                }
            }
        });

        binding.clCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lis!=null){
                    lis.onClicked(false, AgreementDialog.this);
                }
            }
        });

        Window window = getWindow();
        //窗口居中显示
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setTitle(String title){
        binding.tvTitle.setText(title);
    }

    public void setHit(String title){
        // The argument only decides visibility: null or empty hides tvHit, and setTextHit then
        // fills it with the fixed agreement text in either case.
        if(TextUtils.isEmpty(title)){
            binding.tvHit.setVisibility(View.GONE);
        }

        setTextHit(binding.tvHit);
    }


    /**
     * Builds the text with the app name inserted, then marks the two bracketed titles as red,
     * tappable links; LinkMovementMethod is what lets the TextView pass taps to the
     * ClickableSpans.
     */
    public final void setTextHit(TextView tvHit) {
        String str = " 亲爱的用户，感谢您使用"+getContext().getResources().getString(R.string.app_name)+"，" +
                "我们依据相关政策制度制定了《服务协议》和《隐私政策》,请您在点击同意之前仔细阅读并充分理解相关条款。  \n" +
                "本政策将帮助您了解以下内容： \n" +
                "一、如何使用和收集用户信息 \n" +
                "二、权限获取详细说明 \n" +
                "三、信息存储";

        // 用于更改部分文字颜色
        SpannableString spText = new SpannableString(str);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The text is read at tap time, not when the dialog is built, and handed to
                // ContentManager with its title before ContentActivity is started.
                String fw = UserContentManager.getInstance().getMainContent();
                ContentManager.getInstance().setContent(fw,myCon.getResources().getString(R.string.user_maincontent));
                Func.goToActivity(myCon, ContentActivity.class,false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String fw = UserContentManager.getInstance().getPrivacyContent();
                ContentManager.getInstance().setContent(fw,myCon.getResources().getString(R.string.user_privacycontent));
                Func.goToActivity(myCon, ContentActivity.class,false);
            }
        };

        // Each span covers the bracketed title including its brackets: the marker is six
        // characters long, so indexend1 is index1 + 6, with the end excluded. Both markers appear
        // literally in str, so indexOf never returns -1 here.
        int index1 = str.indexOf("《服务协议》");
        int indexend1 = index1+"《服务协议》".length();
        int index2 = str.indexOf("《隐私政策》");
        int indexend2 = index2+"《隐私政策》".length();

        // Click spans and color spans share the same ranges, so the colored words are exactly the
        // tappable ones.
        spText.setSpan(clickableSpan1, index1, indexend1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spText.setSpan(clickableSpan2, index2, indexend2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //更改文字颜色
        spText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_red)), index1, indexend1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_red)), index2, indexend2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给控件设置文字
        tvHit.setText(spText);
        //设置文本可点击
        tvHit.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setActiviry(Activity activiry){
        myCon = activiry;
    }

    public void setLeftBtnName(String leftName){
        binding.tvLeftName.setText(leftName);
    }

    public void setRightBtnName(String rightName){
        binding.tvRightName.setText(rightName);
    }

    public interface OnButtonClicked {
        /**
         * @param confirmed  是否点击了确认按钮
         */
        void onClicked(boolean confirmed, AgreementDialog dialog);
    }

    /**
     * show() comes first because onCreate, which creates binding, runs inside it; calling the
     * setters earlier would hit a null binding.
     */
    public static AgreementDialog showDialog(Activity act,String title,String hit,String leftName,String rightName,OnButtonClicked lis) {
        AgreementDialog dialog = new AgreementDialog(act);
        dialog.show();
        dialog.setTitle(title);
        dialog.setActiviry(act);
        dialog.setHit(hit);
        dialog.setRightBtnName(rightName);
        dialog.setLeftBtnName(leftName);
        dialog.setLis(lis);
        return dialog;
    }

    public void setLis(OnButtonClicked lis) {
        this.lis = lis;
    }
}
