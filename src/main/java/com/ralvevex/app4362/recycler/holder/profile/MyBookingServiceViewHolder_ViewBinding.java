/*
 * Connects a MyBookingServiceViewHolder to its layout. The constructor finds the four required
 * text views by id in source and assigns them to the holder. It then reads the MIN string from the
 * source view's context resources into mMin. unbind nulls the view fields and drops the target,
 * throwing IllegalStateException if called a second time.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class MyBookingServiceViewHolder_ViewBinding implements Unbinder {
    private MyBookingServiceViewHolder target;

    @UiThread
    public MyBookingServiceViewHolder_ViewBinding(MyBookingServiceViewHolder target, View source) {
        this.target = target;

        target.mServiceNameWithDuration = Utils.findRequiredViewAsType(source, R.id.service_name_with_duration, "field 'mServiceNameWithDuration'", TextView.class);
        target.mServicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'mServicePrice'", TextView.class);
        target.mServiceTimeDay = Utils.findRequiredViewAsType(source, R.id.service_time_day, "field 'mServiceTimeDay'", TextView.class);
        target.mServiceTimeHour = Utils.findRequiredViewAsType(source, R.id.service_time_hour, "field 'mServiceTimeHour'", TextView.class);
        // The string is read through the source view's context, so it follows that context's
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mMin = res.getString(R.string.MIN);
    }

    @Override
    @CallSuper public void unbind() {
        MyBookingServiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared here. mMin keeps its string.
        target.mServiceNameWithDuration = null;
        target.mServicePrice = null;
        target.mServiceTimeDay = null;
        target.mServiceTimeHour = null;
    }
}
