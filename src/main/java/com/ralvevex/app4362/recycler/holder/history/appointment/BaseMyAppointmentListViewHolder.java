/*
 * Base list row for one appointment. The constructor binds the views with ButterKnife, and each
 * bind stores the model and adapter position, shows the booking id, and leaves the date and
 * status-button text to subclasses through initContent. The holder itself is the click listener
 * that subclasses pass to AppointmentDeclineHelper; a click posts a DeclineAppointmentEvent
 * carrying the stored model and position on the default EventBus. A tap on the row root opens the
 * appointment info screen for the booking id. Both clicks read the fields set by the last bind, so
 * bind must run before any click is handled.
 */
package com.ralvevex.app4362.recycler.holder.history.appointment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMyAppointmentListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.booking_id_tv) TextView mBookingIdTv;
    @BindView(R.id.booking_date_tv) TextView mDateView;
    @BindView(R.id.appointment_status) TextView mAppointmentButton;

    private int mPosition;
    private final Calendar mCurrentTime;
    private AppointmentModel mAppointment;
    private final MenuController mMenuController;

    public BaseMyAppointmentListViewHolder(View itemView, Calendar currentTime, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mCurrentTime = currentTime;
        mMenuController = menuController;
    }

    public void bind(AppointmentModel model, int position) {
        initContent(model, position);
    }

    @CallSuper
    protected void initContent(AppointmentModel model, int position) {
        mAppointment = model;
        mPosition = position;
        mBookingIdTv.setText(String.valueOf(mAppointment.getBookingInfoId()));
    }

    @Override
    public void onClick(View v) {
        // Posts the position stored at bind time, not a freshly looked-up one, so receivers get
        // whatever index the row had when it was last bound.
        EventBus.getDefault().post(new DeclineAppointmentEvent(mAppointment, mPosition));
    }

    @OnClick(R.id.item_root_view)
    void onItemClicked() {
        mMenuController.getNavigationController().goAppointmentInfo(mAppointment.getBookingInfoId());
    }
}
