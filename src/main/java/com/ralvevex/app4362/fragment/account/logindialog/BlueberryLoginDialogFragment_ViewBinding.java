/*
 * Adds the three CircularProgressButton fields of BlueberryLoginDialogFragment to the base
 * binding, so the blueberry layout must hold every base id plus these three.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

public class BlueberryLoginDialogFragment_ViewBinding extends BaseLoginDialogFragment_ViewBinding {
  private BlueberryLoginDialogFragment target;

  @UiThread
  public BlueberryLoginDialogFragment_ViewBinding(BlueberryLoginDialogFragment target, View source) {
    // The base constructor runs first and binds the shared views. A missing shared id throws
    // there, before these lookups run.
    super(target, source);

    this.target = target;

    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", CircularProgressButton.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignUpButton'", CircularProgressButton.class);
    target.mForgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgot_password_button, "field 'mForgotPasswordBtn'", CircularProgressButton.class);
  }

  /**
   * Clears its own fields first and calls super.unbind last, as the base method's CallSuper
   * requires. A second call throws at this null check before reaching the base.
   */
  @Override
  public void unbind() {
    BlueberryLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mSignUpButton = null;
    target.mForgotPasswordBtn = null;

    super.unbind();
  }
}
