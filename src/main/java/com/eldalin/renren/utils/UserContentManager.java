package com.eldalin.renren.utils;

/**
 * Holds the service agreement and privacy policy that Func.getContent loads; both stay null until
 * setContent.
 */
public class UserContentManager {

    public String mainContent;
    public String privacyContent;
    // 单例处理实例化
    public static UserContentManager instance;

    public static synchronized UserContentManager getInstance() {
        if (instance == null) {
            instance = new UserContentManager();
        }
        return instance;
    }

    public void setContent(String mainContent, String privacyContent) {
        this.mainContent = mainContent;
        this.privacyContent = privacyContent;
    }

    public String getMainContent() {
        return mainContent;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }
}
