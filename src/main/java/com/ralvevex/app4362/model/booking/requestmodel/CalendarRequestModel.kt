package com.ralvevex.app4362.model.booking.requestmodel

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * Asks for the free times of a service between from and to, together with the chosen additional
 * services.
 */
class CalendarRequestModel(@SerializedName("from") val from: LocalDateTime,
                           @SerializedName("to") val to: LocalDateTime,
                           @SerializedName("additionalServiceIds") val additionalServiceIds: List<Int>,
                           @SerializedName("isGroupAppointment") val isGroupAppointment: Boolean)
