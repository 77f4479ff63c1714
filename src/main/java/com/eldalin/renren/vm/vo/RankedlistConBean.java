/*
 * Holds one ranking response as Gson maps it from JSON: each annotated field receives the value of
 * the JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields. The entries go into list, whose element type T is chosen by the caller, so Gson needs
 * the full parameterized type, for example through a TypeToken, or the elements come back as
 * generic maps. Keys absent from the JSON leave Strings null and ints 0.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <排行榜基类>
 */
public class RankedlistConBean<T>  implements Serializable {

    /**
     * Amounts such as gold are kept as Strings, so callers must parse them before doing
     * arithmetic, and an absent key gives null rather than zero.
     */
    @SerializedName("gold")
    private String gold;
    @SerializedName("tatol_release_gold")
    private String tatol_release_gold;
    @SerializedName("today_release_gold")
    private String today_release_gold;
    @SerializedName("all_gold")
    private String all_gold;
    @SerializedName("user_id")
    private String user_id;
    /**
     * Java serialization of this object succeeds only if every element of list is itself
     * Serializable, because the class only declares the interface.
     */
    @SerializedName("list")
    private List<T> list;
    @SerializedName("today_money")
    private String today_money;

    @SerializedName("ad_total")
    private String ad_total;
    @SerializedName("today_ad_total")
    private String today_ad_total;
    @SerializedName("count")
    private int count;
    @SerializedName("today_usernum")
    private int today_usernum;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getTatol_release_gold() {
        return tatol_release_gold;
    }

    public void setTatol_release_gold(String tatol_release_gold) {
        this.tatol_release_gold = tatol_release_gold;
    }

    public String getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(String all_gold) {
        this.all_gold = all_gold;
    }

    public String getToday_release_gold() {
        return today_release_gold;
    }

    public void setToday_release_gold(String today_release_gold) {
        this.today_release_gold = today_release_gold;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }


    public String getAd_total() {
        return ad_total;
    }

    public void setAd_total(String ad_total) {
        this.ad_total = ad_total;
    }

    public String getToday_ad_total() {
        return today_ad_total;
    }

    public void setToday_ad_total(String today_ad_total) {
        this.today_ad_total = today_ad_total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference itself, so changes made through it change this object's list.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getToday_usernum() {
        return today_usernum;
    }

    public void setToday_usernum(int today_usernum) {
        this.today_usernum = today_usernum;
    }
}
