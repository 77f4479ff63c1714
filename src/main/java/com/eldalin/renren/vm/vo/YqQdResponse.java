package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One invite reward step of YqBean.Withdsite: title, reward mony, progress msg and awarmony paid.
 */
public class YqQdResponse implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("mony")
    private String mony;
    @SerializedName("msg")
    private String msg;
    @SerializedName("awarmony")
    private String awarmony;

    public String getTitle() {
        return title;
    }

    public String getMony() {
        return mony;
    }

    public String getMsg() {
        return msg;
    }

    public String getAwarmony() {
        return awarmony;
    }
}
