/*
 * Bundles twenty-four String fields and one list of caller-chosen type T, each bound by
 * @SerializedName to the JSON key written beside it, so Gson can fill them or write them out.
 * Every value other than list is text, so numbers arrive as strings and are never parsed here. The
 * getters and setters only read and replace fields, and nothing links one field to another.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GpmonBean<T> implements Serializable {
    /**
     * Fields have package access, so code in this package can read them directly without going
     * through the getters.
     */
    @SerializedName("all_money")
    String all_money;
    @SerializedName("team_goldtext")
    String team_goldtext;
    @SerializedName("puid_goldtext")
    String puid_goldtext;
    @SerializedName("own_goldtext")
    String own_goldtext;
    @SerializedName("total_goldtext")
    String total_goldtext;
    /**
     * The JSON key is whatever string the annotation holds. It must match the incoming JSON
     * exactly, even if the Java field is renamed.
     */
    @SerializedName("tatol_teamtext")
    String tatol_teamtext;
    @SerializedName("tatol_teamgold")
    String tatol_teamgold;

    /**
     * text0 through text6 are separate keys, not an array, and each maps to its own field.
     */
    @SerializedName("text6")
    String text6;
    @SerializedName("puiUseNum")
    String puiUseNum;
    @SerializedName("yeste_puiUseNum")
    String yeste_puiUseNum;
    @SerializedName("tod_puiUseNum")
    String tod_puiUseNum;
    @SerializedName("todgod")
    String todgod;
    @SerializedName("totalnum")
    String totalnum;

    @SerializedName("talgod")
    String talgod;
    @SerializedName("puigod")
    String puigod;
    @SerializedName("tamgod")
    String tamgod;
    @SerializedName("usegod")
    String usegod;
    @SerializedName("text5")
    String text5;
    @SerializedName("text4")
    String text4;
    @SerializedName("text3")
    String text3;
    @SerializedName("text2")
    String text2;
    @SerializedName("text1")
    String text1;
    @SerializedName("text0")
    String text0;
    @SerializedName("tolmoney")
    String tolmoney;
    /**
     * T is erased at run time, so Gson can fill list with the intended type only when given the
     * full generic type, for example from a TypeToken of GpmonBean<List<X>>. Given only
     * GpmonBean.class, a JSON array comes back as a list of Gson's own map objects.
     */
    @SerializedName("list")
    T list;

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getTeam_goldtext() {
        return team_goldtext;
    }

    public void setTeam_goldtext(String team_goldtext) {
        this.team_goldtext = team_goldtext;
    }

    public String getPuid_goldtext() {
        return puid_goldtext;
    }

    public void setPuid_goldtext(String puid_goldtext) {
        this.puid_goldtext = puid_goldtext;
    }

    public String getOwn_goldtext() {
        return own_goldtext;
    }

    public void setOwn_goldtext(String own_goldtext) {
        this.own_goldtext = own_goldtext;
    }

    public String getTotal_goldtext() {
        return total_goldtext;
    }

    public void setTotal_goldtext(String total_goldtext) {
        this.total_goldtext = total_goldtext;
    }

    public String getTatol_teamtext() {
        return tatol_teamtext;
    }

    public void setTatol_teamtext(String tatol_teamtext) {
        this.tatol_teamtext = tatol_teamtext;
    }

    public String getTatol_teamgold() {
        return tatol_teamgold;
    }

    public void setTatol_teamgold(String tatol_teamgold) {
        this.tatol_teamgold = tatol_teamgold;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getPuiUseNum() {
        return puiUseNum;
    }

    public void setPuiUseNum(String puiUseNum) {
        this.puiUseNum = puiUseNum;
    }

    public String getYeste_puiUseNum() {
        return yeste_puiUseNum;
    }

    public void setYeste_puiUseNum(String yeste_puiUseNum) {
        this.yeste_puiUseNum = yeste_puiUseNum;
    }

    public String getTod_puiUseNum() {
        return tod_puiUseNum;
    }

    public void setTod_puiUseNum(String tod_puiUseNum) {
        this.tod_puiUseNum = tod_puiUseNum;
    }

    public String getTodgod() {
        return todgod;
    }

    public void setTodgod(String todgod) {
        this.todgod = todgod;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getTalgod() {
        return talgod;
    }

    public void setTalgod(String talgod) {
        this.talgod = talgod;
    }

    public String getPuigod() {
        return puigod;
    }

    public void setPuigod(String puigod) {
        this.puigod = puigod;
    }

    public String getTamgod() {
        return tamgod;
    }

    public void setTamgod(String tamgod) {
        this.tamgod = tamgod;
    }

    public String getUsegod() {
        return usegod;
    }

    public void setUsegod(String usegod) {
        this.usegod = usegod;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText0() {
        return text0;
    }

    public void setText0(String text0) {
        this.text0 = text0;
    }

    public String getTolmoney() {
        return tolmoney;
    }

    public void setTolmoney(String tolmoney) {
        this.tolmoney = tolmoney;
    }

    /**
     * Returns the held object itself, cast to the caller's T. If Gson filled it without the full
     * generic type, reading it as a specific class throws ClassCastException at the point of use.
     */
    public T getList() {
        return list;
    }

    /**
     * Java serialization of this bean succeeds only if the value set here is itself Serializable,
     * because list is written along with the String fields.
     */
    public void setList(T list) {
        this.list = list;
    }
}
