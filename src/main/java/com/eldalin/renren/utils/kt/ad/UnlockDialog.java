/*
 * Dialog that offers to unlock drama episodes either by watching an ad or by spending points, with
 * a close button as the third choice. Each of the three buttons dismisses the dialog before
 * calling the listener given to setListener. The texts are filled in onCreate from the static
 * espCount and DramaDetailConfig.SP_PAY_JF, so both must be set before the dialog is first shown.
 * show then stretches the window to full width, centered vertically.
 */
package com.eldalin.renren.utils.kt.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalin.renren.R;

public class UnlockDialog extends Dialog {

  public static UnlockDialog build(Context context) {
    return new UnlockDialog(context);
  }

  public UnlockDialog(@NonNull Context context) {
    // The media_BottomDialog style theme is applied to every instance.
    super(context, R.style.media_BottomDialog);
  }

  /**
   * Only stored and returned here; no code in this class reads it.
   */
  public Activity myActivity;

  public Activity getMyActivity() {
    return myActivity;
  }

  public void setMyActivity(Activity myActivity) {
    this.myActivity = myActivity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestFeature has to run before setContentView, or Android throws.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_unlock);
    setCanceledOnTouchOutside(false);
    // At the default espCount of 0 the count view keeps its layout text.
    if (espCount != 0) {
      final TextView tvUnlockCount = findViewById(R.id.sp_ad_count);
      // With espCount 3 this reads "看完即可解锁3集剧集".
      tvUnlockCount.setText(String.format("看完即可解锁%s集剧集", espCount));
    }

    final TextView tvUnlockCost = findViewById(R.id.sp_money_count);
    tvUnlockCost.setText("消耗" + DramaDetailConfig.SP_PAY_JF + "积分即可解锁");

    findViewById(R.id.iv_unlock_close).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // The dialog closes first; with a null listener the click only dismisses it.
        dismiss();
        if (closeListener != null) {
          closeListener.onClick(view);
        }
      }
    });

    findViewById(R.id.btn_unlock_by_ad).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        dismiss();
        if (adListener != null) {
          adListener.onClick(view);
        }
      }
    });

    findViewById(R.id.btn_unlock_by_money).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        dismiss();
        if (moneyBtnListener != null) {
          moneyBtnListener.onClick(view);
        }
      }
    });
  }

  /**
   * 相关的监听方法
   */
  private View.OnClickListener adListener;
  private View.OnClickListener moneyBtnListener;
  private View.OnClickListener closeListener;

  /**
   * 设置监听
   */
  public UnlockDialog setListener(View.OnClickListener adListener, View.OnClickListener moneyBtnListener, View.OnClickListener closeListener) {
    this.adListener = adListener;
    this.moneyBtnListener = moneyBtnListener;
    this.closeListener = closeListener;

    return this;
  }


  @Override
  public void show() {
    super.show();
    // Window size and gravity are set after super.show, on the window that is now showing.
    if (getWindow() != null) {
      getWindow().getDecorView().setPadding(0, 0, 0, 0);
      getWindow().setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      getWindow().setAttributes(lp);
    }
  }


  /**
   * 剧集数
   */
  public static int espCount = 0;
}
