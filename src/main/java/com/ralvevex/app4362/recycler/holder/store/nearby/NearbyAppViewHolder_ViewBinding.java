/*
 * Fills the holder's annotated fields: the constructor looks up the three views in the item view
 * and loads the two drawables from its context. unbind() then drops the holder reference and nulls
 * the view fields. unbind() works once per binding; a second call throws.
 */
package com.ralvevex.app4362.recycler.holder.store.nearby;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class NearbyAppViewHolder_ViewBinding implements Unbinder {

    private NearbyAppViewHolder target;

    @UiThread
    public NearbyAppViewHolder_ViewBinding(NearbyAppViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view
        // has the wrong type, and the description string names the field in that message.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mInstall = Utils.findRequiredViewAsType(source, R.id.install, "field 'mInstall'", ImageView.class);

        Context context = source.getContext();
        target.mInstalledImage = ContextCompat.getDrawable(context, R.drawable.ic_installed_app);
        target.mInstallImage = ContextCompat.getDrawable(context, R.drawable.ic_install_app);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyAppViewHolder target = this.target;
        // Clearing target first means a second unbind() call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Only the view fields are cleared; the two drawable fields keep their loaded values.
        target.mImage = null;
        target.mTitle = null;
        target.mInstall = null;
    }

}
