/*
 * Holds one flat snapshot of remote settings that Gson fills from a JSON object. Each field is
 * bound to exactly one JSON key through @SerializedName, and each field has a plain getter and
 * setter; there is no other logic. Gson builds the object through the implicit no-argument
 * constructor and then assigns each matching key by reflection, so field initializers act as
 * fallbacks for keys the payload leaves out. Nothing here checks ranges, links fields together or
 * needs calls in a set order. Every setter just overwrites its field.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields are a mix of private, package-private and one public field. Gson reads and writes all of
 * them by reflection whatever their access, so changing a modifier does not change parsing, but
 * other classes in this package can also read the package-private fields directly. No
 * serialVersionUID is declared, so Java serialization computes one from the class shape. Adding,
 * removing or retyping any field therefore makes instances serialized before the change fail to
 * load.
 */
public class ConfigBean implements Serializable {

    /**
     * Fields with no initializer start at Java defaults: 0 for int, 0.0 for double, 0L for long
     * and null for String. Those are the values callers see when the JSON lacks the key, so for
     * this field an absent key and an explicit 0 look the same.
     */
    @SerializedName("switch_weihu")// 项目维护开关（默认0）
    int          switch_weihu;
    /**
     * The initializer survives only when the key is absent, or when the JSON value is null,
     * because Gson does not assign null to a primitive field. Any number that is sent replaces the
     * 1, including 0.
     */
    @SerializedName("start_switchdata")// 启动开关（默认1）
    int          start_switchdata  = 1;
    /**
     * Key matching is exact and case-sensitive, so only "Cooling_time" with a capital C is read. A
     * payload without it reads back as 20 from getCooling_time(), while {"Cooling_time":0} yields
     * 0.
     */
    @SerializedName("Cooling_time")// 冷却时间（默认20）
    int          Cooling_time      = 20;
    @SerializedName("Phone_modeldata")// 机型检测（默认0）
    int          Phone_modeldata;
    @SerializedName("phone_emulatordata")// 模拟器检测（默认0）
    int          phone_emulatordata;
    /**
     * These detection values are plain ints, not booleans, and nothing here limits them to 0 and
     * 1. A value such as 2 passes through unchanged, and readers decide how to treat it.
     */
    @SerializedName("phone_debugdata")// 调试模式检测0否 1是
    int          phone_debugdata;
    @SerializedName("suspiciousdata")// 可疑检测0否 1是
    int          suspiciousdata;
    @SerializedName("Phone_ROOTdata")// ROOT文件检测0否 1是
    int          Phone_ROOTdata;
    @SerializedName("Phone_Chargedata")// 充电检测0否 1是
    int          Phone_Chargedata;
    @SerializedName("Phone_carddata")// 手机卡检测0否 1是
    int          Phone_carddata;
    @SerializedName("Games_moreo_pendata")
    int          Games_moreo_pendata;
    @SerializedName("sliderdata")// 滑块检测 0否 1是
    int          sliderdata;
    @SerializedName("IP_numbertype")// IP运营商检测0否 1是
    int          IP_numbertype;
    @SerializedName("Lowpricedata")// 最低余额检测 0否 1是
    int          Lowpricedata;
    /**
     * This is a whole-number int, so a JSON value with a fractional part such as 1.5 cannot be
     * read into it. That makes Gson reject the whole payload rather than round the value.
     */
    @SerializedName("Lowprice")// 最低余额金额
    int          Lowprice;
    /**
     * There is no initializer, so a missing key and an explicit 0 are indistinguishable to readers
     * of getTimeinterval(). The same holds for requests_amount and unblocking_times below.
     */
    @SerializedName("timeinterval")// 查询时间间隔
    int          timeinterval;
    @SerializedName("requests_amount")// 请求次数
    int          requests_amount;
    @SerializedName("unblocking_times")// 解锁计时时间
    int          unblocking_times;
    @SerializedName("precache")// 未播放视频缓存张数
    int          precache;
    /**
     * The empty-string start means getNew_download_url() returns non-null when the key is missing.
     * An explicit JSON null still overwrites it with null, because Gson assigns null to reference
     * fields.
     */
    @SerializedName("new_download_url")// 下载链接
    private String new_download_url        = "";
    @SerializedName("switch_novel")// 开关小说
    private int    switch_novel;
    @SerializedName("switch_short")// 开关短剧（默认1）
    int          switch_short      = 1;
    @SerializedName("switch_video")// 开关推广（默认1）
    int          switch_video      = 1;
    @SerializedName("bullet_screentime")// 弹幕频率时间（秒为单位）
    private int    bullet_screentime;
    /**
     * The "= 0" matches the Java default for int, so it has no effect beyond documenting the
     * fallback.
     */
    @SerializedName("max_show_reward")// 红包雨广告
    private int    max_show_reward    = 0;
    @SerializedName("companytitle")
    private String companytitle;
    @SerializedName("water_url")
    String       water_url;
    @SerializedName("water_code")
    int          water_code;
    @SerializedName("watertext")
    String       watertext;
    @SerializedName("switch_time")
    int          switch_time;
    /**
     * Declared double, so fractional values such as 1.5 are kept, and an integer JSON value such
     * as 3 reads back as 3.0 from getPeriodtime().
     */
    @SerializedName("periodtime")
    double       periodtime;
    @SerializedName("switch_sporting")
    private int    switch_sporting;                                    // 体育开关
    @SerializedName("switch_game")
    private int    switch_game;                                        // 游戏开关
    @SerializedName("switch_shop")
    int          switch_shop;
    @SerializedName("switch_skits")
    int          switch_skits;                                         // 短剧
    @SerializedName("switch_shopping")
    int          switch_shopping;
    @SerializedName("switch_song")
    int          switch_song;
    @SerializedName("short_episodes")// 短剧显示集数
    int          short_episodes;
    @SerializedName("template_mine")
    int          template_mine;
    /**
     * Kept as a String while Signgod below is an int. Gson reads a JSON number here as its text,
     * so 5 becomes "5", and any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("skigod")// 每日任务
    String       skigod;
    @SerializedName("Signgod")// 签到金币数量
    int          Signgod;
    @SerializedName("swithdrsi")// 每日提现次数
    int          swithdrsi;
    @SerializedName("domainurl")
    private String domainurl;
    @SerializedName("websiteurl")
    private String websiteurl;
    /**
     * This is the only public field, so any class can read or write it directly without going
     * through getIntroduction() or setIntroduction(). Direct writes and setter writes have the
     * same effect.
     */
    @SerializedName("Introduction")
    public String  Introduction;
    @SerializedName("questions_num")// 出题数量
    int          questions_num;
    @SerializedName("switch_questions")
    private int    switch_questions;
    @SerializedName("slideshow")
    private String slideshow;
    @SerializedName("shopurl")// 商城背景图
    private String shopurl;
    @SerializedName("durtext2")
    String       durtext2;
    @SerializedName("durtext20")
    String       durtext20;
    @SerializedName("shipintitle")// 短视频标题
    String       shipintitle;
    @SerializedName("duanjutitle")// 短剧标题
    String       duanjutitle;
    @SerializedName("yqhytitle")// 邀请好友标题
    String       yqhytitle;
    @SerializedName("TaAncement")// T+1公告
    private String TaAncement;
    @SerializedName("maxmoney")// 签到每日最高
    int          maxmoney;
    @SerializedName("rules")// 规则序言
    String       rules;
    @SerializedName("outerlinkstitle") // 外部链接标题
    String       outerlinkstitle;
    @SerializedName("outerlinkstext") // 外部链接标文字
    String       outerlinkstext;
    @SerializedName("jlnewusertitle") // 拉新用户标题
    String       jlnewusertitle;
    @SerializedName("jlnewusertext") // 拉新用户文字内容
    String       jlnewusertext;
    @SerializedName("fltitle") // 反馈标题
    String       fltitle;
    @SerializedName("fltext") // 反馈内容
    String       fltext;
    /**
     * These credential-style strings have no initializer. They stay null until a payload that
     * contains their keys has been parsed into this instance.
     */
    @SerializedName("qie_channel")
    private String qie_channel;
    @SerializedName("qie_appSecret")
    private String qie_appSecret;
    @SerializedName("xiaozhuanbang_appid")
    private String xiaozhuanbang_appid;
    @SerializedName("xiaozhuanbang_key")
    private String xiaozhuanbang_key;
    @SerializedName("xuanshangwa_id")
    private String xuanshangwa_id;
    @SerializedName("xuanshangwa_key")
    private String xuanshangwa_key;
    @SerializedName("outerlinks") // 分享外部链接
    String       outerlinks;
    /**
     * Declared String, so a numeric JSON value arrives as its text form. No date or number parsing
     * happens in this class.
     */
    @SerializedName("invitationtime")
    private String invitationtime;
    @SerializedName("wechat_appid")
    private String wechat_appid;
    @SerializedName("wechat_AppSecret")
    private String wechat_AppSecret;
    @SerializedName("skit_ID")
    String       skit_ID;
    @SerializedName("game_url")// 游戏页面（默认地址）
    String       game_url;
    @SerializedName("coupons_url")// 积分邀请页面（默认地址）
    String       coupons_url;
    @SerializedName("shop_url")// 积分商城（默认地址）
    String       shop_url;
    @SerializedName("qul")
    String       qul;
    @SerializedName("Invitation_name")
    String       Invitation_name;
    @SerializedName("registrationnumber")// 文案提示
    String       registrationnumber;
    @SerializedName("hbtext")// 文案提示2
    String       hbtext;
    @SerializedName("myteam_text")// 文案提示1
    String       myteam_text;
    @SerializedName("leve_announcement")// 等级公告（默认公告）
    String       leve_announcement;
    @SerializedName("homecontent")
    String       homecontent;
    @SerializedName("announcement")
    String       announcement;
    @SerializedName("safetytips")
    String       safetytips;
    @SerializedName("withmeth")
    String       withmeth;
    @SerializedName("withdratips")
    String       withdratips;
    @SerializedName("ip_address")
    String       ip_address;
    @SerializedName("name")
    String       name;
    @SerializedName("switch_code")
    private int    switch_code;
    @SerializedName("open_mobile")// 是否能上传联系方式
    private int    open_mobile;
    @SerializedName("ad_permissions")// 是否每次广告都需要授权位置信息
    private int    ad_permissions;
    @SerializedName("switch_transfer")// 是否能转账
    private int    switch_transfer;
    @SerializedName("switch_task")
    private int    switch_task;
    @SerializedName("gromore_sigmob")
    int          gromore_sigmob;
    @SerializedName("sigmob_splash")
    int          sigmob_splash;
    @SerializedName("sigmob_banner")
    int          sigmob_banner;
    @SerializedName("sigmob_interstitial")
    int          sigmob_interstitial;
    @SerializedName("login_interstitial")
    int          login_interstitial;
    @SerializedName("sigmob_native")// 原生复用信息流
    int          sigmob_native;
    @SerializedName("auto_refresh")// SIGMOB广告自动刷新
    int          auto_refresh;
    @SerializedName("home_interstitial")// 首页插屏广告
    int          home_interstitial;
    @SerializedName("switch_vicead")// 视频推广首次进入开关
    int          switch_vicead;
    @SerializedName("interstitial_num")// 首页插屏广告数量
    int          interstitial_num;
    /**
     * The text "0" rather than null is the fallback, so getAppId() returns "0" when the key is
     * absent. A JSON null still replaces it with null.
     */
    @SerializedName("appId")
    private String appId         = "0";
    /**
     * These ids are ints, unlike the String ids further down. Gson also accepts a quoted number
     * such as "123" for them, but text that is not a number makes the parse fail.
     */
    @SerializedName("banner_id")
    private int    banner_id      = 0;
    @SerializedName("splash_id")
    private int    splash_id      = 0;
    @SerializedName("full_screen_id")
    private int    full_screen_id = 0;
    @SerializedName("reward_id")
    private int    reward_id      = 0;
    @SerializedName("splash_open")
    private int    splash_open    = 0;
    @SerializedName("banner_open")
    private int    banner_open    = 0;
    @SerializedName("full_screen_open")
    private int    full_screen_open = 0;
    /**
     * Stored as text, so an id keeps leading zeros and any length. As an int it would lose leading
     * zeros and could not hold values above 2147483647.
     */
    @SerializedName("sigmob_appid")
    private String sigmob_appid   = "0";
    @SerializedName("sigmob_native_id")
    private String sigmob_native_id = "0";
    @SerializedName("sigmob_interstitial_id")
    private String sigmob_interstitial_id = "0";

