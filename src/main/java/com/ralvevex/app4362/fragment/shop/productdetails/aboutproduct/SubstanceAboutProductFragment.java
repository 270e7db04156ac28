/*
 * Substance-styled about-product screen. newInstance stores the description list in the arguments,
 * and onViewInflated finds a SubstanceToolbarLayout and a plain toolbar. setTitle writes to the
 * SubstanceToolbarLayout rather than the toolbar. Once the base view setup has run,
 * ToolbarInitializer configures both toolbars with the activity's MenuController.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceAboutProductFragment extends BaseAboutProductFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;

    public static SubstanceAboutProductFragment newInstance(List<Description> productDetails) {
        SubstanceAboutProductFragment fragment = new SubstanceAboutProductFragment();
        fragment.setArguments(getArgumentsBundle(productDetails));
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super, so the base class has already set the title and filled the list when
        // the toolbars are initialized.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void onViewInflated(View rootView) {
        // setTitle in the base onViewCreated needs mSubstanceToolbar, which only this method
        // assigns.
        mSubstanceToolbar = (SubstanceToolbarLayout) rootView.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    @Override
    protected void setTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_substance_cart;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_about_product;
    }
}
