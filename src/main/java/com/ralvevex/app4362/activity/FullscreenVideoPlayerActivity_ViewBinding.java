/*
 * Binds FullscreenVideoPlayerActivity's views, back-button click and short animation time from a
 * root view, and clears them again on unbind. The constructor fills each field by id and throws if
 * a view is missing or has the wrong type. unbind nulls the fields and detaches the back-button
 * listener, and each step defers to BaseActivity_ViewBinding after its own work.
 */
package com.ralvevex.app4362.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;
import com.ralvevex.app4362.view.AspectRatioFrameLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FullscreenVideoPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullscreenVideoPlayerActivity target;

  private View backButtonView;

  @UiThread
  public FullscreenVideoPlayerActivity_ViewBinding(FullscreenVideoPlayerActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenVideoPlayerActivity_ViewBinding(final FullscreenVideoPlayerActivity target,
      View source) {
    // The base class binds its own part first, with the same context.
    super(target, source.getContext());

    this.target = target;

    View view;
    // The quoted field name only appears in the exception raised when the id is missing or the
    // view has the wrong class.
    target.mPlaceholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholder_container, "field 'mPlaceholderContainer'", FrameLayout.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'mPlaceholderImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircularProgressView.class);
    target.mSurfaceHolder = Utils.findRequiredViewAsType(source, R.id.surfaceHolder, "field 'mSurfaceHolder'", AspectRatioFrameLayout.class);
    target.mTexture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTexture'", TextureView.class);
    target.mVideoController = Utils.findRequiredView(source, R.id.video_controller, "field 'mVideoController'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mPlayPause = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPause'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackButtonClicked'");
    backButtonView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap calls
    // onBackButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // This matches the activity's @BindInt and fills mShortAnimationDuration from the platform
    // resource.
    target.mShortAnimationDuration = res.getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  public void unbind() {
    FullscreenVideoPlayerActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceholderContainer = null;
    target.mPlaceholderImage = null;
    target.mProgressBar = null;
    target.mSurfaceHolder = null;
    target.mTexture = null;
    target.mVideoController = null;
    target.mSeekBar = null;
    target.mPlayPause = null;

    // Detaching the listener drops the last reference from the view back to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
