package com.ralvevex.app4362.model.booking.requestmodel

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * One service of a booking request. A null staffId lets the server pick the staff.
 */
class BookingConfirmModel(@SerializedName("serviceId") val serviceId: Int,
                          @SerializedName("staffId") val staffId: Int?,
                          @SerializedName("startTime") val startTime: LocalDateTime)
