/*
 * Keeps the running Application in a static field so that helpers can reach resources and
 * preferences.
 */
package com.zalralor.helpers;

import android.app.Application;

public class App extends Application {

    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until the application is created. Singletons built earlier would fail.
        instance = this;
    }
}
