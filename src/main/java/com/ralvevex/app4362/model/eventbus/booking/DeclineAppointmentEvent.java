/*
 * Immutable event pairing an appointment with an integer position. Both values are fixed at
 * construction and read through accessors.
 */
package com.ralvevex.app4362.model.eventbus.booking;

import com.ralvevex.app4362.model.history.appointment.AppointmentModel;

public class DeclineAppointmentEvent {

    private final AppointmentModel mAppointment;
    /**
     * Stored as given, with no range check.
     */
    private final int mPosition;

    public DeclineAppointmentEvent(AppointmentModel appointment, int position) {
        mAppointment = appointment;
        mPosition = position;
    }

    public AppointmentModel appointment() {
        return mAppointment;
    }

    public int position() {
        return mPosition;
    }
}
