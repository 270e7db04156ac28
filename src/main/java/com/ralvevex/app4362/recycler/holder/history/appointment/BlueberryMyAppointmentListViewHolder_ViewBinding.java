/*
 * Extends the base appointment binding by also finding booking_time_tv for the Blueberry holder's
 * time field. The base constructor runs first and binds the shared views and the row click.
 */
package com.ralvevex.app4362.recycler.holder.history.appointment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryMyAppointmentListViewHolder_ViewBinding extends BaseMyAppointmentListViewHolder_ViewBinding {
    private BlueberryMyAppointmentListViewHolder target;

    @UiThread
    public BlueberryMyAppointmentListViewHolder_ViewBinding(BlueberryMyAppointmentListViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mAppointmentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // This class keeps its own target next to the base's, so each level checks for a repeated
        // unbind and clears only its own fields.
        BlueberryMyAppointmentListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppointmentTime = null;

        // Called last, after the subclass field is cleared, so the base then clears the shared
        // views and detaches the root listener.
        super.unbind();
    }
}
