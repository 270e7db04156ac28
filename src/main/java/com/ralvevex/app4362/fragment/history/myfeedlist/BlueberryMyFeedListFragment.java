/*
 * A variant of the feed list that inflates the blueberry swipe layout and separates items with
 * vertical spacing.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.recycler.decoration.VerticalSpaceItemDecoration;

public class BlueberryMyFeedListFragment extends BaseMyFeedListFragment {

    /**
     * Takes no arguments, so there is no bundle to set up.
     */
    public static BlueberryMyFeedListFragment newInstance() {
        return new BlueberryMyFeedListFragment();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipable_layout_blueberry;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // A new decoration is built each time the base class creates the view.
        return new VerticalSpaceItemDecoration(getContext());
    }
    
}
