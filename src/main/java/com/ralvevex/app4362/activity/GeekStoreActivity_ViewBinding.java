/*
 * Binds GeekStoreActivity's coordinator and background views from a root view, and clears them on
 * unbind. The one-argument constructor uses the window's decor view as that root, and unbind
 * throws if called twice.
 */
package com.ralvevex.app4362.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;

public class GeekStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GeekStoreActivity target;

  @UiThread
  public GeekStoreActivity_ViewBinding(GeekStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeekStoreActivity_ViewBinding(GeekStoreActivity target, View source) {
    // The base binding is set up first with the same context, and unbind tears it down last.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class; the quoted field
    // name is only used in that message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mRoot'", CoordinatorLayout.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackgroundView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeekStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mBackgroundView = null;

    super.unbind();
  }
}
