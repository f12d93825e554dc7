/*
 * Starts an AsyncTask when executed. Off the main thread, it reads the band URL from ConfigManager
 * and makes a GET request for it as a string. RecordLogin overrides only doInBackground, and the
 * target handler is never messaged.
 */
package com.zalralor.app_1556.startup;

import android.os.AsyncTask;
import android.os.Handler;

import com.zalralor.config.ConfigManager;
import com.zalralor.helpers.HttpClient;

class RecordLoginTask extends StartupTaskAbstract {
    static final String TAG = RecordLoginTask.class.getName();
    
    RecordLoginTask(Handler target) {
        super(target);
    }
    
    @Override
    public void execute() {
        new RecordLogin().execute();
    }
    
    private class RecordLogin extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String url = ConfigManager.get().getBandUrl();
            return HttpClient.get().makeHttpGetRequestGetString(url);
        }
    }
}
