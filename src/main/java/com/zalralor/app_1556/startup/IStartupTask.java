/*
 * Defines the single step that Main runs, in array order, while it starts up.
 */
package com.zalralor.app_1556.startup;

interface IStartupTask {
    void execute();
}
