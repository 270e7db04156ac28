/*
 * Substance variant of the appointment row, using only the base views. It shows the booking date
 * through getDotDate and passes the status button, model and this holder, as click listener, to
 * AppointmentDeclineHelper's Substance setup.
 */
package com.ralvevex.app4362.recycler.holder.history.appointment;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;

import java.util.Calendar;

public class SubstanceMyAppointmentListViewHolder extends BaseMyAppointmentListViewHolder {

    public SubstanceMyAppointmentListViewHolder(View itemView, Calendar currentTime, MenuController menuController) {
        super(itemView, currentTime, menuController);
    }

    @Override
    protected void initContent(AppointmentModel model, int position) {
        // Runs first so that the model and position used by both clicks are stored before the
        // helper wires the button to this holder.
        super.initContent(model, position);
        mDateView.setText(TimeUtilsKt.getDotDate(model.getBookingDate()));
        AppointmentDeclineHelper.initDeclineButtonSubstance(mAppointmentButton, model, this);
    }
}
