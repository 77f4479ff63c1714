// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): a drama of the stand-in's
// catalog (stubs/resources/djx-catalog.json), as the app reads it. Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    /** Category name; typeId is its place in the category list, from 1. */
    public String type;
    public long typeId;
    public String coverImage;
    public String desc;
    /** Number of episodes. */
    public int total;
    /** Current episode, from 1 (the last one watched, in history). */
    public int index;
    /** In the player: episodes still locked on this device. */
    public int lockSet;
    /** Seconds since the epoch. */
    public long createTime;
    public int levelLabel;
    public boolean isPotential;
}
