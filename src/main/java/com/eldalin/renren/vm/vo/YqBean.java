/*
 * Carries a summary of invitation and team counts parsed from JSON, as plain int counters plus a
 * list under the Withdsite key. Missing numeric keys read as 0 and a missing list as null.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YqBean  implements Serializable {
    /**
     * All counters here are ints, so a fractional amount in the JSON fails to parse instead of
     * being truncated.
     */
    @SerializedName("totalgod")
    int totalgod;//审核金额
    @SerializedName("team_num")
    int team_num;//审核数量
    @SerializedName("yesterday_num")
    int yesterday_num;//邀请数
    @SerializedName("today_member")
    int today_member;//今日会员
    @SerializedName("adtodaygod")
    int adtodaygod;//点金
    @SerializedName("puid_user")
    int puid_user;
    @SerializedName("total_ad_num")
    int total_ad_num;
    /**
     * The key is matched case-sensitively, so only "Withdsite" with a capital W fills this list; a
     * missing key leaves it null, so callers must check before iterating.
     */
    @SerializedName("Withdsite")
    List<YqQdResponse> Withdsite;

    public int getAdtodaygod() {
        return adtodaygod;
    }

    public void setAdtodaygod(int adtodaygod) {
        this.adtodaygod = adtodaygod;
    }

    public int getTotal_ad_num() {
        return total_ad_num;
    }

    public void setTotal_ad_num(int total_ad_num) {
        this.total_ad_num = total_ad_num;
    }

    public int getYesterday_num() {
        return yesterday_num;
    }

    public void setYesterday_num(int yesterday_num) {
        this.yesterday_num = yesterday_num;
    }

    public int getTeam_num() {
        return team_num;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }

    public int getTotalgod() {
        return totalgod;
    }

    public void setTotalgod(int totalgod) {
        this.totalgod = totalgod;
    }

    public int getToday_member() {
        return today_member;
    }

    public void setToday_member(int today_member) {
        this.today_member = today_member;
    }

    public int getPuid_user() {
        return puid_user;
    }

    public void setPuid_user(int puid_user) {
        this.puid_user = puid_user;
    }

    public List<YqQdResponse> getWithdsite() {
        return Withdsite;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getWithdsite.
     */
    public void setWithdsite(List<YqQdResponse> list) {
        Withdsite = list;
    }
}
