/*
 * Base startup task that stores its handler and does nothing when executed.
 */
package com.zalralor.app_1556.startup;

import android.os.Handler;

class StartupTaskAbstract implements IStartupTask {
    
    Handler target;
    
    StartupTaskAbstract(Handler target) {
        this.target = target;
    }
    
    @Override
    public void execute() {}
}
