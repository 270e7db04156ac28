/*
 * Cart screen variant whose empty state hides the checkout button and shows a separate empty
 * container. After inflation it finds its status bar, toolbar and empty container by id, and it
 * styles the toolbar and status bar once the base view setup has run.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.google.android.gms.R;

import java.util.List;

public class BlueberryCartFragment extends BaseCartFragment {

    private Toolbar mToolbar;
    private View mEmptyContainer;
    private View mStatusBar;

    public static BlueberryCartFragment newInstance(List<ProductModel> cart) {
        BlueberryCartFragment fragment = new BlueberryCartFragment();
        fragment.setArguments(getArgumentsBundle(cart));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so both the menu controller and the views found in onViewInflated are
        // in place.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }
    
    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected void onViewInflated(View view) {
        mStatusBar = view.findViewById(com.ralvevex.app4362.R.id.status_bar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mEmptyContainer = view.findViewById(com.ralvevex.app4362.R.id.empty_container);
    }

    @Override
    protected void showEmptyView() {
        // This class never reverses these two changes, so they stay until the view is created
        // again.
        mCheckout.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app4362.R.layout.fragment_blueberry_cart;
    }
}
