/*
 * A login dialog variant built on plain Buttons with brand-gradient backgrounds instead of
 * progress buttons. It fills the base class hooks: initSignInButton shows and wires the buttons,
 * initSocialSignInButtons gives the social icons a gradient background, and getLayoutResId names
 * its layout. The three CircularProgressButton getters return null, so base code that reads them
 * gets null for this variant.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

public class SubstanceLoginDialogFragment extends BaseLoginDialogFragment {

    @BindView(R.id.login_button)
    Button mLoginButton;

    @BindView(R.id.sign_up_button)
    Button mSignUpButton;

    @BindView(R.id.forgot_password_button)
    Button mForgotPasswordBtn;

    public static SubstanceLoginDialogFragment newInstance() {
        return new SubstanceLoginDialogFragment();
    }

    @Override
    void initSignInButton() {
        // Only the login and sign-up buttons are made visible here; the forgot-password button
        // keeps the visibility its layout gives it. All three still get a background and a click
        // handler.
        mLoginButton.setVisibility(View.VISIBLE);
        mSignUpButton.setVisibility(View.VISIBLE);
        setButtonsBackground(mLoginButton, mSignUpButton, mForgotPasswordBtn);
        mSignUpButton.setOnClickListener(view -> onSignUpButtonClicked());
        mLoginButton.setOnClickListener(view -> onLoginButtonClicked());
        mForgotPasswordBtn.setOnClickListener(view -> onForgotPasswordClicked());
    }

    /**
     * Calls substanceButtonBg once per button, with the brand gradient running from top-left to
     * bottom-right, so each button gets the drawable from its own call.
     */
    private void setButtonsBackground(Button... buttons) {
        for (Button button : buttons) {
            button.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(),
                    mBaseContract.getBrandGradient(), GradientDrawable.Orientation.TL_BR));
        }
    }

    @Override
    void initSocialSignInButtons() {
        setupBackground(mLoginFacebookIv, mLoginGooglePlusIv, mLoginInstagramIv);
    }

    /**
     * Uses the same gradient as the buttons, with R.drawable.background_social_login passed as an
     * extra argument, and applies it to every image view given.
     */
    private void setupBackground(ImageView... instagram) {
        for (ImageView imageView : instagram) {
            imageView.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(),
                    mBaseContract.getBrandGradient(), GradientDrawable.Orientation.TL_BR, R.drawable.background_social_login));
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_substance_fragment_login;
    }

    /**
     * Returns null here and in the next two getters, because this variant's buttons are plain
     * Buttons and cannot be returned as CircularProgressButton.
     */
    @Override
    CircularProgressButton getResetButton() {
        return null;
    }

    @Override
    CircularProgressButton getSignInButton() {
        return null;
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return null;
    }
}
