/*
 * Pairs a float value with a display text and an optional gold string, built directly through one
 * of three constructors rather than decoded from JSON, since no field carries a serialization
 * name.
 */
package com.eldalin.renren.vm.vo;

import java.io.Serializable;

/**
 * <触发式取款的文本>
 */
public class TxBtnVo implements Serializable {



    int id;
    float num;
    String text;
    String gold;


    /**
     * Leaves id at 0 and gold null; the three-argument form sets gold but still leaves id at 0.
     */
    public TxBtnVo(float num, String text) {
        this.num = num;
        this.text = text;
    }

    public TxBtnVo(float num, String text, String gold) {
        this.num = num;
        this.text = text;
        this.gold = gold;
    }

    public TxBtnVo(int id, float num, String text, String gold) {
        this.id = id;
        this.num = num;
        this.text = text;
        this.gold = gold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public float getNum() {
        return num;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Only num and text appear in the result; id and gold are left out.
        return "Question [num=" + this.num + ", text=" + this.text + "]";
    }
}
