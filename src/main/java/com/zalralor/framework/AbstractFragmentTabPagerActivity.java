/*
 * Builds a screen where a TabHost and a ViewPager stay in step, with optional ads. A subclass
 * calls initTabHost after setContentView and then adds tabs. Each tab's fragment class and
 * arguments sit at the same index as its tab, and the pager builds the fragments from them.
 */
package com.zalralor.framework;

import android.os.Bundle;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.zalralor.app_1556.R;

import java.util.*;

import stubs.AdNetwork;

public abstract class AbstractFragmentTabPagerActivity extends AbstractActivityII {

    protected TabHost mTabHost;
    protected ViewPager mViewPager;
    protected TabsAdapter mTabsAdapter;
    private AdNetwork adNetwork;

    /**
     * The layout must contain android.R.id.tabhost and R.id.pager. The order below matters,
     * because the adapter's constructor wires itself to both views.
     */
    protected void initTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before any tab is added, or TabHost.addTab throws.
        mTabHost.setup();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // This must come after both views are assigned, because the constructor uses them straight
        // away.
        mTabsAdapter = new TabsAdapter();
    }

    protected void initAdNetwork() {
        adNetwork = new AdNetwork(this);
    }

    /**
     * initAdNetwork must be called first, because adNetwork is null until then.
     */
    protected void requestAd() {
        adNetwork.requestAd();
    }

    /**
     * Serves as the pager's adapter, the tabs' content factory and the tab listener at once. A tab
     * change moves the pager, and a page swipe moves the tab.
     */
    protected class TabsAdapter extends FragmentPagerAdapter
            implements TabHost.TabContentFactory, TabHost.OnTabChangeListener {

        /**
         * Parallel lists: index i holds the fragment class and arguments for tab i.
         */
        private final List<Class<?>> fragments = new ArrayList<Class<?>>();
        private final List<Bundle> args = new ArrayList<Bundle>();

        TabsAdapter() {
            super(getSupportFragmentManager());
            // Registering as listeners here means that creating the adapter is enough to link tabs
            // and pages.
            mTabHost.setOnTabChangedListener(this);
            mViewPager.setAdapter(this);
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mTabHost.setCurrentTab(position);
                }
            });
        }

        public void clearTabs() {
            mTabHost.clearAllTabs();
            fragments.clear();
            args.clear();
            notifyDataSetChanged();
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> fragment, Bundle fragmentArgs) {
            // The tab gets an empty content view from createTabContent, because the pager shows
            // the real content.
            mTabHost.addTab(tabSpec.setContent(this));
            fragments.add(fragment);
            args.add(fragmentArgs);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions it has no fragment for yet. It
            // tags fragments "android:switcher:<pager id>:<position>", so a tab's fragment can be
            // found by that tag.
            return Fragment.instantiate(context, fragments.get(position).getName(), args.get(position));
        }

        @Override
        public View createTabContent(String tag) {
            // Kept empty on purpose: the tab area only needs a placeholder.
            return new View(context);
        }

        @Override
        public void onTabChanged(String tabId) {
            // The pager uses the tab's index, not its tag, so tabs must be added in page order.
            mViewPager.setCurrentItem(mTabHost.getCurrentTab());
        }
    }
}