    /**
     * Here 1 is the fallback, not 0, so getNotify() returns 1 unless the payload sends a number
     * for "notify" or setNotify() runs.
     */
    @SerializedName("notify")
    int          notify            = 1;

    @SerializedName("sigmob_splash_id")
    private String sigmob_splash_id = "0";
    @SerializedName("sigmob_banner_id")
    private String sigmob_banner_id = "0";
    @SerializedName("sigmob_rewarded_id")
    private String sigmob_rewarded_id = "0";

    /**
     * The pairs pang_ks with pang_ks_num, gpt_ks with gpt_ks_num and gpt_pang with gpt_pang_num
     * are independent strings with no link in code. The _num values are Strings too, so numeric
     * use needs parsing, and their "0" fallback parses to 0.
     */
    @SerializedName("pang_ks")// 两手准备
    private String pang_ks        = "0";
    @SerializedName("pang_ks_num")// 两手准备
    private String pang_ks_num    = "0";                                // 穿山甲快手id1 穿山甲id1接入快手
    @SerializedName("gpt_ks")// 两手准备
    private String gpt_ks         = "0";
    @SerializedName("gpt_ks_num")// 两手准备
    private String gpt_ks_num     = "0";                                // gromore快手id1
    @SerializedName("gpt_pang")// 两手准备
    private String gpt_pang       = "0";
    @SerializedName("gpt_pang_num")// 两手准备
    private String gpt_pang_num   = "0";
    // gromore穿山甲id1
    @SerializedName("ad_ks_id")// 两手准备
    private String ad_ks_id       = "0";
    /**
     * The reward limits are ints with a 0 fallback, while the matching ids beside them are Strings
     * with a "0" fallback. A missing key therefore gives 0 in both forms.
     */
    @SerializedName("max_ks_reward")// 两手准备
    private int    max_ks_reward  = 0;                                  // 快手激励视频广告
    @SerializedName("ad_csj_id")// 两手准备
    private String ad_csj_id      = "0";
    @SerializedName("max_csj_reward")// 两手准备
    private int    max_csj_reward = 0;                                  // 穿山甲激励视频广告
    /**
     * Unlike the neighbouring ids, ksplacement and ksappid have no initializer. They read as null,
     * not "0", when absent.
     */
    @SerializedName("ksplacement")// 广告位置
    String       ksplacement;
    @SerializedName("ksappid")// 广告appid
    String       ksappid;                                              // 快手appID
    @SerializedName("ad_gdt_id")// 优量汇
    private String ad_gdt_id      = "0";
    @SerializedName("max_gdt_reward")
    private int    max_gdt_reward = 0;                                  // 优量汇激励视频广告
    @SerializedName("ad_baidu_id")// 百度
    private String ad_baidu_id    = "0";
    @SerializedName("max_baidu_reward")
    private int    max_baidu_reward = 0;                                // 百度激励视频广告
    @SerializedName("maxecpm")
    private int    maxecpm        = 0;
    /**
     * The empty-string fallback keeps getGroupname() non-null for a payload that omits the key. A
     * JSON null still sets it to null.
     */
    @SerializedName("groupname")
    private String groupname      = "";                                 // 外部交流群名

