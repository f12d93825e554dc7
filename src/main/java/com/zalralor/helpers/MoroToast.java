package com.zalralor.helpers;

import android.widget.Toast;

public class MoroToast {
    
    private static Toast last;
    private static int lastId;
    
    // A message replaces the same message still showing, rather than queueing behind it.
    public static void makeText(int resId, int duration, int id) {
        if (last != null && lastId == id) {
            last.cancel();
        }
        last = Toast.makeText(App.get(), resId, duration);
        lastId = id;
        last.show();
    }
}
