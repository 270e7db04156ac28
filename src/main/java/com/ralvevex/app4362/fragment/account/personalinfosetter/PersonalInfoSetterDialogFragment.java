/*
 * Dialog that asks for the account's missing contact details. On creation it reads the stored
 * account and shows only the name, phone and email blocks whose stored values are empty. Done
 * passes the current field values to the presenter. The presenter checks the visible blocks and
 * sends the change, then calls back into this view to flag an invalid field, show an error toast
 * or close. The presenter is built in onCreateDialog from the MenuController set in onAttach, so
 * onAttach must run first.
 */
package com.ralvevex.app4362.fragment.account.personalinfosetter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.view.AnimatedDialogFragment;
import com.ralvevex.app4362.view.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PersonalInfoSetterDialogFragment extends AnimatedDialogFragment implements PersonalInfoSetterContract.View {

    public static final String TAG = "PersonalInfoSetterDialogFragment";

    @BindView(R.id.cancel)
    TextView mCancelView;
    @BindView(R.id.done)
    TextView mDoneView;

    @BindView(R.id.user_name_block)
    View mUserNameBlock;
    @BindView(R.id.first_name_input)
    View mFirstNameInput;
    @BindView(R.id.first_name_edit)
    EditText mFirstNameEdit;
    @BindView(R.id.last_name_input)
    View mLastNameInput;
    @BindView(R.id.last_name_edit)
    EditText mLastNameEdit;

    @BindView(R.id.email_block)
    View mEmailBlock;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;

    @BindView(R.id.phone_block)
    View mPhoneBlock;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;

    /**
     * Host activity seen as MenuController; it supplies the brand color and account manager here,
     * and the presenter takes the request manager from it.
     */
    private MenuController mMenuController;

    private PersonalInfoSetterContract.Presenter mPresenter;

    public static PersonalInfoSetterDialogFragment newInstance() {
        PersonalInfoSetterDialogFragment fragment = new PersonalInfoSetterDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Stored here because onCreateDialog reads it to build the presenter and to load the
        // account.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Timber.d("onCreateDialog");
        // Inflated with a null parent because AlertDialog supplies the container through setView;
        // binding must happen before any bound field below is touched.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_personal_info_setter, null);
        ButterKnife.bind(this, view);

        mPresenter = new PersonalInfoSetterPresenter(this, mMenuController);

        int brandColor = mMenuController.getBrandColor();
        mCancelView.setTextColor(brandColor);
        mDoneView.setTextColor(brandColor);

        AccountManager accountManager = mMenuController.getAccountManager();
        Account account = accountManager.restoreAccount();
        // A block is shown when Utils.isEmpty reports its stored value empty. The name block needs
        // only one empty name, so a stored first name with an empty last name still shows both
        // name fields.
        boolean userNameNeeded = Utils.isEmpty(account.firstName()) || Utils.isEmpty(account.lastName());
        boolean phoneNeeded = Utils.isEmpty(account.phoneNumber());
        boolean emailNeeded = Utils.isEmpty(account.email());
        setViewVisibility(mUserNameBlock, userNameNeeded);
        setViewVisibility(mPhoneBlock, phoneNeeded);
        setViewVisibility(mEmailBlock, emailNeeded);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        Dialog dialog = builder.create();
        // requestFeature must come before the window gets its content, which AlertDialog does
        // later when it is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until onCreateDialog has run.
        return mPresenter;
    }

    private void setViewVisibility(View view, boolean visibleFlag) {
        view.setVisibility(visibleFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Only VISIBLE counts; this class toggles the blocks between VISIBLE and GONE only.
     */
    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        Timber.d("onCancelClicked");
        closeDialog();
    }

    @OnClick(R.id.done)
    public void onDoneClicked() {
        Timber.d("onDoneClicked");
        // All four values are sent even for hidden blocks; the presenter picks which to use
        // through the visibility queries.
        mPresenter.attemptSetInfo(firstName(), lastName(), phoneNumber(), email());
    }

    private String firstName() {
        return EditTextUtils.trimEditText(mFirstNameEdit);
    }

    private String lastName() {
        return EditTextUtils.trimEditText(mLastNameEdit);
    }

    /**
     * Names are trimmed through EditTextUtils, while phone and email are passed as typed, so
     * surrounding spaces reach the validators.
     */
    private String phoneNumber() {
        return mPhoneEdit.getText().toString();
    }

    private String email() {
        return mEmailEdit.getText().toString();
    }

    @Override
    public void closeDialog() {
        Timber.d("closeDialog");
        // Also reached from the presenter when contact info is disabled and after a successful
        // save.
        getDialog().dismiss();
    }

    @Override
    public void showFirstNameInvalid() {
        showEditTextError(mFirstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION);
    }

    @Override
    public void showLastNameInvalid() {
        showEditTextError(mLastNameEdit, R.string.WRONG_LAST_NAME_VALIDATION);
    }

    @Override
    public void showPhoneInvalid() {
        showEditTextError(mPhoneEdit, R.string.WRONG_PHONE_NUMBER_VALIDATION);
    }

    @Override
    public void showEmailInvalid() {
        showEditTextError(mEmailEdit, R.string.WRONG_EMAIL_VALIDATION);
    }

    @Override
    public boolean isContactInfoEnabled() {
        // True only when all three blocks are enabled, whatever their visibility; when false the
        // presenter closes the dialog without validating or saving.
        return mUserNameBlock.isEnabled() && mPhoneBlock.isEnabled() && mEmailBlock.isEnabled();
    }

    @Override
    public boolean isUserNameVisible() {
        return isViewVisible(mUserNameBlock);
    }

    @Override
    public boolean isPhoneVisible() {
        return isViewVisible(mPhoneBlock);
    }

    @Override
    public boolean isEmailVisible() {
        return isViewVisible(mEmailBlock);
    }

    /**
     * The presenter stops at the first invalid field, so focus lands on that one field.
     */
    private void showEditTextError(EditText inputEditText, @StringRes int resId) {
        String errorText = getResources().getString(resId);
        inputEditText.setError(errorText);
        inputEditText.requestFocus();
    }

    @Override
    public void onChangeContactInfoSuccess() {
        // Dismisses first, then posts FinalizePurchaseEvent on the default EventBus for any
        // subscriber registered there.
        closeDialog();
        EventBus.getDefault().post(new FinalizePurchaseEvent());
    }

    @Override
    public void showErrorToast(@StringRes Integer errorMessageResId, String errorMessage) {
        // Receives both the resource id and the raw message from the network error callback,
        // unchanged.
        ErrorHelper.showToast(getActivity(), errorMessageResId, errorMessage);
    }
}
