/*
 * Describes one entry of a money or coin record list as parsed from JSON, pairing display text for
 * the time and status with raw amounts and a timestamp string. Amounts and times are all Strings,
 * so any numeric work needs parsing first, while wechat_status and type are ints that read 0 when
 * their keys are missing.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YeLog implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("money")
    private String money;//金额
    @SerializedName("createtime_text")
    private String createtime_text;//时间
    @SerializedName("status_text")
    private String status_text;//审核状态
    @SerializedName("gold")
    private String gold;//金币
    
    @SerializedName("createtime")
    private String createtime;//时间戳
    @SerializedName("water")
    private String water;

    @SerializedName("wechat_status")
    private int wechat_status;
    @SerializedName("type")
    private int type;
    @SerializedName("package_info")
    private String package_info;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    /**
     * Sets only the five display fields; createtime, water, package_info, wechat_status and type
     * stay null or 0 until their setters run. Each call prints "YeLog" to standard output. Gson
     * cannot use a constructor that takes arguments, so instances it builds from JSON do not run
     * this one.
     */
    public YeLog(String id, String money, String createtime_text, String status_text, String gold) {
        this.id = id;
        this.money = money;
        this.createtime_text = createtime_text;
        this.status_text = status_text;
        this.gold = gold;
        System.out.println("YeLog");
    }

    public int getWechat_status() {
        return wechat_status;
    }

    public void setWechat_status(int wechat_status) {
        this.wechat_status = wechat_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackage_info() {
        return package_info;
    }

    public void setPackage_info(String package_info) {
        this.package_info = package_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Returns the same createtime_text value as getCreatetime_text, the formatted time, not the
     * raw createtime timestamp.
     */
    public String getTime() {
        return createtime_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getGold() {
        return gold;
    }
}
