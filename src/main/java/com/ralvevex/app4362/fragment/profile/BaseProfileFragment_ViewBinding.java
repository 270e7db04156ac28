/*
 * Wires the profile fragment's five layout views into its fields when bound, and clears them on
 * unbind. Each lookup must succeed, so a layout missing any of these ids fails at bind time.
 */
package com.ralvevex.app4362.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then nulled, which marks the binding as cleared.
   */
  private BaseProfileFragment target;

  @UiThread
  public BaseProfileFragment_ViewBinding(BaseProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.profile_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProfileFragment target = this.target;
    // target is nulled first, so only the first unbind clears fields and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mContentContainer = null;
    target.mToolbar = null;
    target.mViewFlipper = null;
  }
}
