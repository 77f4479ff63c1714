/*
 * Holds the device's Android ID, OAID and phone type in one lazily created shared instance, so
 * values set in one place can be read elsewhere.
 */
package com.eldalin.renren.utils;

public class AndroidDataManager {

    public String androidId;
    public String oaid;
    public String phoneType;
    // 单例处理实例化
    public static AndroidDataManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the fields are set and
     * read without locking and stay null until set.
     */
    public static synchronized AndroidDataManager getInstance() {
        if (instance == null) {
            instance = new AndroidDataManager();
        }
        return instance;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhoneType() {
        return phoneType;
    }
}
