/*
 * The base adapter for lists of DataRows. A subclass supplies the row views and click handling,
 * and shares the images through a BitmapManager.
 */
package com.zalralor.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.*;

import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.models.DataRow;

import java.util.*;

public abstract class AbstractListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    protected static final int AVATAR_MEDIUM = 64;
    protected Activity activity;
    protected LayoutInflater mInflater;
    /**
     * Starts empty, so the adapter is usable before any data arrives.
     */
    protected List<DataRow> items = new ArrayList<DataRow>();
    /**
     * Stays null until setBitmapManager is called, so subclasses must set it before loading
     * images.
     */
    protected BitmapManager bitmapMgr;
    /**
     * Read by subclasses to choose row styling when the list sits over a background image.
     */
    protected boolean listHasBackground;

    public AbstractListAdapter(Activity activity) {
        this.activity = activity;
        mInflater = activity.getLayoutInflater();
    }

    // A copy: the caller fills its list off-thread.
    public void setItems(List<DataRow> items) {
        // The copy is made here, so later changes to the caller's list are not shown until
        // setItems is called again.
        this.items = new ArrayList<DataRow>(items);
        notifyDataSetChanged();
    }

    public void setListHasBackground(boolean hasBackground) {
        listHasBackground = hasBackground;
    }

    public void setBitmapManager(BitmapManager bitmapMgr) {
        this.bitmapMgr = bitmapMgr;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so ids change when rows shift.
        return position;
    }
}
