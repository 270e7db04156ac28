/*
 * Keeps fragments and titles in two parallel lists filled together by addFragment, so index i
 * gives both a page and its tab title. Each change notifies the pager at once. getItemPosition
 * always returns POSITION_NONE, so any notify drops the pages the pager holds and asks getItem for
 * them again.
 */
package com.ralvevex.app4362.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with titles. It can be cleared and filled again; every page then counts as new, so the
 * pager rebuilds them all.
 */
public class TabsViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public TabsViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        // Notifying on each add lets pages be added after the adapter is attached; adding three
        // pages notifies three times.
        notifyDataSetChanged();
    }

    public void clear() {
        mFragments.clear();
        mTitles.clear();
        // After clear, getCount is 0, and the POSITION_NONE answer makes the pager drop the pages
        // it was showing.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on mTitles staying the same length as mFragments, which holds because both lists
        // only change together.
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes each notifyDataSetChanged rebuild all
        // pages, even those that did not change.
        return POSITION_NONE;
    }
}
