/*
 * Stacks an image and a spinner in a FrameLayout. Callers set each one's visibility to show
 * progress while an image loads.
 */
package com.zalralor.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.*;

public class ThreadedImageView extends FrameLayout {

    private final ImageView image;
    private final ProgressBar progress;

    public ThreadedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        progress = new ProgressBar(context);
        addView(image);
        // Added last, so the spinner draws on top of the image.
        addView(progress);
    }

    /**
     * The placeholder shows until a loaded bitmap replaces it through getImageView.
     */
    public void init(Drawable placeholder, Drawable background, int width, int height, boolean adjustViewBounds) {
        image.setImageDrawable(placeholder);
        setBackground(background);
        // The size applies to the inner image, not to this frame.
        image.setLayoutParams(new LayoutParams(width, height));
        image.setAdjustViewBounds(adjustViewBounds);
    }

    /**
     * Exposed so that a BitmapManager can load straight into it.
     */
    public ImageView getImageView() {
        return image;
    }

    public void setImageVisible(int visibility) {
        image.setVisibility(visibility);
    }

    public void setProgressVisibility(int visibility) {
        progress.setVisibility(visibility);
    }
}
