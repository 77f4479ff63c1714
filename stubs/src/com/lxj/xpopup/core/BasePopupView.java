// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here): a popup shown in a Dialog
// over the activity, on a dimmed full-window backdrop.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsControllerCompat;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The window the popup shows in; made before the content is built, so subclasses can look views up in it. */
    public Dialog dialog;
    private boolean created;
    protected View implView;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
    }

    /** The layout of the popup's content, inflated when the popup is first shown. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's content view, once created. */
    public View getPopupImplView() {
        return implView;
    }

    /** Runs once, before the popup first shows: builds its content. */
    protected void onCreate() {
        initPopupContent();
    }

    /** Fills in the content; popupImplView is set by now. */
    protected void initPopupContent() {
    }

    /** Runs each time the popup has closed. */
    protected void onDestroy() {
    }

    /** As XPopup does, the popup attaches on the main looper's next turn, after the caller's step (e.g. onCreate to onResume). */
    public BasePopupView show() {
        handler.removeCallbacks(attach);
        handler.post(attach);
        return this;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable attach = this::attach;

    private void attach() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The back key goes through dismiss(), so subclasses see every close.
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            });
            dialog.setOnDismissListener(d -> onDestroy());
            Window window = dialog.getWindow();
            if (window != null && popupInfo.isLightNavigationBar) {
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(true);
            }
        }
        if (!created) {
            created = true;
            onCreate();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        handler.removeCallbacks(attach);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            if (implView == null || !implView.getGlobalVisibleRect(content)
                    || !content.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
            }
        }
        // The backdrop takes every touch, so nothing under the popup is reached.
        return true;
    }
}
