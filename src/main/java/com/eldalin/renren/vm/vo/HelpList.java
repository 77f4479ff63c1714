/*
 * Holds one entry with userquestion, status and adminreplycontent texts and an int id, each bound
 * to the matching JSON key for Gson.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpList implements Serializable {
    @SerializedName("adminreplycontent")
    String adminreplycontent;
    @SerializedName("status")
    String status;
    @SerializedName("userquestion")
    String userquestion;
    /**
     * id is a primitive int, so a JSON object without an id key leaves it at 0.
     */
    @SerializedName("id")
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserquestion() {
        return userquestion;
    }

    public void setUserquestion(String userquestion) {
        this.userquestion = userquestion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdminreplycontent() {
        return adminreplycontent;
    }

    public void setAdminreplycontent(String adminreplycontent) {
        this.adminreplycontent = adminreplycontent;
    }
}
