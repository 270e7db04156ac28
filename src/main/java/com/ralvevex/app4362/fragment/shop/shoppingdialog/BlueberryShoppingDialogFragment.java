/*
 * Blueberry variant of the shopping dialog, which uses the blueberry layout and paints both
 * buttons in the brand color read from the menu controller. newInstance attaches an empty argument
 * bundle.
 */
package com.ralvevex.app4362.fragment.shop.shoppingdialog;

import android.os.Bundle;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorButtonHelper;

public class BlueberryShoppingDialogFragment extends BaseShoppingDialogFragment {

    public static BlueberryShoppingDialogFragment newInstance() {
        Bundle args = new Bundle();
        BlueberryShoppingDialogFragment fragment = new BlueberryShoppingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initButton() {
        // Runs from onCreateDialog after binding, so both buttons and mMenuController are already
        // set here.
        ColorButtonHelper.setColorSimpleButton(mMenuController.getBrandColor(), mContinueShoppingBtn, mGoToCartBtn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_blueberry_shopping_dialog_fragment;
    }
}
