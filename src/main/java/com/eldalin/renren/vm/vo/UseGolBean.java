/*
 * Holds one record as Gson decodes it, with every one of its nineteen fields declared as String
 * and bound to the JSON key in its annotation. The getters and setters pass references in and out
 * unchanged and no constructor is declared, so a new instance starts with every field null until
 * Gson or a setter fills it.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UseGolBean implements Serializable {

    /**
     * ad_number, id and user_id are Strings, so a JSON number is kept as its literal text, and 12
     * and 12.0 stay different strings when compared.
     */
    @SerializedName("ad_number")
    String ad_number;
    /**
     * createtime and daytime are kept as raw Strings; no parsing or time zone handling happens
     * here, so callers choose the format when they read them.
     */
    @SerializedName("createtime")
    String createtime;
    @SerializedName("id")
    String id;
    @SerializedName("teauserid")
    String teauserid;
    @SerializedName("daytime")
    String daytime;
    /**
     * puidgod, teagod, usegod and sumgod are separate Strings; the class never adds any of them or
     * checks them against sumgod, so any total shown must come from the data or the caller.
     */
    @SerializedName("puidgod")
    String puidgod;
    @SerializedName("teagod")
    String teagod;
    @SerializedName("usegod")
    String usegod;
    @SerializedName("sumgod")
    String sumgod;
    @SerializedName("gold")
    String gold;
    @SerializedName("appname")
    String appname;
    @SerializedName("user_id")
    String user_id;
    @SerializedName("text")
    String text;
    @SerializedName("msg")
    String msg;
    @SerializedName("ggold")
    String ggold;
    /**
     * The same holds for puid_gold, team_gold and own_gold against total_gold: each is stored as
     * sent, and parsing any of them with Double.parseDouble throws on null or non-numeric text.
     */
    @SerializedName("puid_gold")
    String puid_gold;
    @SerializedName("team_gold")
    String team_gold;
    @SerializedName("own_gold")
    String own_gold;
    @SerializedName("total_gold")
    String total_gold;

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public String getOwn_gold() {
        return own_gold;
    }

    public void setOwn_gold(String own_gold) {
        this.own_gold = own_gold;
    }

    public String getPuid_gold() {
        return puid_gold;
    }

    public void setPuid_gold(String puid_gold) {
        this.puid_gold = puid_gold;
    }

    public String getTeam_gold() {
        return team_gold;
    }

    public void setTeam_gold(String team_gold) {
        this.team_gold = team_gold;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTeauserid() {
        return teauserid;
    }

    public void setTeauserid(String teauserid) {
        this.teauserid = teauserid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getUsegod() {
        return usegod;
    }

    public void setUsegod(String usegod) {
        this.usegod = usegod;
    }

    public String getTeagod() {
        return teagod;
    }

    public void setTeagod(String teagod) {
        this.teagod = teagod;
    }

    public String getPuidgod() {
        return puidgod;
    }

    public void setPuidgod(String puidgod) {
        this.puidgod = puidgod;
    }

    public String getAd_number() {
        return ad_number;
    }

    public void setAd_number(String ad_number) {
        this.ad_number = ad_number;
    }

    public String getSumgod() {
        return sumgod;
    }

    public void setSumgod(String sumgod) {
        this.sumgod = sumgod;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGgold() {
        return ggold;
    }

    public void setGgold(String ggold) {
        this.ggold = ggold;
    }
}
