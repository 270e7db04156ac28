/*
 * Blueberry variant of the appointment row, which adds a separate time TextView. After the base
 * stores the model and shows the booking id, it fills the date view from getSpaceDayMonth and the
 * time view from getTimeWeek, both on the same booking date. It then lets AppointmentDeclineHelper
 * set up the status button, passing this holder as that button's click listener.
 */
package com.ralvevex.app4362.recycler.holder.history.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;

import java.util.Calendar;

import org.joda.time.LocalDateTime;

public class BlueberryMyAppointmentListViewHolder extends BaseMyAppointmentListViewHolder {

    @BindView(R.id.booking_time_tv) TextView mAppointmentTime;

    public BlueberryMyAppointmentListViewHolder(View itemView, Calendar currentTime, MenuController menuController) {
        super(itemView, currentTime, menuController);
    }

    @Override
    protected void initContent(AppointmentModel model, int position) {
        // The base must run first: it stores the model and position that the decline click and row
        // click read later.
        super.initContent(model, position);
        LocalDateTime bookingDate = model.getBookingDate();
        mDateView.setText(TimeUtilsKt.getSpaceDayMonth(bookingDate));
        mAppointmentTime.setText(TimeUtilsKt.getTimeWeek(bookingDate));
        AppointmentDeclineHelper.initDeclineButtonBlueberry(mAppointmentButton, model, this);
    }
}
