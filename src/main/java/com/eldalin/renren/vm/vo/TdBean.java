/*
 * Holds a team summary decoded by Gson: scalar counts and texts sit in annotated fields, and the
 * list key is bound to a field of caller-chosen type T. Because T is a bare type rather than a
 * List, the same class can hold an array, an object or a single value under list, provided the
 * caller gives Gson the full parameterized type; with a raw TdBean the value comes back as Gson's
 * own generic maps or lists. The getters and setters store and return values unchanged.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <徒弟基本字段>
 */
public class TdBean<T> implements Serializable {

    @SerializedName("team_ecpm")
    private String team_ecpm;
    @SerializedName("team_text")
    private String team_text;
    /**
     * team_num, total, puid_num, two_num, three_num and today_num are independent ints; the class
     * does not compute total from the others or check any range, so negative or inconsistent
     * values pass through as received.
     */
    @SerializedName("team_num")
    private int team_num;
    @SerializedName("total")
    private int total;
    @SerializedName("puid_num")
    private int puid_num;
    @SerializedName("two_num")
    private int two_num;
    @SerializedName("three_num")
    private int three_num;
    @SerializedName("today_num")
    private int today_num;
    /**
     * switch_team is an int flag read as sent; an absent key yields 0.
     */
    @SerializedName("switch_team")
    private int switch_team;
    @SerializedName("list")
    private T list;
    /**
     * The huoyue limits are Strings, not numbers, so comparisons need parsing first, and null
     * appears when a key is absent.
     */
    @SerializedName("max_huoyue")
    private String max_huoyue;
    @SerializedName("max_huoyuetext")
    private String max_huoyuetext;
    @SerializedName("min_huoyue")
    private String min_huoyue;
    @SerializedName("min_huoyuetext")
    private String min_huoyuetext;//		最低难度文本
    public String getMax_huoyue() {
        return max_huoyue;
    }

    public void setMax_huoyue(String max_huoyue) {
        this.max_huoyue = max_huoyue;
    }

    public String getMax_huoyuetext() {
        return max_huoyuetext;
    }

    public void setMax_huoyuetext(String max_huoyuetext) {
        this.max_huoyuetext = max_huoyuetext;
    }

    public String getMin_huoyue() {
        return min_huoyue;
    }

    public void setMin_huoyue(String min_huoyue) {
        this.min_huoyue = min_huoyue;
    }

    public String getMin_huoyuetext() {
        return min_huoyuetext;
    }

    public void setMin_huoyuetext(String min_huoyuetext) {
        this.min_huoyuetext = min_huoyuetext;
    }

    public String getTeam_ecpm() {
        return team_ecpm;
    }

    public void setTeam_ecpm(String team_ecpm) {
        this.team_ecpm = team_ecpm;
    }

    public String getTeam_text() {
        return team_text;
    }

    public void setTeam_text(String team_text) {
        this.team_text = team_text;
    }

    public int getTeam_num() {
        return team_num;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPuid_num() {
        return puid_num;
    }

    public void setPuid_num(int puid_num) {
        this.puid_num = puid_num;
    }

    public int getTwo_num() {
        return two_num;
    }

    public void setTwo_num(int two_num) {
        this.two_num = two_num;
    }

    public int getThree_num() {
        return three_num;
    }

    public void setThree_num(int three_num) {
        this.three_num = three_num;
    }

    public int getToday_num() {
        return today_num;
    }

    public void setToday_num(int today_num) {
        this.today_num = today_num;
    }

    public int getSwitch_team() {
        return switch_team;
    }

    public void setSwitch_team(int switch_team) {
        this.switch_team = switch_team;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