    /**
     * Although the Chinese comment names an amount, this is a String. A JSON number such as 0.5
     * arrives as "0.5", and turning it into a number is left to the reader.
     */
    @SerializedName("kaibaoprice")// 宝箱金额
    String       kaibaoprice;
    @SerializedName("hongbao_title")// 余额疯狂红包标题提示
    private String hongbao_title;
    @SerializedName("hongbaotext")// 余额疯狂红包文本
    private String hongbaotext;
    @SerializedName("contact_url")// 新版在线客服
    private String contact_url;
    @SerializedName("external_url")// 新外部链接网址
    private String external_url;
    @SerializedName("external_content")// 新外部链接内容
    private String external_content;
    @SerializedName("picture")// 头像框
    private String picture;
    @SerializedName("picture_url")// 头像框
    private String picture_url;
    @SerializedName("customer")
    private String customer;
    @SerializedName("contact_service")
    private String contact_service;
    @SerializedName("customer_img")
    private String customer_img;
    @SerializedName("contact_url0")
    private String contact_url0;
    @SerializedName("startup_image")// 开屏背景图
    String       startup_image;
    /**
     * Declared long, so values above 2147483647 fit. hongbaotime below has the same type and
     * range.
     */
    @SerializedName("messagetime")
    private long messagetime;
    @SerializedName("hongbaotime")
    private long hongbaotime;
    @SerializedName("service_button")
    private String service_button;

    @SerializedName("csj_rewarded_id")// gromore长视频激励广告ID
    String       csj_rewarded_id;
    @SerializedName("interstitialid_new")// gromore穿山甲slot_id
    String       interstitialid_new;
    @SerializedName("head_notice")// 顶部公告栏
    String       head_notice;
    @SerializedName("slideshowe")// 短剧海报
    String       slideshowe;
    @SerializedName("skits_deduct_gold")// 短剧扣除金币
    int          skits_deduct_gold;
    @SerializedName("Promotional_image")// 短剧金幣海报
    private String Promotional_image;
    @SerializedName("awardimg")// 礼品开启背景图
    private String awardimg;
    @SerializedName("switch_signin")// 签到开关
    int          switch_signin;
    /**
     * The fallback is 1, so getSwitch_signin_ad() reports 1 for a payload without this key. By
     * contrast, switch_signin above reports 0 in that case.
     */
    @SerializedName("switch_signin_ad")
    private int    switch_signin_ad = 1;
    @SerializedName("WeChatQRCode")// 微信二维码
    private String WeChatQRCode;
    @SerializedName("Application_Switch")// 应用主开关
    int          Application_Switch;
    @SerializedName("debug_payment")
    int          debug_payment;
    @SerializedName("Phone_quit")
    int          Phone_quit;
    @SerializedName("quitnum")
    int          quitnum;
    @SerializedName("link_text1")// 外部链接1标题
    private String link_text1;
    @SerializedName("link_url1")// 外部链接1网址
    private String link_url1;
    @SerializedName("link_text2")// 外部链接2标题
    private String link_text2;
    @SerializedName("link_url2")// 外部链接2网址
    private String link_url2;
    @SerializedName("quitttext")
    private String quitttext;
    /**
     * Declared double, so a value such as 12.5 is kept exactly as Gson reads it.
     */
    @SerializedName("quittime")// 退出时间点
    private double quittime;
    @SerializedName("teamnum")// 团队升级人数
    int          teamnum;
    @SerializedName("switch_login")
    int          switch_login;
    @SerializedName("switch_notice")// 左上角公告
    int          switch_notice;

    @SerializedName("popup1")
    String       popup1;
    @SerializedName("popup2")
    String       popup2;
    @SerializedName("popup3")
    String       popup3;
    @SerializedName("popupurl1")
    String       popupurl1;
    @SerializedName("popupurl2")
    String       popupurl2;
    @SerializedName("popupurl3")
    String       popupurl3;
    @SerializedName("switch_group")// 群组开关
    int          switch_group;
    @SerializedName("switch_material")
    int          switch_material;
    @SerializedName("friend_invitation")// 邀请语句切换
    private String friend_invitation;
    /**
     * This is a String despite describing a count. Numeric JSON arrives as text, for example 10
     * becomes "10".
     */
    @SerializedName("adtask_award")// 广告任务赠送多少金币
    private String adtask_award;
    @SerializedName("mch_id")
    private String mch_id;

    /**
     * Accessors from here on do no validation, conversion or copying. Each getter returns the
     * field as it stands and each setter overwrites it, so a value set here is exactly what later
     * readers get.
     */
    public int getTeamnum(){
       return teamnum;
    }
    public void setTeamnum(int teamnum){
       this.teamnum = teamnum;
    }

    public String getOuterlinkstitle(){
       return outerlinkstitle;
    }
    public void setOuterlinkstitle(String outerlinkstitle){
       this.outerlinkstitle = outerlinkstitle;
    }

    public String getOuterlinkstext() {
       return outerlinkstext;
    }
    public void setOuterlinkstext(String outerlinkstext) {
       this.outerlinkstext = outerlinkstext;
    }

    public String getJlnewusertitle() {
       return jlnewusertitle;
    }
    public void setJlnewusertitle(String jlnewusertitle) {
       this.jlnewusertitle = jlnewusertitle;
    }


