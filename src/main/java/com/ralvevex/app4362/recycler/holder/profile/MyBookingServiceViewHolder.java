/*
 * Renders one booked service of an appointment. bindModel hands an AppointmentService to
 * initContent, which writes the service's name with its duration, the formatted price, the
 * getWeekDate text and the getBookingConfirmServiceTime text into four text views. The MIN string
 * is bound in the constructor together with the views.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.history.appointment.AppointmentService;
import com.ralvevex.app4362.model.history.appointment.AppointmentServicePrice;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.TimeUtilsKt;

import org.joda.time.LocalDateTime;

public class MyBookingServiceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.service_name_with_duration)
    TextView mServiceNameWithDuration;
    @BindView(R.id.service_price)
    TextView mServicePrice;
    @BindView(R.id.service_time_day)
    TextView mServiceTimeDay;
    @BindView(R.id.service_time_hour)
    TextView mServiceTimeHour;
    @BindString(R.string.MIN)
    String mMin;

    public MyBookingServiceViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindModel(AppointmentService service) {
        initContent(service);
    }

    private void initContent(AppointmentService service) {
        LocalDateTime startDate = service.getStartDate();
        // Example: name "Haircut", duration 30 and MIN "min" give "Haircut, 30min". No space is
        // added before the unit.
        mServiceNameWithDuration.setText(service.getName() + ", " + service.getDuration() + mMin);
        AppointmentServicePrice price = service.getPrice();
        // getPrice must not return null, since both its currency and its value are read for
        // PriceFormatter.
        mServicePrice.setText(PriceFormatter.format(price.getCurrency(), price.getValue()));
        mServiceTimeDay.setText(TimeUtilsKt.getWeekDate(startDate));
        mServiceTimeHour.setText(TimeUtilsKt.getBookingConfirmServiceTime(startDate, service.getEndDate()));
    }
}
