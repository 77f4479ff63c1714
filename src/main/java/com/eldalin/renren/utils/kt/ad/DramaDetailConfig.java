/*
 * Holds drama-detail settings as public statics: a few mutable pay values that any class can read
 * or reassign at run time, and constant string keys. Each key's value is the lowercase form of its
 * constant name, for example KEY_DRAMA_TOP_OFFSET holds key_drama_top_offset. The one exception is
 * KEY_FROM_GID, whose value is from_gid.
 */
package com.eldalin.renren.utils.kt.ad;

/**
 * 短剧详情配置
 */
public
class DramaDetailConfig {
    /**
     * Boxed Integer starting at 1. Because it is public and non-final it can be set to null, and
     * unboxing it into an int would then throw NullPointerException.
     */
    public static Integer PAY_LOCK_SET = 1;
    /**
     * Starts at 100, and any class may reassign it.
     */
    public static int SP_PAY_JF = 100;
    /**
     * These three start at the Java defaults of 0, 0 and false until some class assigns them.
     */
    public static float SP_PAY_GIVE_jf_SUB;
    public static int SP_PAY_GIVE_jf;
    public static boolean VIDEO_PAY_START;
    public static final String TAG = "DramaDetailConfig";

    /**
     * 头部与状态栏间距
     */
    public static final String KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset";

    /**
     * 底部与物理底部间距
     */
    public static final String KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset";

    /**
     * 设置免费集数
     */
    public static final String KEY_DRAMA_FREE_SET = "key_drama_free_set";

    /**
     * 设置加锁集数
     */
    public static final String KEY_DRAMA_LOCK_SET = "key_drama_lock_set";
    /**
     * ICP信息底部间距
     */
    public static final String KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin";
    /**
     * 是否隐藏点赞按钮
     */
    public static final String KEY_DRAMA_HIDE_LIKE_BUTTON = "key_drama_hide_like_button";
    /**
     * 是否隐藏收藏按钮
     */
    public static final String KEY_DRAMA_HIDE_FAVOR_BUTTON = "key_drama_hide_favor_button";
    /**
     * 是否隐藏全部剧集
     */
    public static final String KEY_DRAMA_HIDE_MORE = "key_drama_hide_more";
    /**
     * 是否隐藏顶部信息
     */
    public static final String KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info";
    /**
     * 是否隐藏底部简介
     */
    public static final String KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info";
    /**
     * 是否隐藏返回按钮
     */
    public static final String KEY_DRAMA_HIDE_BACK = "key_drama_hide_back";
    /**
     * 是否隐藏激励弹窗
     */
    public static final String KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog";
    /**
     * 是否隐藏流量弹窗
     */
    public static final String KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast";
    /**
     * 插入自定义视图
     */
    public static final String KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view";
    /**
     * 自定义上报页面
     */
    public static final String KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page";

    /**
     * The only key here whose value lacks the key_ prefix.
     */
    public static final String KEY_FROM_GID = "from_gid";


    /**
     * 是否无限集
     */
    public static final String KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity";

    /**
     * 是否插入Draw广告
     */
    public static final String KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad";
    /**
     * 插入Draw广告的配置
     */
    public static final String KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config";


    /**
     * 是否允许连续解锁
     */
    public static final String KEY_DRAMA_ENABLE_CONTINUES_UNLOCK = "key_drama_enable_continues_unlock";


    /**
     * Has no description, and its value follows the same lowercase-name rule as the other keys.
     */
    public static final String KEY_DRAMA_AD_MODE = "key_drama_ad_mode";



    /**
     * 播放时长
     */
    public static final String KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration";

    /**
     * 设置剧名与顶部间距
     */
    public static final String KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin";

}
