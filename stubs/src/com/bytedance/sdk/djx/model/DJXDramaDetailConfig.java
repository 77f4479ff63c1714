// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): how the drama player locks
// episodes and what it shows. Not the real SDK.
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    /** Episodes 1..freeSet play without unlocking. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public boolean bottomInfoHidden;
    /** dp above the player. */
    public int topOffset;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener listener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = listener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener listener) {
        return new DJXDramaDetailConfig(mode, freeSet, listener);
    }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) {
        bottomInfoHidden = hide;
        return this;
    }

    public DJXDramaDetailConfig setTopOffset(int dp) {
        topOffset = dp;
        return this;
    }

    /** The stand-in's player has no reward dialog of its own; nothing to hide. */
    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        return this;
    }

    /** The stand-in's player has no back button of its own (the app's screen has one). */
    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener onBack) {
        return this;
    }

    /** The placeholder player raises no playback events. */
    public DJXDramaDetailConfig listener(IDJXDrawListener listener) {
        return this;
    }

    /** The placeholder player shows no ads of its own. */
    public DJXDramaDetailConfig adListener(IDJXAdListener listener) {
        return this;
    }
}
