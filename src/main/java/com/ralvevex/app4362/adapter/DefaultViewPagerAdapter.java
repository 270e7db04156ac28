/*
 * Holds fragment instances in a list and returns them by index, so the page count is the list
 * size. addFragment does not call notifyDataSetChanged, so every page should be added before the
 * adapter is set on a pager, or the caller must notify.
 */
package com.ralvevex.app4362.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Untitled pages in the order they were added.
 */
public class DefaultViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public DefaultViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance itself is returned, so an index past the last added page throws
        // IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
