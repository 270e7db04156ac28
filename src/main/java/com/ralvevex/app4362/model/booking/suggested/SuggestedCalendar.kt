package com.ralvevex.app4362.model.booking.suggested

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * The suggested combinations of a service with its additional services, day by day.
 */
class SuggestedCalendar(@SerializedName("days") val days: List<Day>) {

    class Day(@SerializedName("date") val date: LocalDateTime,
              @SerializedName("combinations") val combinations: List<Combination>)
}
