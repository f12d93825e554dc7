/*
 * Builds intent extra keys under one package prefix.
 */
package com.zalralor.constants;

public class IntentExtras {

    public static String get(String name) {
        // For example, "userId" becomes "com.zalralor.extra.userId".
        return "com.zalralor.extra." + name;
    }
}
