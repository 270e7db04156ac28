/*
 * Wires a BaseMyAppointmentListViewHolder to its row layout. The constructor finds three required
 * TextViews by id, assigns them to the holder's fields, and attaches a debouncing click listener
 * to item_root_view that calls onItemClicked. unbind reverses all of this and can succeed only
 * once per binding.
 */
package com.ralvevex.app4362.recycler.holder.history.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyAppointmentListViewHolder_ViewBinding implements Unbinder {
    private BaseMyAppointmentListViewHolder target;

    private View view2131297082;

    @UiThread
    public BaseMyAppointmentListViewHolder_ViewBinding(final BaseMyAppointmentListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the layout lacks the id or the view is not a
        // TextView, so every row layout used with this holder must contain all three ids.
        target.mBookingIdTv = Utils.findRequiredViewAsType(source, R.id.booking_id_tv, "field 'mBookingIdTv'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.booking_date_tv, "field 'mDateView'", TextView.class);
        target.mAppointmentButton = Utils.findRequiredViewAsType(source, R.id.appointment_status, "field 'mAppointmentButton'", TextView.class);
        view2131297082 = Utils.findRequiredView(source, R.id.item_root_view, "method 'onItemClicked'");
        view2131297082.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyAppointmentListViewHolder target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookingIdTv = null;
        target.mDateView = null;
        target.mAppointmentButton = null;

        // The listener is removed before the reference is dropped, so the root view stops calling
        // into the released holder.
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
