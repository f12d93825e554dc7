/*
 * Startup task holding a handler whose execute step does nothing.
 */
package com.zalralor.app_1556.startup;

import android.os.Handler;

public class MoroConnectTask extends StartupTaskAbstract {
    
    MoroConnectTask(Handler target) {
        super(target);
    }
    
    @Override
    public void execute() {
    }
}
