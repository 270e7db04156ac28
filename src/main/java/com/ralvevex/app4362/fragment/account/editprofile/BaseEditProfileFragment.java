/*
 * Shows the signed-in account in an editable form. It lets the user replace the profile or cover
 * photo, and it saves the edits through an EditProfilePresenter. onViewCreated builds the
 * presenter and either requests the account or restores it from the saved bundle, and
 * onAccountReceived fills the views. A photo tap asks for permissions, opens the picker, then
 * sends the result to ImageCropActivity, and the cropped image is compressed into a fixed file
 * path. saveChanges validates the form, uploads any pending images, and saves the account only
 * after the image callbacks report that the uploads are done. Subclasses supply the layout,
 * toolbar, progress button, gender and cover views through the abstract hooks.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.Configuration;
import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.ImageCropActivity;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.base.fragment.BaseFragment;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.db.model.feed.REditOwnerModel;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.account.AccountAddress;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.eventbus.profile.ProfileEditEvent;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.util.CameraStorageHelper;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.CountryCodeHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PendingUIExecutor;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.util.picker.ImagePicker;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.util.validation.BaseValidator;
import com.ralvevex.app4362.view.EditTextUtils;
import com.ralvevex.app4362.view.address.BaseAddressContainer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Subclasses must implement the package-private abstract hooks. mUserInfoValidator is never
 * assigned in this class, so it has to be set before saveChanges runs.
 */
public abstract class BaseEditProfileFragment extends BaseFragment implements EditProfileContract.View {
    public static final String TAG = BaseEditProfileFragment.class.getSimpleName();

    protected final static String ACCOUNT_EXTRA = "ACCOUNT_EXTRA";
    protected final static String PENDING_PHOTO_URI_EXTRA = "PENDING_PHOTO_URI_EXTRA";
    protected final static String PENDING_COVER_PHOTO_URI_EXTRA = "PENDING_COVER_PHOTO_URI_EXTRA";
    /**
     * Target size passed when compressing a cropped profile photo; the cover photo is compressed
     * with a null size instead.
     */
    protected final static Point USER_LOGO_SIZE = new Point(400, 400);

    /**
     * Index of the ViewFlipper child that shows the form; it is displayed once the account arrives
     * and also when an error is reported.
     */
    protected final static int CONTENT_CHILD = 1;
    /**
     * Request code for the picker intent started by openImagePicker, matched again in
     * onActivityResult.
     */
    protected final static int REQUEST_IMAGE_PICKER = 1;

