/*
 * Binds the delimiter holder's title view from the item view, and fails if the delimiter title id
 * is missing or is not a TextView. unbind clears that field and throws IllegalStateException when
 * called again after the first time.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DelimiterViewHolder_ViewBinding implements Unbinder {

    private DelimiterViewHolder target;

    @UiThread
    public DelimiterViewHolder_ViewBinding(DelimiterViewHolder target, View view) {
        this.target = target;
        target.mDelimiterTitleTv = Utils.findRequiredViewAsType(view, R.id.delimiter_title_tv, "field 'mDelimiterTitleTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DelimiterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDelimiterTitleTv = null;
    }
}
