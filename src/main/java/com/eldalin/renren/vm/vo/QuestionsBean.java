/*
 * Wraps a list of Question items with a gold text and a today_log_num count, all filled by Gson
 * from the list, gold and today_log_num keys.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionsBean implements Serializable {
    /**
     * With no list key in the JSON, this field stays null rather than empty.
     */
    @SerializedName("list")
    List<Question> list;
    @SerializedName("gold")
    String gold;
    @SerializedName("today_log_num")
    int today_log_num;

    public List<Question> getList() {
        return list;
    }

    public void setList(List<Question> list) {
        this.list = list;
    }

    public int getToday_log_num() {
        return today_log_num;
    }

    public void setToday_log_num(int today_log_num) {
        this.today_log_num = today_log_num;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
