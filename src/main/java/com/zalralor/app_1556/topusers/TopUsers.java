/*
 * Tabbed activity listing top users for four periods: all time, monthly, weekly and daily. Each
 * tab is a TopUsersList fragment, and each one gets its period as a "filter" argument. All
 * fragments share this activity's BitmapManager through getBitmapManager. The media player is
 * reattached on resume and cleaned up on destroy, together with the bitmap manager. An info menu
 * item opens TopUsersHelp.
 */
package com.zalralor.app_1556.topusers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.actionbarsherlock.view.Menu;
import com.zalralor.app_1556.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.framework.AbstractFragmentTabPagerActivity;
import com.zalralor.helpers.MenuHelper;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.MoroMenuItem;
import com.zalralor.useractions.MoroActionListener;
import com.zalralor.views.TabView;

public class TopUsers extends AbstractFragmentTabPagerActivity {
    
    static final String TAG = TopUsers.class.getName();
    private MediaPlayerLayout mediaPlayer;
    /**
     * Shared by all tab fragments through getBitmapManager. TopUsersList casts its activity to
     * TopUsers to reach it and cancels its tasks on pause.
     */
    private BitmapManager bitmapMgr = new BitmapManager(getClass().getSimpleName());
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs_pager);
        configActionBar();
        ViewBuilder.windowBackground(findViewById(R.id.window_container));
        super.initBackground();
        findViewById(R.id.progress_component_large).setVisibility(View.GONE);
        mediaPlayer = (MediaPlayerLayout) findViewById(R.id.media_player);
        // Sets up mTabHost and mTabsAdapter, so it must run before the tab code below uses them.
        super.initTabHost();
        ViewBuilder.tabView(mTabHost.getTabWidget());
        // Empties the adapter first, so it ends up holding exactly the four tabs added next.
        mTabsAdapter.clearTabs();
        
        createTab(R.string.all_time, TopUsersModel.ALL_TIME);
        createTab(R.string.monthly, TopUsersModel.MONTHLY);
        createTab(R.string.weekly, TopUsersModel.WEEKLY);
        createTab(R.string.daily, TopUsersModel.DAILY);
        
        mTabHost.setCurrentTab(0);
        // With four tabs, a limit of 3 keeps every page alive. For example, from tab 0, pages 1 to
        // 3 stay off screen and are not rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(3);
        
        initAdNetwork();
        requestAd();
    }
    
    /**
     * The filter is a string resource id passed as an int. TopUsersList maps it back to a key with
     * Keys.get. The caption doubles as the tab spec tag.
     */
    private void createTab(int titleResId, int filter) {
        Bundle args = new Bundle();
        args.putInt(IntentExtras.get("filter"), filter);
        // Tells the fragment whether a background image is shown, so its list can be styled to
        // match.
        args.putBoolean(IntentExtras.get("hasBackground"), hasBackgroundImage());
        TabView tabView = new TabView(this);
        String caption = getString(titleResId);
        tabView.init(caption);
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(caption).setIndicator(tabView);
        mTabsAdapter.addTab(tabSpec, TopUsersList.class, args);
    }
    
    BitmapManager getBitmapManager() {
        return bitmapMgr;
    }
    
    @Override
    public String getBackgroundImageUrl() {
        return ThemeManager.get().getBackgroundUrl(R.string.K_TOPUSER_BG);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MoroMenuItem item = new MoroMenuItem(
                            getString(R.string.info),
                            MenuHelper.getResId("ab_info_icon"),
                            new OnInfoClickListener());
        menuHelper.addMenuOption(menu, item);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so the player rebinds each time the activity returns to the
        // front.
        mediaPlayer.reattach();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.cleanup();
        // Freed after the player cleanup, once the fragments that use the manager have been
        // destroyed with the activity.
        bitmapMgr.destroy();
    }
    
    private class OnInfoClickListener extends MoroActionListener {
        public OnInfoClickListener() {
            super(TopUsers.this);
        }
        
        @Override
        public void execute() {
            Intent intent = new Intent(TopUsers.this.context, TopUsersHelp.class);
            startActivity(intent);
        }
    }
}
