package com.ralvevex.app4362.model.event

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * One day of the events calendar and whether it has events.
 */
class EventCalendarItem(@SerializedName("day") val day: LocalDateTime,
                        @SerializedName("isEventsExists") val isEventsExists: Boolean)
