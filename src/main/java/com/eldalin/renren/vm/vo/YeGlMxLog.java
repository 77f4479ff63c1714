package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One points log entry (api/adsdee/Roldlog); commas in msg are shown as line breaks.
 * showBannerView marks a row that holds a banner instead of a record.
 */
public class YeGlMxLog implements Serializable {
    @SerializedName("msg")
    private String msg;
    @SerializedName("gold")
    private String gold;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("showBannerView")
    private boolean showBannerView;

    public String getMsg() {
        return msg;
    }

    public String getGold() {
        return gold;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean isShowBannerView() {
        return showBannerView;
    }
}
