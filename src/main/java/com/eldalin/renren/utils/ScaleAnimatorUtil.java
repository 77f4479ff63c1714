package com.eldalin.renren.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Pulses views between scale 1 and 1.1 without end. Keys are held weakly, so a view nothing else
 * references can drop out of the map.
 */
public class ScaleAnimatorUtil {
    public static final WeakHashMap<View, AnimatorSet> animatorMap = new WeakHashMap<>();

    public static void startScaleAnimator(View view) {
        // 先停止已有的动画
        stopScaleAnimator(view);

        // 在布局完成后才启动动画
        view.post(() -> {
            // Both axes grow together for 500 ms, then shrink together for 500 ms, giving a 1 s
            // cycle.
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f);
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f);

            AnimatorSet scaleUpSet = new AnimatorSet();
            scaleUpSet.playTogether(scaleUpY, scaleUpX);
            scaleUpSet.setDuration(500);

            AnimatorSet scaleDownSet = new AnimatorSet();
            scaleDownSet.playTogether(scaleDownY, scaleDownX);
            scaleDownSet.setDuration(500);

            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.playSequentially(scaleUpSet, scaleDownSet);

            // 存储动画引用
            animatorMap.put(view, scaleSet);

            // Restarting on end makes the loop endless. cancel() also ends the set, so
            // stopScaleAnimator removes listeners before cancelling.
            scaleSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束后重启
                    scaleSet.start();
                }
            });

            scaleSet.start();
        });
    }

    public static void stopScaleAnimator(View view) {
        // Start and stop both post to the view's queue in call order. The stop queued by
        // startScaleAnimator therefore removes the old set before the new one is stored.
        view.post(() -> {
            AnimatorSet animatorSet = animatorMap.get(view);
            if (animatorSet != null) {
                cancel(view, animatorSet);
                animatorMap.remove(view);
            }
        });
    }

    private static void cancel(View view, AnimatorSet animatorSet) {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    // 用于清理所有动画
    public static void stopAllAnimators() {
        for (View view : animatorMap.keySet()) {
            AnimatorSet animatorSet = animatorMap.get(view);
            if (animatorSet != null) {
                // The set is taken now: the posted stop runs after the map below is cleared.
                view.post(() -> cancel(view, animatorSet));
            }
        }
        animatorMap.clear();
    }
}
