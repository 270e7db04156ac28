/*
 * Contract between the appointment details screen and its presenter. The presenter loads or
 * declines a booking and reports back through the three View callbacks.
 */
package com.ralvevex.app4362.fragment.history.myappointmentinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;

interface MyAppointmentInfoContract {

    interface View extends OnDrawerOptionEnabled {

        /**
         * Receives the error code as a string resource id, together with the server message.
         */
        void showErrorToast(@StringRes Integer messageId, String errorMessage);

        void onAppointmentDeclined();

        void onAppointmentReceived(AppointmentModel appointment);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestDeclineBooking(String referenceNumber);

        abstract void requestAppointmentInfo(int appointmentId);
    }
}
