/*
 * Binds the search result holder. It finds the logo, name and install-state views, attaches the
 * install click handler and loads the two state drawables from the item view's context. unbind
 * clears the views and detaches that listener. The install view is kept in its own field so its
 * listener can still be removed after the target reference is dropped.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SearchResultViewHolder_ViewBinding implements Unbinder {

    private SearchResultViewHolder target;

    private View installStateView;

    @UiThread
    public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View view) {
        this.target = target;
        target.mAppLogoIv = Utils.findRequiredViewAsType(view, R.id.search_app_logo_iv, "field 'mAppLogoIv'", ImageView.class);
        target.mAppNameTv = Utils.findRequiredViewAsType(view, R.id.search_app_name_tv, "field 'mAppNameTv'", TextView.class);
        // One lookup serves both the field and the click method, so the error message names both.
        View viewSource = Utils.findRequiredView(view, R.id.install_state_iv, "field 'mInstallStateIv' and method 'onInstallClicked'");
        target.mInstallStateIv = Utils.castView(viewSource, R.id.install_state_iv, "field 'mInstallStateIv'", ImageView.class);
        installStateView = viewSource;
        // ButterKnife's debouncing listener ignores clicks that arrive too close together and
        // forwards the rest to onInstallClicked.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onInstallClicked();
            }
        });

        Context context = view.getContext();
        target.mAppNotInstalledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_install_app);
        target.mAppInstalledDrawable = ContextCompat.getDrawable(context, R.drawable.ic_installed_app);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchResultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAppLogoIv = null;
        target.mAppNameTv = null;
        target.mInstallStateIv = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        installStateView.setOnClickListener(null);
        installStateView = null;
    }
}
