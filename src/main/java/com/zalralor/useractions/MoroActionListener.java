/*
 * The base for menu actions. A subclass implements execute and gets the activity it acts on.
 */
package com.zalralor.useractions;

import android.app.Activity;

import com.actionbarsherlock.view.MenuItem;

public abstract class MoroActionListener implements MenuItem.OnMenuItemClickListener {

    protected final Activity activity;

    public MoroActionListener(Activity activity) {
        this.activity = activity;
    }

    public abstract void execute();

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        execute();
        // Returning true marks the click as handled, so no other handling runs.
        return true;
    }
}