    @BindView(com.google.android.gms.R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.edit_profile_view_flipper) ViewFlipper mViewFlipper;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.content_container) View mContentContainer;
    @BindView(R.id.photo) ImageView mPhotoView;
    @BindView(R.id.photo_button_remove) ImageView mPhotoButtonRemove;

    @BindView(R.id.last_name) EditText mLastNameView;
    @BindView(R.id.first_name) EditText mFirstNameView;
    @BindView(R.id.email) EditText mEmailView;
    @BindView(R.id.phone_number) EditText mPhoneNumberView;

    @BindView(R.id.address_container) BaseAddressContainer mAddressContainer;

    @BindView(R.id.male_button) View mMaleButton;
    @BindView(R.id.female_button) View mFemaleButton;

    @BindString(R.string.EDIT_PROFILE) String mTitle;

    /**
     * Copied into the account by updateAccountObject; the male and female click handlers pass 0
     * and 1 to setGender.
     */
    protected int mSelectedGender;
    protected Account mAccount;
    protected EditProfileContract.Presenter mPresenter;
    protected MenuController mMenuController;
    protected PermissionHelper mPermissionHelper;
    /**
     * A non-null pending URI means a new image was picked but not yet uploaded;
     * shouldChangeProfileImage and shouldChangeCoverImage test exactly this, and both URIs survive
     * in the saved state bundle.
     */
    protected Uri mPendingProfilePhoto;
    protected Uri mPendingCoverPhoto;
    /**
     * Set to true by the matching upload callback so that the other image's callback can tell
     * whether both uploads have finished; nothing in this class sets them back to false.
     */
    protected boolean mIsProfilePhotoSaved;
    protected boolean mIsCoverPhotoSaved;

    /**
     * Holds mPendingRunnable for a deferred run; onPause cancels it and onResume runs it again.
     */
    protected PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100);
    /**
     * Non-null only while a success or error action waits to run; each such runnable sets this
     * back to null as its last step.
     */
    protected Runnable mPendingRunnable;
    protected BaseValidator mUserInfoValidator;

    /**
     * Records which image the last picker was opened for, so onActivityResult knows whether the
     * picked or cropped result is the profile photo or the cover.
     */
    protected boolean mIsLastChangedProfilePhoto;

    /**
     * Snapshot of the name and image names at load time; checkFieldsForUpdate compares the
     * server's saved account against these.
     */
    protected String mName;
    protected String mPhotoUrl;
    protected String mCoverPhotoUrl;

    /**
     * Abstract hooks through which each subclass supplies its own layout and the views that differ
     * between subclasses.
     */
    @LayoutRes
    abstract int getLayoutRes();
    abstract void initToolbar();
    abstract void startProgressButton();
    abstract void errorProgressButton();
    abstract void setToolbarTitle(String title);
    abstract void hideEmailLayout();
    abstract void setGender(int Gender);
    abstract void setCoverPhoto(Bitmap bitmap);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The activity must implement MenuController, which this class uses for the brand color,
        // image downloads, navigation and the app config.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // Inflates the subclass layout and binds the annotated views, so every @BindView field is
        // usable only after this call.
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        initToolbar();
        // The presenter needs mMenuController, which onAttach sets earlier in the fragment
        // lifecycle.
        mPresenter = new EditProfilePresenter(this, mMenuController);
        mPresenter.fillSpinnerLists();

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
        ColorFilterHelper.colorifyDrawable(mPhotoButtonRemove.getBackground(), mMenuController.getBrandColor());

        // On restore, the saved account is shown without a network request. A key can be present
        // with a null value when state was saved before the account loaded, and that case falls
        // back to a fresh request.
        if (savedInstanceState != null && savedInstanceState.containsKey(ACCOUNT_EXTRA)) {
            mAccount = (Account)savedInstanceState.getSerializable(ACCOUNT_EXTRA);
            mPendingProfilePhoto = savedInstanceState.getParcelable(PENDING_PHOTO_URI_EXTRA);
            mPendingCoverPhoto = savedInstanceState.getParcelable(PENDING_COVER_PHOTO_URI_EXTRA);
            if (mAccount != null) {
                onAccountReceived(mAccount);
            } else {
                mPresenter.requestGetAccount();
            }
            // A pending photo is shown again only if its temporary file still exists at the fixed
            // path.
            if (mPendingProfilePhoto != null && new File(Configuration.PICKED_USER_PIC_PATH).exists()) {
                mPhotoView.setImageBitmap(BitmapFactory.decodeFile(Configuration.PICKED_USER_PIC_PATH));
                showProfilePhoto();
            }
            if (mPendingCoverPhoto != null && new File(Configuration.PICKED_USER_COVER_PATH).exists()) {
                setCoverPhoto(BitmapFactory.decodeFile(Configuration.PICKED_USER_COVER_PATH));
            }
        } else {
            mPresenter.requestGetAccount();
        }
    }

    @Override
    public void onAccountReceived(Account account) {
        Timber.d("onAccountReceived, " + account);
        mRefreshLayout.setRefreshing(false);
        // Switches the flipper to the form child, away from whatever child was shown while
        // loading.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        mAccount = account;

        // Takes the load-time snapshot before the user can edit anything, so later comparisons see
        // the server values.
        initAccountEditableFields();

        mContentContainer.setVisibility(View.VISIBLE);
        if (!Utils.isEmpty(mAccount.imageName())) {
            mMenuController.getImageDownloader().downloadArtyGeekImage(mAccount.imageName(),
                    R.drawable.image_placeholder, mPhotoView);
            showProfilePhoto();
        } else {
            showPhotoPlaceholder();
        }

        mFirstNameView.setText(account.firstName());
        mLastNameView.setText(account.lastName());
        String email = account.email();
        // When the email view is GONE, updateAccountObject stores an empty string as the email.
        if (Utils.isEmpty(email)) {
            hideEmailLayout();
        } else {
            mEmailView.setText(email);
        }
        mPhoneNumberView.setText(account.phoneNumber());
        setGender(account.gender());

        // With no address, the address container keeps whatever it already shows.
        AccountAddress address = account.address();
        if (address != null) {
            mAddressContainer.setCountry(CountryCodeHelper.getCountryName(address.country()));
            mAddressContainer.setCity(address.city());
            mAddressContainer.setAddress(address.address());
            mAddressContainer.setZipCode(address.zipCode());
        }
    }

    private void initAccountEditableFields() {
        mName = mAccount.firstName() + " " + mAccount.lastName();
        mPhotoUrl = mAccount.imageName();
        mCoverPhotoUrl = mAccount.coverImageName();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        setToolbarTitle(mTitle);
        // Runs any success or error action that onPause cancelled, so a result that arrived while
        // paused is still acted on.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Cancels the deferred action without clearing mPendingRunnable, so onResume can run it
        // again.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }

        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.male_button)
    public void onMaleClicked() {
        setGender(0);
    }

    @OnClick(R.id.female_button)
    public void onFemaleClicked() {
        setGender(1);
    }

    @OnClick(R.id.photo_button_remove)
    public void onPhotoButtonRemoveClicked() {
        Timber.d("onPhotoButtonRemoveClicked");
        // Clears both the stored image name and any pending pick; the removal reaches the server
        // only when the account is next saved.
        mAccount.setImageName(null);
        mPendingProfilePhoto = null;
        showPhotoPlaceholder();
    }

    @CallSuper
    protected void showProfilePhoto() {
        mPhotoButtonRemove.setVisibility(View.VISIBLE);
    }

    @CallSuper
    protected void showPhotoPlaceholder() {
        mPhotoButtonRemove.setVisibility(View.GONE);
    }

    private void openImagePicker(boolean isProfilePicture) {
        // Recorded before the intent starts, because the picker and crop results come back later
        // in onActivityResult.
        mIsLastChangedProfilePhoto = isProfilePicture;
        Intent intent;
        if (isProfilePicture) {
            // Gives the picker a camera file URI so that a camera capture has a known location;
            // onActivityResult falls back to this path when the result intent carries no URI.
            mPendingProfilePhoto = CameraStorageHelper.getPhotoCameraFileUri();
            intent = ImagePicker.getPickImageIntent(getContext(), mPendingProfilePhoto);
        } else {
            mPendingCoverPhoto = CameraStorageHelper.getPhotoCameraFileUri();
            intent = ImagePicker.getPickImageIntent(getContext(), mPendingCoverPhoto);
        }
        // A null intent means nothing is started, and the pending URI set above stays in place.
        if (intent != null) {
            startActivityForResult(intent, REQUEST_IMAGE_PICKER);
        }
    }

    protected void attemptMakingPhoto(boolean isProfilePicture) {
        Timber.d("attemptMakingPhoto");
        // Asks for storage and camera permissions. When they are granted, the picker opens for the
        // requested image; when they are denied, a toast is shown. The helper is kept in a field
        // so onRequestPermissionsResult can forward the grant results to it.
        mPermissionHelper = new PermissionHelper(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"},
                () -> openImagePicker(isProfilePicture),
                PermissionHelper.Companion.createToastOnDeniedListener(getContext(), R.string.PERMISSION_STORAGE_TO_IMAGE_PICK));
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @OnClick(R.id.save_account)
    public void onSaveAccountClicked() {
        Timber.d("onSaveAccountClicked");
        saveChanges();
    }

    @OnClick(R.id.photo_holder)
    public void onPhotoHolderClicked() {
        Timber.d("onPhotoHolderClicked");
        attemptMakingPhoto(true /*profile picture*/);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(ACCOUNT_EXTRA, mAccount);
        outState.putParcelable(PENDING_PHOTO_URI_EXTRA, mPendingProfilePhoto);
        outState.putParcelable(PENDING_COVER_PHOTO_URI_EXTRA, mPendingCoverPhoto);
    }

    @CallSuper
    protected void updateAccountObject() {
        Timber.d("updateAccountObject");
        mAccount.setFirstName(EditTextUtils.trimEditText(mFirstNameView));
        mAccount.setLastName(EditTextUtils.trimEditText(mLastNameView));
        String email = (mEmailView.getVisibility() != View.GONE) ? mEmailView.getText().toString() : "";
        mAccount.setEmail(email);
        mAccount.setPhoneNumber(EditTextUtils.trimEditText(mPhoneNumberView));
        mAccount.setGender(mSelectedGender);

        // Builds a fresh address from the container on every save, replacing the account's address
        // object rather than editing it.
        AccountAddress accountAddress = new AccountAddress();
        accountAddress.setCountry(mAddressContainer.country());
        accountAddress.setCity(mAddressContainer.city());
        accountAddress.setAddress(mAddressContainer.address());
        accountAddress.setZipCode(mAddressContainer.zipCode());
        mAccount.setAddress(accountAddress);

        updateAccountSettings();    // check for currency settings
    }

    private void updateAccountSettings() {
        // Makes sure the account's currency id is one of the currencies the app config offers. For
        // example, with a stored id of 7 and available ids [3, 5], no match is found, so the id
        // becomes 3, the first entry.
        AccountSettings settings = mAccount.settings();
        List<Currency> currencies = mMenuController.appConfigStorage().availableCurrencies();
        boolean currencyIdExistsInCurrencies = false;
        int currencyId = settings.currencyId();
        for (Currency currency : currencies) {
            if (currency.id() == currencyId) {
                currencyIdExistsInCurrencies = true;
                break;
            }
        }
        if (!currencyIdExistsInCurrencies) {   // fall back to the first available currency
            settings.setCurrencyId(currencies.get(0).id());
            mAccount.setSettings(settings);
        }
    }

    /**
     * Field values are copied into the account before the presenter sends it, so the request
     * carries the current form contents.
     */
    private void requestSaveAccount() {
        Timber.d("requestSaveAccount");
        updateAccountObject();
        mPresenter.requestSaveAccount(mAccount);
    }

    private boolean shouldChangeProfileImage() {
        return mPendingProfilePhoto != null;
    }

    private boolean shouldChangeCoverImage() {
        return mPendingCoverPhoto != null;
    }

    @CallSuper
    protected void saveChanges() {
        Timber.d("saveChanges, shouldChangeProfileImage " + shouldChangeProfileImage()
                + ", shouldChangeCoverImage" + shouldChangeCoverImage());
        // An invalid form does nothing at all. With both images pending, two uploads start and the
        // account save is left to the upload callbacks. With neither pending, the account is saved
        // at once.
        if (mUserInfoValidator.isValid()) {
            startProgressButton();
            if (shouldChangeProfileImage()) {
                mPresenter.requestChangeImage(true, Uri.fromFile(new File(Configuration.PICKED_USER_PIC_PATH)));
            }
            if (shouldChangeCoverImage()) {
                mPresenter.requestChangeImage(false, Uri.fromFile(new File(Configuration.PICKED_USER_COVER_PATH)));
            }
            if (!shouldChangeProfileImage() && !shouldChangeCoverImage()) {
                requestSaveAccount();
            }
        }
    }

    @Override
    public void onProfileImageChanged(String imageName) {
        Timber.d("onImageChanged, imageName " + imageName);
        // Deletes the temporary file, then marks the profile image as uploaded and stores its
        // server name before deciding whether to save. For example, with both images pending and
        // the profile callback arriving first, the cover is still pending and not yet saved, so
        // this waits. The cover callback then finds the profile URI cleared and saves the account.
        File temporaryPhoto = new File(Configuration.PICKED_USER_PIC_PATH);
        if (temporaryPhoto.exists()) {
            temporaryPhoto.delete();
        }
        mIsProfilePhotoSaved = true;
        mPendingProfilePhoto = null;
        mAccount.setImageName(imageName);
        if (shouldChangeCoverImage() && mIsCoverPhotoSaved) {
            requestSaveAccount();
        } else if (!shouldChangeCoverImage()) {
            requestSaveAccount();
        }
    }

    @Override
    public void onCoverImageChanged(String imageName) {
        Timber.d("onCoverImageChanged, imageName " + imageName);
        // Mirrors onProfileImageChanged for the cover image, saving the account only when no
        // profile upload is still outstanding.
        File temporaryCoverPhoto = new File(Configuration.PICKED_USER_COVER_PATH);
        if (temporaryCoverPhoto.exists()) {
            temporaryCoverPhoto.delete();
        }
        mIsCoverPhotoSaved = true;
        mPendingCoverPhoto = null;
        mAccount.setCoverImageName(imageName);
        if (shouldChangeProfileImage() && mIsProfilePhotoSaved) {
            requestSaveAccount();
        } else if (!shouldChangeProfileImage()) {
            requestSaveAccount();
        }
    }

    @CallSuper
    protected void onSaveAccountSuccess(Account account) {
        Timber.d("onSaveAccountSuccess");
        // A null response skips the owner-model check but still shows the success toast and
        // navigates back.
        if (account != null) {
            checkFieldsForUpdate(account);
        }
        // Shows the success toast, posts ProfileEditEvent, then leaves the screen; the action is
        // deferred through the executor and is re-run by onResume if onPause cancels it.
        mPendingRunnable = () -> {
            ShowToastHelper.show(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);
            EventBus.getDefault().post(new ProfileEditEvent());
            mMenuController.getNavigationController().goBack();
            mPendingRunnable = null;
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    /**
     * Builds a model holding only the fields that changed since load. For example, if the loaded
     * name was "Ann Lee" and the response says "Ann Smith", only the name and id are set, and the
     * presenter gets the model only when at least one field differs.
     */
    private void checkFieldsForUpdate(Account newAccountResponse) {
        REditOwnerModel model = new REditOwnerModel();
        model.setId(newAccountResponse.id());
        boolean isAnyFieldChanged = false;
        String newName = newAccountResponse.firstName() + " " + newAccountResponse.lastName();
        if (!Utils.equalsObjects(mName, newName)) {
            model.setName(newName);
            isAnyFieldChanged = true;
        }
        if (!Utils.equalsObjects(mPhotoUrl, newAccountResponse.imageName())) {
            model.setPhoto(newAccountResponse.imageName());
            isAnyFieldChanged = true;
        }
        if (!Utils.equalsObjects(mCoverPhotoUrl, newAccountResponse.coverImageName())) {
            model.setCoverPhoto(newAccountResponse.coverImageName());
            isAnyFieldChanged = true;
        }
        if (isAnyFieldChanged) {
            mPresenter.addEditedOwnerModel(model);
        }
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        mPresenter.requestGetAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOk = resultCode == Activity.RESULT_OK;
        Timber.d("onActivityResult, isResultOk " + isOk + ", requestCode " + requestCode);
        if (isOk) {
            switch (requestCode) {
            case REQUEST_IMAGE_PICKER:
                // Uses the URI from the result intent when one is present, or when no pick is
                // pending. Otherwise it crops the camera file of the last target, which is the
                // case for a camera capture that returns no data URI.
                boolean hasPickedData = (mPendingProfilePhoto == null && mPendingCoverPhoto == null)
                        || (data != null && data.getData() != null);
                ImageCropActivity.show(this, hasPickedData ? data.getData() : Uri.fromFile(
                        mIsLastChangedProfilePhoto ? new File(mPendingProfilePhoto.getPath()) :
                                new File(mPendingCoverPhoto.getPath())));
                break;
            case ImageCropActivity.REQUEST_IMAGE_CROP:
                Timber.d("REQUEST_IMAGE_PICKER, pendingPhoto " + mPendingProfilePhoto);
                Timber.d("REQUEST_IMAGE_PICKER, pendingCoverPhoto " + mPendingCoverPhoto);

                // The crop result carries the cropped image location as a string extra, which is
                // compressed into the fixed temporary path for the target.
                String uriString = data.getStringExtra(ImageCropActivity.EXTRA_CROPPED_IMAGE);

                if (mIsLastChangedProfilePhoto) {
                    String pickedUserPic = ImagePicker.getCompressedImageFromResultEditProfile(getContext(),
                            uriString, Configuration.PICKED_USER_PIC_PATH, USER_LOGO_SIZE);
                    // The preview is updated only when compression produced a file; the pending
                    // URI stays set either way, so saveChanges will still upload from the fixed
                    // path.
                    if (new File(pickedUserPic).exists()) {
                        Timber.d("REQUEST_IMAGE_PICKER, picked image exists");
                        mPhotoView.setImageBitmap(BitmapFactory.decodeFile(pickedUserPic));
                        showProfilePhoto();
                    }
                } else {
                    String pickedUserPic = ImagePicker.getCompressedImageFromResultEditProfile(getContext(),
                            uriString, Configuration.PICKED_USER_COVER_PATH, null);
                    if (new File(pickedUserPic).exists()) {
                        Timber.d("REQUEST_IMAGE_PICKER, picked image exists");
                        setCoverPhoto(BitmapFactory.decodeFile(pickedUserPic));
                    }
                }
                break;
            }
        } else if (requestCode == REQUEST_IMAGE_PICKER || requestCode == ImageCropActivity.REQUEST_IMAGE_CROP) {
            Timber.d("REQUEST_IMAGE_PICKER, image picker canceled");
            if (mIsLastChangedProfilePhoto) {
                mPendingProfilePhoto = null;
            } else {
                mPendingCoverPhoto = null;
            }
        }
    }

    @Override
    public void showErrorToast(Integer status, String description) {
        Timber.d("showErrorToast");
        // Shows the form right away; the error toast, refresh stop and progress-button reset are
        // deferred through the same executor as the success action.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        mPendingRunnable = () -> {
            errorProgressButton();
            mRefreshLayout.setRefreshing(false);
            ErrorHelper.showToast(getContext(), status, description);
            mPendingRunnable = null;
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer is turned off for this screen.
        return false;
    }
}
