/*
 * Holds one response object as Gson decodes it: every annotated field takes the JSON key named
 * beside it, and the getters and setters pass values through without conversion or checks. Counts
 * and flags such as type, day_num, task_type and user_sign are ints, the two time values are
 * doubles, and several amounts are Strings, so callers must parse gold, ad_msg_time and max_ad_num
 * themselves. Nested task entries arrive as a list of QdLbBean objects in task_array.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <签到的基本数据>
 */
public class SigmobBean implements Serializable {
    /**
     * type : 2
     * ad_msg_time : 30
     * msg_textx : 签到3地区至少有3个广告可以观看观看广告
     * gold : 2
     * day_num : 3
     */
    @SerializedName("msg")
    String msg;
    @SerializedName("type")
    int type;
    /**
     * The header example shows gold and ad_msg_time as JSON numbers; Gson's String adapter accepts
     * a number token and keeps its text, so these fields still fill, while an int field such as
     * type needs a value that parses as an integer or decoding fails.
     */
    @SerializedName("ad_msg_time")
    String ad_msg_time;
    @SerializedName("msg_textx")
    String msg_textx;
    @SerializedName("max_ad_num")
    String max_ad_num;
    @SerializedName("gold")
    String gold;
    @SerializedName("day_num")
    int day_num;
    @SerializedName("task_type")
    int task_type;
    @SerializedName("user_sign")
    int user_sign;
    /**
     * Left null when the key is absent, so iterating it without a null check would throw; the
     * getter returns the same reference the setter stored.
     */
    @SerializedName("task_array")
    List<QdLbBean> task_array;
    /**
     * over_time and periodtime are doubles, so JSON values with a fraction keep it, and an integer
     * such as 30 arrives as 30.0.
     */
    @SerializedName("over_time")
    double over_time;
    @SerializedName("periodtime")
    double periodtime;
    /**
     * The five *_all_sigmob counters are separate values; nothing here keeps today_all_sigmob
     * equal to the sum of the other four.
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getMax_ad_num() {
        return max_ad_num;
    }

    public void setMax_ad_num(String max_ad_num) {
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
