/*
 * Binds the Substance toolbar and title layout of SubstanceUserProfileFragment on top of the base
 * user-profile binding, which attaches the send-message button first. unbind clears both fields
 * and then calls the base unbind, which in turn detaches the button's click listener.
 */
package com.ralvevex.app4362.fragment.profile.userprofile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceTitleLayout;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceUserProfileFragment_ViewBinding extends BaseUserProfileFragment_ViewBinding {
  private SubstanceUserProfileFragment target;

  @UiThread
  public SubstanceUserProfileFragment_ViewBinding(SubstanceUserProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup checks the view's type, so the layout must provide these exact classes under
    // these ids.
    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mSubstanceTitleLayout = Utils.findRequiredViewAsType(source, R.id.substance_title_layout, "field 'mSubstanceTitleLayout'", SubstanceTitleLayout.class);
  }

  @Override
  public void unbind() {
    SubstanceUserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mSubstanceTitleLayout = null;

    super.unbind();
  }
}
