/*
 * Joins strings together.
 */
package com.zalralor.helpers;

import android.text.TextUtils;

public class Strings {

    public static String build(String[] parts) {
        // The parts are joined with no separator: {"a","b"} gives "ab".
        return TextUtils.join("", parts);
    }
}
