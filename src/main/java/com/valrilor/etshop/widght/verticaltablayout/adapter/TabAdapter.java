package com.valrilor.etshop.widght.verticaltablayout.adapter;

import com.valrilor.etshop.widght.verticaltablayout.widget.TabView;

/**
 * Describes the tabs of a VerticalTabLayout. getBadge may return null; getBackground 0 means the
 * default background.
 */
public interface TabAdapter {

    int getCount();

    TabView.TabBadge getBadge(int position);

    TabView.TabIcon getIcon(int position);

    TabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
