package com.eldalin.renren.vm.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the drama home: a DJX drama category (category_id, name_cn, recommend_order) or a tab
 * the app adds itself. name_cn is the tab's title and the category asked for; check 1 marks the
 * selected tab. Parcelable so the tab list survives in saved state.
 */
public class TitleListVo implements Parcelable {
    @SerializedName("category_id")
    private long category_id;
    @SerializedName("name_cn")
    private String name_cn;
    @SerializedName("recommend_order")
    private int recommend_order;
    private int check;

    public TitleListVo() {
    }

    public TitleListVo(int id, String name, int check) {
        this.category_id = id;
        this.name_cn = name;
        this.check = check;
    }

    protected TitleListVo(Parcel in) {
        category_id = in.readLong();
        name_cn = in.readString();
        recommend_order = in.readInt();
        check = in.readInt();
    }

    public static final Creator<TitleListVo> CREATOR = new Creator<TitleListVo>() {
        @Override
        public TitleListVo createFromParcel(Parcel in) {
            return new TitleListVo(in);
        }

        @Override
        public TitleListVo[] newArray(int size) {
            return new TitleListVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(category_id);
        dest.writeString(name_cn);
        dest.writeInt(recommend_order);
        dest.writeInt(check);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name_cn;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public int getRecommend_order() {
        return recommend_order;
    }

    public void setRecommend_order(int recommend_order) {
        this.recommend_order = recommend_order;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
