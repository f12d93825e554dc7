/*
 * Holds a compile-time switch for social features.
 */
package com.zalralor.helpers;

public class Debug {
    public static final boolean SOCIAL_ENABLED = true;
}
