/*
 * Uses the substance layout and adds a line divider between wish rows on top of the base recycler
 * setup.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;

public class SubstanceMyWishListFragment extends BaseMyWishListFragment {

    public static SubstanceMyWishListFragment newInstance() {
        return new SubstanceMyWishListFragment();
    }

    @Override
    protected void initRecycler() {
        // super must run first, because it creates the layout manager and adapter that this
        // decoration is added to.
        super.initRecycler();

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.recycler_profile_line_divider);
        mRecycler.addItemDecoration(new LineDividerItemDecorator(divider));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_wish_substance;
    }
}
