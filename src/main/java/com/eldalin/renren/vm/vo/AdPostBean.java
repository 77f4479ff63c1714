/*
 * Carries one flat record of fourteen Strings and one long, each bound by @SerializedName to a
 * JSON key spelled as shown, so Gson can map it to or from a JSON object. Nothing here computes or
 * validates anything: every getter returns its field as stored and every setter overwrites it.
 */
package com.eldalin.renren.vm.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdPostBean implements Serializable {
    /**
     * Gson takes the JSON key from the annotation, not from the field name. A field can be renamed
     * freely, but changing the quoted key changes which JSON key is read and written.
     */
    @SerializedName("AdClicked")
    private String AdClicked;
    @SerializedName("nonce")
    private String nonce;
    /**
     * iat is a primitive long, so a fresh new AdPostBean(), or one parsed from JSON without an iat
     * key, holds 0 rather than null.
     */
    @SerializedName("iat")
    private long iat;
    @SerializedName("sha")
    private String sha;
    @SerializedName("placementId")
    private String placementId;
    @SerializedName("networkPlacementId")
    private String networkPlacementId;
    @SerializedName("networkId")
    private String networkId;
    @SerializedName("loadId")
    private String loadId;
    @SerializedName("eCPM")
    private String eCPM;
    @SerializedName("version")
    private String version;
    @SerializedName("dividends")
    private String dividends;
    @SerializedName("ad_type")
    private String ad_type;
    @SerializedName("type")
    private String type;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("oaid")
    private String oaid;

    /**
     * Gson uses this no-arg constructor when deserializing. It sets nothing, so fields whose keys
     * are missing from the JSON stay null, or 0 for iat.
     */
    public AdPostBean() {
    }

    public String getAdClicked() {
        return AdClicked;
    }

    public void setAdClicked(String adClicked) {
        // No this. is needed here: Java is case-sensitive, so the capitalised field AdClicked and
        // the parameter adClicked are different names.
        AdClicked = adClicked;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public long getIat() {
        return iat;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    /**
     * Accessor names such as geteCPM play no part in JSON mapping, because Gson reads and writes
     * the fields directly.
     */
    public String geteCPM() {
        return eCPM;
    }

    public void seteCPM(String eCPM) {
        this.eCPM = eCPM;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDividends() {
        return dividends;
    }

    public void setDividends(String dividends) {
        this.dividends = dividends;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
