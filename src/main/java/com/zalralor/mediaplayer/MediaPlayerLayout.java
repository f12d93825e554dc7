/*
 * Provides the layout for the now-playing bar. Its hooks only hide the bar and remove its
 * children.
 */
package com.zalralor.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// The now-playing bar. This program plays nothing, so the bar stays hidden.
public class MediaPlayerLayout extends LinearLayout {

    public MediaPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reattach() {
        // Called when a screen attaches the bar, and it always hides it.
        setVisibility(GONE);
    }

    public void cleanup() {
        // Drops child views so they are not kept after the screen goes.
        removeAllViews();
    }
}