    public String getJlnewusertext() {
        return jlnewusertext;
      }
    public void setJlnewusertext(String jlnewusertext){

        this.jlnewusertext = jlnewusertext;
    }


    public String getFltitle() {
        return fltitle;
      }
    public void setFltitle(String fltitle){

        this.fltitle = fltitle;
    }

    public String getFltext() {
        return fltext;
      }
    public void setFltext(String fltext){

        this.fltext = fltext;
    }

    public String getOuterlinks() {
        return outerlinks;
      }
    public void setOuterlinks(String outerlinks){
        this.outerlinks = outerlinks;
    }

    public int getMaxmoney(){
       return maxmoney;
    }
    public void setMaxmoney(int maxmoney){
       this.maxmoney = maxmoney;
    }

    /**
     * The field this pair uses is declared just below. Java resolves fields regardless of
     * position, and Gson binds by annotation, not declaration order, so moving the declaration
     * changes nothing.
     */
    public String getWithgodtext(){
       return withgodtext;
    }
    public void setWithgodtext(String withgodtext){
       this.withgodtext = withgodtext;
    }
    /**
     * Parsed like every other String field: absent leaves null, and a JSON number is kept as its
     * text.
     */
    @SerializedName("withgodtext")// 文字显示
    String       withgodtext;


    public String getPopup1(){
       return  popup1;
    }
    public void setPopup1(String popup1){
       this.popup1 = popup1;
    }


    public String getPopup2(){
       return  popup2;
    }
    public void setPopup2(String popup2){
       this.popup2 = popup2;
    }

    public String getPopup3(){
       return  popup3;
    }
    public void setPopup3(String popup3){
       this.popup3 = popup3;
    }


    public String getPopupurl1(){
       return  popupurl1;
    }
    public void setPopupurl1(String popupurl1){
       this.popupurl1 = popupurl1;
    }


    public String getPopupurl2(){
       return  popupurl2;
    }
    public void setPopupurl2(String popupurl2){
       this.popupurl2 = popupurl2;
    }

    public String getPopupurl3(){
       return  popupurl3;
    }
    public void setPopupurl3(String popupurl3){
       this.popupurl3 = popupurl3;
    }




    public String getMyteam_text(){
       return myteam_text;
    }
    public void setMyteam_text(String myteam_text){
       this.myteam_text = myteam_text;
    }

    public String getKsplacement() {
        return ksplacement;
     }
    public void setKsplacement(String ksplacement){
        this.ksplacement = ksplacement;
     }

    public String getKsappid() {
        return ksappid;
     }
    public void setKsappid(String ksappid){
        this.ksappid = ksappid;
     }
    public String getKaibaoprice() {
      return kaibaoprice;
    }
    public void setKaibaoprice(String kaibaoprice) {
      this.kaibaoprice = kaibaoprice;
    }
    public int getSkits_deduct_gold(){
        return skits_deduct_gold;
    }
    public void setSkits_deduct_gold(int skits_deduct_gold){
        this.skits_deduct_gold=skits_deduct_gold;
    }
    public String getInterstitialid_new(){
        return interstitialid_new;
    }
    public void setInterstitialid_new(String interstitialid_new){
        this.interstitialid_new=interstitialid_new;
    }
    public String getCsj_rewarded_id() {
      return csj_rewarded_id;
    }
    public void setCsj_rewarded_id(String csj_rewarded_id) {
      this.csj_rewarded_id = csj_rewarded_id;
    }
    public String getQul() {
      return qul;
    }
    public void setQul(String qul) {
      this.qul = qul;
    }
   public int getQuitnum() {
      return quitnum;
    }
    public void setQuitnum(int quitnum) {
      this.quitnum = quitnum;
    }
    public int getPhone_quit() {
      return Phone_quit;
    }
    public void setPhone_quit(int Phone_quit) {
      this.Phone_quit = Phone_quit;
    }

    public String getDurtext20() {
      return durtext20;
    }
    public void setDurtext20(String durtext20) {
      this.durtext20 = durtext20;
    }

    public String getDurtext2() {
      return durtext2;
    }
    public void setDurtext2(String durtext2) {
      this.durtext2 = durtext2;
    }


    public String getRegistrationnumber() {
      return registrationnumber;
    }
    public void setRegistrationnumber(String registrationnumber) {
      this.registrationnumber = registrationnumber;
    }

    public String getHbtext() {
      return hbtext;
    }
    public void setHbtext(String hbtext) {
      this.hbtext = hbtext;
    }

    public String getShipintitle() {
      return shipintitle;
    }
    public void setShipintitle(String shipintitle) {
      this.shipintitle = shipintitle;
    }

    public String getDuanjutitle() {
      return duanjutitle;
    }
    public void setDuanjutitle(String duanjutitle) {
      this.duanjutitle = duanjutitle;
    }

    public String getYqhytitle() {
      return yqhytitle;
    }
    public void setYqhytitle(String yqhytitle) {
      this.yqhytitle = yqhytitle;
    }

    public int getSwitch_weihu() {
      return switch_weihu;
    }
    public void setSwitch_weihu(int switch_weihu) {
      this.switch_weihu = switch_weihu;
    }

    public String getWater_url() {
      return water_url;
    }
    public void setWater_url(String water_url) {
      this.water_url = water_url;
    }

    public int getWater_code() {
      return water_code;
    }
    public void setWater_code(int water_code) {
      this.water_code = water_code;
    }

    public String getWatertext() {
      return watertext;
    }
    public void setWatertext(String watertext) {
      this.watertext = watertext;
    }

    public String getLink_text1() {
        return link_text1;
      }
    public void setLink_text1(String link_text1){
        this.link_text1 = link_text1;
    }
    public String getLink_url1() {
        return link_url1;
      }
    public void setLink_url1(String link_url1){
        this.link_url1 = link_url1;
    }
    public String getLink_text2() {
        return link_text2;
      }
    public void setLink_text2(String link_text2){
        this.link_text2 = link_text2;
    }
    public String getLink_url2() {
        return link_url2;
      }
    public void setLink_url2(String link_url2){
        this.link_url2 = link_url2;
    }

    public double getQuittime() {
      return quittime;
    }
    public void setQuittime(double quittime) {
      this.quittime = quittime;
    }


    public String getQuitttext() {
      return quitttext;
    }
    public void setQuitttext(String quitttext) {
      this.quitttext = quitttext;
    }
    public String getTaAncement() {
      return TaAncement;
    }
    public void setTaAncement(String TaAncement) {
      this.TaAncement = TaAncement;
    }

    /**
     * This getter and its setter come before the field they use. That placement does not affect
     * compilation or Gson binding.
     */
    public String getIncomedirections(){
       return incomedirections;
    }
    public void setIncomedirections(String incomedirections) {
        this.incomedirections = incomedirections;
    }
    /**
     * Private with no initializer, so getIncomedirections() is the only outside read path, and it
     * returns null until the key is parsed or the setter runs.
     */
    @SerializedName("incomedirections")// 收益说明
    private String incomedirections;

    public int getPrecache() {
      return precache;
    }
    public void setPrecache(int precache) {
      this.precache = precache;
    }



