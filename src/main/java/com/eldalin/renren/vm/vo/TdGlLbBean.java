package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One team member of the team withdraw (api/Team/WithdrList) and team size
 * (api/Team/PeopleList) rankings. totalwithdr and mony are amounts as text; a non-empty msg replaces
 * the member count line.
 */
public class TdGlLbBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("puid")
    private String puid;
    @SerializedName("totalwithdr")
    private String totalwithdr;
    @SerializedName("mony")
    private String mony;
    @SerializedName("total")
    private int total;
    @SerializedName("msg")
    private String msg;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPuid() {
        return puid;
    }

    public String getTotalwithdr() {
        return totalwithdr;
    }

    public String getMony() {
        return mony;
    }

    public int getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
    }
}
