/*
 * Serves as the base activity that logs each lifecycle step through XLogUtils and can lay content
 * out behind a transparent status bar. It also routes the back key to onBackPressed and tracks
 * picture-in-picture state in static flags. isFullScreen is read only in onCreate, so a subclass
 * must set it before calling super.onCreate.
 */
package com.eldalin.renren.main.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;

public class BaseActivity extends AppCompatActivity {
    public boolean isFullScreen = false;//是否全屏 默认不全屏  且控制状态栏
    public boolean isForbidCycle = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out under the status bar with LAYOUT_FULLSCREEN and LAYOUT_STABLE.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor paint the bar transparent, and
        // clearing the translucent flags keeps them from overriding that color.
        if (isFullScreen) {
            setTranslucentStatus(true);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        XLogUtils.INSTANCE.d("Base- onCreate");
    }


    /**
     * 设置透明状态栏
     */
    public final void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit changes: OR sets it, AND with its complement clears it,
        // and every other window flag keeps its value. setAttributes applies the result.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    public void onStart() {
        super.onStart();
        XLogUtils.INSTANCE.d("Base- onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        isRecoveringPip = false;
        XLogUtils.INSTANCE.d("Base- onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        XLogUtils.INSTANCE.d("Base- onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        XLogUtils.INSTANCE.d("Base- onStop");
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Only the first back event is consumed and sent to onBackPressed. Repeats from a held key
        // (count above 0) and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        XLogUtils.INSTANCE.d("onBackPressed-->" + isForbidCycle);
        super.onBackPressed();
    }

    // 是否处于画中画状态
    public static boolean isPip = false;


    // 是否正在恢复画中画
    public static boolean isRecoveringPip = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPip = false;
        XLogUtils.INSTANCE.d("base-----onDestroy");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode, @Nullable  Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        isPip = isInPipMode;
        XLogUtils.INSTANCE.d("onPictureInPictureModeChanged isPip = "+isInPipMode+",newConfig:"+( newConfig!=null?newConfig.toString():""));
        // Leaving picture-in-picture while below STARTED, for example when the small window is
        // closed rather than expanded, finishes the activity. Expanding it returns the activity
        // started, so it stays.
        if (!isInPipMode && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            finish();
        }
    }

}
