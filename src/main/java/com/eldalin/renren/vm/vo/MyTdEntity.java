/*
 * Holds one record read from JSON by Gson: an avatar and a nickname stored under different Java
 * names, a long id, and text fields for times, gold amounts, package info and the rest. Each
 * getter and setter only reads or replaces its own field.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyTdEntity implements Serializable {

    /**
     * The JSON key avatar lands in imgPath and nickname lands in name, so search by the quoted key
     * when tracing this data.
     */
    @SerializedName("avatar")
    private String imgPath;
    @SerializedName("nickname")
    private String name;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("time")
    private String time;
    /**
     * Gold amounts are kept as text exactly as received, so callers must parse them before doing
     * any arithmetic.
     */
    @SerializedName("own_user_gold")
    private String own_user_gold;
    @SerializedName("package_info")
    private String package_info;
    @SerializedName("all_gold")
    private String all_gold;
    /**
     * id is a long, so JSON numbers beyond int range still fit; a missing key leaves it at 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("team_user_gold")
    private String team_user_gold;
    @SerializedName("puid_user")
    private String puid_user;
    @SerializedName("team_ecpm")
    private String team_ecpm;

    public String getTeam_ecpm() {
        return team_ecpm;
    }

    public void setTeam_ecpm(String team_ecpm) {
        this.team_ecpm = team_ecpm;
    }

    public String getPuid_user() {
        return puid_user;
    }

    public void setPuid_user(String puid_user) {
        this.puid_user = puid_user;
    }

    public String getTeam_user_gold() {
        return team_user_gold;
    }

    public void setTeam_user_gold(String team_user_gold) {
        this.team_user_gold = team_user_gold;
    }

    public void setOwn_user_gold(String own_user_gold) {
        this.own_user_gold = own_user_gold;
    }

    public String getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(String all_gold) {
        this.all_gold = all_gold;
    }

    public String getPackage_info() {
        return package_info;
    }

    public void setPackage_info(String package_info) {
        this.package_info = package_info;
    }

    public String getOwn_user_gold() {
        return own_user_gold;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
