/*
 * Binds the splash activity's four views in ButterKnife's pattern. The constructor looks up each
 * required view under the given root and assigns it to the activity's field. unbind clears those
 * fields and then the base bindings, and may run only once.
 */
package com.ralvevex.app4362.activity.splash;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", CircularProgressView.class);
    target.mSplashPic = Utils.findRequiredViewAsType(source, R.id.splash_pic, "field 'mSplashPic'", ImageView.class);
    target.mLogoPic = Utils.findRequiredViewAsType(source, R.id.logo_pic, "field 'mLogoPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mProgressView = null;
    target.mSplashPic = null;
    target.mLogoPic = null;

    // The base class unbinds only after this class's own fields are cleared.
    super.unbind();
  }
}
