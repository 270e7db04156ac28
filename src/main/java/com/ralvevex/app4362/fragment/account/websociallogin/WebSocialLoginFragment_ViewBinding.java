/*
 * Binds the fragment's WebView and progress bar by id and clears them again. The constructor finds
 * both views in the inflated root and assigns them to the fragment. unbind sets them and the
 * stored target to null.
 */
package com.ralvevex.app4362.fragment.account.websociallogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class WebSocialLoginFragment_ViewBinding implements Unbinder {
  private WebSocialLoginFragment target;

  @UiThread
  public WebSocialLoginFragment_ViewBinding(WebSocialLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.progressBar, "field 'mProgressBar'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSocialLoginFragment target = this.target;
    // unbind may run only once: a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
