/*
 * Binds ImageCropActivity's crop view and its Done and Back click handlers from a root view, and
 * undoes them on unbind. The constructor looks up each view by id and throws if one is missing or
 * has the wrong type. The click handlers are debounced wrappers that call onDoneClick or
 * onBackClick with the clicked view. unbind nulls the field, removes both listeners and then
 * defers to the base binding, and a second call throws.
 */
package com.ralvevex.app4362.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ImageCropActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageCropActivity target;

  private View doneView;
  private View backView;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mCropImageView'", CropImageView.class);
    // The quoted method name only appears in the exception raised if the Done view is missing.
    view = Utils.findRequiredView(source, R.id.done, "method 'onDoneClick'");
    doneView = view;
    // Debouncing collapses rapid taps, so one burst of taps starts only one asynchronous crop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropImageView = null;

    // Removing both listeners drops the views' references back to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