    public String getShopurl() {
      return shopurl;
    }
    public void setShopurl(String shopurl) {
      this.shopurl = shopurl;
    }


    public String getHongbao_title() {
        return hongbao_title;
    }
    public void setHongbao_title(String hongbao_title) {
        this.hongbao_title = hongbao_title;
    }
    public String getHongbaotext() {
        return hongbaotext;
    }
    public void setHongbaotext(String hongbaotext) {
        this.hongbaotext = hongbaotext;
    }

    public String getRelease_gold() {
        return release_gold;
    }
    public void setRelease_gold(String release_gold) {
        this.release_gold = release_gold;
    }
    /**
     * Stored as a String, so the value is returned exactly as received, including any formatting
     * such as "1.00".
     */
    @SerializedName("release_gold")// 积分兑换金币
    private String release_gold;

    public int getHaotime() {
        return haotime;
    }
    public void setHaotime(int haotime) {
        this.haotime = haotime;
    }
    /**
     * An int with no initializer, so a missing "haotime" key yields 0 from getHaotime().
     */
    @SerializedName("haotime")// 秒抢时间
    int haotime;



    public String getWeChatQRCode() {
          return WeChatQRCode;
      }
    /**
     * The parameter differs from the field only by the case of its first letter, so the bare
     * assignment writes the field even without "this". Renaming the parameter to WeChatQRCode
     * would make the line assign the parameter to itself and leave the field unchanged.
     */
    public void setWeChatQRCode(String weChatQRCode) {
          WeChatQRCode = weChatQRCode;
      }

    public int getSwitch_forecast() {
          return switch_forecast;
    }
    public void setSwitch_forecast(int switch_forecast) {
          this.switch_forecast = switch_forecast;
    }
    /**
     * The explicit 0 equals the Java default. switch_wraw below follows the same pattern.
     */
    @SerializedName("switch_forecast")
    private int    switch_forecast    = 0;

    public int getSwitch_wraw() {
        return switch_wraw;
    }
    public void setSwitch_wraw(int switch_wraw) {
        this.switch_wraw = switch_wraw;
    }
    @SerializedName("switch_wraw")
    private int    switch_wraw    = 0;



    public int getSwitch_signin_ad() {
       return switch_signin_ad;
    }
    public void setSwitch_signin_ad(int switch_signin_ad) {
       this.switch_signin_ad = switch_signin_ad;
    }

    public String getService_button() {
       return service_button;
    }
    public void setService_button(String service_button) {
       this.service_button = service_button;
    }
    public int getSwitch_short(){
      return switch_short;
   }
    public void setSwitch_short(int switch_short){
      this.switch_short=switch_short;
    }
    public int getSwitch_video(){
      return switch_video;
   }
    public void setSwitch_video(int switch_video){
      this.switch_video=switch_video;
    }

    public String getContact_url0() {
       return contact_url0;
    }
    public void setContact_url0(String contact_url0) {
       this.contact_url0 = contact_url0;
    }
    public String getContact_url() {
       return contact_url;
    }
    public void setContact_url(String contact_url) {
       this.contact_url = contact_url;
    }
    public String getExternal_content() {
       return external_content;
    }
    public void setExternal_content(String external_content) {
       this.external_content = external_content;
    }
    public String getExternal_url() {
       return external_url;
    }
    public void setExternal_url(String external_url) {
       this.external_url = external_url;
    }
    public String getPicture() {
       return picture;
    }
    public void setPicture(String picture) {
       this.picture = picture;
    }
    public String getPicture_url() {
       return picture_url;
    }
    public void setPicture_url(String picture_url) {
       this.picture_url = picture_url;
    }
    public String getCustomer_img() {
       return customer_img;
    }
    public void setCustomer_img(String customer_img) {
       this.customer_img = customer_img;
    }
    public String getCustomer() {
       return customer;
    }
    public void setCustomer(String customer) {
       this.customer = customer;
    }
    public String getContact_service() {
       return contact_service;
    }
    public void setContact_service(String contact_service) {
       this.contact_service = contact_service;
    }
    public int getBullet_screentime() {
        return bullet_screentime;
        }
    public void setBullet_screentime(int bullet_screentime) {
        this.bullet_screentime = bullet_screentime;
    }
    public String getAwardimg() {
        return awardimg;
        }
    /**
     * The parameter is capitalised and the field is not, so this.awardimg and Awardimg are
     * distinct names and the assignment reaches the field.
     */
    public void setAwardimg(String Awardimg) {
        this.awardimg = Awardimg;
    }

    public String getPromotional_image() {
        return Promotional_image;
        }
    /**
     * As with setWeChatQRCode, the parameter and the field differ only in first-letter case. The
     * unqualified left side therefore names the field.
     */
    public void setPromotional_image(String promotional_image) {
        Promotional_image = promotional_image;
    }
    /**
     * Returns "" rather than null for a payload without the key, because of the field initializer.
     */
    public String getNew_download_url() {
        return new_download_url;
     }
    public void setNew_download_url(String new_download_url) {
        this.new_download_url = new_download_url;
     }
    /**
     * Returns the long as stored. Narrowing it to int at a call site would wrap values above
     * 2147483647.
     */
    public long getHongbaotime() {
      return hongbaotime;
   }

   public void setHongbaotime(long hongbaotime) {
      this.hongbaotime = hongbaotime;
   }
   public long getMessagetime() {
         return messagetime;
   }

   public void setMessagetime(long messagetime) {
         this.messagetime = messagetime;
   }
    public int getSwitch_questions() {
       return switch_questions;
    }
    public void setSwitch_questions(int switch_questions) {
       this.switch_questions = switch_questions;
    }
    public String getGroupname() {
       return groupname;
    }
    public void setGroupname(String groupname) {
       this.groupname = groupname;
    }

    /**
     * Returns 1 unless a payload supplied a number or setStart_switchdata() ran, following the
     * initializer on the field.
     */
    public int getStart_switchdata() {
        return start_switchdata;
        }
    public void setStart_switchdata(int start_switchdata) {
        this.start_switchdata = start_switchdata;
    }

    public int getPhone_modeldata() {
        return Phone_modeldata;
        }
    public void setPhone_modeldata(int Phone_modeldata) {
        this.Phone_modeldata = Phone_modeldata;
    }


    public int getPhone_emulatordata() {
        return phone_emulatordata;
        }
    public void setPhone_emulatordata(int phone_emulatordata) {
        this.phone_emulatordata = phone_emulatordata;
    }

    public int getPhone_debugdata() {
        return phone_debugdata;
        }
    public void setPhone_debugdata(int phone_debugdata) {
        this.phone_debugdata = phone_debugdata;
    }

    public int getSuspiciousdata() {
        return suspiciousdata;
        }
    public void setSuspiciousdata(int suspiciousdata) {
        this.suspiciousdata = suspiciousdata;
    }

    public int getPhone_ROOTdata() {
        return Phone_ROOTdata;
        }
    public void setPhone_ROOTdata(int Phone_ROOTdata) {
        this.Phone_ROOTdata = Phone_ROOTdata;
    }

