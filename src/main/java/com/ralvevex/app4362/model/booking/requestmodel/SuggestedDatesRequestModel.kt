package com.ralvevex.app4362.model.booking.requestmodel

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * Asks for the recommended booking dates from a moment on, with the chosen additional services.
 */
class SuggestedDatesRequestModel(@SerializedName("additionalServiceIds") val additionalServiceIds: List<Int>,
                                 @SerializedName("from") val from: LocalDateTime,
                                 @SerializedName("isGroupAppointment") val isGroupAppointment: Boolean)
