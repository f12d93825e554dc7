/*
 * List fragment showing one period of the top-users ranking, page by page. onAttach reads the
 * filter and background flag from the arguments and wires an adapter to the parent's
 * BitmapManager. onActivityCreated either redraws retained data or starts the first fetch.
 * DataAccess calls back onDataReady or onDataError, which post the dataReady or error runnables to
 * the handler to update the list. "More" raises currPage and fetches again. Page 1 replaces the
 * items, and later pages append.
 */
package com.zalralor.app_1556.topusers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.framework.AbstractListFragment;
import com.zalralor.helpers.Keys;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;

public class TopUsersList extends AbstractListFragment {

    public static final String TAG = TopUsersList.class.getName();
    private String filter;
    private TopUsersListAdapter listAdapter;
    private boolean hasBackground;
    
    /**
     * Holds every page loaded so far and outlives view rebuilds because the instance is retained.
     */
    private List<DataRow> items = new ArrayList<DataRow>();
    
    /**
     * Posted on failure: stops the spinner and hides "more" so a failed page cannot be requested
     * again from here; a turn fetches it again.
     */
    private Runnable error = new Runnable() {
        @Override
        public void run() {
            operationRunning(false);
            showMoreButton(false);
            initialized = false;
        }
    };
    
    /**
     * "More" shows only when 9 to 999 rows are loaded. For example, 8 rows or 1000 rows hide it,
     * and 9 rows shows it.
     */
    private Runnable dataReady = new Runnable() {
        @Override
        public void run() {
            listAdapter.setItems(items);
            int cnt = listAdapter.getCount();
            boolean showMore = cnt >= 9 && cnt < 1000;
            showMoreButton(showMore);
            operationRunning(false);
            initialized = true;
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps items, currPage and initialized across activity recreation, so onActivityCreated
        // can redraw without fetching again.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Turns the int filter from createTab into the key string used to build the service URL.
        filter = Keys.get(extras.getInt(IntentExtras.get("filter")));
        hasBackground = extras.getBoolean(IntentExtras.get("hasBackground"));
        listAdapter = new TopUsersListAdapter(getActivity());
        listAdapter.setListHasBackground(hasBackground);
        // The cast means this fragment can only be attached to a TopUsers activity.
        listAdapter.setBitmapManager(((TopUsers) activity).getBitmapManager());
        setListAdapter(listAdapter);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "more" footer must exist before the view is built, because onActivityCreated adds
        // footerView to the list.
        createMoreFooter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lv = getListView();
        lv.addFooterView(footerView, null, true);
        lv.setFooterDividersEnabled(false);
        ViewBuilder.listView(lv, listAdapter, null, hasBackground, true);
        
        // After a rotation with data already loaded, dataReady only re-binds the retained items.
        // Otherwise page currPage is fetched.
        if (initialized) dataReady.run(); else getTopUsers();
    }
    
    private void getTopUsers() {
        operationRunning(true);
        // The URL is built from the current filter and currPage, so onMorePressed raises currPage
        // before calling here.
        serviceUrl = confMan.getTopUsersUrl(filter, currPage);
        DataAccess.newInstance().getData(serviceUrl, "TopUsers", this);
    }
    
    @Override
    protected void onMorePressed() {
        // Advances to the next page first. The fetch then asks for it, and onDataReady appends its
        // rows because currPage is no longer 1.
        currPage++;
        getTopUsers();
    }
    
    /**
     * Disables "more" while a request runs, so a second request cannot start until this one ends.
     */
    private void operationRunning(boolean running) {
        progress.setVisibility(running ? View.VISIBLE : View.GONE);
        more.setEnabled(!running);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        ((TopUsers)getActivity()).getBitmapManager().cancelAllTasks();
    }
    
    @Override
    public void onDataError(Exception e) {
        // Posted through the handler so the UI changes in error run on the handler's thread,
        // whatever thread reports the failure.
        handler.post(error);
    }
    
    @Override
    public void onDataReady(Object data) {
        TopUsersModel dataModel = (TopUsersModel) data;
        // Page 1 replaces the list, including a refetch after an error reset. Later pages are
        // added to the end.
        if (currPage == 1) {
            items.clear();
        }
        items.addAll(dataModel.getData());
        // Items are changed here, but the adapter only sees them when dataReady runs on the
        // handler.
        handler.post(dataReady);
    }
}
