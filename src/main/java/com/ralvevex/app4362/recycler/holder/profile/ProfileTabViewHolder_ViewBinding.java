/*
 * Binds the ProfileTabViewHolder's tab view and click handling. The constructor finds the required
 * tab_item view and casts it to BaseProfileTabView for the holder field. It then attaches a
 * DebouncingOnClickListener that calls onCategoryClicked and loads profile_category_titles from
 * the source context into mDefaultTitles. unbind clears the field, removes the click listener, and
 * throws IllegalStateException if already cleared.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.profiletab.BaseProfileTabView;

public class ProfileTabViewHolder_ViewBinding implements Unbinder {
    private ProfileTabViewHolder target;

    private View view2131297280;

    @UiThread
    public ProfileTabViewHolder_ViewBinding(final ProfileTabViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tab_item, "field 'mBaseProfileTabView' and method 'onCategoryClicked'");
        target.mBaseProfileTabView = Utils.castView(view, R.id.tab_item, "field 'mBaseProfileTabView'", BaseProfileTabView.class);
        // The view is kept in view2131297280 so that unbind can detach the click listener from it
        // later.
        view2131297280 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
        // onCategoryClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onCategoryClicked();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDefaultTitles = res.getStringArray(R.array.profile_category_titles);
    }

    @Override
    @CallSuper public void unbind() {
        ProfileTabViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseProfileTabView = null;

        view2131297280.setOnClickListener(null);
        view2131297280 = null;
    }
}
