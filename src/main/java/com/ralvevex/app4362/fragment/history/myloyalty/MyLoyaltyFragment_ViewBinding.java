/*
 * Finds the fragment's card and recycler in the inflated view and stores them in its fields, then
 * clears them on unbind. findRequiredViewAsType fails at bind time if an id is missing or has the
 * wrong type, naming the field in its message.
 */
package com.ralvevex.app4362.fragment.history.myloyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class MyLoyaltyFragment_ViewBinding implements Unbinder {

    private MyLoyaltyFragment target;

    @UiThread
    public MyLoyaltyFragment_ViewBinding(MyLoyaltyFragment target, View source) {
        this.target = target;

        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLoyaltyFragment target = this.target;
        // Clearing target first makes unbind one-shot: a repeated call finds null and throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCard = null;
        target.mRecycler = null;
    }
}
