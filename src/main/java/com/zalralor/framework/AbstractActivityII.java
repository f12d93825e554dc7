/*
 * The base for screens. It gives subclasses the config, a menu helper and the action bar title,
 * and can load a remote background image. If the subclass returns an empty URL, the screen has no
 * background image.
 */
package com.zalralor.framework;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zalralor.app_1556.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.helpers.MenuHelper;

public abstract class AbstractActivityII extends SherlockFragmentActivity {

    protected Context context = this;
    /**
     * Field initialisers run while the activity is constructed, after App.onCreate, so
     * ConfigManager can already read resources here.
     */
    protected ConfigManager confMan = ConfigManager.get();
    protected MenuHelper menuHelper = new MenuHelper();

    protected abstract String getBackgroundImageUrl();

    protected void configActionBar() {
        // Uses the activity's own title, for example its manifest label.
        configActionBar(getTitle().toString());
    }

    protected void configActionBar(String title) {
        getSupportActionBar().setTitle(title);
    }

    protected boolean hasBackgroundImage() {
        return !TextUtils.isEmpty(getBackgroundImageUrl());
    }

    /**
     * Call only after setContentView, because the callback looks up R.id.window_container in the
     * layout.
     */
    protected void initBackground() {
        if (!hasBackgroundImage()) {
            return;
        }
        // The ImageView is never shown. It only holds the downloaded bitmap until it is copied to
        // the container's background.
        final BitmapManager.Parameters params = new BitmapManager.Parameters(getBackgroundImageUrl(), new ImageView(this));
        params.imageFinished = new Runnable() {
            @Override
            public void run() {
                // On a failed download the container keeps its existing background.
                if (params.success) {
                    findViewById(R.id.window_container).setBackground(params.view.getDrawable());
                }
            }
        };
        // This manager is not kept, so the load cannot be cancelled and runs even if the screen
        // closes first.
        new BitmapManager("background").loadBitmap(params);
    }
}
