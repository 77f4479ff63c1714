package com.eldalin.renren;

import android.animation.AnimatorSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's looper never gets past an AnimatorSet that restarts itself when it ends
 * (robolectric#5710), as the app's pulsing buttons (ScaleAnimatorUtil) do: with this shadow,
 * animator sets don't run.
 */
@Implements(AnimatorSet.class)
public class ShadowAnimatorSet {

    @Implementation
    protected void start() {
    }
}
