/*
 * Wires the gallery thumbnail holder. The photo view becomes both mImageView and the click target
 * for onPhotoClicked, through a debouncing listener, and the play icon is looked up separately.
 * unbind clears both fields and the photo view's listener, and throws if it runs a second time.
 */
package com.ralvevex.app4362.recycler.holder.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryGalleryPhotoHolder_ViewBinding implements Unbinder {
  private BlueberryGalleryPhotoHolder target;

  private View view2131296955;

  @UiThread
  public BlueberryGalleryPhotoHolder_ViewBinding(final BlueberryGalleryPhotoHolder target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click method. castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mImageView' and method 'onPhotoClicked'");
    target.mImageView = Utils.castView(view, R.id.photo, "field 'mImageView'", ImageView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueberryGalleryPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mPlay = null;

    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
