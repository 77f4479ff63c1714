/*
 * Holds string values that Gson fills from JSON, one field per key, with the key given by each
 * field's @SerializedName, which here always matches the field name. Gson writes the fields by
 * reflection, so the setters are not needed for parsing; keys absent from the JSON leave their
 * fields null, and keys with no matching field are ignored. Every one of the 25 fields has a
 * getter and setter, and the fields are package-private, so classes in the same package can also
 * read them directly.
 */
package com.eldalin.renren.utils.kt.ad.jlgl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 服务端下发的 JWT 相关键值
public class JwtBean implements Serializable {

    @SerializedName("jwtKey1530")
    String jwtKey1530;

    @SerializedName("jwtKey1531")
    String jwtKey1531;

    @SerializedName("jwtKey1536")
    String jwtKey1536;

    @SerializedName("jwtKey1540")
    String jwtKey1540;

    @SerializedName("jwtKey1553")
    String jwtKey1553;

    @SerializedName("jwtKey1557")
    String jwtKey1557;

    @SerializedName("jwtKey1561")
    String jwtKey1561;

    @SerializedName("jwtKey1564")
    String jwtKey1564;

    @SerializedName("jwtKey1554")
    String jwtKey1554;

    @SerializedName("jwtKey1525")
    String jwtKey1525;

    /**
     * The key keeps its leading zeros: names are matched exactly as written, so "jwtKey3" in the
     * JSON would not fill this field.
     */
    @SerializedName("jwtKey00003")
    String jwtKey00003;

    @SerializedName("jwtKey1537")
    String jwtKey1537;

    @SerializedName("jwtKey1534")
    String jwtKey1534;

    @SerializedName("jwtKey1535")
    String jwtKey1535;

    @SerializedName("jwtKey1532")
    String jwtKey1532;

    /**
     * Not every key follows the jwtKey prefix; post1531 and postA are matched under exactly these
     * names.
     */
    @SerializedName("post1531")
    String post1531;

    @SerializedName("jwtKey8001")
    String jwtKey8001;

    @SerializedName("postA")
    String postA;

    @SerializedName("jwtKey1526")
    String jwtKey1526;

    @SerializedName("jwtKey1551")
    String jwtKey1551;

    @SerializedName("jwtKey9999")
    String jwtKey9999;

    @SerializedName("jwtKey1529")
    String jwtKey1529;

    /**
     * jwtKey1559_1 and jwtKey1559_2 are two separate keys; Gson does not group them.
     */
    @SerializedName("jwtKey1559_1")
    String jwtKey1559_1;

    @SerializedName("jwtKey1559_2")
    String jwtKey1559_2;

    @SerializedName("jwtKey1565")
    String jwtKey1565;

    /**
     * Returns null when the parsed JSON had no jwtKey1529 key or held JSON null for it.
     */
    public String getJwtKey1529() {
        return jwtKey1529;
    }

    /**
     * Overwrites the parsed value; when the object is written back to JSON, Gson uses the same
     * key, and null values are left out by its default serialisation.
     */
    public void setJwtKey1529(String jwtKey1529) {
        this.jwtKey1529 = jwtKey1529;
    }

    public String getJwtKey1530() {
        return jwtKey1530;
    }

    public void setJwtKey1530(String jwtKey1530) {
        this.jwtKey1530 = jwtKey1530;
    }

    public String getJwtKey1559_1() {
        return jwtKey1559_1;
    }

    public void setJwtKey1559_1(String jwtKey1559_1) {
        this.jwtKey1559_1 = jwtKey1559_1;
    }

    public String getJwtKey1559_2() {
        return jwtKey1559_2;
    }

    public void setJwtKey1559_2(String jwtKey1559_2) {
        this.jwtKey1559_2 = jwtKey1559_2;
    }

    public String getJwtKey1565() {
        return jwtKey1565;
    }

    public void setJwtKey1565(String jwtKey1565) {
        this.jwtKey1565 = jwtKey1565;
    }

    public String getJwtKey9999() {
        return jwtKey9999;
    }

    public void setJwtKey9999(String jwtKey9999) {
        this.jwtKey9999 = jwtKey9999;
    }

    public String getJwtKey1564() {
        return jwtKey1564;
    }

    public void setJwtKey1564(String jwtKey1564) {
        this.jwtKey1564 = jwtKey1564;
    }

    public String getJwtKey1554() {
        return jwtKey1554;
    }

    public void setJwtKey1554(String jwtKey1554) {
        this.jwtKey1554 = jwtKey1554;
    }

    public String getJwtKey1561() {
        return jwtKey1561;
    }

    public void setJwtKey1561(String jwtKey1561) {
        this.jwtKey1561 = jwtKey1561;
    }

    public String getJwtKey1557() {
        return jwtKey1557;
    }

    public void setJwtKey1557(String jwtKey1557) {
        this.jwtKey1557 = jwtKey1557;
    }

    public String getJwtKey1551() {
        return jwtKey1551;
    }

    public void setJwtKey1551(String jwtKey1551) {
        this.jwtKey1551 = jwtKey1551;
    }

    public String getJwtKey1525() {
        return jwtKey1525;
    }

    public void setJwtKey1525(String jwtKey1525) {
        this.jwtKey1525 = jwtKey1525;
    }

    public String getJwtKey1553() {
        return jwtKey1553;
    }

    public void setJwtKey1553(String jwtKey1553) {
        this.jwtKey1553 = jwtKey1553;
    }

    public String getJwtKey1540() {
        return jwtKey1540;
    }

    public void setJwtKey1540(String jwtKey1540) {
        this.jwtKey1540 = jwtKey1540;
    }

    /**
     * Returns the string exactly as parsed, including any leading zeros or whitespace inside the
     * value.
     */
    public String getJwtKey00003() {
        return jwtKey00003;
    }

    public void setJwtKey00003(String jwtKey00003) {
        this.jwtKey00003 = jwtKey00003;
    }

    public String getJwtKey1536() {
        return jwtKey1536;
    }

    public void setJwtKey1536(String jwtKey1536) {
        this.jwtKey1536 = jwtKey1536;
    }

    public String getJwtKey1537() {
        return jwtKey1537;
    }

    public void setJwtKey1537(String jwtKey1537) {
        this.jwtKey1537 = jwtKey1537;
    }

    public String getJwtKey1534() {
        return jwtKey1534;
    }

    public void setJwtKey1534(String jwtKey1534) {
        this.jwtKey1534 = jwtKey1534;
    }

    public String getJwtKey1535() {
        return jwtKey1535;
    }

    public void setJwtKey1535(String jwtKey1535) {
        this.jwtKey1535 = jwtKey1535;
    }

    public String getJwtKey1532() {
        return jwtKey1532;
    }

    public void setJwtKey1532(String jwtKey1532) {
        this.jwtKey1532 = jwtKey1532;
    }

    public String getPost1531() {
        return post1531;
    }

    public void setPost1531(String post1531) {
        this.post1531 = post1531;
    }

    public String getJwtKey1531() {
        return jwtKey1531;
    }

    public void setJwtKey1531(String jwtKey1531) {
        this.jwtKey1531 = jwtKey1531;
    }

    public String getJwtKey8001() {
        return jwtKey8001;
    }

    public void setJwtKey8001(String jwtKey8001) {
        this.jwtKey8001 = jwtKey8001;
    }

    public String getPostA() {
        return postA;
    }

    public void setPostA(String postA) {
        this.postA = postA;
    }

    public String getJwtKey1526() {
        return jwtKey1526;
    }

    public void setJwtKey1526(String jwtKey1526) {
        this.jwtKey1526 = jwtKey1526;
    }
}
