/*
 * Shows a centered reward dialog with a transparent background, the point change as text, an ad
 * loaded into its content area and a coin sound each time it is shown. The text is built once in
 * the constructor from DramaDetailConfig values, with a plus or minus sign chosen by moneyStart.
 * show() plays the sound before the window appears, creating the MediaPlayer on demand, and onStop
 * releases it again. The yes button closes the dialog and then forwards its click to the listener
 * given to setListener.
 */
package com.eldalin.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.utils.kt.ad.DramaDetailConfig;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;

public class JfDialog extends Dialog {
    public TextView jfText;
    public StringBuffer sb;
    public Button btnYes;
    public View.OnClickListener btnYesListener, bthCloseListener;
    public boolean moneyStart;//是否增加金额
    public MediaPlayer mediaPlayer;

    public JfDialog(Context context,boolean moneyStart) {
        super(context);
        sb = new StringBuffer();
        // Example: moneyStart true with SP_PAY_GIVE_jf 10 and SP_PAY_GIVE_jf_SUB 5 gives
        // "+10+5赠送积分"; moneyStart false with SP_PAY_JF 10 gives "-10" and never adds the bonus
        // part.
        sb.append(moneyStart ? "+":"-");
        sb.append((moneyStart ? DramaDetailConfig.SP_PAY_GIVE_jf : DramaDetailConfig.SP_PAY_JF) + "");
        if (moneyStart && DramaDetailConfig.SP_PAY_GIVE_jf_SUB > 0) {//追加赠送积分
            sb.append("+" + DramaDetailConfig.SP_PAY_GIVE_jf_SUB + "赠送积分");
        }
        this.moneyStart=moneyStart;
    }

    public static JfDialog build(Context context,boolean moneyStart){
        return new JfDialog(context,moneyStart);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //窗体没有标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //窗口对应Xml文件
        setContentView(R.layout.dialog_jl_lq);
        //对话框不可点击空白处关闭
        setCanceledOnTouchOutside(false);
        btnYes = (Button) findViewById(R.id.yes_btn);
        btnYes.setOnClickListener(v -> {
            // Dismisses before calling the listener, so the listener runs with the dialog already
            // closing.
            dismiss();
            if(btnYesListener!=null) btnYesListener.onClick(v);
        });
        SigmobAdManage.getInstance().loadInformationAD(btnYes.getContext(), findViewById(R.id.sp_content));

        jfText=(TextView)findViewById(R.id.give_jf_text);
        jfText.setText(sb.toString());

        // 初始化MediaPlayer
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(getContext(), R.raw.coin_sound);
        mediaPlayer.setLooping(false); // 可以设置是否循环播放
    }

    public JfDialog setListener(View.OnClickListener btnYesListener,  View.OnClickListener bthCloseListener) {
        this.btnYesListener = btnYesListener;
        this.bthCloseListener = bthCloseListener;
        return this;
    }

    @Override
    public void show() {
        //播放声音
        playCoinSound();

        if (getWindow() != null) {
            // Returns without showing when the window has no context; the sound has already been
            // started by then.
            if (getWindow().getContext() == null) {
                return;
            }
            super.show();
            //窗口居中显示
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
            //去除窗口外层背景色
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Creates the player when it is null, which is the case before onCreate has run and again
     * after onStop.
     */
    public final void playCoinSound() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.coin_sound);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released and nulled on every stop; playCoinSound creates it again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
