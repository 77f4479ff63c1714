/*
 * Gathers one JSON response for Gson: text fields, int counters, two doubles, and a task_array
 * list whose items are QdLbBean objects. Gson builds each list item from the element's keys
 * without running the QdLbBean constructor, so item fields missing from the JSON keep their
 * defaults. The accessors only read or replace fields; nothing here checks or derives a value.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QdBean implements Serializable {
    @SerializedName("ad_msg_time")
    String ad_msg_time;
    @SerializedName("msg_textx")
    String msg_textx;
    @SerializedName("day_num")
    int day_num;
    /**
     * A missing or null task_array key leaves this null rather than an empty list, so check it
     * before iterating.
     */
    @SerializedName("task_array")
    List<QdLbBean> task_array;
    /**
     * user_sign is an int and is 0 when the key is absent.
     */
    @SerializedName("user_sign")
    int user_sign;

    @SerializedName("gold")
    String gold;
    @SerializedName("task_type")
    int task_type;
    @SerializedName("max_ad_num")
    int max_ad_num;
    /**
     * The per-key counters are separate ints; nothing here adds them up or compares them with
     * today_all_sigmob.
     */
    @SerializedName("today_all_sigmob")
    int today_all_sigmob;

    @SerializedName("ks_all_sigmob")
    int ks_all_sigmob;
    @SerializedName("csj_all_sigmob")
    int csj_all_sigmob;
    @SerializedName("gdt_all_sigmob")
    int gdt_all_sigmob;
    @SerializedName("baidu_all_sigmob")
    int baidu_all_sigmob;
    /**
     * over_time and periodtime are doubles, so a JSON value such as 1.5 keeps its fraction,
     * whereas an int field would make Gson reject it.
     */
    @SerializedName("over_time")
    double over_time;
    @SerializedName("finish_ad_number")
    int finish_ad_number;
    /**
     * adtask_number is a String while finish_ad_number is an int, so comparing the two needs a
     * parse first.
     */
    @SerializedName("adtask_number")
    String adtask_number;

    @SerializedName("today_gold")
    String today_gold;
    @SerializedName("periodtime")
    double periodtime;
    /**
     * switch_adtask is kept as raw text; its values are not checked here.
     */
    @SerializedName("switch_adtask")
    String switch_adtask;

    public String getToday_gold() {
        return today_gold;
    }

    public void setToday_gold(String today_gold) {
        this.today_gold = today_gold;
    }

    public void setSwitch_adtask(String switch_adtask) {
        this.switch_adtask = switch_adtask;
    }

    public void setAdtask_number(String adtask_number) {
        this.adtask_number = adtask_number;
    }

    public void setFinish_ad_number(int finish_ad_number) {
        this.finish_ad_number = finish_ad_number;
    }

    public String getSwitch_adtask() {
        return switch_adtask;
    }

    public String getAdtask_number() {
        return adtask_number;
    }

    public int getFinish_ad_number() {
        return finish_ad_number;
    }

    public double getOver_time() {
        return over_time;
    }

    public void setOver_time(double over_time) {
        this.over_time = over_time;
    }

    public double getPeriodtime() {
        return periodtime;
    }

    public void setPeriodtime(double periodtime) {
        this.periodtime = periodtime;
    }

    public int getMax_ad_num() {
        return max_ad_num;
    }

    public void setMax_ad_num(int max_ad_num) {
        this.max_ad_num = max_ad_num;
    }

    public int getToday_all_sigmob() {
        return today_all_sigmob;
    }

    public void setToday_all_sigmob(int today_all_sigmob) {
        this.today_all_sigmob = today_all_sigmob;
    }

    public int getKs_all_sigmob() {
        return ks_all_sigmob;
    }

    public void setKs_all_sigmob(int ks_all_sigmob) {
        this.ks_all_sigmob = ks_all_sigmob;
    }

    public int getCsj_all_sigmob() {
        return csj_all_sigmob;
    }

    public void setCsj_all_sigmob(int csj_all_sigmob) {
        this.csj_all_sigmob = csj_all_sigmob;
    }

    public int getGdt_all_sigmob() {
        return gdt_all_sigmob;
    }

    public void setGdt_all_sigmob(int gdt_all_sigmob) {
        this.gdt_all_sigmob = gdt_all_sigmob;
    }

    public int getBaidu_all_sigmob() {
        return baidu_all_sigmob;
    }

    public void setBaidu_all_sigmob(int baidu_all_sigmob) {
        this.baidu_all_sigmob = baidu_all_sigmob;
    }

    public String getAd_msg_time() {
        return ad_msg_time;
    }

    public void setAd_msg_time(String ad_msg_time) {
        this.ad_msg_time = ad_msg_time;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getMsg_textx() {
        return msg_textx;
    }

    public void setMsg_textx(String msg_textx) {
        this.msg_textx = msg_textx;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items also changes this
     * bean's list.
     */
    public List<QdLbBean> getTask_array() {
        return task_array;
    }

    public void setTask_array(List<QdLbBean> task_array) {
        this.task_array = task_array;
    }

    public int getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(int user_sign) {
        this.user_sign = user_sign;
    }
}
