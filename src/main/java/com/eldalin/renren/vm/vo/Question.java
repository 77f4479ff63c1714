/*
 * Holds one multiple-choice item: an id, a heading, four option texts, the correct option and a
 * beginning text. Each is bound to a JSON key whose spelling differs from the camelCase field
 * name, and Gson reads and writes through those quoted keys. toString prints every field.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title_heading")
    private String titleHeading;
    /**
     * These keys start with a capital letter, as do OptionsA to OptionsD and Correct_option. Gson
     * matches keys case-sensitively, so a key optionsa in the JSON would not fill this field.
     */
    @SerializedName("OptionsA")
    private String optionsA;
    @SerializedName("OptionsB")
    private String optionsB;
    @SerializedName("OptionsC")
    private String optionsC;
    @SerializedName("OptionsD")
    private String optionsD;
    /**
     * correctOption is stored as the string received; nothing here checks it against the four
     * options.
     */
    @SerializedName("Correct_option")
    private String correctOption;
    @SerializedName("beginningdata_text")
    private String beginningDataText;

    // 构造函数
    public Question(int id, String titleHeading, String optionsA, String optionsB, String optionsC, String optionsD, String correctOption, String beginningDataText) {
        // Arguments are assigned one to one in parameter order; Gson skips this constructor when
        // deserializing.
        this.id = id;
        this.titleHeading = titleHeading;
        this.optionsA = optionsA;
        this.optionsB = optionsB;
        this.optionsC = optionsC;
        this.optionsD = optionsD;
        this.correctOption = correctOption;
        this.beginningDataText = beginningDataText;
    }

    // 获取和设置方法

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleHeading() {
        return titleHeading;
    }

    public void setTitleHeading(String titleHeading) {
        this.titleHeading = titleHeading;
    }

    public String getOptionsA() {
        return optionsA;
    }

    public void setOptionsA(String optionsA) {
        this.optionsA = optionsA;
    }

    public String getOptionsB() {
        return optionsB;
    }

    public void setOptionsB(String optionsB) {
        this.optionsB = optionsB;
    }

    public String getOptionsC() {
        return optionsC;
    }

    public void setOptionsC(String optionsC) {
        this.optionsC = optionsC;
    }

    public String getOptionsD() {
        return optionsD;
    }

    public void setOptionsD(String optionsD) {
        this.optionsD = optionsD;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public String getBeginningDataText() {
        return beginningDataText;
    }

    public void setBeginningDataText(String beginningDataText) {
        this.beginningDataText = beginningDataText;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as 'null'. For id 3 and
        // heading Q, the output starts Question{id=3, titleHeading='Q', and the rest of the fields
        // follow.
        return "Question{" +
                "id=" + id +
                ", titleHeading='" + titleHeading + '\'' +
                ", optionsA='" + optionsA + '\'' +
                ", optionsB='" + optionsB + '\'' +
                ", optionsC='" + optionsC + '\'' +
                ", optionsD='" + optionsD + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", beginningDataText='" + beginningDataText + '\'' +
                '}';
    }
}
