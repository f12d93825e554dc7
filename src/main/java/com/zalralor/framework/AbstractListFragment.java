/*
 * The base list screen. It loads pages through DataAccess and adds a footer with a More button and
 * a spinner. Data callbacks arrive off the main thread, and the main-looper handler brings them
 * back to the views.
 */
package com.zalralor.framework;

import android.app.Activity;
import android.os.*;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.*;

import com.zalralor.app_1556.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.dataaccess.DataAccess;

public abstract class AbstractListFragment extends ListFragment implements DataAccess.Listener {

    protected Bundle extras;
    protected ConfigManager confMan = ConfigManager.get();
    protected String serviceUrl;
    /**
     * Pages start at 1. A subclass moves it forward when More loads the next page.
     */
    protected int currPage = 1;
    protected ListView lv;
    protected View footerView;
    protected Button more;
    protected ProgressBar progress;
    /**
     * Bound to the main looper, so runnables posted from the DataAccess thread can update views.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected boolean initialized;

    protected abstract void onMorePressed();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read at attach time, before the fragment's views are created.
        extras = getArguments();
    }

    /**
     * Call before showMoreButton, because more and progress are null until this runs. The footer
     * must still be added to the ListView.
     */
    protected void createMoreFooter() {
        LinearLayout footer = new LinearLayout(getActivity());
        more = new Button(getActivity());
        more.setText(R.string.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMorePressed();
            }
        });
        progress = new ProgressBar(getActivity());
        footer.addView(more);
        // Child 0 is the More button and child 1 is the spinner, and callers look them up by these
        // indexes.
        footer.addView(progress);
        footerView = footer;
    }

    protected void showMoreButton(boolean show) {
        // GONE rather than INVISIBLE, so the footer takes no space for a hidden button.
        more.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
