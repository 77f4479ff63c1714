/*
 * Static launch helpers: one opens the drama detail screen, the other relaunches this screen to
 * leave picture-in-picture. exitPip relaunches only while isPip is set and isRecoveringPip is
 * clear, and it sets isRecoveringPip before starting the activity, so later calls do nothing until
 * that flag is cleared.
 */
package com.eldalin.renren.main;

import android.content.Context;
import android.content.Intent;

import com.eldalin.renren.main.base.BaseActivity;
import com.eldalin.renren.main.fragment.drama.DramaDetailActivity;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;

public class MovieDetailActivity extends BaseActivity {

    /**
     * 打开短剧详情页
     */
    public static void startDramaDetailActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DramaDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出小窗，重新启动本页面
     */
    public static void exitPip(Context context) {
        XLogUtils.INSTANCE.d("exitPip:" + isPip);

        // 只有在小窗模式下，且不在恢复过程中才执行
        if (isPip && !isRecoveringPip) {
            isRecoveringPip = true;

            Intent intent = new Intent();
            intent.setClass(context, MovieDetailActivity.class);
            context.startActivity(intent);
        }
    }
}
