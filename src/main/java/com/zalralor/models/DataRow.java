/*
 * Holds one row of string values looked up by key.
 */
package com.zalralor.models;

import com.zalralor.helpers.Keys;

import java.io.Serializable;
import java.util.HashMap;

public class DataRow implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A HashMap, so keys are unique and the order of entries is not kept.
     */
    private final HashMap<String, String> values = new HashMap<String, String>();

    public String getValue(String key) {
        // Missing keys return null.
        return values.get(key);
    }

    public String getValue(int keyResId) {
        return getValue(Keys.get(keyResId));
    }

    public void addValue(String key, String value) {
        // Writing an existing key replaces its value, which ensureMaxImageSize relies on.
        values.put(key, value);
    }
}
