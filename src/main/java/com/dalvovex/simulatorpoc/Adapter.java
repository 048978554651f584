/*
 * Ties a TabHost to a ViewPager so that both always show the same index. addTab stores a Fragment
 * class and its arguments in step with the TabHost's own tabs, and the pager builds its pages from
 * those lists when it needs them. Each of the two listeners passes a change of index over to the
 * other side.
 */
package com.dalvovex.simulatorpoc;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * The pager's adapter for main's tabs. Each tab's Fragment is made from its class and arguments,
 * and the TabHost and the ViewPager are kept on the same page both ways.
 */
public class Adapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    /**
     * Parallel to args: index i of both lists is tab i and page i, so entries may only be added
     * together, through addTab.
     */
    private final ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
    private final ArrayList<Bundle> args = new ArrayList<Bundle>();

    public Adapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle bundle) {
        // The TabHost only needs some content for each tab: the page itself lives in the pager.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        // The lists grow before tabHost.addTab, so a tab change that the TabHost reports while
        // adding already finds its page counted.
        classes.add(clss);
        args.add(bundle);
        tabHost.addTab(tabSpec);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no Fragment for the position yet; the
        // class goes by its getName() so Fragment.instantiate can create it with the stored
        // Bundle.
        return Fragment.instantiate(context, classes.get(position).getName(), args.get(position));
    }

    @Override
    public void onTabChanged(String tabId) {
        viewPager.setCurrentItem(tabHost.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabHost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
