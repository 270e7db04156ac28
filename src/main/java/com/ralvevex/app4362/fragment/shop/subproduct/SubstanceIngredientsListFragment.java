/*
 * Substance styling of the ingredients list. It keeps both the substance toolbar layout and the
 * inner toolbar, puts the screen title on the layout, and initializes both through
 * ToolbarInitializer. The add-to-cart button gets a background built from the brand gradient.
 * newInstance stores the product through the base class bundle, and the layout and cart menu are
 * the substance ones.
 */
package com.ralvevex.app4362.fragment.shop.subproduct;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceIngredientsListFragment extends BaseIngredientsListFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;

    @Override
    protected void onViewInflated(View view) {
        // Looked up right after inflation, so both views are available to onViewCreated and to
        // setToolbarTitle from onResume.
        mSubstanceToolbar = (SubstanceToolbarLayout) view.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // The title goes on the substance layout, not on the inner toolbar.
        mSubstanceToolbar.setTitle(title);
    }

    public static SubstanceIngredientsListFragment newInstance(ProductModel productModel) {
        SubstanceIngredientsListFragment fragment = new SubstanceIngredientsListFragment();
        fragment.setArguments(getArgumentsBundle(productModel));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base call runs first so the product and list are in place before the toolbar and
        // button are styled.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
        // The background drawable is built from the resources and the brand gradient and replaces
        // the button's existing background.
        mAddToCartButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_ingredients_list_fragment;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }

}
