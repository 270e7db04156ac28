/*
 * Looks up the four views that WebPaymentFragment declares with @BindView and assigns them to its
 * fields; unbind sets them to null so the fragment keeps no reference to a destroyed view tree.
 */
package com.ralvevex.app4362.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class WebPaymentFragment_ViewBinding implements Unbinder {

    private WebPaymentFragment target;
    
    @UiThread
    public WebPaymentFragment_ViewBinding(WebPaymentFragment target, View source) {
        this.target = target;
        
        // Each findRequired call fails, naming the field, when the id is absent, and the typed
        // calls also fail when the view has a different class.
        target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", CircularProgressView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        WebPaymentFragment target = this.target;
        // Guards against a second unbind, since target is cleared right after this check.
        if (target == null) 
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mStatusBar = null;
        target.mToolbar = null;
        target.mWebView = null;
        target.mProgressBar = null;
    }
    
}
