/*
 * Binds the previous search holder's text view, found under the delimiter title id in the item
 * view. unbind clears it and throws IllegalStateException on a repeated call, since the first call
 * nulls the target.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class PreviousSearchViewHolder_ViewBinding implements Unbinder {

    private PreviousSearchViewHolder target;

    @UiThread
    public PreviousSearchViewHolder_ViewBinding(PreviousSearchViewHolder target, View view) {
        this.target = target;
        target.mSearchTv = Utils.findRequiredViewAsType(view, R.id.delimiter_title_tv, "field 'mSearchTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviousSearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSearchTv = null;
    }
}
