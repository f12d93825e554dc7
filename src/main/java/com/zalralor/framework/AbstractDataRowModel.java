/*
 * The base for models that turn a plist into a list of DataRows. Subclasses fill the list with
 * parseSimpleList and can then cap image URL sizes with ensureMaxImageSize. The model is
 * Serializable, so a parsed list can be stored, for example across recreation.
 */
package com.zalralor.framework;

import com.dd.plist.*;
import com.zalralor.helpers.Keys;
import com.zalralor.models.DataRow;

import java.io.Serializable;
import java.util.*;
import java.util.regex.*;

public abstract class AbstractDataRowModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Matches a size query parameter and captures its digits, so "?size=500" and "&size=500" match
     * but "?thumbsize=500" does not.
     */
    private static final Pattern SIZE = Pattern.compile("[?&]size=(\\d+)");
    private final List<DataRow> data = new ArrayList<DataRow>();

    public List<DataRow> getData() {
        return data;
    }

    /**
     * The value at key must be an array of dictionaries. Any other shape throws
     * ClassCastException, and a missing key throws NullPointerException.
     */
    protected void parseSimpleList(NSDictionary root, String key, List<?> leftOut) {
        for (NSObject item : ((NSArray) root.objectForKey(key)).getArray()) {
            DataRow row = new DataRow();
            for (Map.Entry<String, NSObject> entry : ((NSDictionary) item).entrySet()) {
                if (!leftOut.contains(entry.getKey())) {
                    // Each value is stored as its plist toString() text, and keys listed in
                    // leftOut are skipped.
                    row.addValue(entry.getKey(), entry.getValue().toString());
                }
            }
            data.add(row);
        }
    }

    /**
     * Makes every row's image URL request at most limit pixels, overwriting the row's value in
     * place.
     */
    protected void ensureMaxImageSize(int keyResId, int limit) {
        String key = Keys.get(keyResId);
        for (DataRow row : data) {
            String url = row.getValue(key);
            // Rows without this key are left as they are.
            if (url == null) {
                continue;
            }
            Matcher m = SIZE.matcher(url);
            if (!m.find()) {
                // Example with limit 200: "…/avatar/dev08" becomes "…/avatar/dev08?size=200", and
                // "…?a=1" becomes "…?a=1&size=200".
                row.addValue(key, url + (url.contains("?") ? "&" : "?") + "size=" + limit);
            } else if (Integer.parseInt(m.group(1)) > limit) {
                // Only the captured digits are replaced, so "…?size=500&x=1" becomes
                // "…?size=200&x=1" and nothing else in the URL changes.
                row.addValue(key, url.substring(0, m.start(1)) + limit + url.substring(m.end(1)));
            }
        }
    }
}
