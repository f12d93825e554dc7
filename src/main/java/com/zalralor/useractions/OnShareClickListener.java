/*
 * Shares text through the system chooser. It sends the message if one is set, and otherwise a
 * store link built from the id.
 */
package com.zalralor.useractions;

import android.app.Activity;
import android.content.Intent;

public class OnShareClickListener extends MoroActionListener {

    private final String id;
    private final String message;
    /**
     * Used as both subject and chooser title. It stays null unless setShareTitle is called before
     * execute.
     */
    private String shareTitle;

    public OnShareClickListener(Activity activity, String id, String message) {
        super(activity);
        this.id = id;
        this.message = message;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            .putExtra(Intent.EXTRA_TEXT, message != null ? message : "market://details?id=" + id);
        activity.startActivity(Intent.createChooser(intent, shareTitle));
    }
}
