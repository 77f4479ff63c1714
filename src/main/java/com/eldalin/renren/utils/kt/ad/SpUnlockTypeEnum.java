package com.eldalin.renren.utils.kt.ad;

/**
 * How the drama detail screen unlocks an episode: by a rewarded ad, by paying points, or with
 * nothing to do (the account is blocked, the episode is opened as is).
 */
public enum SpUnlockTypeEnum {
    SP_AD,
    SP_PAY,
    SP_NULL
}
