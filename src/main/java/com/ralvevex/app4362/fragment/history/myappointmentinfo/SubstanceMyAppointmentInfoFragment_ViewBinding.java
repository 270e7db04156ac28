/*
 * Adds the substance fragment's toolbar layout and its separate duration and price text views to
 * the base bindings.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceMyAppointmentInfoFragment_ViewBinding extends BaseMyAppointmentInfoFragment_ViewBinding {
  private SubstanceMyAppointmentInfoFragment target;

  @UiThread
  public SubstanceMyAppointmentInfoFragment_ViewBinding(SubstanceMyAppointmentInfoFragment target,
      View source) {
    // The base constructor binds the shared views and the decline click. The three extra lookups
    // then throw if the substance layout lacks any of their ids.
    super(target, source);

    this.target = target;

    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mAppointmentTotalDuration = Utils.findRequiredViewAsType(source, R.id.appointment_total_duration, "field 'mAppointmentTotalDuration'", TextView.class);
    target.mAppointmentTotalPrice = Utils.findRequiredViewAsType(source, R.id.appointment_total_price, "field 'mAppointmentTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstanceMyAppointmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mAppointmentTotalDuration = null;
    target.mAppointmentTotalPrice = null;

    // The base unbind runs last; it nulls the shared fields and removes the decline listener.
    super.unbind();
  }
}
