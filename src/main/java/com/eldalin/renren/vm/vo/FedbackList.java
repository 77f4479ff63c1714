/*
 * Holds an int id plus reflect and msg texts, bound to JSON keys of the same names; only id can
 * change after construction.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FedbackList implements Serializable {
    @SerializedName("id")
    int id;
    @SerializedName("reflect")
    String reflect;
    @SerializedName("msg")
    String msg;

    /**
     * Gson can build this class without calling this constructor.
     */
    public FedbackList(int id, String reflect, String msg) {
        this.id = id;
        this.reflect = reflect;
        this.msg = msg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getReflect() {
        return reflect;
    }

    public String getMsg() {
        return msg;
    }
}
