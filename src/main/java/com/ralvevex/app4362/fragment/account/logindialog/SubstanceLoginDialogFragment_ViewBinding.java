/*
 * Adds the three plain Button fields of SubstanceLoginDialogFragment to the base binding. The
 * substance layout must hold every base id plus these three, each a Button or a subclass of it.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SubstanceLoginDialogFragment_ViewBinding extends BaseLoginDialogFragment_ViewBinding {
  private SubstanceLoginDialogFragment target;

  @UiThread
  public SubstanceLoginDialogFragment_ViewBinding(SubstanceLoginDialogFragment target,
      View source) {
    // Shared views are bound first, so a missing base id throws before these three lookups run.
    super(target, source);

    this.target = target;

    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.mSignUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignUpButton'", Button.class);
    target.mForgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgot_password_button, "field 'mForgotPasswordBtn'", Button.class);
  }

  /**
   * Clears its own fields before calling super.unbind, which the base requires. A repeated call
   * throws at the null check here.
   */
  @Override
  public void unbind() {
    SubstanceLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mSignUpButton = null;
    target.mForgotPasswordBtn = null;

    super.unbind();
  }
}
