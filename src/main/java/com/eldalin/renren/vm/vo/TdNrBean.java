package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of records, {data: [..], total}; total counts all records, not only this page.
 */
public class TdNrBean<T> implements Serializable {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("total")
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
