/*
 * Carries one record decoded by Gson, mapping each JSON key named in an annotation to the field
 * beside it and exposing it through plain getters and setters with no checks. The fields are
 * package-private, so code in the same package can also read and write them directly.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SigmobAdType implements Serializable {

    @SerializedName("adname")
    String adname;
    @SerializedName("failnum")
    int failnum;
    @SerializedName("number")
    int number;
    @SerializedName("adtimes")
    int adtimes;
    @SerializedName("status")
    String status;
    @SerializedName("msg")
    String msg;
    /**
     * overtime is a long while the counters are ints, so a JSON number too large for int fits only
     * here; an absent key leaves it 0.
     */
    @SerializedName("overtime")
    long overtime;
    @SerializedName("ad_watch")
    int ad_watch;


    public int getAd_watch() {
        return ad_watch;
    }

    public void setAd_watch(int ad_watch) {
        this.ad_watch = ad_watch;
    }

    public int getFailnum() {
        return failnum;
    }

    public void setFailnum(int failnum) {
        this.failnum = failnum;
    }

    public long getOvertime() {
        return overtime;
    }

    public void setOvertime(long overtime) {
        this.overtime = overtime;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getAdtimes() {
        return adtimes;
    }

    public void setAdtimes(int adtimes) {
        this.adtimes = adtimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
