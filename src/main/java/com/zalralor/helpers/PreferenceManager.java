/*
 * Reads and writes flags in the app's default shared preferences.
 */
package com.zalralor.helpers;

import android.content.SharedPreferences;

public class PreferenceManager {

    /**
     * Every instance reads the same default preferences, so a new instance per call still sees the
     * same values.
     */
    private final SharedPreferences prefs =
            android.preference.PreferenceManager.getDefaultSharedPreferences(App.get());

    public static PreferenceManager get() {
        return new PreferenceManager();
    }

    public boolean getBoolean(String key) {
        // An unset key reads as false.
        return prefs.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
