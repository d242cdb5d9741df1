/*
 * Feeds a ViewPager with a fixed list of fragments and one title per page, both looked up by the
 * same page position.
 */
package com.galvedex.examine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyHomePagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    /**
     * Kept as passed, not copied; its size alone sets the page count, so titles needs an entry for
     * every fragment or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private final ArrayList<Fragment> fragments;

    public MyHomePagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
