/*
 * Checkout screen that fills BaseFinalizePurchaseFragment's shared finalize-purchase flow with
 * substance-styled views. onViewInflated caches the widgets, and onViewCreated styles the toolbar,
 * confirm button and mandatory labels from the menu controller's brand gradient. The overridden
 * hooks give the base class the title target, the selected and unselected backgrounds, the text
 * color, field validation and progress display. Progress is shown by moving a ViewFlipper forward
 * when a purchase starts and back when it ends.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.TextMandatoryUtils;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.util.validation.ValidationUtils;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceFinalizePurchaseFragment extends BaseFinalizePurchaseFragment {

    private SubstanceToolbarLayout mSubstanceToolbar;
    private Toolbar mToolbar;
    private Button mConfirmButton;
    private ViewFlipper mCheckoutViewFlipper;
    private TextView mFirstNameLabelTv;
    private TextView mLastNameLabelTv;
    private TextView mEmailLabelTv;
    private TextView mPhoneLabelTv;

    /**
     * Puts the product list into the fragment arguments through the base class's
     * getArgumentsBundle, so the products stay with the fragment when Android recreates it.
     */
    public static SubstanceFinalizePurchaseFragment newInstance(List<ProductModel> productModels) {
        SubstanceFinalizePurchaseFragment fragment = new SubstanceFinalizePurchaseFragment();
        fragment.setArguments(getArgumentsBundle(productModels));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_finalize_purchase;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The toolbar, button and label fields used below are assigned in onViewInflated; they
        // must be set before this body runs, or these calls dereference null.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
        // The confirm button gets the same gradient background that getSelectedDrawable returns,
        // so it matches selected options.
        mConfirmButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), 
                mMenuController.getBrandGradient()));

        TextMandatoryUtils.showTextViewsAsMandatory(mFirstNameLabelTv, 
                mLastNameLabelTv, mEmailLabelTv, mPhoneLabelTv);
    }

    @Override
    protected void onViewInflated(View content) {
        // Each cast assumes the layout declares that id with this widget type; a different type
        // throws ClassCastException here.
        mSubstanceToolbar = (SubstanceToolbarLayout) content.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) content.findViewById(R.id.toolbar);
        mConfirmButton = (Button) content.findViewById(R.id.confirm_purchase_button);
        mFirstNameLabelTv = (TextView) content.findViewById(R.id.first_name_label_tv);
        mLastNameLabelTv = (TextView) content.findViewById(R.id.last_name_label_tv);
        mEmailLabelTv = (TextView) content.findViewById(R.id.email_label_tv);
        mPhoneLabelTv = (TextView) content.findViewById(R.id.phone_label_tv);
        mCheckoutViewFlipper = (ViewFlipper) content.findViewById(R.id.checkout_view_flipper);
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected Drawable getSelectedDrawable() {
        return ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient());
    }

    @Override
    protected Drawable getUnselectedDrawable() {
        // Loads the unselected background and tints its stroke with the first color of the brand
        // gradient, the same color getTextColor returns.
        Drawable selectedDrawable = ContextCompat.getDrawable(getContext(), 
                R.drawable.background_substance_purchase_unselected);
        ColorFilterHelper.colorifyBackgroundStroke(selectedDrawable, 
                mMenuController.getBrandGradient().getColors()[0]);
        return selectedDrawable;
    }

    private boolean isAllInputsValid() {
        boolean isAllFieldsValid = true;
        // Each validator call sits to the left of &&, so every field is checked even after an
        // earlier one fails; the result is true only when both names are non-empty and the email
        // and phone pass their checks.
        isAllFieldsValid = !Utils.isEmpty(mFirstNameEt.getText().toString()) && isAllFieldsValid;
        isAllFieldsValid = !Utils.isEmpty(mLastNameEt.getText().toString()) && isAllFieldsValid;
        isAllFieldsValid = ValidationUtils.isValidEmail(mEmailNameEt.getText().toString()) && isAllFieldsValid;
        isAllFieldsValid = ValidationUtils.isValidCellPhone(mPhoneEt.getText().toString()) && isAllFieldsValid;

        return isAllFieldsValid;
    }
    
    @Override
    protected boolean isAllFieldsValid() {
        return isAllInputsValid();
    }

    @Override
    protected void setProgressStart() {
        // Shows the flipper's next child when a purchase request starts; the error and success
        // hooks each step back one child, so every start must be followed by exactly one of them
        // to return to the form.
        mCheckoutViewFlipper.showNext();
    }

    @Override
    protected void setProgressError() {
        mCheckoutViewFlipper.showPrevious();
    }

    @Override
    protected void setProgressSuccess() {
        mCheckoutViewFlipper.showPrevious();
    }

    @Override
    protected int getTextColor() {
        return mMenuController.getBrandGradient().getColors()[0];
    }
}
