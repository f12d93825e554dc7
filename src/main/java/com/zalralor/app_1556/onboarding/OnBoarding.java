/*
 * Shows one button as the whole screen. Tapping it stores the onboarding flag, sends message 3 to
 * Main's startup handler so that Main opens TopUsers and finishes, and then closes this screen.
 */
package com.zalralor.app_1556.onboarding;

import android.app.Activity;
import android.os.*;
import android.view.View;
import android.widget.Button;

import com.zalralor.app_1556.R;
import com.zalralor.app_1556.startup.Main;
import com.zalralor.helpers.PreferenceManager;

public class OnBoarding extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button next = new Button(this);
        next.setText(R.string.continue_onboarding);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the message is sent, so a later start of Main reads
                // it as already set. The handler comes from Main's static field and is null if
                // Main has not created it.
                PreferenceManager.get().setBoolean("onboardingComplete", true);
                Message.obtain(Main.getStartupHandler(), 3).sendToTarget();
                finish();
            }
        });
        setContentView(next);
    }
}
