/*
 * Shows a full-width date picker dialog at the bottom of the screen, with confirm and cancel
 * buttons that report to an OnButtonClicked callback. The picker's listener copies the chosen
 * parts into the public year, month and day fields, which the callback can read from the dialog it
 * receives. As in showDialog, show() must come before the setters, because binding is only created
 * in onCreate.
 */
package com.eldalin.renren.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldalin.renren.databinding.DialogCyMineTimeSelectBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TimeSelectDialog extends Dialog {

    public DialogCyMineTimeSelectBinding binding;
    public OnButtonClicked lis;

    /**
     * All three stay zero until the picker listener registered in setTitle first reports a
     * selection.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int selectType=0;

    public TimeSelectDialog(Context context) {
        super(context);
    }

    //复写onCreate方法 在onCreate方法里 加载dialog布局文件
    //xml中的控件必须在onCreate方法里面初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载dialog布局文件
        binding = DialogCyMineTimeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvTimeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lis!=null){
                    lis.onClicked(true, TimeSelectDialog.this);
                }
            }
        });

        // Both buttons only forward to the callback, true for confirm and false for cancel;
        // neither one dismisses the dialog.
        binding.tvTimeCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lis!=null){
                    lis.onClicked(false, TimeSelectDialog.this);
                }
            }
        });

        Window window = getWindow();
        //窗口底部显示，宽度铺满
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);

    }

    public void setTitle(String title){
        // Gives the picker a fixed range from 2010-01-01 to 2222-12-12 and passes the title string
        // as its third argument.
        binding.datePickerView.setDate("2010-01-01","2222-12-12",title);
        binding.datePickerView.setListener(new Function1<int[], Unit>() {
            @Override
            public Unit invoke(int[] ints) {
                // Each part is copied only if the array is long enough, so a shorter array keeps
                // earlier values: for {2024, 3}, year becomes 2024, month becomes 3, and day keeps
                // its previous value.
                if(ints.length>0){
                    year = ints[0];
                }

                if(ints.length>1){
                    month = ints[1];
                }

                if(ints.length>2){
                    day = ints[2];
                }
                Log.d("时间选择器",year+"-"+month+"-"+day);
                return null;

            }
        });
    }

    public void setLeftBtnName(String leftName){
        binding.tvTimeCance.setText(leftName);
    }

    public void setRightBtnName(String rightName){
        binding.tvTimeOk.setText(rightName);
    }

    public interface OnButtonClicked {
        /**
         * @param confirmed  是否点击了确认按钮
         */
        void onClicked(boolean confirmed, TimeSelectDialog dialog);
    }

    /**
     * Same order as in AgreementDialog: show() creates binding through onCreate before setTitle
     * and the button setters use it.
     */
    public static TimeSelectDialog showDialog(Context act, String title, String leftName, String rightName, OnButtonClicked lis) {
        TimeSelectDialog dialog = new TimeSelectDialog(act);
        dialog.show();
        dialog.setTitle(title);
        dialog.setRightBtnName(rightName);
        dialog.setLeftBtnName(leftName);
        dialog.setLis(lis);
        return dialog;
    }

    public void setLis(OnButtonClicked lis) {
        this.lis = lis;
    }
}
