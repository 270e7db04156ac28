/*
 * Binds the two Substance views of SubstanceMyProfileFragment from its inflated root and releases
 * them again. The constructor lets the base binding resolve the inherited views first, then looks
 * up the toolbar and title layout by id and type. unbind clears them before handing over to the
 * base unbind.
 */
package com.ralvevex.app4362.fragment.profile.myprofile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceTitleLayout;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceMyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding {
  private SubstanceMyProfileFragment target;

  @UiThread
  public SubstanceMyProfileFragment_ViewBinding(SubstanceMyProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mSubstanceTitleLayout = Utils.findRequiredViewAsType(source, R.id.substance_title_layout, "field 'mSubstanceTitleLayout'", SubstanceTitleLayout.class);
  }

  @Override
  public void unbind() {
    SubstanceMyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mSubstanceTitleLayout = null;

    super.unbind();
  }
}
