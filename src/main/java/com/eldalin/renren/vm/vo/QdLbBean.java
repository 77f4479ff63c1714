/*
 * Holds one task_array entry: the ints number_days, days, signin and id, plus the user_ad_num and
 * msg texts, each bound to the JSON key of the same name.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QdLbBean implements Serializable {
    @SerializedName("number_days")
    int number_days;
    @SerializedName("user_ad_num")
    String user_ad_num;
    @SerializedName("msg")
    String msg;
    @SerializedName("days")
    int days;
    /**
     * signin is a plain int and is 0 when the key is absent.
     */
    @SerializedName("signin")
    int signin;
    @SerializedName("id")
    int id;

    /**
     * Takes id, number_days, days, signin and then user_ad_num, an order unlike the fields. The
     * four ints are easy to swap by position, and msg stays null until setMsg is called.
     */
    public QdLbBean(int id, int number_days, int days, int signin ,String user_ad_num) {
        this.user_ad_num=user_ad_num;
        this.id = id;
        this.number_days = number_days;
        this.days = days;
        this.signin = signin;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUser_ad_num() {
        return user_ad_num;
    }

    public void setUser_ad_num(String user_ad_num) {
        this.user_ad_num = user_ad_num;
    }

    public int getId() {
        return id;
    }

    public int getSignin() {
        return signin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber_days() {
        return number_days;
    }

    public void setNumber_days(int number_days) {
        this.number_days = number_days;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSignin(int signin) {
        this.signin = signin;
    }
}
