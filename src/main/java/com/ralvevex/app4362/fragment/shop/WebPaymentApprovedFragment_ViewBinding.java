/*
 * Binds WebPaymentApprovedFragment's three view fields and its thanks click handler to an inflated
 * layout through ButterKnife, and clears them again in unbind.
 */
package com.ralvevex.app4362.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class WebPaymentApprovedFragment_ViewBinding implements Unbinder {

    private WebPaymentApprovedFragment target;
    
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View thanksButtonView;
    
    @UiThread
    public WebPaymentApprovedFragment_ViewBinding(final WebPaymentApprovedFragment target, View source) {
        this.target = target;
        
        target.mStatusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusBar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        
        // findRequiredView fails with this description if the id is missing from the layout, so
        // the message names both the field and the handler.
        thanksButtonView = Utils.findRequiredView(source, R.id.thanks_btn, "field 'mThanksButton' and method 'onThanksClicked'");
        target.mThanksButton = thanksButtonView;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid
        // double tap leads to a single completion call.
        thanksButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onThanksClicked();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        WebPaymentApprovedFragment target = this.target;
        // A second unbind throws here, because target was set to null by the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mStatusBar = null;
        target.mToolbar = null;
        target.mThanksButton = null;
        
        thanksButtonView.setOnClickListener(null);
        thanksButtonView = null;
    }
    
}
