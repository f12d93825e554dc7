/*
 * Performs blocking HTTP GET requests through HttpURLConnection. Call it from a worker thread.
 */
package com.zalralor.helpers;

import java.io.*;
import java.net.*;

public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    public static HttpClient get() {
        return instance;
    }

    public String makeHttpGetRequestGetString(String url) {
        try {
            // Decodes the body as UTF-8. Any IOException, including a non-2xx status, gives null
            // instead.
            return new String(getBinary(url), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public byte[] getBinary(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division keeps only the status class, so 200 and 204 pass while 404 (404 /
            // 100 = 4) throws.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException(url + ": HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            return in.readAllBytes();
        } finally {
            // Runs on success and on error alike, so the connection is always released.
            conn.disconnect();
        }
    }
}
