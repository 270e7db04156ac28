/*
 * Cart screen variant that holds its content in a ViewFlipper and shows the title in a custom
 * toolbar layout. It finds its views after inflation and sets up the toolbar after the base class
 * has finished its own view setup.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceCartFragment extends BaseCartFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;
    private ViewFlipper mViewFlipper;

    public static SubstanceCartFragment newInstance(List<ProductModel> cart) {
        SubstanceCartFragment fragment = new SubstanceCartFragment();
        fragment.setArguments(getArgumentsBundle(cart));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super, so the menu controller and both toolbars are already available.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void setTitle(String title) {
        // The title goes to the custom toolbar layout, not to the plain Toolbar this class also
        // holds.
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    protected void onViewInflated(View view) {
        mSubstanceToolbar = (SubstanceToolbarLayout) view.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.cart_view_flipper);
    }

    @Override
    protected void showEmptyView() {
        mCheckout.setVisibility(View.GONE);
        // Each call moves the flipper forward by one child, and showNext wraps from the last child
        // back to the first.
        mViewFlipper.showNext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_cart;
    }
}
