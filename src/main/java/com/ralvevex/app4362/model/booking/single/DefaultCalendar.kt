package com.ralvevex.app4362.model.booking.single

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * The free sessions of a single service, day by day.
 */
class DefaultCalendar(@SerializedName("days") val days: List<Day>) {

    class Day(@SerializedName("date") val date: LocalDateTime,
              @SerializedName("sessions") val sessions: List<Session>)
}
