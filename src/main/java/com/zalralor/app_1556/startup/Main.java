/*
 * The startup screen. It installs a static handler, then runs the record-login, connect and
 * onboarding tasks in that order, all sharing the same handler. Message 3, from OnBoarding or from
 * a task, opens TopUsers and finishes this screen.
 */
package com.zalralor.app_1556.startup;

import android.content.Intent;
import android.os.*;
import android.support.v4.app.FragmentActivity;

import com.zalralor.app_1556.topusers.TopUsers;

public class Main extends FragmentActivity {

    /**
     * Replaced on every onCreate, so it always points at the newest Main instance. It is null
     * until the first one is created.
     */
    private static Handler startupHandler;

    public static Handler getStartupHandler() {
        return startupHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startupHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false leaves any other message code to the Handler's default handling.
                if (msg.what != 3) {
                    return false;
                }
                startActivity(new Intent(Main.this, TopUsers.class));
                finish();
                return true;
            }
        });
        // The handler is assigned before this array is built, so each task receives a non-null
        // handler it can post message 3 to.
        IStartupTask[] tasks = {
            new RecordLoginTask(startupHandler),
            new MoroConnectTask(startupHandler),
            new OnBoardingTask(this, startupHandler)};
        for (IStartupTask task : tasks) {
            task.execute();
        }
    }
}
