/*
 * Provides a button that runs a given share action when clicked.
 */
package com.zalralor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ShareSection extends Button {

    public ShareSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until init is called, clicks do nothing. Calling it again replaces the action.
     */
    public void init(final Runnable share) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share.run();
            }
        });
    }
}
