/*
 * Shows a toast through the application context.
 */
package com.zalralor.helpers;

import android.widget.Toast;

public class MoroToast {

    // The id names the message; it changes nothing shown.
    public static void makeText(int resId, int duration, int id) {
        // The application context lets the toast outlive the activity that asked for it.
        Toast.makeText(App.get(), resId, duration).show();
    }
}
