package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One configured info link (api/Adsdee/popuplist); popupimage is a path under the base URL and
 * content the HTML or text shown when it is opened.
 */
public class PopupListBean implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("popupimage")
    private String popupimage;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPopupimage() {
        return popupimage;
    }

    public String getContent() {
        return content;
    }
}
