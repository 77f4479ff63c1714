/*
 * Holds one user's account record as parsed from JSON, with each field bound to its JSON key by a
 * SerializedName annotation and exposed through getters and setters that only read or assign that
 * field, plus a toString. Keys missing from the JSON leave ints and floats at 0 and Strings null,
 * so callers get 0 or null rather than an error. Money-like values come in three shapes: float
 * balances, String totals and int amounts, and each must be handled in its own type. UserManager
 * keeps the current instance and tests user_id to decide whether someone is logged in.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the computed version changes
 * whenever a field is added or removed, and forms serialized before that change no longer
 * deserialize.
 */
public class User implements Serializable {
    /**
     * Zero, the default when this key is missing, is what UserManager.isLogin treats as logged
     * out, so any positive id counts as a signed-in user.
     */
    @SerializedName("user_id")
    int user_id;
    @SerializedName("version")
    int version;
    @SerializedName("levelname")
    private String levelname;
    /**
     * Held as a String although the listed codes are numeric, so checks must compare text, for
     * example "3".equals(card), not the number 3; Gson still reads a JSON number here into its
     * text form.
     */
    @SerializedName("card") //身份类型 1-初级成员 2-会员 3-VIP会员 4-加盟商 5-联创
    private String card;
    @SerializedName("grade_levelname")
    String grade_levelname;
    @SerializedName("user_ksid")
    String user_ksid;
    @SerializedName("status")
    String status;
    @SerializedName("tid")
    int tid;
    @SerializedName("username")
    String username;
    @SerializedName("nickname")
    String nickname;
    @SerializedName("salt")
    String salt;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("avatar")
    String avatar;
    /**
     * A float keeps only about seven significant digits, so large or fractional coin counts can be
     * rounded: 16777217 is stored as 16777216.
     */
    @SerializedName("mongod")
    float mongod;//金币
    @SerializedName("token")
    String token;
    @SerializedName("expiretime")
    int expiretime;
    /**
     * Both expiry values are plain ints taken as sent; nothing in this class compares them with
     * the clock.
     */
    @SerializedName("expires_in")
    int expires_in;
    @SerializedName("withgod")
    float withgod;//可提现金额
    /**
     * Unlike the float balances, this total stays text, so it must be parsed before any
     * arithmetic, and null means the key was missing.
     */
    @SerializedName("all_gold")
    String all_gold;//总金额
    @SerializedName("openid")
    String openid;
    /**
     * A missing key leaves 0, which matches neither listed code, so code that branches on 1 and 2
     * needs a fallback case.
     */
    @SerializedName("gender")
    int gender;//1是男 2是女
    @SerializedName("oaid")
    String oaid;
    @SerializedName("invitation_code")
    String invitation_code;//邀请码
    /**
     * An int, so a fractional value in the JSON, such as 1.5, fails to parse instead of being
     * rounded.
     */
    @SerializedName("over_gold")
    int over_gold;//下次抽成
    @SerializedName("puid")
    int puid;
    @SerializedName("constraint")
    int constraint;
    @SerializedName("requests_number")
    int requests_number;
    /**
     * An int holds at most 2147483647, which is enough for a timestamp in seconds but not for one
     * in milliseconds; a value that large fails to parse. Compare createTime, which is a long.
     */
    @SerializedName("bantime")
    int bantime;//账号解封时间戳
    @SerializedName("identity")
    String identity;
    /**
     * Kept as an int 0 or 1 rather than a boolean, so a JSON true or false would not parse into
     * it.
     */
    @SerializedName("sign_in")
    int sign_in;//是否签到了 0 1
    @SerializedName("sign_in_time")
    int sign_in_time;
    @SerializedName("alipayaccount")
    String alipayaccount;//支付宝账号
    @SerializedName("alipayname")
    String alipayname;//支付宝名字
    /**
     * A long, so a millisecond timestamp fits here, unlike the int time fields such as bantime and
     * sign_in_time.
     */
    @SerializedName("createTime")
    long createTime;
    @SerializedName("alipay_update")
    int alipay_update;//支付宝修改信息
    @SerializedName("cycle_time")
    String cycle_time;
    @SerializedName("skits_endtimes")
    String skits_endtimes;
    @SerializedName("wteamnum")
    String wteamnum;
    @SerializedName("uteamnum")
    int uteamnum;
    @SerializedName("ad_total")
    int ad_total;
    /**
     * Only 1 is described as enabling the feature; a missing key gives 0, which leaves it off.
     */
    @SerializedName("stores")
    int stores;//1开启账号隐藏功能
    /**
     * The balance is text here, while mongod and withgod are floats, so parse it before combining
     * it with either of them.
     */
    @SerializedName("money")
    String money;//账户余额
    @SerializedName("gamum")
    int gamum;
    /**
     * Another float amount, with the same seven-digit precision limit as mongod and withgod.
     */
    @SerializedName("subsidy_gold")
    float subsidy_gold;//补贴金
    @SerializedName("ad_num")
    int ad_num;//1开启观看广告功能
    @SerializedName("identity_id")
    int identity_id;//身份
    @SerializedName("identity_name")
    String identity_name;
    /**
     * The 0 and 1 codes arrive as text, so tests must compare strings such as
     * "1".equals(errortimes), and a missing key gives null.
     */
    @SerializedName("errortimes")
    String errortimes;//0是正常使用 1是二维码图片出现问题
    @SerializedName("appname")
    String appname;
    @SerializedName("binding_weixin")
    int binding_weixin;//是否注销公众号
    @SerializedName("download")
    String download;//是否显示下载按钮 按钮跳转地址
    @SerializedName("forecast_gold")
    String forecast_gold;//预估提现金币
    @SerializedName("task_day")
    int task_day;//是否开启新人签到
    /**
     * A count kept as a String, while the related adcount and today_ad_total are ints, so
     * comparing them needs Integer.parseInt first, which throws on null or non-numeric text.
     */
    @SerializedName("adtimeday")
    String adtimeday;//当天看广告次数
    @SerializedName("adcount")
    int adcount;//当天不可领取金币广告次数
    @SerializedName("today_ad_total")
    int today_ad_total;//当天颜色倍数
    @SerializedName("watch_ad")
    int watch_ad;//当天看广告不可提现
    @SerializedName("codestatus")
    int codestatus;//当前版本是否为审核包
    @SerializedName("release_gold")
    String release_gold;
    @SerializedName("ad_permissions")
    int ad_permissions;
    @SerializedName("whitelist")
    int whitelist;

