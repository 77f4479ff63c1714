package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One withdrawal of a team member (api/Team/NewWithdr).
 */
public class YeGlItem implements Serializable {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("order_sn")
    private String order_sn;
    @SerializedName("mony")
    private String mony;
    @SerializedName("createtime_text")
    private String createtime_text;

    public String getAvatar() {
        return avatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMony() {
        return mony;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }
}
