/*
 * Binds the login dialog's views from an inflated view tree onto the fields of a
 * BaseLoginDialogFragment and routes their clicks to the fragment's handler methods. The
 * constructor does every lookup at once, so the layout must contain each id named here or binding
 * fails. unbind reverses this by nulling the fragment's fields and detaching the listeners. The
 * Blueberry and Substance bindings extend this one: they call its constructor first and its unbind
 * last.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseLoginDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards means the bindings are cleared,
   * which unbind checks.
   */
  private BaseLoginDialogFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners set on them. Each
   * listener captures target, so a listener left attached would keep the fragment reachable from
   * the view tree.
   */
  private View view2131296670;

  private View view2131296777;

  private View view2131296737;

  private View view2131296736;

  private View view2131296733;

  private View view2131296734;

  private View view2131296452;

  private View view2131296704;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent from source, and
   * castView or the AsType variant throws if the view has another class; the quoted description
   * names the field or method in that error. A layout missing any of these ids therefore cannot be
   * bound at all.
   */
  @UiThread
  public BaseLoginDialogFragment_ViewBinding(final BaseLoginDialogFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same object is
    // cast, kept for unbind and given its listener.
    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.dialog_login_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.popup_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    // All three social image views send clicks to onLoginSocialsBtnClicked and pass the tapped
    // view along, so one handler on the fragment serves all three.
    view = Utils.findRequiredView(source, R.id.facebook_login_iv, "field 'mLoginFacebookIv' and method 'onLoginSocialsBtnClicked'");
    target.mLoginFacebookIv = Utils.castView(view, R.id.facebook_login_iv, "field 'mLoginFacebookIv'", ImageView.class);
    view2131296670 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable step it
    // posts to the view has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginSocialsBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_login_iv, "field 'mLoginInstagramIv' and method 'onLoginSocialsBtnClicked'");
    target.mLoginInstagramIv = Utils.castView(view, R.id.instagram_login_iv, "field 'mLoginInstagramIv'", ImageView.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginSocialsBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_plus_login_iv, "field 'mLoginGooglePlusIv' and method 'onLoginSocialsBtnClicked'");
    target.mLoginGooglePlusIv = Utils.castView(view, R.id.google_plus_login_iv, "field 'mLoginGooglePlusIv'", ImageView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginSocialsBtnClicked(p0);
      }
    });
    target.mLoginOrText = Utils.findRequiredViewAsType(source, R.id.login_or_text, "field 'mLoginOrText'", TextView.class);
    // Unlike the social handler, this one takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.go_to_sign_up_btn, "field 'goToSignUpBtn' and method 'onGoToSignUpButtonClicked'");
    target.goToSignUpBtn = Utils.castView(view, R.id.go_to_sign_up_btn, "field 'goToSignUpBtn'", LinearLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSignUpButtonClicked();
      }
    });
    target.mGoToSignUpTvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_up_prefix, "field 'mGoToSignUpTvPrefix'", TextView.class);
    target.mGoToSignUpTvSuffix = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_up_suffix, "field 'mGoToSignUpTvSuffix'", TextView.class);
    target.mSignUpEmailLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_email_layout, "field 'mSignUpEmailLayout'", TextInputLayout.class);
    target.mSignUpEmailEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_email_edit, "field 'mSignUpEmailEdit'", EditText.class);
    target.mSignUpPasswordLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_password_layout, "field 'mSignUpPasswordLayout'", TextInputLayout.class);
    target.mSignUpPasswordEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_password_edit, "field 'mSignUpPasswordEdit'", EditText.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'mConfirmPasswordEt'", EditText.class);
    target.mTermsTv = Utils.findRequiredViewAsType(source, R.id.terms_tv, "field 'mTermsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_sign_in_btn, "field 'goToSignInBtn' and method 'onGoToLoginButtonClicked'");
    target.goToSignInBtn = Utils.castView(view, R.id.go_to_sign_in_btn, "field 'goToSignInBtn'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToLoginButtonClicked();
      }
    });
    target.mGoToSignInPrefixTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_in_prefix, "field 'mGoToSignInPrefixTv'", TextView.class);
    target.mGoToSignInSuffixTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_sign_in_suffix, "field 'mGoToSignInSuffixTv'", TextView.class);
    target.mForgotPasswordLayout = Utils.findRequiredViewAsType(source, R.id.forgot_email_layout, "field 'mForgotPasswordLayout'", TextInputLayout.class);
    // Only this edit field is typed as TextInputEditText; the others are bound as plain EditText,
    // so the layout may declare those with EditText or any subclass.
    target.mForgotPasswordEt = Utils.findRequiredViewAsType(source, R.id.forgot_email_edit, "field 'mForgotPasswordEt'", TextInputEditText.class);
    target.mForgotToSignInSuffixTv = Utils.findRequiredViewAsType(source, R.id.go_to_sign_in_dialog_suffix_tv, "field 'mForgotToSignInSuffixTv'", TextView.class);
    // From here on the views get a listener but no fragment field, so the binding's own view field
    // is the only reference unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.go_to_sign_in_btn_dialog, "method 'onBackToSignInClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_login_dialog_popup, "method 'onCloseClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "method 'onGoToForgotPasswordClicked'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToForgotPasswordClicked();
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass binding that overrides this must call it, or the fields and
   * listeners set here stay in place. A second call throws, because the first call nulls target
   * before clearing anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after unbind; the
    // fragment must not use these fields until it is bound again.
    target.mViewFlipper = null;
    target.mTitleTv = null;
    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mLoginFacebookIv = null;
    target.mLoginInstagramIv = null;
    target.mLoginGooglePlusIv = null;
    target.mLoginOrText = null;
    target.goToSignUpBtn = null;
    target.mGoToSignUpTvPrefix = null;
    target.mGoToSignUpTvSuffix = null;
    target.mSignUpEmailLayout = null;
    target.mSignUpEmailEdit = null;
    target.mSignUpPasswordLayout = null;
    target.mSignUpPasswordEdit = null;
    target.mConfirmPasswordLayout = null;
    target.mConfirmPasswordEt = null;
    target.mTermsTv = null;
    target.goToSignInBtn = null;
    target.mGoToSignInPrefixTv = null;
    target.mGoToSignInSuffixTv = null;
    target.mForgotPasswordLayout = null;
    target.mForgotPasswordEt = null;
    target.mForgotToSignInSuffixTv = null;

    // Removing each listener breaks the link from the view back to the fragment captured by its
    // anonymous listener. The view field is then nulled as well.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
