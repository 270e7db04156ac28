/*
 * Substance variant of the shopping dialog, which uses the substance layout. It lets the main
 * template style the continue button with initButton and the cart button with initStrokeButton.
 */
package com.ralvevex.app4362.fragment.shop.shoppingdialog;

import android.os.Bundle;

import com.ralvevex.app4362.R;

public class SubstanceShoppingDialogFragment extends BaseShoppingDialogFragment {

    public static SubstanceShoppingDialogFragment newInstance() {
        Bundle args = new Bundle();
        SubstanceShoppingDialogFragment fragment = new SubstanceShoppingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initButton() {
        mMenuController.getBrandGradient();
        // Runs from onCreateDialog after binding; the controller is handed to the template along
        // with each button it styles.
        mMenuController.getMainTemplate().initButton(mContinueShoppingBtn, mMenuController);
        mMenuController.getMainTemplate().initStrokeButton(mGoToCartBtn, mMenuController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_substance_shopping_dialog_fragment;
    }
}
