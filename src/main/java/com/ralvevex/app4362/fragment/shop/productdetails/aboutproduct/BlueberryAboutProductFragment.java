/*
 * Blueberry-styled about-product screen. newInstance packs the list into the arguments, and
 * onViewInflated finds the toolbar and status bar views. setTitle writes to that toolbar, and
 * after the base setup ToolbarInitializer styles the toolbar and status bar using the activity's
 * MenuController. The layout and cart menu resources are fixed to the blueberry ones.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.google.android.gms.R;

import java.util.List;

public class BlueberryAboutProductFragment extends BaseAboutProductFragment {

    private Toolbar mToolbar;
    private View mStatusBar;

    public static BlueberryAboutProductFragment newInstance(List<Description> aboutProductModels) {
        BlueberryAboutProductFragment fragment = new BlueberryAboutProductFragment();
        fragment.setArguments(getArgumentsBundle(aboutProductModels));
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the title has already been set and mMenuController from onAttach is
        // available.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
    }

    @Override
    protected void onViewInflated(View rootView) {
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mStatusBar = rootView.findViewById(com.ralvevex.app4362.R.id.status_bar);
    }

    @Override
    protected void setTitle(String title) {
        // Called from the base onViewCreated, after onViewInflated has assigned mToolbar.
        mToolbar.setTitle(title);
    }

    @Override
    protected int getMenuId() {
        return com.ralvevex.app4362.R.menu.menu_blueberry_cart;
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app4362.R.layout.fragment_blueberry_about_product;
    }
}
