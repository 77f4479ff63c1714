// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the app's answer to an unlock
// request. Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** How many episodes to unlock, from the locked one on. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean lockAll;
    public final String extra;
    /** True: the user declined, nothing is unlocked. */
    public final boolean cancel;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean lockAll,
                              String extra, boolean cancel, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.lockAll = lockAll;
        this.extra = extra;
        this.cancel = cancel;
        this.modeType = modeType;
    }
}
