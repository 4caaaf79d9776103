/*
 * Builds a scrolling column of tab views and shows the matching fragment in a container when a tab
 * is chosen. setupWithFragment keeps the manager, container id and fragment list, then makes one
 * tab for each adapter position. setTabSelected updates the checked state of every tab and
 * replaces the container's fragment. The number of tabs comes from the adapter, not from the
 * fragment list.
 */
package com.valrilor.etshop.widght.verticaltablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valrilor.etshop.widght.verticaltablayout.adapter.TabAdapter;
import com.valrilor.etshop.widght.verticaltablayout.widget.TabView;

import java.util.List;

/**
 * Scrollable column of tabs. setupWithFragment builds one tab per adapter entry; tapping a tab
 * selects it and shows its fragment in the container (the first tab is selected at setup).
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabContainer;
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab column to at least the view's height when there are few
        // tabs.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupWithFragment(FragmentManager manager, int containerResid, List<Fragment> fragments, TabAdapter adapter) {
        this.fragmentManager = manager;
        this.containerId = containerResid;
        this.fragments = fragments;
        tabContainer.removeAllViews();
        // selected is reset so that selecting tab 0 below is not skipped as a repeat after a
        // second setup.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each tab is built from the adapter's icon, title and background.
            TabView tab = new TabView(getContext());
            tab.setTab(adapter.getIcon(i), adapter.getTitle(i), adapter.getBackground(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (getTabCount() > 0) {
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    private void setTabSelected(int position) {
        // A tap on the tab that is already selected does nothing, so its fragment is not replaced
        // again.
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < getTabCount(); i++) {
            ((TabView) tabContainer.getChildAt(i)).setChecked(i == position);
        }
        // A tab with no matching fragment only changes the checked marks.
        if (fragmentManager != null && fragments != null && position < fragments.size()) {
            // commitAllowingStateLoss does not throw when the activity state is already saved, but
            // that change can be lost if the state is restored.
            fragmentManager.beginTransaction().replace(containerId, fragments.get(position)).commitAllowingStateLoss();
        }
    }
}
