package com.zalralor.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    
    public static boolean isTrue(String value) {
        return "true".equalsIgnoreCase(value);
    }
    
    // The sign-in service is not part of this program; a login it stored is read here.
    public static boolean isLoggedIn() {
        return PreferenceManager.get().getBoolean("loggedIn");
    }
    
    public static boolean isNetworkUp() {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
