package com.zalralor.helpers;

public class UrlUtils {
    // Largest image size, in pixels, an image URL may ask for.
    public static final int DEFAULT_SIZE_LIMIT = 200;
}
