/*
 * The constructor looks up views under the source view, stores the TouchImageView in the
 * activity's mImage and routes back-button clicks to onBackButtonClicked. unbind undoes this in
 * reverse and then lets the base binding clear its own state. Construction must happen after
 * setContentView, or the required lookups fail.
 */
package com.ralvevex.app4362.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;
import com.ralvevex.app4362.view.TouchImageView;

/**
 * Binds the image and the back button click; unbind clears both.
 */
public class FullscreenImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullscreenImageActivity target;

  private View backButtonView;

  @UiThread
  public FullscreenImageActivity_ViewBinding(FullscreenImageActivity target) {
    // The decor view holds the whole window, so any id in the activity's layout is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenImageActivity_ViewBinding(final FullscreenImageActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // If the id is missing or the view is not a TouchImageView, this throws an exception whose
    // message names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.touchImage, "field 'mImage'", TouchImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackButtonClicked'");
    backButtonView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onBackButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FullscreenImageActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    // Removing the listener also drops the listener's hold on the activity, which it captured as
    // target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
