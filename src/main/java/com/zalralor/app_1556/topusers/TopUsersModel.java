/*
 * Loads one page of top users from a URL when constructed. The constructor downloads the bytes
 * synchronously through HttpClient and parses them as a property list, whose root must be a
 * dictionary, or the cast throws. It fills the inherited rows from the "users" list, then caps the
 * profile-image URLs at UrlUtils.DEFAULT_SIZE_LIMIT. The period and field constants are string
 * resource ids, used as int keys.
 */
package com.zalralor.app_1556.topusers;

import com.zalralor.app_1556.R;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.HttpClient;
import com.zalralor.helpers.UrlUtils;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.util.Collections;

public class TopUsersModel extends AbstractDataRowModel {
    
    private static final long serialVersionUID = 1L;
    public static final String TAG = TopUsersModel.class.getName();
	
    /**
     * Period ids are passed as the int "filter" argument, which TopUsersList turns into a key with
     * Keys.get.
     */
    public static final int ALL_TIME = R.string.ALL;
    public static final int DAILY = R.string.DAILY;
    public static final int MONTHLY = R.string.MONTHLY;
    public static final int WEEKLY = R.string.WEEKLY;    
    public static final int DEVICE_ID = R.string.K_DEVICE_ID;
    public static final int NICKNAME = R.string.K_NICKNAME;
    public static final int PROFILE_IMAGE = R.string.K_PROFILE_IMAGE;
    public static final int TOTAL = R.string.K_TOTAL;
	
    public TopUsersModel(String url) throws Exception {
    	byte[] binaryData = HttpClient.get().getBinary(url);
        NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(binaryData);
        parseSimpleList(rootDict, "users", Collections.EMPTY_LIST);
        ensureMaxImageSize(PROFILE_IMAGE, UrlUtils.DEFAULT_SIZE_LIMIT);
    }
}
