/*
 * Uses BaseMyWishListFragment unchanged and supplies only the blueberry swipable layout.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import com.ralvevex.app4362.R;

public class BlueberryMyWishListFragment extends BaseMyWishListFragment {

    public static BlueberryMyWishListFragment newInstance() {
        return new BlueberryMyWishListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipable_layout_blueberry;
    }
}
