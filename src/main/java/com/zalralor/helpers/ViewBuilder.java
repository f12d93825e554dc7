/*
 * Applies the shared colors and text styles to views.
 */
package com.zalralor.helpers;

import android.graphics.*;
import android.view.View;
import android.widget.*;

import com.zalralor.app_1556.R;
import com.zalralor.config.ThemeManager;

public class ViewBuilder {

    private static final int WINDOW_COLOR = 0xFFF2F2F2;

    public static void windowBackground(View view) {
        view.setBackgroundColor(WINDOW_COLOR);
    }

    public static void tabView(TabWidget tabs) {
        tabs.setBackgroundColor(0xFFDDDDDD);
    }

    public static void bodyText(TextView view, String text) {
        view.setText(text);
        // The color comes from config through ThemeManager, so every text style follows the same
        // setting.
        view.setTextColor(ThemeManager.get().getColor(R.string.K_GLOBAL_TEXT_COLOR));
    }

    public static void titleText(TextView view, String text) {
        // The title, info and row-number styles all start from bodyText, so they share its color.
        bodyText(view, text);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void infoText(TextView view, String text, boolean singleLine) {
        bodyText(view, text);
        view.setSingleLine(singleLine);
    }

    public static void rowNumberText(TextView view, String text) {
        bodyText(view, text);
    }

    public static View listViewRow(View row, int position) {
        // Rows alternate between light and dark translucent tints: position 0 gets 0x22FFFFFF and
        // position 1 gets 0x22000000.
        row.setBackgroundColor(position % 2 == 0 ? 0x22FFFFFF : 0x22000000);
        return row;
    }

    public static void listView(ListView lv, ListAdapter adapter, View emptyView, boolean hasBackground,
                                boolean clickable) {
        lv.setEmptyView(emptyView);
        // Transparent lets a background image show through. Otherwise the list takes the window
        // color.
        lv.setBackgroundColor(hasBackground ? Color.TRANSPARENT : WINDOW_COLOR);
        if (clickable) {
            // When clickable is true, the adapter must also implement OnItemClickListener, or this
            // cast throws ClassCastException.
            lv.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
        }
    }
}
