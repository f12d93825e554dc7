/*
 * Provides a TextView type that layouts can declare for headers.
 */
package com.zalralor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeaderTextView extends TextView {

    public HeaderTextView(Context context, AttributeSet attrs) {
        // The two-argument constructor lets the view be inflated from XML.
        super(context, attrs);
    }
}
