package com.eldalin.renren.utils;

/**
 * Process-wide holder for the session token. It stays null until setToken; Func keeps the saved
 * copy under "token" in "MyPrefs" in step with it.
 */
public class TokenManager {

    public String token;
    // 单例处理实例化
    public static TokenManager instance;

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
