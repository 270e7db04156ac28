/*
 * Edits a user profile on a screen with a collapsing toolbar, a cover photo, birthday spinners and
 * an optional change-password section, built on BaseEditProfileFragment. onViewCreated builds two
 * validator chains and styles controls in the brand colour. saveChanges saves only when those
 * chains pass, and onAccountSaved then either finishes or sends the password change to the
 * presenter. onPasswordChanged clears the password inputs and reports success. The birthday
 * spinners keep position 0 as "nothing chosen", so presenter list positions are shifted by one in
 * both directions. Spinner selection happens in onAccountReceived or onListsFilledSuccess,
 * whichever arrives second, since each checks that the other's data is present.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.adapter.NothingSelectedSpinnerAdapter;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.stylefactory.CheckboxStyleFactory;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.util.validation.AddressContainerValidator;
import com.ralvevex.app4362.util.validation.BaseValidator;
import com.ralvevex.app4362.util.validation.CellPhoneValidator;
import com.ralvevex.app4362.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app4362.util.validation.EmptyEditTextValidator;
import com.ralvevex.app4362.util.validation.NothingSelectedSpinnerValidator;
import com.ralvevex.app4362.util.validation.PasswordValidator;
import com.ralvevex.app4362.util.validation.ValidationHelper;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class BlueberryEditProfileFragment extends BaseEditProfileFragment {

    /**
     * App-bar vertical offset, in pixels, beyond which the profile photo is shrunk away; the
     * offset is 0 when fully expanded and grows negative while collapsing.
     */
    private static final int PROFILE_ANIMATION_OFFSET = -100;

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout mToolbarLayout;

    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    @BindView(R.id.cover_photo)
    ImageView mCoverPhotoView;

    @BindView(R.id.cover_cancel)
    ImageView mCoverCancel;

    @BindView(R.id.capture_cover)
    ImageView mCaptureCover;

    @BindView(R.id.photo_button)
    ImageView mPhotoButton;

    @BindView(R.id.photo_holder)
    FrameLayout mPhotoHolder;

    @BindView(R.id.day_spinner)
    AppCompatSpinner mDaySpinner;

    @BindView(R.id.month_spinner)
    AppCompatSpinner mMonthSpinner;

    @BindView(R.id.year_spinner)
    AppCompatSpinner mYearSpinner;

    @BindView(R.id.current_password)
    EditText mCurrentPasswordEdit;

    @BindView(R.id.current_password_layout)
    TextInputLayout mCurrentPasswordLayout;

    @BindView(R.id.first_name_layout)
    TextInputLayout mFirstNameLayout;

    @BindView(R.id.last_name_layout)
    TextInputLayout mLastNameLayout;

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;

    @BindView(R.id.phone_layout)
    TextInputLayout mPhoneLayout;

    @BindView(R.id.new_password)
    EditText mNewPasswordEdit;

    @BindView(R.id.new_password_layout)
    TextInputLayout mNewPasswordLayout;

    @BindView(R.id.confirm_new_password)
    EditText mConfirmNewPasswordEdit;

    @BindView(R.id.confirm_new_password_layout)
    TextInputLayout mConfirmNewPasswordLayout;

    @BindView(R.id.save_account)
    CircularProgressButton mSaveAccountButton;

    @BindView(R.id.change_password_container)
    View mChangePasswordContainer;

    @BindView(R.id.change_password_check)
    AppCompatCheckBox mChangePasswordCheck;

    /**
     * Used only while the change-password checkbox is checked.
     */
    private BaseValidator mChangePasswordValidationHelper;
    /**
     * True once the shrink animation has been started, so each threshold crossing starts just one
     * animation instead of one per offset callback.
     */
    private boolean mIsPhotoHiden;

    /**
     * The arguments bundle is empty; no settings are passed in.
     */
    public static BlueberryEditProfileFragment newInstance() {
        BlueberryEditProfileFragment fragment = new BlueberryEditProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_edit_profile_blueberry;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user-info chain covers the two names, all three birthday spinners, the phone number
        // and the address block.
        mUserInfoValidator = new ValidationHelper()
                .add(new EmptyEditTextValidator(mFirstNameLayout, mFirstNameView, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(mLastNameLayout, mLastNameView, R.string.WRONG_LAST_NAME_VALIDATION))
                .add(new NothingSelectedSpinnerValidator(mMonthSpinner, R.string.WRONG_MONTH_VALIDATION))
                .add(new NothingSelectedSpinnerValidator(mDaySpinner, R.string.WRONG_DAY_VALIDATION))
                .add(new NothingSelectedSpinnerValidator(mYearSpinner, R.string.WRONG_YEAR_VALIDATION))
                .add(new CellPhoneValidator(mPhoneLayout, mPhoneNumberView))
                .add(new AddressContainerValidator(mAddressContainer));
        // The password chain checks each of the three password inputs, and also checks that the
        // new and confirm entries agree.
        mChangePasswordValidationHelper = new ValidationHelper()
                .add(new PasswordValidator(mCurrentPasswordLayout, mCurrentPasswordEdit))
                .add(new PasswordValidator(mNewPasswordLayout, mNewPasswordEdit))
                .add(new PasswordValidator(mConfirmNewPasswordLayout, mConfirmNewPasswordEdit))
                .add(new ConfirmPasswordValidator(mNewPasswordLayout, mNewPasswordEdit, mConfirmNewPasswordEdit));
        StateListDrawable checkboxDrawable = CheckboxStyleFactory.blueberryCheckbox(getContext(), mMenuController.getBrandColor());
        mChangePasswordCheck.setButtonDrawable(checkboxDrawable);
        // Toggling the checkbox shows or hides the password section.
        mChangePasswordCheck.setOnCheckedChangeListener((compoundButton, isChecked)
                -> toggleChangePasswordInputs(isChecked));
        ColorFilterHelper.colorifyDrawable(mPhotoButton.getBackground(),
                mMenuController.getBrandColor());
        mSaveAccountButton.setIndeterminateProgressMode(true);
        mSaveAccountButton.setFilledStyle(mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mMaleButton.getBackground(),
                mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mFemaleButton.getBackground(),
                mMenuController.getBrandColor());
        initPasswordsFields();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsPhotoHiden = false;
    }

    /**
     * The keyboard is hidden first, so it does not stay open over inputs that may be about to
     * disappear.
     */
    private void toggleChangePasswordInputs(boolean isShown) {
        Timber.d("toggleChangePasswordInputs %s", isShown);
        SoftKeyboardUtils.hideKeyboard(getActivity());
        if (isShown) {
            mChangePasswordContainer.setVisibility(View.VISIBLE);
        } else {
            mChangePasswordContainer.setVisibility(View.GONE);
        }
    }

    private void initPasswordsFields() {
        // One font loaded from assets is applied to the inputs and to their surrounding layouts,
        // so the text and the labels match.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/blueberry/Montserrat-Regular.ttf");
        mCurrentPasswordEdit.setTypeface(font);
        mNewPasswordEdit.setTypeface(font);
        mConfirmNewPasswordEdit.setTypeface(font);
        mCurrentPasswordLayout.setTypeface(font);
        mNewPasswordLayout.setTypeface(font);
        mConfirmNewPasswordLayout.setTypeface(font);
    }

    @Override
    void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    void initToolbar() {
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mToolbarLayout, mToolbar);
        initAppBarListener();
    }

    /**
     * Pull-to-refresh is enabled only when the bar is fully expanded (offset 0). Example: at
     * offset -150, which is below -100, the photo scales to 0 if it is not already hidden;
     * returning to -50 scales it back to 1.
     */
    private void initAppBarListener() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            mRefreshLayout.setEnabled(verticalOffset == 0);
            if (verticalOffset < PROFILE_ANIMATION_OFFSET && mIsPhotoHiden == false) {
                mPhotoHolder.animate().scaleX(0.f).scaleY(0.f).start();
                mIsPhotoHiden = true;
            } else if (verticalOffset >= PROFILE_ANIMATION_OFFSET && mIsPhotoHiden == true) {
                mPhotoHolder.animate().scaleX(1.f).scaleY(1.f).start();
                mIsPhotoHiden = false;
            }
        });
    }

    @Override
    public void initBirthAdapters(List<CharSequence> days, List<CharSequence> months, List<CharSequence> years) {
        ArrayAdapter<CharSequence> monthAdapter = new ArrayAdapter<CharSequence>(
                getContext(),
                android.R.layout.simple_list_item_1,
                months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        String hintMonth = getString(R.string.MONTH);
        NothingSelectedSpinnerAdapter monthAdapterWrapper = new NothingSelectedSpinnerAdapter(
                monthAdapter,
                R.layout.country_spinner_item,
                getContext(),
                hintMonth);
        mMonthSpinner.setAdapter(monthAdapterWrapper);
        ArrayAdapter<CharSequence> dayAdapter = new ArrayAdapter<CharSequence>(
                getContext(),
                android.R.layout.simple_list_item_1,
                days);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        String hintDay = getString(R.string.DAY);
        NothingSelectedSpinnerAdapter dayAdapterWrapper = new NothingSelectedSpinnerAdapter(
                dayAdapter,
                R.layout.country_spinner_item,
                getContext(),
                hintDay);
        mDaySpinner.setAdapter(dayAdapterWrapper);
        ArrayAdapter<CharSequence> yearAdapter = new ArrayAdapter<CharSequence>(
                getContext(),
                android.R.layout.simple_list_item_1,
                years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        String hintYear = getString(R.string.YEAR);
        NothingSelectedSpinnerAdapter yearAdapterWrapper = new NothingSelectedSpinnerAdapter(
                yearAdapter,
                R.layout.country_spinner_item,
                getContext(),
                hintYear);
        mYearSpinner.setAdapter(yearAdapterWrapper);
    }

    @Override
    public void onAccountReceived(Account account) {
        super.onAccountReceived(account);
        // With a cover image name, the image is downloaded into the cover view and the cancel
        // control is shown; otherwise the placeholder and the capture control are shown.
        if (!Utils.isEmpty(mAccount.coverImageName())) {
            mMenuController.getImageDownloader()
                    .downloadArtyGeekImage(mAccount.coverImageName(), R.drawable.image_placeholder, mCoverPhotoView);
            showCoverPhoto();
        } else {
            showCoverPlaceholder();
        }
        // Birthday selection needs both the presenter's lists and a birthday; if the lists are not
        // ready, onListsFilledSuccess does this later.
        if (mPresenter.isListsFilled() && account.birthday() != null) {
            selectSpinnerItems(account);
        }
    }

    /**
     * Presenter positions are zero-based over the real entries, and the +1 skips the hint row.
     * Example: a birthday in the first month of the list gives position 0, so the spinner selects
     * 1.
     */
    private void selectSpinnerItems(Account account) {
        int month = mPresenter.getPositionByMonth(account.birthday()) + 1;
        mMonthSpinner.setSelection(month);
        int day = mPresenter.getPositionByDay(account.birthday()) + 1;
        mDaySpinner.setSelection(day);
        int year = mPresenter.getPositionByYear(account.birthday()) + 1;
        mYearSpinner.setSelection(year);
    }

    @Override
    public void onListsFilledSuccess() {
        // Covers the case where the account arrived before the lists were filled.
        if (mAccount != null && mAccount.birthday() != null) {
            selectSpinnerItems(mAccount);
        }
    }

    @Override
    void hideEmailLayout() {
        mEmailLayout.setVisibility(View.GONE);
    }

    private void showCoverPlaceholder() {
        mCoverPhotoView.setImageResource(R.drawable.background_profile_toolbar);
        mCaptureCover.setVisibility(View.VISIBLE);
        mCoverCancel.setVisibility(View.GONE);
    }

    /**
     * Only toggles the controls; the caller has already put the image in place.
     */
    private void showCoverPhoto() {
        mCaptureCover.setVisibility(View.GONE);
        mCoverCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.capture_cover)
    public void onCaptureCoverClicked() {
        Timber.d("onCaptureCoverClicked");
        attemptMakingPhoto(false);
    }

    @OnClick(R.id.cover_cancel)
    public void onCoverCancelClicked() {
        Timber.d("onCoverCancelClicked");
        // Requires mAccount to be set. It clears both the saved cover name and any photo picked
        // but not yet uploaded.
        mAccount.setCoverImageName(null);
        mPendingCoverPhoto = null;
        showCoverPlaceholder();
    }

    @Override
    protected void updateAccountObject() {
        super.updateAccountObject();
        // The birthday changes only when all three spinners are off the hint row; otherwise the
        // account's existing birthday is kept.
        if (mMonthSpinner.getSelectedItemPosition() != 0 && mDaySpinner.getSelectedItemPosition() != 0 && mYearSpinner.getSelectedItemPosition() != 0) {
            // The year is set before the month so that the month length reflects leap years, and
            // the current time of day is kept.
            DateTime dateTime = DateTime.now();
            dateTime = dateTime.withYear(mPresenter.getYearByPosition(mYearSpinner.getSelectedItemPosition() - 1));
            dateTime = dateTime.withMonthOfYear(mPresenter.getMonthByPosition(mMonthSpinner.getSelectedItemPosition() - 1));
            int day = mPresenter.getDayByPosition(mDaySpinner.getSelectedItemPosition() - 1);
            // The day is clamped to the month's length. Example: year 2023, February, day 31 gives
            // a maximum of 28, so the birthday becomes 28 February 2023.
            dateTime = dateTime.withDayOfMonth(day > dateTime.dayOfMonth().getMaximumValue() ? dateTime.dayOfMonth().getMaximumValue() : day);
            mAccount.setBirthday(dateTime);
        }
    }

    @Override
    void setGender(int genderType) {
        // The value is stored even when it is neither 0 nor 1; in that case both buttons keep
        // their current opacity.
        mSelectedGender = genderType;
        switch (genderType) {
            case 0:
                mMaleButton.setAlpha(1.f);
                mFemaleButton.setAlpha(0.5f);
                break;

            case 1:
                mMaleButton.setAlpha(0.5f);
                mFemaleButton.setAlpha(1.f);
                break;
        }
    }

    private boolean shouldChangePassword() {
        return mChangePasswordCheck.isChecked();
    }

    /**
     * The add-photo button is shown only while the placeholder is displayed, and hidden when a
     * real photo is shown.
     */
    @Override
    protected void showProfilePhoto() {
        super.showProfilePhoto();
        mPhotoButton.setVisibility(View.GONE);
    }

    @Override
    protected void showPhotoPlaceholder() {
        super.showPhotoPlaceholder();
        mPhotoButton.setVisibility(View.VISIBLE);
        mPhotoView.setImageResource(R.drawable.placeholder_user_image);
    }

    @Override
    protected void onSaveAccountSuccess(Account account) {
        super.onSaveAccountSuccess(account);
        mSaveAccountButton.setProgressSuccess();
    }

    @Override
    protected void setCoverPhoto(Bitmap photo) {
        mCoverPhotoView.setImageBitmap(photo);
        showCoverPhoto();
    }

    @Override
    protected void startProgressButton() {
        mSaveAccountButton.setProgressStart();
    }

    @Override
    protected void errorProgressButton() {
        mSaveAccountButton.setProgressError();
    }

    @Override
    protected void saveChanges() {
        // Because of short-circuiting, the password chain is evaluated only when user info passes
        // and the checkbox is checked.
        if (!mUserInfoValidator.isValid() ||
                (shouldChangePassword() && !mChangePasswordValidationHelper.isValid())) {
            // Validation error
            return;
        }
        super.saveChanges();
    }

    @Override
    public void onPasswordChanged() {
        Timber.d("onPasswordChanged");
        ShowToastHelper.show(getContext(),
                R.string.YOUR_PASSWORD_WAS_CHANGED,
                ToastType.SUCCESS);
        // Clearing the inputs and unchecking the box also hides the section, through the checkbox
        // listener.
        mCurrentPasswordEdit.getText().clear();
        mNewPasswordEdit.getText().clear();
        mConfirmNewPasswordEdit.getText().clear();
        mChangePasswordCheck.setChecked(false);
        // Completes the save flow with a null account, not the saved one.
        onSaveAccountSuccess(null);
    }

    @Override
    public void onAccountSaved(Account account) {
        Timber.d("onAccountSaved");
        // The password chain is checked again, because the inputs may have changed while the
        // account save was in flight.
        if (shouldChangePassword() && mChangePasswordValidationHelper.isValid()) {
            requestChangePassword();
        } else {
            onSaveAccountSuccess(account);
        }
    }

    private void requestChangePassword() {
        Timber.d("requestChangePassword");
        String currentPassword = mCurrentPasswordEdit.getText().toString();
        String newPassword = mNewPasswordEdit.getText().toString();
        // The outcome returns through onPasswordChanged, which then finishes the save.
        mPresenter.requestChangePassword(currentPassword, newPassword);
    }

}
