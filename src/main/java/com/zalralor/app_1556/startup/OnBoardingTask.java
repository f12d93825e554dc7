/*
 * Decides at startup whether to open the onboarding screen or let startup go on. Onboarding is
 * opened only when the config key reads true, Debug.SOCIAL_ENABLED is set, the
 * "onboardingComplete" preference is false, and no user is logged in. In every other case, message
 * 3 is sent to Main's startup handler instead.
 */
package com.zalralor.app_1556.startup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.zalralor.app_1556.R;
import com.zalralor.app_1556.onboarding.OnBoarding;
import com.zalralor.config.ConfigManager;
import com.zalralor.helpers.App;
import com.zalralor.helpers.Debug;
import com.zalralor.helpers.PreferenceManager;
import com.zalralor.helpers.Utils;

class OnBoardingTask extends StartupTaskAbstract {
    
    private FragmentActivity activity;
    
    OnBoardingTask(FragmentActivity activity, Handler target) {
        super(target);
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        boolean onboarding = Utils.isTrue(ConfigManager.get().getValue(R.string.K_ONBOARDING))
                             && Debug.SOCIAL_ENABLED;
        // Once the "onboardingComplete" preference is true, this branch is always skipped.
        onboarding &= !PreferenceManager.get().getBoolean("onboardingComplete");
        if (onboarding && !Utils.isLoggedIn()) {
            final Intent intent = new Intent(App.get(), OnBoarding.class);
            activity.startActivity(intent);
        } else {
            // The message goes to Main.getStartupHandler(), not to the target field, and no
            // activity is started in this branch.
            Message msg = Message.obtain(Main.getStartupHandler(), 3);
            msg.sendToTarget();
        }
    }
}
