/*
 * Sets the default cap on image sizes.
 */
package com.zalralor.helpers;

public class UrlUtils {
    /**
     * The value appended as size= in image URLs.
     */
    public static final int DEFAULT_SIZE_LIMIT = 200;
}
