/*
 * Mutable statics: an empty settings string and the integers 2 and 3.
 */
package com.eldalin.renren.utils.kt.ad;

public class ShortPlayConfig {
    public static  String SHORT_PLAY_SDK_SETTINGS_CONFIG = "";
    public static  Integer FREE_SET = 2;
    public static  Integer LOCK_SET = 3;
}
