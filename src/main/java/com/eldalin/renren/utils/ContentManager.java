/*
 * Keeps one piece of text and its title in a lazily created shared instance, so one screen can set
 * them and another can read them later.
 */
package com.eldalin.renren.utils;

public class ContentManager {

    public String content;
    public String content_title;
    // 单例处理实例化
    public static ContentManager instance;

    public static synchronized ContentManager getInstance() {
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    /**
     * Both values are replaced together, and each stays null until this is first called.
     */
    public void setContent(String content ,String content_title) {
        this.content = content;
        this.content_title = content_title;
    }

    public String getContent() {
        return content;
    }

    public String getContent_title() {
        return content_title;
    }
}
