/*
 * Adds the blueberry fragment's status bar view and total text view on top of the base bindings.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryMyAppointmentInfoFragment_ViewBinding extends BaseMyAppointmentInfoFragment_ViewBinding {
  private BlueberryMyAppointmentInfoFragment target;

  @UiThread
  public BlueberryMyAppointmentInfoFragment_ViewBinding(BlueberryMyAppointmentInfoFragment target,
      View source) {
    // The base constructor binds the shared fields and the decline click first; the two extra
    // views are bound after it.
    super(target, source);

    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    target.mAppointmentTotalInfo = Utils.findRequiredViewAsType(source, R.id.appointment_total_info, "field 'mAppointmentTotalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueberryMyAppointmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mAppointmentTotalInfo = null;

    // This class's fields are cleared before the base clears its own. Each level keeps its own
    // target, so each checks separately for a second unbind.
    super.unbind();
  }
}
