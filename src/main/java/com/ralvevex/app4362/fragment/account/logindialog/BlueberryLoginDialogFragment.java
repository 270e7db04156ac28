/*
 * A login dialog variant whose sign-in, sign-up and reset actions use CircularProgressButton, with
 * the buttons and social icons tinted in the brand color from mBaseContract. It fills the base
 * class hooks: initSignInButton shows and wires the buttons, initSocialSignInButtons colors the
 * icons, the three getters hand the base class its buttons, and getLayoutResId names the layout
 * whose ids the bindings expect.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorButtonHelper;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

public class BlueberryLoginDialogFragment extends BaseLoginDialogFragment {

    @BindView(R.id.login_button)
    CircularProgressButton mLoginButton;

    @BindView(R.id.sign_up_button)
    CircularProgressButton mSignUpButton;

    @BindView(R.id.forgot_password_button)
    CircularProgressButton mForgotPasswordBtn;

    public static BlueberryLoginDialogFragment newInstance() {
        return new BlueberryLoginDialogFragment();
    }

    /**
     * Makes all three buttons visible, colors them in one call, then sends their clicks to the
     * base class handlers.
     */
    @Override
    void initSignInButton() {
        mSignUpButton.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.VISIBLE);
        mForgotPasswordBtn.setVisibility(View.VISIBLE);
        ColorButtonHelper.setColorCircularButtons(mBaseContract.getBrandColor(),
                mForgotPasswordBtn, mLoginButton, mSignUpButton);
        mSignUpButton.setOnClickListener(view -> onSignUpButtonClicked());
        mLoginButton.setOnClickListener(view -> onLoginButtonClicked());
        mForgotPasswordBtn.setOnClickListener(view -> onForgotPasswordClicked());
    }

    @Override
    CircularProgressButton getSignInButton() {
        return mLoginButton;
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return mSignUpButton;
    }

    @Override
    CircularProgressButton getResetButton() {
        return mForgotPasswordBtn;
    }

    @Override
    void initSocialSignInButtons() {
        setupButtons(mLoginFacebookIv, mLoginGooglePlusIv, mLoginInstagramIv);
    }

    /**
     * Applies the brand color to the background shape of every icon passed. An empty array changes
     * nothing.
     */
    private void setupButtons(ImageView... views) {
        for (ImageView view : views) {
            ColorFilterHelper.colorifyBackgroundShape(view, mBaseContract.getBrandColor());
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_blueberry_fragment_login;
    }
}