    public int getPhone_Chargedata() {
        return Phone_Chargedata;
        }
    public void setPhone_Chargedata(int Phone_Chargedata) {
        this.Phone_Chargedata = Phone_Chargedata;
    }

    public int getPhone_carddata() {
        return Phone_carddata;
        }
    public void setPhone_carddata(int Phone_carddata) {
        this.Phone_carddata = Phone_carddata;
    }

    public int getGames_moreo_pendata() {
        return Games_moreo_pendata;
        }
    public void setGames_moreo_pendata(int Games_moreo_pendata) {
        this.Games_moreo_pendata = Games_moreo_pendata;
    }

    public int getSliderdata() {
        return sliderdata;
        }
    public void setSliderdata(int sliderdata) {
        this.sliderdata = sliderdata;
    }

    public int getIP_numbertype() {
        return IP_numbertype;
        }
    public void setIP_numbertype(int IP_numbertype) {
        this.IP_numbertype = IP_numbertype;
    }

    public int getLowpricedata() {
        return Lowpricedata;
        }
    public void setLowpricedata(int Lowpricedata) {
        this.Lowpricedata = Lowpricedata;
    }

    public int getLowprice() {
        return Lowprice;
        }
    public void setLowprice(int Lowprice) {
        this.Lowprice = Lowprice;
    }
    public int getTimeinterval() {
       return timeinterval;
       }
    public void setTimeinterval(int timeinterval) {
       this.timeinterval = timeinterval;
    }
    /**
     * Returns 20 when no value was parsed or set, following the initializer. A parsed 0 is
     * returned as 0, not replaced by 20.
     */
    public int getCooling_time() {
        return Cooling_time;
        }
    public void setCooling_time(int Cooling_time) {
        this.Cooling_time = Cooling_time;
    }


    public int getRequests_amount() {
        return requests_amount;
    }
    public void setRequests_amount(int requests_amount) {
        this.requests_amount = requests_amount;
    }
    public int getUnblocking_times() {
        return unblocking_times;
    }
    public void setUnblocking_times(int unblocking_times) {
        this.unblocking_times = unblocking_times;
    }
    public int getGromore_sigmob() {
        return gromore_sigmob;
    }
    public void setGromore_sigmob(int gromore_sigmob) {
        this.gromore_sigmob=gromore_sigmob;
    }

    public int getSigmob_splash() {
        return sigmob_splash;
    }

    public void setSigmob_splash(int sigmob_splash) {
        this.sigmob_splash = sigmob_splash;
    }

    public int getSigmob_banner() {
        return sigmob_banner;
    }

    public void setSigmob_banner(int sigmob_banner) {
        this.sigmob_banner = sigmob_banner;
    }

    public int getSigmob_interstitial() {
        return sigmob_interstitial;
    }

    public void setSigmob_interstitial(int sigmob_interstitial) {
        this.sigmob_interstitial = sigmob_interstitial;
    }

    public int getLogin_interstitial() {
         return login_interstitial;
     }

    public void setLogin_interstitial(int login_interstitial) {
         this.login_interstitial = login_interstitial;
     }


    public String getName() {
      return name;
   }
    public void setName(String name) {
      this.name = name;
   }
    public String getIp_address() {
       return ip_address;
    }
    public void setIp_address(String ip_address) {
       this.ip_address = ip_address;
    }
    public String getHead_notice() {
        return head_notice;
        }
    public void setHead_notice(String head_notice) {
        this.head_notice = head_notice;
    }
    public String getSkigod() {
        return skigod;
        }
    public void setSkigod(String skigod) {
        this.skigod = skigod;
    }
    public int getSigngod() {
        return Signgod;
        }
    public void setSigngod(int Signgod) {
        this.Signgod = Signgod;
    }

    public int getQuestions_num() {
        return questions_num;
    }
    public void setQuestions_num(int questions_num) {
        this.questions_num=questions_num;
    }

