/*
 * Resolves string resources into key names used for settings and DataRows.
 */
package com.zalralor.helpers;

public class Keys {

    public static String get(int resId) {
        // The key text comes from resources, so changing a resource renames the key everywhere.
        return App.get().getString(resId);
    }
}
