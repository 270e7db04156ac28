/*
 * ButterKnife binding for TermsAndConditionsFragment: the constructor fills mTermsText from the
 * terms_text view, failing if that view is missing or not a TextView, and unbind clears both the
 * field and the held target.
 */
package com.ralvevex.app4362.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class TermsAndConditionsFragment_ViewBinding implements Unbinder {
  private TermsAndConditionsFragment target;

  @UiThread
  public TermsAndConditionsFragment_ViewBinding(TermsAndConditionsFragment target, View source) {
    this.target = target;

    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'mTermsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndConditionsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsText = null;
  }
}
