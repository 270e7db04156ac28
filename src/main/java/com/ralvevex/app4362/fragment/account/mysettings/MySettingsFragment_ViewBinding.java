/*
 * Connects a MySettingsFragment to its inflated layout. The constructor finds each required view
 * under source, assigns it to the matching fragment field, wires the save button's click to
 * onSaveAccountClicked and loads the title string. unbind undoes the field and listener
 * assignments. The ButterKnife.bind call in the fragment's onCreateView creates this object.
 */
package com.ralvevex.app4362.fragment.account.mysettings;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.view.cpb.CircularProgressButton;
import com.google.android.gms.R;

public class MySettingsFragment_ViewBinding implements Unbinder {

    private MySettingsFragment target;

    /**
     * Keeps the save button so unbind can remove its click listener.
     */
    private View view2131297089;

    @UiThread
    public MySettingsFragment_ViewBinding(final MySettingsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout,
        // so the layout ids and these fields must stay in step.
        target.mStatusBar = Utils.findRequiredView(source, com.ralvevex.app4362.R.id.status_bar_item, "field 'mStatusBar'");
        // The toolbar id comes from the imported com.google.android.gms.R, while every other id
        // here is qualified with the app's R.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
        target.mNotificationCheck = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.notification_check, "field 'mNotificationCheck'", AppCompatCheckBox.class);
        target.mLanguageSpinner = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.language_spinner, "field 'mLanguageSpinner'", Spinner.class);
        target.mCurrencyLabel = Utils.findRequiredView(source, com.ralvevex.app4362.R.id.currency_label, "field 'mCurrencyLabel'");
        target.mCurrencySpinner = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.currency_spinner, "field 'mCurrencySpinner'", Spinner.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.settings_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, com.ralvevex.app4362.R.id.save_account, "field 'mSaveAccountButton' and method 'onSaveAccountClicked'");
        target.mSaveAccountButton = Utils.castView(view, com.ralvevex.app4362.R.id.save_account, "field 'mSaveAccountButton'", CircularProgressButton.class);
        view2131297089 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap calls onSaveAccountClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAccountClicked();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The title string is read once at bind time, and unbind does not clear it.
        target.mTitle = res.getString(com.ralvevex.app4362.R.string.MY_SETTINGS);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingsFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mToolbar = null;
        target.mContentContainer = null;
        target.mNotificationCheck = null;
        target.mLanguageSpinner = null;
        target.mCurrencyLabel = null;
        target.mCurrencySpinner = null;
        target.mRefreshLayout = null;
        target.mSaveAccountButton = null;

        view2131297089.setOnClickListener(null);
        view2131297089 = null;
    }
}
