/*
 * Binds the base fragment's views from the inflated layout and wires the decline button's click to
 * onDeclineBookingClicked. The instance is the Unbinder that the fragment keeps from
 * ButterKnife.bind. unbind reverses all of this and may run only once.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyAppointmentInfoFragment_ViewBinding implements Unbinder {
  private BaseMyAppointmentInfoFragment target;

  /**
   * Holds the decline button so that unbind can remove the click listener set on it.
   */
  private View view2131296541;

  @UiThread
  public BaseMyAppointmentInfoFragment_ViewBinding(final BaseMyAppointmentInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    // So every subclass layout must contain all of these ids.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mAppointmentId = Utils.findRequiredViewAsType(source, R.id.appointment_id, "field 'mAppointmentId'", TextView.class);
    target.mAppointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'mAppointmentDate'", TextView.class);
    target.mDepositAmount = Utils.findRequiredViewAsType(source, R.id.deposit_amount, "field 'mDepositAmount'", TextView.class);
    target.mDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.decline_booking_button, "field 'mDeclineBookingBtn' and method 'onDeclineBookingClicked'");
    target.mDeclineBookingBtn = Utils.castView(view, R.id.decline_booking_button, "field 'mDeclineBookingBtn'", Button.class);
    view2131296541 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after the previous one,
    // so a quick double tap calls onDeclineBookingClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeclineBookingClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mServiceRecycler = Utils.findRequiredViewAsType(source, R.id.service_recycler, "field 'mServiceRecycler'", RecyclerView.class);
    target.mStaffRecycler = Utils.findRequiredViewAsType(source, R.id.staff_recycler, "field 'mStaffRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyAppointmentInfoFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mAppointmentId = null;
    target.mAppointmentDate = null;
    target.mDepositAmount = null;
    target.mDiscountAmount = null;
    target.mDeclineBookingBtn = null;
    target.mToolbar = null;
    target.mServiceRecycler = null;
    target.mStaffRecycler = null;

    // Removes the listener that refers to the fragment, so the destroyed view no longer reaches
    // it.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
