/*
 * Binds the app holder's downloadable icon view and title view from the item view, each required
 * to exist with the expected type. Click handling is not set here; the holder registers its own
 * listeners.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.DownloadableIconView;

public class MyAppViewHolder_ViewBinding implements Unbinder {

    private MyAppViewHolder target;

    @UiThread
    public MyAppViewHolder_ViewBinding(MyAppViewHolder target, View source) {
        this.target = target;

        target.mDownloadableView = Utils.findRequiredViewAsType(source, R.id.downloadable_icon, "field 'mDownloadableView'", DownloadableIconView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind throws
        // IllegalStateException.
        this.target = null;

        target.mDownloadableView = null;
        target.mTitleView = null;
    }
}
