/*
 * Loads the settings raw resource into Properties once, through a lazily created singleton, and
 * builds server URLs and named values from it. It needs App's instance to be set first.
 */
package com.zalralor.config;

import com.zalralor.app_1556.R;
import com.zalralor.helpers.*;

import java.io.IOException;
import java.util.Properties;

public class ConfigManager {

    private static ConfigManager instance;
    private final Properties settings = new Properties();

    private ConfigManager() {
        try {
            settings.load(App.get().getResources().openRawResource(R.raw.settings));
        } catch (IOException e) {
            // A missing or unreadable settings file stops the app here instead of leaving the
            // settings empty.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized ConfigManager get() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public String getValue(int keyResId) {
        // The key is resolved from a string resource. An absent key yields "", never null.
        return settings.getProperty(Keys.get(keyResId), "");
    }

    public String getBandUrl() {
        return settings.getProperty("server") + "/recordLogin";
    }

    public String getTopUsersUrl(String filter, int page) {
        // Example: filter "x" and page 2 give "<server>/topUsers?filter=x&page=2". The filter is
        // inserted without any encoding.
        return settings.getProperty("server") + "/topUsers?filter=" + filter + "&page=" + page;
    }

    public String getAppId() {
        // Returns null when the key is absent, because no default is given.
        return settings.getProperty("appId");
    }

    public String getAppName() {
        return settings.getProperty("appName");
    }
}
