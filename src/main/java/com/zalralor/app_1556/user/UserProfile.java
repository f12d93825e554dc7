/*
 * Shows the user id passed in the intent as the screen's only view.
 */
package com.zalralor.app_1556.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalralor.constants.IntentExtras;

public class UserProfile extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView user = new TextView(this);
        // The extra key resolves to "com.zalralor.extra.userId". When the extra is missing, the
        // text is null and nothing is displayed.
        user.setText(getIntent().getStringExtra(IntentExtras.get("userId")));
        setContentView(user);
    }
}
