/*
 * Turns configured values into colors, URLs and drawables. Each method builds a new drawable, so
 * no two views share drawable state.
 */
package com.zalralor.config;

import android.graphics.*;
import android.graphics.drawable.*;

import com.zalralor.helpers.App;

public class ThemeManager {

    public static final ThemeManager FACTORY = new ThemeManager();

    public static ThemeManager get() {
        return FACTORY;
    }

    public String getBackgroundUrl(int keyResId) {
        return ConfigManager.get().getValue(keyResId);
    }

    public int getColor(int keyResId) {
        // The configured value must be in a form Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        return Color.parseColor(ConfigManager.get().getValue(keyResId));
    }

    public Drawable newSemiTransparentDrawable() {
        return new ColorDrawable(0xCCFFFFFF);
    }

    public Drawable newMediaBox() {
        StateListDrawable box = new StateListDrawable();
        // The selected state is added first, because a StateListDrawable uses the first entry that
        // matches. The empty state set below matches every state, so it must come last.
        box.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(0xFFFFE3A0));
        box.addState(new int[0], new ColorDrawable(0xFFE4E4E4));
        return box;
    }

    public Drawable newColoredBitmap(int drawableRes, int colorKeyResId) {
        // mutate() gives this drawable its own state, so the color filter does not reach other
        // drawables loaded from the same resource.
        Drawable drawable = App.get().getResources().getDrawable(drawableRes, null).mutate();
        // SRC_IN replaces the image's colors with the configured color and keeps its alpha, so
        // only the shape stays.
        drawable.setColorFilter(getColor(colorKeyResId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
