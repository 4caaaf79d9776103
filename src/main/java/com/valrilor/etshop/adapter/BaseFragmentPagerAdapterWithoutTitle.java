/*
 * Serves fragments from a caller-owned list to a ViewPager and pairs each page with the title at
 * the same index.
 */
package com.valrilor.etshop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments. getPageTitle gives titles[i], which a TabLayout set up
 * with the pager shows.
 */
public class BaseFragmentPagerAdapterWithoutTitle extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapterWithoutTitle(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is used as given, and an index outside it throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be null or fewer than the fragments; pages past the end get an empty
        // title, e.g. two titles and three fragments give "" for page 2.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
