/*
 * Provides a themed form of the purchase-finalizing fragment. It supplies the layout id, the
 * toolbar title, selection backgrounds tinted with the brand color, validation of the contact
 * fields, and the progress states of the confirm button. onViewInflated looks up the views this
 * subclass needs beyond those the base binds. onViewCreated calls the superclass first and then
 * uses those views to set up the toolbar, the validators and the button. Because of this, the
 * views must already be looked up when onViewCreated runs.
 */
package com.ralvevex.app4362.fragment.shop.finalize;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.TextMandatoryUtils;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.validation.BaseValidator;
import com.ralvevex.app4362.util.validation.CellPhoneValidator;
import com.ralvevex.app4362.util.validation.EmailValidator;
import com.ralvevex.app4362.util.validation.EmptyEditTextValidator;
import com.ralvevex.app4362.util.validation.ValidationHelper;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;
import com.google.android.gms.R;

import java.util.List;

public class BlueberryFinalizePurchaseFragment extends BaseFinalizePurchaseFragment {

    private View mStatusBar;
    private Toolbar mToolbar;

    private TextInputLayout mFirsNameInputLayout;
    private TextInputLayout mLastNameInputLayout;
    private TextInputLayout mEmailInputLayout;
    private TextInputLayout mPhoneInputLayout;

    private CircularProgressButton mConfirmButton;
    private BaseValidator mUserInfoValidator;
    private BaseValidator mEmailValidator;

    /**
     * Stores the product list through the base class's getArgumentsBundle, so the list survives
     * fragment re-creation as arguments.
     */
    public static BlueberryFinalizePurchaseFragment newInstance(List<ProductModel> items) {
        BlueberryFinalizePurchaseFragment fragment = new BlueberryFinalizePurchaseFragment();
        fragment.setArguments(getArgumentsBundle(items));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass runs first, and only then are the toolbar and the validators set up.
        super.onViewCreated(view, savedInstanceState);
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        // The validators capture the input layouts and edit texts as they are at this moment, so
        // all of them must be non-null when this line runs.
        initValidators();
        // In indeterminate mode the button shows a spinner during setProgressStart instead of a
        // progress percentage.
        mConfirmButton.setIndeterminateProgressMode(true);
        mConfirmButton.setFilledStyle(mMenuController.getBrandColor());
        TextMandatoryUtils.showInputsLayoutAsMandatory(mFirsNameInputLayout, mLastNameInputLayout, mEmailInputLayout, mPhoneInputLayout);
    }

    @Override
    protected void onViewInflated(View view) {
        mStatusBar = view.findViewById(com.ralvevex.app4362.R.id.status_bar);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mFirsNameInputLayout = (TextInputLayout) view.findViewById(com.ralvevex.app4362.R.id.first_name_input);
        mLastNameInputLayout = (TextInputLayout) view.findViewById(com.ralvevex.app4362.R.id.last_name_input);
        mEmailInputLayout = (TextInputLayout) view.findViewById(com.ralvevex.app4362.R.id.email_input);
        mPhoneInputLayout = (TextInputLayout) view.findViewById(com.ralvevex.app4362.R.id.phone_input);
        // This is the same id that the binding wires to onAddPaymentInfoClicked. Here it is cast
        // to CircularProgressButton so the purchase request can show start, error and success
        // states.
        mConfirmButton = (CircularProgressButton) view.findViewById(com.ralvevex.app4362.R.id.confirm_purchase_button);
    }

    /**
     * Builds two separate validators. The first checks that the first and last names are non-empty
     * and that the phone number passes CellPhoneValidator. The second checks the email field
     * alone.
     */
    private void initValidators() {
        mUserInfoValidator = new ValidationHelper()
                .add(new EmptyEditTextValidator(mFirsNameInputLayout, mFirstNameEt, com.ralvevex.app4362.R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(mLastNameInputLayout, mLastNameEt, com.ralvevex.app4362.R.string.WRONG_LAST_NAME_VALIDATION))
                .add(new CellPhoneValidator(mPhoneInputLayout, mPhoneEt));
        mEmailValidator = new ValidationHelper()
                .add(new EmailValidator(mEmailInputLayout, mEmailNameEt));
    }

    @Override
    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    protected Drawable getSelectedDrawable() {
        // The selected background is tinted with the brand color. The unselected background only
        // gets a black stroke.
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.ralvevex.app4362.R.drawable.background_blueberry_purchase_selected);
        ColorFilterHelper.colorifyDrawable(drawable, mMenuController.getBrandColor());
        return drawable;
    }

    @Override
    protected Drawable getUnselectedDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.ralvevex.app4362.R.drawable.background_blueberry_purchase_unselected);
        ColorFilterHelper.colorifyBackgroundStroke(drawable, Color.BLACK);
        return drawable;
    }

    @Override
    protected int getTextColor() {
        return Color.BLACK;
    }

    /**
     * Because && short-circuits, the email validator is not run at all when the user-info
     * validator fails.
     */
    @Override
    protected boolean isAllFieldsValid() {
        return mUserInfoValidator.isValid() && mEmailValidator.isValid();
    }

    @Override
    protected int getLayoutId() {
        return com.ralvevex.app4362.R.layout.fragment_blueberry_finalize_purchase;
    }

    /**
     * Each of these three hooks maps directly onto the matching state of the confirm button.
     */
    @Override
    protected void setProgressStart() {
        mConfirmButton.setProgressStart();
    }

    @Override
    protected void setProgressError() {
        mConfirmButton.setProgressError();
    }

    @Override
    protected void setProgressSuccess() {
        mConfirmButton.setProgressSuccess();
    }
}
