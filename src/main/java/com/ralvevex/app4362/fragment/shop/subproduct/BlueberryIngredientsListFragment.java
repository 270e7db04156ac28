/*
 * Blueberry styling of the ingredients list. It finds its status bar and toolbar right after
 * inflation and puts the title on the toolbar. After the base setup it initializes toolbar and
 * status bar together through ToolbarInitializer and paints the add-to-cart button in the brand
 * color. newInstance stores the product through the base class bundle, and the layout and cart
 * menu are the blueberry ones.
 */
package com.ralvevex.app4362.fragment.shop.subproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ColorButtonHelper;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.google.android.gms.R;

public class BlueberryIngredientsListFragment extends BaseIngredientsListFragment {

    public static final String TAG = BlueberryIngredientsListFragment.class.getSimpleName();

    private View mStatusBar;
    private Toolbar mToolbar;

    @Override
    protected void onViewInflated(View view) {
        // Called by the base onCreateView right after binding, so both fields are set before
        // onViewCreated and onResume use them.
        mStatusBar = view.findViewById(com.ralvevex.app4362.R.id.blueberry_status_bar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // Called from the base onResume with the ingredients title, after mToolbar was found in
        // onViewInflated.
        mToolbar.setTitle(title);
    }

    public static BlueberryIngredientsListFragment newInstance(ProductModel product) {
        BlueberryIngredientsListFragment blueberryFragment = new BlueberryIngredientsListFragment();
        blueberryFragment.setArguments(getArgumentsBundle(product));
        return blueberryFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base call comes first, so the product is read, the list built and the button
        // possibly hidden before the styling below runs.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        ColorButtonHelper.setColorSimpleButton(mMenuController.getBrandColor(), mAddToCartButton);
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app4362.R.layout.fragment_blueberry_ingredients_list_fragment;
    }

    @Override
    protected int getMenuLayoutId() {
        return com.ralvevex.app4362.R.menu.menu_blueberry_cart;
    }

}
