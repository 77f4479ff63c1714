package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One team member's ads in a month (api/Sigbom/teamlist): adnum ads watched, fafang points paid out.
 */
public class TdLbAdBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("adnum")
    private int adnum;
    @SerializedName("status")
    private String status;
    @SerializedName("fafang")
    private String fafang;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAdnum() {
        return adnum;
    }

    public String getStatus() {
        return status;
    }

    public String getFafang() {
        return fafang;
    }
}
