/*
 * Answers simple checks on strings, login state and network state.
 */
package com.zalralor.helpers;

import android.content.Context;
import android.net.*;

public class Utils {

    public static boolean isTrue(String value) {
        // Ignores case, so "TRUE" counts. Null and any other text give false.
        return "true".equalsIgnoreCase(value);
    }

    // Stored by the sign-in service, which this program does not hold.
    public static boolean isLoggedIn() {
        return PreferenceManager.get().getBoolean("loggedIn");
    }

    public static boolean isNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network counts as down.
        return info != null && info.isConnected();
    }
}
