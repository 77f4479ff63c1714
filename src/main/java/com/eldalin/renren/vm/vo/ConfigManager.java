/*
 * Keeps one shared ConfigBean in memory and mirrors it as JSON under a single key in a private
 * SharedPreferences file. init must run before getInstance, which otherwise throws. The first
 * getInstance builds the object, and its constructor loads the stored JSON through Gson. setConfig
 * and updateConfig replace and persist the held object, and clearAllConfigs wipes the file. All
 * instance methods lock on the one instance, so reads and writes from different threads do not
 * interleave.
 */
package com.eldalin.renren.vm.vo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Objects;

public class ConfigManager implements Serializable {
    private ConfigBean config;
    private static final String PREF_NAME = "config_manager_prefs";
    private static final String KEY_CONFIG = "config_bean";
    private static Context appContext; // 使用Application Context

    // 应用启动时初始化
    public static void init(Context context) {
        if (appContext == null) {
            // Later init calls are ignored, so the first context passed is the one kept.
            appContext = context.getApplicationContext();
        }
    }

    private ConfigManager() {
        // Throws if an instance already exists, which stops a second object being built once
        // getInstance has created one.
        if (instance != null) {
            throw new IllegalStateException("ConfigManager instance already exists");
        }
        loadConfigFromPrefs();
    }

    // 单例实例
    private static volatile ConfigManager instance;

    // 双重检查锁定实现线程安全单例
    public static ConfigManager getInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Must call ConfigManager.init() first");
        }

        // Because instance is volatile, a thread that sees a non-null value at this unlocked check
        // also sees a fully constructed object.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    // 从SharedPreferences加载配置
    private synchronized void loadConfigFromPrefs() {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String json = prefs.getString(KEY_CONFIG, null);
            if(json!=null){
                Gson gson = new Gson();
                // A malformed string makes fromJson throw, which lands in the catch below and
                // gives an empty config that is not saved. An empty string makes fromJson return
                // null, which falls through to the next check.
                config = gson.fromJson(json, ConfigBean.class);
            }

            // 如果反序列化失败，创建新的空配置
            if (config == null) {
                config = new ConfigBean();
                // Saving the fresh default here means the next load finds a stored key.
                saveConfigToPrefs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            config = new ConfigBean();
        }
    }

    // 保存配置到SharedPreferences
    private synchronized void saveConfigToPrefs() {
        try {
            SharedPreferences prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(config);
            prefs.edit().putString(KEY_CONFIG, json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置配置
    public synchronized void setConfig(ConfigBean config) {
        Objects.requireNonNull(config, "Config must not be null");
        this.config = config;
        saveConfigToPrefs();
    }

    // 获取配置（未加载时从SharedPreferences加载）
    public synchronized ConfigBean getConfig() {
        if (config == null) {
            loadConfigFromPrefs();
        }
        return config;
    }

    // 更新配置
    public synchronized void updateConfig(ConfigBean newConfig) {
        Objects.requireNonNull(newConfig, "Config must not be null");
        this.config = newConfig;
        // Behaves like setConfig. The caller's object is held by reference, so later changes to it
        // show up in memory but reach the file only on the next save.
        saveConfigToPrefs();
    }

    // 清空所有配置
    public synchronized void clearAllConfigs() {
        appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
        // This empty ConfigBean is not saved, so the file stays empty until the next setConfig or
        // updateConfig. A load after that point finds no key, then creates and saves a new
        // default.
        this.config = new ConfigBean();
    }
}
