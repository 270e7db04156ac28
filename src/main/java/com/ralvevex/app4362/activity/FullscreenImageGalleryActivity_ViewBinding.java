/*
 * The constructor finds the ViewPager and the back button under the source view, sets the
 * activity's mViewPager and makes a back click call onBackButtonClicked. unbind clears the field
 * and the listener, then calls the base unbind. The views must already be inflated when the
 * binding is built, because both lookups are required.
 */
package com.ralvevex.app4362.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the pager and the back button click; unbind clears both.
 */
public class FullscreenImageGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullscreenImageGalleryActivity target;

  private View backButtonView;

  @UiThread
  public FullscreenImageGalleryActivity_ViewBinding(FullscreenImageGalleryActivity target) {
    // With no source given, the window's decor view is searched, which contains the entire content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenImageGalleryActivity_ViewBinding(final FullscreenImageGalleryActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // This throws if R.id.view_pager is absent or is not a ViewPager; the quoted field name
    // appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackButtonClicked'");
    backButtonView = view;
    // Debounced, so clicks that come before the first one has been handled are dropped and finish
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FullscreenImageGalleryActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and calling it again is an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // The anonymous listener holds the activity, so clearing it lets the activity be collected
    // once it is destroyed.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