    public String getInvitation_name() {
        return Invitation_name;
    }
    public void setInvitation_name(String Invitation_name) {
        this.Invitation_name=Invitation_name;
    }
    public String getCoupons_url() {//积分邀请页面（默认地址）
        return coupons_url;
    }
    public void setCoupons_url(String coupons_url) {
        this.coupons_url=coupons_url;
    }
    public String getGame_url() {
       return game_url;
       }
    public void setGame_url(String game_url) {
       this.game_url = game_url;
    }
    public String getShop_url() {
        return shop_url;
        }
    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }
    public String getLeve_announcement() {
        return leve_announcement;
        }
    public void setLeve_announcement(String leve_announcement) {
        this.leve_announcement = leve_announcement;
    }
    public String getStartup_image() {
        return startup_image;
    }

    public void setStartup_image(String startup_image) {
        this.startup_image = startup_image;
    }
    public int getShort_episodes() {
       return short_episodes;
       }
    public void setShort_episodes(int short_episodes) {
       this.short_episodes = short_episodes;
    }
     public int getTemplate_mine() {
       return template_mine;
    }
    public void setTemplate_mine(int template_mine) {
       this.template_mine = template_mine;
    }
    public String getSlideshowe() {
        return slideshowe;
    }
    public void setSlideshowe(String slideshowe) {
        this.slideshowe = slideshowe;
    }
    public String getSkit_ID() {//短剧广告id
        return skit_ID;
    }
    public void setSkit_ID(String skit_ID) {//短剧广告id
        this.skit_ID = skit_ID;
    }

    /**
     * Returns 1 by default through the field initializer, unlike most int getters here, which
     * default to 0.
     */
    public int getNotify() {
       return notify;
    }
    public void setNotify(int notify) {
       this.notify = notify;
    }

    public int getSwitch_signin() {
      return switch_signin;
    }
    public void setSwitch_signin(int switch_signin) {
      this.switch_signin = switch_signin;
    }


    public int getApplication_Switch() {
      return Application_Switch;
    }
    public void setApplication_Switch(int Application_Switch) {
      this.Application_Switch = Application_Switch;
    }

    public int getDebug_payment() {
      return debug_payment;
    }
    public void setDebug_payment(int debug_payment) {
      this.debug_payment = debug_payment;
    }
    public String getRules(){
      return rules;
    }
    public void setRules(String rules){
      this.rules = rules;
    }
    public int getSwitch_shop() {
      return switch_shop;
    }
    public void setSwitch_shop(int switch_shop) {
      this.switch_shop = switch_shop;
    }
    public int getSwitch_shopping() {
      return switch_shopping;
    }
    public void setSwitch_shopping(int switch_shopping) {
      this.switch_shopping = switch_shopping;
    }
    public int getSwitch_skits() {
        return switch_skits;
      }
    public void setSwitch_skits(int switch_skits) {
        this.switch_skits = switch_skits;
      }

    /**
     * The field for this pair is declared just after its setter. Gson binds it by the
     * "sigmob_ksid" key wherever the declaration sits.
     */
    public String getSigmob_ksid() {//sigmob快手频道id
         return sigmob_ksid;
       }
    public void setSigmob_ksid(String sigmob_ksid) {//sigmob快手频道id
         this.sigmob_ksid = sigmob_ksid;
       }
    /**
     * Package-private with no initializer, so it stays null until parsed or set.
     */
    @SerializedName("sigmob_ksid")// 快手视频频道
    String       sigmob_ksid;
    public int getSwitch_time() {
       return switch_time;
     }
    public void setSwitch_time(int switch_time) {
       this.switch_time = switch_time;
     }
    /**
     * Returns the double as parsed. An integer in the JSON comes back with a .0 fraction.
     */
    public double getPeriodtime() {
      return periodtime;
      }
    public void setPeriodtime(double periodtime) {
      this.periodtime = periodtime;
     }
    public int getSwitch_material(){
       return switch_material;
     }
    public void setSwitch_material(int switch_material){
       this.switch_material = switch_material;
     }
    public int getHome_interstitial(){
       return home_interstitial;
    }
    public void setHome_interstitial(int home_interstitial){
       this.home_interstitial = home_interstitial;
    }
    public int getInterstitial_num(){
       return interstitial_num;
    }
    public void setInterstitial_num(int interstitial_num){
       this.interstitial_num = interstitial_num;
    }
    public int getSwitch_login(){
       return switch_login;
    }
    public void setSwitch_login(int switch_login){
       this.switch_login = switch_login;
    }


    public String getHomecontent(){
       return homecontent;
    }
    public void setHomecontent(String homecontent){
       this.homecontent = homecontent;
    }
    public int getSwitch_song(){
       return switch_song;
    }
    public void setSwitch_song(int switch_song){
       this.switch_song = switch_song;
    }
    public int getSwitch_group(){
       return switch_group;
    }

    public void setSwitch_group(int switch_group){
       this.switch_group = switch_group;
    }
    public String getSafetytips(){
       return safetytips;
    }
    public void setSafetytips(String safetytips){
       this.safetytips = safetytips;
    }
    public int getSwitch_notice(){
       return switch_notice;
    }
    public void setSwitch_notice(int switch_notice){
       this.switch_notice = switch_notice;
    }
    public String getWithmeth(){
       return withmeth;
    }
    public void setWithmeth(String withmeth){
       this.withmeth = withmeth;
    }
    public String getWithdratips(){
       return withdratips;
    }
    public void setWithdratips(String withdratips){
       this.withdratips = withdratips;
    }
    public String getAnnouncement(){
       return announcement;
    }
    public void setAnnouncement(String announcement){
       this.announcement = announcement;
    }
    public int getSwithdrsi() {
       return swithdrsi;
    }

    public void setSwithdrsi(int swithdrsi){
       this.swithdrsi = swithdrsi;
    }
    public int getSigmob_native(){
       return sigmob_native;
    }

    public void setSigmob_native(int sigmob_native){
       this.sigmob_native = sigmob_native;
    }
    public int getAuto_refresh(){
       return auto_refresh;
    }
    public void setAuto_refresh(int auto_refresh){
       this.auto_refresh = auto_refresh;
    }
    public int getSwitch_vicead(){
       return switch_vicead;
    }
    public void setSwitch_vicead(int switch_vicead){
       this.switch_vicead = switch_vicead;
    }

    public String getWechat_appid() {
      return wechat_appid;
   }
    public void setWechat_appid(String wechat_appid) {
      this.wechat_appid = wechat_appid;
   }
    public String getMch_id() {
     return mch_id;
   }
    public void setMch_id(String mch_id) {
     this.mch_id = mch_id;
    }

    public String getFriend_invitation() {
      return friend_invitation;
   }
    public void setFriend_invitation(String friend_invitation) {
      this.friend_invitation = friend_invitation;
    }

    public String getAdtask_award() {
      return adtask_award;
   }
    public void setAdtask_award(String adtask_award) {
      this.adtask_award = adtask_award;
    }

    public String getWechat_AppSecret() {
      return wechat_AppSecret;
   }
    public void setWechat_AppSecret(String wechat_AppSecret) {
      this.wechat_AppSecret = wechat_AppSecret;
    }

    public int getSwitch_novel() {//开关小说
        return switch_novel;
     }
    public void setSwitch_novel(int switch_novel) {//开关小说
        this.switch_novel = switch_novel;
    }

    public int getSwitch_code() {
        return switch_code;
     }
    public void setSwitch_code(int switch_code) {
        this.switch_code = switch_code;
    }

    public int getOpen_mobile() {
      return open_mobile;
    }
    public void setOpen_mobile(int open_mobile) {
      this.open_mobile = open_mobile;
    }

    public int getAd_permissions() {
         return ad_permissions;
       }
    public void setAd_permissions(int ad_permissions) {
         this.ad_permissions = ad_permissions;
    }

    public int getSwitch_transfer() {
      return switch_transfer;
    }

    public void setSwitch_transfer(int switch_transfer) {
      this.switch_transfer = switch_transfer;
    }




    public String getDomainurl(){
       return domainurl;
    }
    public void setDomainurl(String domainurl){
       this.domainurl = domainurl;
    }

    public String getWebsiteurl(){
       return websiteurl;
    }
    public void setWebsiteurl(String websiteurl){
       this.websiteurl = websiteurl;
    }

    public String getInvitationtime(){
      return invitationtime;
    }

    public void setInvitationtime(String invitationtime){
      this.invitationtime = invitationtime;
    }

    public int getSwitch_game(){
      return switch_game;
    }
    public void setSwitch_game(int switch_game){
      this.switch_game = switch_game;
    }

    public int getSwitch_sporting(){
       return switch_sporting;
     }
    public void setSwitch_sporting(int switch_sporting){
      this.switch_sporting = switch_sporting;
    }

    public String getSlideshow(){
      return slideshow;
    }
    public void setSlideshow(String slideshow){
      this.slideshow = slideshow;
    }

    public String getIntroduction(){
         return Introduction;
     }
    public void setIntroduction(String Introduction) {
         this.Introduction = Introduction;
    }

    public String getCompanytitle() {
         return companytitle;
     }
    public void setCompanytitle(String companytitle) {
          this.companytitle = companytitle;
     }

    public String getXiaozhuanbang_appid() {
          return xiaozhuanbang_appid;
     }
    public void setXiaozhuanbang_appid(String xiaozhuanbang_appid) {
          this.xiaozhuanbang_appid = xiaozhuanbang_appid;
     }
    public String getXiaozhuanbang_key() {
          return xiaozhuanbang_key;
     }

    public void setXiaozhuanbang_key(String xiaozhuanbang_key) {
          this.xiaozhuanbang_key = xiaozhuanbang_key;
     }
    public String getXuanshangwa_key() {//AppSecret
          return xuanshangwa_key;
     }
    public void setXuanshangwa_key(String xuanshangwa_key) {
          this.xuanshangwa_key = xuanshangwa_key;
     }
    public String getXuanshangwa_id() {//APPID
          return xuanshangwa_id;
     }
    public void setXuanshangwa_id(String xuanshangwa_id) {
          this.xuanshangwa_id = xuanshangwa_id;
     }
    public String getQie_channel() {
        return qie_channel;
     }
    public void setQie_channel(String qie_channel) {
        this.qie_channel = qie_channel;
     }
    public String getQie_appSecret() {
        return qie_appSecret;
     }
    public void setQie_appSecret(String qie_appSecret) {
        this.qie_appSecret = qie_appSecret;
     }
    public int getSwitch_task() {
         return switch_task;
         }
    public void setSwitch_task(int switch_task) {
         this.switch_task = switch_task;
    }

    /**
     * Returns "0" when the key was absent, because of the initializer. It returns null only after
     * an explicit JSON null or a null passed to setAppId().
     */
    public String getAppId() {
         return appId;
     }
    public void setAppId(String appId) {
         this.appId = appId;
    }

    /**
     * These int ids and open values default to 0 through their initializers, so a missing key and
     * a sent 0 look the same here.
     */
    public int getSplash_id() {
       return splash_id;
    }
    public void setSplash_id(int splash_id) {
       this.splash_id = splash_id;
    }
    public int getBanner_id() {
       return banner_id;
    }
    public void setBanner_id(int banner_id) {
       this.banner_id = banner_id;
    }
    public int getFull_screen_id() {
      return full_screen_id;
    }
    public void setFull_screen_id(int full_screen_id) {
      this.full_screen_id = full_screen_id;
    }
    public int getReward_id() {
      return reward_id;
    }
    public void setReward_id(int reward_id) {
      this.reward_id = reward_id;
    }
    public int getSplash_open() {
       return splash_open;
    }
    public void setSplash_open(int splash_open) {
       this.splash_open = splash_open;
    }
    public int getBanner_open() {
       return banner_open;
    }
    public void setBanner_open(int banner_open) {
       this.banner_open = banner_open;
    }
    public int getFull_screen_open() {
      return full_screen_open;
    }
    public void setFull_screen_open(int full_screen_open) {
      this.full_screen_open = full_screen_open;
    }
    public int getMax_show_reward() {
      return max_show_reward;
    }
    public void setMax_show_reward(int max_show_reward) {
      this.max_show_reward = max_show_reward;
    }
    public String getSigmob_native_id() {
      return sigmob_native_id;
   }
    public void setSigmob_native_id(String sigmob_native_id) {
      this.sigmob_native_id = sigmob_native_id;
   }
    /**
     * The setter sits before its getter. The pairing is by name only, and order among methods has
     * no effect.
     */
    public void setSigmob_appid(String sigmob_appid) {
       this.sigmob_appid = sigmob_appid;
    }
    public void setSigmob_splash_id(String sigmob_splash_id) {
       this.sigmob_splash_id = sigmob_splash_id;
    }
    public String getSigmob_banner_id() {
         return sigmob_banner_id;
    }
    public void setSigmob_banner_id(String sigmob_banner_id) {
         this.sigmob_banner_id = sigmob_banner_id;
    }
    public String getSigmob_appid() {
         return sigmob_appid;
    }
    public String getSigmob_interstitial_id() {
           return sigmob_interstitial_id;
       }
    public String getSigmob_splash_id() {
         return sigmob_splash_id;
      }
    public void setSigmob_interstitial_id(String sigmob_interstitial_id) {
           this.sigmob_interstitial_id = sigmob_interstitial_id;
       }
    public String getSigmob_rewarded_id() {
           return sigmob_rewarded_id;
       }
    public void setSigmob_rewarded_id(String sigmob_rewarded_id) {
           this.sigmob_rewarded_id = sigmob_rewarded_id;
       }
    /**
     * Returns "0" when the payload lacks the key. The other pang_ and gpt_ getters below behave
     * the same.
     */
    public String getPang_ks() {
       return pang_ks;
   }
    public void setPang_ks(String pang_ks) {
       this.pang_ks = pang_ks;
   }
    public String getPang_ks_num() {
       return pang_ks_num;
   }
    public void setPang_ks_num(String pang_ks_num) {
       this.pang_ks_num = pang_ks_num;
   }

    public String getGpt_ks() {
       return gpt_ks;
   }
    public void setGpt_ks(String gpt_ks) {
       this.gpt_ks = gpt_ks;
   }
    public String getGpt_ks_num() {
       return gpt_ks_num;
   }

    public void setGpt_ks_num(String gpt_ks_num) {
       this.gpt_ks_num = gpt_ks_num;
   }
    public String getGpt_pang() {
       return gpt_pang;
   }
    public void setGpt_pang(String gpt_pang) {
       this.gpt_pang = gpt_pang;
   }
    public String getGpt_pang_num() {
       return gpt_pang_num;
   }
    public void setGpt_pang_num(String gpt_pang_num) {
       this.gpt_pang_num = gpt_pang_num;
   }
    public String getAd_ks_id() {
       return ad_ks_id;
   }
    public void setAd_ks_id(String ad_ks_id) {
       this.ad_ks_id = ad_ks_id;
   }
    public int getMax_ks_reward() {
       return max_ks_reward;
   }
    public void setMax_ks_reward(int max_ks_reward) {
       this.max_ks_reward = max_ks_reward;
   }
    public String getAd_csj_id() {
       return ad_csj_id;
   }
    public void setAd_csj_id(String ad_csj_id) {
       this.ad_csj_id = ad_csj_id;
   }
    public int getMax_csj_reward() {
       return max_csj_reward;
   }
    public void setMax_csj_reward(int max_csj_reward) {
       this.max_csj_reward = max_csj_reward;
   }

    public String getAd_gdt_id() {
       return ad_gdt_id;
   }
    public void setAd_gdt_id(String ad_gdt_id) {
       this.ad_gdt_id = ad_gdt_id;
   }
    public int getMax_gdt_reward() {
       return max_gdt_reward;
   }
    public void setMax_gdt_reward(int max_gdt_reward) {
       this.max_gdt_reward = max_gdt_reward;
   }
    public String getAd_baidu_id() {
       return ad_baidu_id;
   }
    public void setAd_baidu_id(String ad_baidu_id) {
       this.ad_baidu_id = ad_baidu_id;
   }
    public int getMax_baidu_reward() {
       return max_baidu_reward;
   }
    public void setMax_baidu_reward(int max_baidu_reward) {
       this.max_baidu_reward = max_baidu_reward;
   }




    /**
     * Returns the int as parsed, 0 when absent. A fractional JSON value for "maxecpm" would fail
     * the whole parse before this is reachable.
     */
    public int getMaxecpm() {
       return maxecpm;
    }
    public void setMaxecpm(int maxecpm) {
       this.maxecpm = maxecpm;
    }

    /**
     * Declared last and without an initializer, so getShort_first_unlock() returns 0 whenever the
     * key is missing or null in the JSON.
     */
    @SerializedName("short_first_unlock")// 短剧首集解锁
    private int  short_first_unlock;

     public int getShort_first_unlock(){
         return short_first_unlock;
     }
     public void setShort_first_unlock(int short_first_unlock){
         this.short_first_unlock=short_first_unlock;
     }

}
