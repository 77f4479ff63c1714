package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bot of the red-packet group chat (api/adsdee/Ugrooup). image is a path under the base URL;
 * configjson is a JSON object whose non-empty values are messages the bot may send instead of msg.
 */
public class AdGroupBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("image")
    private String image;
    @SerializedName("msg")
    private String msg;
    @SerializedName("configjson")
    private String configjson;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getMsg() {
        return msg;
    }

    public String getConfigjson() {
        return configjson;
    }
}
