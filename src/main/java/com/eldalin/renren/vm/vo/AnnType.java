package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One announcement of the notice list; textcontent is its HTML.
 */
public class AnnType implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("textcontent")
    private String textcontent;

    public int getId() {
        return id;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getTextcontent() {
        return textcontent;
    }
}
