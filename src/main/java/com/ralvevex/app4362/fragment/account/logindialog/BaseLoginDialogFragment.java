/*
 * Shows a dialog that handles sign-up, login and password reset from one inflated layout, using a
 * ViewFlipper to switch between the three panels and updating the title to match. Inputs on each
 * panel are checked by their own validator group before the text is handed to the presenter. The
 * presenter answers through the View callbacks, which morph the progress buttons and route
 * closing, toasts and panel changes through one shared PendingUIExecutor. Social login cancels the
 * dialog and replaces the activity's fragment container with a web login fragment. Subclasses
 * supply the layout, the three progress buttons and the button wiring.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app4362.model.about.TermsOfUse;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.ConfigurationHelper;
import com.ralvevex.app4362.util.ErrorHelper;
import com.ralvevex.app4362.util.PendingUIExecutor;
import com.ralvevex.app4362.util.PrivacyPolicyHelper;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.TextMandatoryUtils;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.util.validation.BaseValidator;
import com.ralvevex.app4362.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app4362.util.validation.EmailValidator;
import com.ralvevex.app4362.util.validation.PasswordValidator;
import com.ralvevex.app4362.util.validation.ValidationHelper;
import com.ralvevex.app4362.view.AnimatedDialogFragment;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

import timber.log.Timber;

public abstract class BaseLoginDialogFragment extends AnimatedDialogFragment
        implements LoginDialogContact.View {

    public static final String TAG = "BaseLoginDialogFragment";

    /**
     * Child indices passed to setDisplayedChild, so they must follow the order of the flipper's
     * children in the subclass layout: sign-up first, login second, reset third.
     */
    public static final int SIGN_UP_CHILD = 0;
    public static final int LOGIN_CHILD = 1;
    public static final int FORGOT_PASSWORD_CHILD = 2;

    /**
     * Host activity, cast in onAttach. onCreateDialog reads it for the presenter, brand colors,
     * terms and the feed fallback, so it must be set before the dialog is built.
     */
    protected BaseContract mBaseContract;

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.confirm_password_layout)
    TextInputLayout mConfirmPasswordLayout;
    @BindView(R.id.confirm_password_edit)
    EditText mConfirmPasswordEt;

    @BindView(R.id.forgot_email_edit)
    TextInputEditText mForgotPasswordEt;
    @BindView(R.id.forgot_email_layout)
    TextInputLayout mForgotPasswordLayout;

    @BindView(R.id.facebook_login_iv)
    ImageView mLoginFacebookIv;
    @BindView(R.id.instagram_login_iv)
    ImageView mLoginInstagramIv;
    @BindView(R.id.google_plus_login_iv)
    ImageView mLoginGooglePlusIv;

    @BindView(R.id.dialog_login_view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.login_or_text)
    TextView mLoginOrText;

    @BindView(R.id.sign_up_email_edit)
    EditText mSignUpEmailEdit;
    @BindView(R.id.sign_up_email_layout)
    TextInputLayout mSignUpEmailLayout;
    @BindView(R.id.sign_up_password_layout)
    TextInputLayout mSignUpPasswordLayout;
    @BindView(R.id.sign_up_password_edit)
    EditText mSignUpPasswordEdit;

    @BindView(R.id.popup_title_tv)
    TextView mTitleTv;

    @BindView(R.id.terms_tv)
    TextView mTermsTv;

    @BindView(R.id.tv_go_to_sign_in_prefix)
    TextView mGoToSignInPrefixTv;
    @BindView(R.id.tv_go_to_sign_in_suffix)
    TextView mGoToSignInSuffixTv;

    @BindView(R.id.tv_go_to_sign_up_suffix)
    TextView mGoToSignUpTvSuffix;
    @BindView(R.id.tv_go_to_sign_up_prefix)
    TextView mGoToSignUpTvPrefix;
    @BindView(R.id.go_to_sign_in_btn)
    LinearLayout goToSignInBtn;
    @BindView(R.id.go_to_sign_up_btn)
    LinearLayout goToSignUpBtn;

    @BindView(R.id.go_to_sign_in_dialog_suffix_tv)
    TextView mForgotToSignInSuffixTv;

    /**
     * Supplied by the subclass getters in onCreateDialog rather than bound here. Every use checks
     * for null, so a subclass may return null.
     */
    CircularProgressButton mSignUpButton;
    CircularProgressButton mLoginButton;
    CircularProgressButton mForgotPasswordBtn;

    private AlertDialog mAlertDialog;
    private FragmentManager mFragmentManager;
    /**
     * Fragment in the container when the dialog was built. backToPreviousFragment restores it, or
     * shows a new feed fragment if it was null.
     */
    private Fragment mCurrentFragment;

    private BaseValidator mLoginValidationHelper;
    private BaseValidator mSignUpValidationHelper;
    private BaseValidator mEmailValidationHelper;

    private LoginDialogContact.Presenter mPresenter;

    /**
     * A single executor is shared by all result callbacks, so deferred closing, toasts and panel
     * changes all pass through the same instance.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // castActivity takes BaseContract as the required type, and the result backs every later
        // call on mBaseContract.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View popupView = getActivity().getLayoutInflater().inflate(getLayoutResId(), null);
        // Views must be bound before anything below, because the validators and the init methods
        // read the bound fields.
        ButterKnife.bind(this, popupView);

        // The presenter talks back through this fragment and is created anew on each dialog build.
        // getPresenter returns null before this line runs.
        mPresenter = new LoginDialogFragmentPresenter(this, mBaseContract);
        mLoginValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mEmailLayout, mEmailEdit))
                .add(new PasswordValidator(mPasswordLayout, mPasswordEdit));
        // Sign-up needs the password twice, and the confirm validator compares the sign-up
        // password field with the confirm field.
        mSignUpValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mSignUpEmailLayout, mSignUpEmailEdit))
                .add(new PasswordValidator(mSignUpPasswordLayout, mSignUpPasswordEdit))
                .add(new ConfirmPasswordValidator(mConfirmPasswordLayout, mSignUpPasswordEdit, mConfirmPasswordEt));
        mEmailValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mForgotPasswordLayout, mForgotPasswordEt));

        mFragmentManager = getFragmentManager();
        mCurrentFragment = mFragmentManager.findFragmentById(R.id.fragment_container);

        // The performer field is already initialized at this point. If it runs, it hides
        // mLoginOrText and the social icons, which requires the views bound above.
        ConfigurationHelper.checkConfiguration(false, isChineseAppPerformer);

        initGoToSingInUpBtn();
        initSignInButton();
        initSocialSignInButtons();
        TextMandatoryUtils.showInputsLayoutAsMandatory(mForgotPasswordLayout, mEmailLayout,
                mSignUpEmailLayout, mPasswordLayout, mSignUpPasswordLayout, mConfirmPasswordLayout);

        // Buttons are fetched after initSignInButton and initSocialSignInButtons, so those
        // subclass hooks cannot rely on these fields yet.
        mForgotPasswordBtn = getResetButton();
        mSignUpButton = getSignUpButton();
        mLoginButton = getSignInButton();

        initTermsText();
        setupViewFlipper();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(popupView);

        mAlertDialog = builder.create();

        // Requests a window without a title on the created dialog before it is shown. The custom
        // layout carries its own title view.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return mAlertDialog;
    }

    private void initGoToSingInUpBtn() {
        // Both link rows are forced visible, and their suffix parts take the brand color from the
        // host activity.
        goToSignInBtn.setVisibility(View.VISIBLE);
        goToSignUpBtn.setVisibility(View.VISIBLE);

        mTermsTv.setText(mTermsTv.getContext().getString(R.string.SUBMIT_AGREE));

        mGoToSignInPrefixTv.setText(mGoToSignInPrefixTv.getContext()
                .getString(R.string.HAVE_ACCOUNT_SIMPLE_PREFIX));
        mGoToSignInSuffixTv.setText(mGoToSignInSuffixTv.getContext()
                .getString(R.string.HAVE_ACCOUNT_SIMPLE_SUFFIX));
        mGoToSignInSuffixTv.setTextColor(mBaseContract.getBrandColor());

        mGoToSignUpTvPrefix.setText(mGoToSignUpTvPrefix.getContext()
                .getString(R.string.DONT_HAVE_ACCOUNT_PREFIX));
        mGoToSignUpTvSuffix.setText(mGoToSignUpTvPrefix.getContext()
                .getString(R.string.DONT_HAVE_ACCOUNT_SUFFIX));
        mGoToSignUpTvSuffix.setTextColor(mBaseContract.getBrandColor());

        mForgotToSignInSuffixTv.setTextColor(mBaseContract.getBrandColor());
    }

    private void initTermsText() {
        TermsOfUse termsOfUse = mBaseContract.appConfigStorage().termsOfUse();
        // The terms file name and text come from the host's app config storage and are read each
        // time the dialog is built.
        PrivacyPolicyHelper.setPrivacySpannable(mTermsTv, getActivity().getSupportFragmentManager(),
                ContextCompat.getColor(getContext(), R.color.text_business_terms),
                termsOfUse.getFileName(), termsOfUse.getText(), null);
    }

    private void setupViewFlipper() {
        // Only an in animation is set, so panels fade in while the outgoing panel gets no
        // animation.
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    /**
     * Same effect as onGoToLoginButtonClicked, triggered from the link on the reset panel.
     */
    @OnClick(R.id.go_to_sign_in_btn_dialog)
    public void onBackToSignInClicked() {
        mViewFlipper.setDisplayedChild(LOGIN_CHILD);
        mTitleTv.setText(R.string.LOGIN_DIALOG_TITLE);
    }

    public void onLoginButtonClicked() {
        if (mLoginValidationHelper.isValid()) {
            if (mLoginButton != null) {
                mLoginButton.setProgressStart();
            }
            login();
        }
    }

    /**
     * Same pattern as login: progress starts only after all three sign-up validators pass.
     */
    public void onSignUpButtonClicked() {
        if (mSignUpValidationHelper.isValid()) {
            if (mSignUpButton != null) {
                mSignUpButton.setProgressStart();
            }
            registerUser();
        }
    }

    @OnClick(R.id.close_login_dialog_popup)
    public void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.forgot_password_tv)
    public void onGoToForgotPasswordClicked() {
        mViewFlipper.setDisplayedChild(FORGOT_PASSWORD_CHILD);
        mTitleTv.setText(mTitleTv.getContext().getString(R.string.FORGOT_PASSWORD));
    }

    /**
     * The reset email is read only after validation, so an invalid address never reaches the
     * presenter.
     */
    public void onForgotPasswordClicked() {
        Timber.d("onForgotPasswordClicked");
        if (mEmailValidationHelper.isValid()) {
            if (mForgotPasswordBtn != null) {
                mForgotPasswordBtn.setProgressStart();
            }
            String email = mForgotPasswordEt.getText().toString();
            mPresenter.requestForgotPassword(email);
        }
    }

    @OnClick(R.id.go_to_sign_in_btn)
    public void onGoToLoginButtonClicked() {
        mViewFlipper.setDisplayedChild(LOGIN_CHILD);
        mTitleTv.setText(R.string.LOGIN_DIALOG_TITLE);
    }

    @OnClick(R.id.go_to_sign_up_btn)
    public void onGoToSignUpButtonClicked() {
        mViewFlipper.setDisplayedChild(SIGN_UP_CHILD);
        mTitleTv.setText(R.string.SIGNUP_DIALOG_TITLE);
    }

    @OnClick({R.id.facebook_login_iv, R.id.google_plus_login_iv, R.id.instagram_login_iv})
    public void onLoginSocialsBtnClicked(View view) {
        loginViaSocial(view.getId());
    }

    private void registerUser() {
        // The keyboard is hidden and the fields lose focus before the request, and the device id
        // is sent along with the sign-up credentials.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mSignUpEmailEdit.getText().toString();
        String password = mSignUpPasswordEdit.getText().toString();
        mSignUpEmailEdit.clearFocus();
        mSignUpPasswordEdit.clearFocus();
        String deviceId = UniqueDeviceIdentifierProvider.get(getContext());
        mPresenter.registerUser(email, password, deviceId);
    }

    private void loginViaSocial(int socialViewId) {
        // The web fragment receives this dialog and is added by goToFragment, which cancels the
        // dialog. Only after that is it told which social view was tapped.
        WebSocialLoginFragment wsLoginFragment = WebSocialLoginFragment.newInstance(this);
        setToolbarTitle(R.string.SIGN_IN);
        goToFragment(wsLoginFragment);
        wsLoginFragment.loadSocialLogin(socialViewId);
    }

    private void setToolbarTitle(@StringRes int titleRes) {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Sets the host activity's title, not the dialog's title view.
        getActivity().setTitle(titleRes);
    }

    private void login() {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mEmailEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        mEmailEdit.clearFocus();
        mPasswordEdit.clearFocus();
        mPresenter.requestLogin(email, password);
    }

    private void goToFragment(Fragment fragment) {
        // The dialog is cancelled before the container is replaced, so any screen change made
        // through here also closes the dialog.
        mAlertDialog.cancel();
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getTag())
                .commit();
    }

    @Override
    public void onLoginSuccess() {
        // Both buttons must be non-null to change. Success shows at once, while cancelling the
        // dialog goes through the pending executor.
        if (mLoginButton != null && mSignUpButton != null) {
            mLoginButton.setProgressSuccess();
            mSignUpButton.setProgressSuccess();
        }
        mAfterMorphingExecutor.runPending(() -> mAlertDialog.cancel());
    }

    @Override
    public void onLoginError(@StringRes Integer errorCode, String message) {
        // Unlike success, the error state and the toast both run inside the pending executor. The
        // error code is a string resource id passed to ErrorHelper along with the message.
        mAfterMorphingExecutor.runPending(() -> {
            if (mLoginButton != null && mSignUpButton != null) {
                mLoginButton.setProgressError();
                mSignUpButton.setProgressError();
            }
            ErrorHelper.showToast(getContext(), errorCode, message);
        });
    }

    @Override
    public void onForgotRequestSuccess() {
        if (mForgotPasswordBtn != null) {
            mForgotPasswordBtn.setProgressSuccess();
        }
        // After a reset request is sent, the success toast appears and the dialog returns to the
        // login panel with its title.
        mAfterMorphingExecutor.runPending(() -> {
            ShowToastHelper.show(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
            mViewFlipper.setDisplayedChild(LOGIN_CHILD);
            mTitleTv.setText(R.string.LOGIN_DIALOG_TITLE);
        });
    }

    @Override
    public void onForgotRequestError(Integer errorCode, String message) {
        mAfterMorphingExecutor.runPending(() -> {
            if (mForgotPasswordBtn != null) {
                mForgotPasswordBtn.setProgressError();
            }
            ErrorHelper.showToast(getContext(), errorCode, message);
        });
    }

    @Override
    public void onLoginCompleted() {
        // Cancellation is queued, but backToPreviousFragment runs right away, and goToFragment
        // also cancels the dialog directly.
        mAfterMorphingExecutor.runPending(() -> mAlertDialog.cancel());
        backToPreviousFragment();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden on any dismissal, including cancel, before the superclass handles
        // it.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    private void backToPreviousFragment() {
        if (mCurrentFragment != null) {
            goToFragment(mCurrentFragment);
        } else {
            // No fragment was in the container when the dialog opened, so a new feed fragment from
            // the host's feed template is shown instead.
            goToFragment(mBaseContract.getFeedTemplate().createFeedFragment());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Subclass hooks. The layout must contain every id bound above, and the getters are called
     * once, in onCreateDialog.
     */
    @LayoutRes
    abstract int getLayoutResId();
    abstract void initSignInButton();
    abstract void initSocialSignInButtons();
    abstract CircularProgressButton getResetButton();
    abstract CircularProgressButton getSignUpButton();
    abstract CircularProgressButton getSignInButton();

    // Hides the social login options
    private ConfigurationHelper.OnCheckConfigurationPerformer isChineseAppPerformer =
            new ConfigurationHelper.OnCheckConfigurationPerformer() {
                @Override
                public void perform() {
                    // GONE is used so the hidden views take no space in the layout.
                    mLoginOrText.setVisibility(View.GONE);
                    mLoginFacebookIv.setVisibility(View.GONE);
                    mLoginInstagramIv.setVisibility(View.GONE);
                    mLoginGooglePlusIv.setVisibility(View.GONE);
                }
            };
}