    /**
     * 信用分
     */
    @SerializedName("bio")
    int bio;

    @SerializedName("notifylist")
    int notifylist;

    public int getUteamnum() {
        return uteamnum;
    }

    public void setUteamnum(int uteamnum) {
        this.uteamnum = uteamnum;
    }

    public String getWteamnum() {
        return wteamnum;
    }

    public void setWteamnum(String wteamnum) {
        this.wteamnum = wteamnum;
    }

    public int getBio() {
        return bio;
    }

    public void setBio(int bio) {
        this.bio = bio;
    }

    public float getWithgod() {
        return withgod;
    }

    public void setWithgod(float withgod) {
        this.withgod = withgod;
    }

    public String getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(String all_gold) {
        this.all_gold = all_gold;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Prints only ten fields, user_id through expires_in, so two records that differ only in
     * another field, such as money or card, produce the same text.
     */
    @Override
    public String toString() {
        return "User [user_id=" + user_id + ", username=" + username + ", nickname=" + nickname + ", salt=" + salt
                + ", mobile=" + mobile + ", avatar=" + avatar + ", mongod=" + mongod + ", token=" + token
                + ", expiretime=" + expiretime + ", expires_in=" + expires_in + "]";
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the float exactly as stored, so a value already rounded on parse or by setMongod
     * comes back rounded.
     */
    public float getMongod() {
        return mongod;
    }

    public void setMongod(float mongod) {
        this.mongod = mongod;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getOver_gold() {
        return over_gold;
    }

    public void setOver_gold(int over_gold) {
        this.over_gold = over_gold;
    }

    public int getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(int expiretime) {
        this.expiretime = expiretime;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    /**
     * UserManager.getWhitelist reads through to this value, so replacing the stored User changes
     * what it reports.
     */
    public int getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(int whitelist) {
        this.whitelist = whitelist;
    }

    public int getStores() {
        return stores;
    }

    public void setStores(int stores) {
        this.stores = stores;
    }

    public String getAlipayaccount() {
        return alipayaccount;
    }

    public void setAlipayaccount(String alipayaccount) {
        this.alipayaccount = alipayaccount;
    }

    public String getAlipayname() {
        return alipayname;
    }

    public void setAlipayname(String alipayname) {
        this.alipayname = alipayname;
    }

    public int getPuid() {
        return puid;
    }

    public void setPuid(int puid) {
        this.puid = puid;
    }

    public int getConstraint() {
        return constraint;
    }

    public void setConstraint(int constraint) {
        this.constraint = constraint;
    }

    public int getRequests_number() {
        return requests_number;
    }

    public void setRequests_number(int requests_number) {
        this.requests_number = requests_number;
    }

    public int getBantime() {
        return bantime;
    }

    public void setBantime(int bantime) {
        this.bantime = bantime;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getSign_in() {
        return sign_in;
    }

    public void setSign_in(int sign_in) {
        this.sign_in = sign_in;
    }

    public int getSign_in_time() {
        return sign_in_time;
    }

    public void setSign_in_time(int sign_in_time) {
        this.sign_in_time = sign_in_time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    /**
     * Declared among the methods rather than with the other fields; its position has no effect on
     * binding, which goes by the annotation key.
     */
    @SerializedName("bind")
    int bind;

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    /**
     * Returns the code as text, or null if the key was missing; see the field note on comparing
     * it.
     */
    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public float getSubsidy_gold() {
        return subsidy_gold;
    }

    public void setSubsidy_gold(float subsidy_gold) {
        this.subsidy_gold = subsidy_gold;
    }

    public String getGrade_levelname() {
        return grade_levelname;
    }

    public void setGrade_levelname(String grade_levelname) {
        this.grade_levelname = grade_levelname;
    }

    public String getCycle_time() {
        return cycle_time;
    }

    public void setCycle_time(String cycle_time) {
        this.cycle_time = cycle_time;
    }

    public int getNotifylist() {
        return notifylist;
    }

    public void setNotifylist(int notifylist) {
        this.notifylist = notifylist;
    }

    public int getAd_num() {
        return ad_num;
    }

    public void setAd_num(int ad_num) {
        this.ad_num = ad_num;
    }

    public int getTask_day() {
        return task_day;
    }

    public void setTask_day(int task_day) {
        this.task_day = task_day;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }

    public String getSkits_endtimes() {
        return skits_endtimes;
    }

    public void setSkits_endtimes(String skits_endtimes) {
        this.skits_endtimes = skits_endtimes;
    }

    public int getAlipay_update() {
        return alipay_update;
    }

    public void setAlipay_update(int alipay_update) {
        this.alipay_update = alipay_update;
    }

    public int getAd_total() {
        return ad_total;
    }

    public void setAd_total(int ad_total) {
        this.ad_total = ad_total;
    }

    public String getUser_ksid() {
        return user_ksid;
    }

    public void setUser_ksid(String user_ksid) {
        this.user_ksid = user_ksid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdtimeday() {
        return adtimeday;
    }

    public void setAdtimeday(String adtimeday) {
        this.adtimeday = adtimeday;
    }

    public int getAdcount() {
        return adcount;
    }

    public void setAdcount(int adcount) {
        this.adcount = adcount;
    }

    public int getToday_ad_total() {
        return today_ad_total;
    }

    public void setToday_ad_total(int today_ad_total) {
        this.today_ad_total = today_ad_total;
    }

    public int getWatch_ad() {
        return watch_ad;
    }

    public void setWatch_ad(int watch_ad) {
        this.watch_ad = watch_ad;
    }

    public String getErrortimes() {
        return errortimes;
    }

    public void setErrortimes(String errortimes) {
        this.errortimes = errortimes;
    }

    public int getBinding_weixin() {
        return binding_weixin;
    }

    public void setBinding_weixin(int binding_weixin) {
        this.binding_weixin = binding_weixin;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getGamum() {
        return gamum;
    }

    public void setGamum(int gamum) {
        this.gamum = gamum;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getForecast_gold() {
        return forecast_gold;
    }

    public void setForecast_gold(String forecast_gold) {
        this.forecast_gold = forecast_gold;
    }

    public int getCodestatus() {
        return codestatus;
    }

    public void setCodestatus(int codestatus) {
        this.codestatus = codestatus;
    }

    /**
     * Returns the raw text, or null when the key was missing; no number parsing happens here.
     */
    public String getRelease_gold() {
        return release_gold;
    }

    public void setRelease_gold(String release_gold) {
        this.release_gold = release_gold;
    }

    public int getAd_permissions() {
        return ad_permissions;
    }

    public void setAd_permissions(int ad_permissions) {
        this.ad_permissions = ad_permissions;
    }
}
