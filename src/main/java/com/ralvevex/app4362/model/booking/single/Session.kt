package com.ralvevex.app4362.model.booking.single

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.model.booking.Staff
import org.joda.time.LocalDateTime

/**
 * A free time range of one staff for one service.
 */
data class Session(@SerializedName("startTime") val startTime: LocalDateTime,
                   @SerializedName("endTime") val endTime: LocalDateTime,
                   @SerializedName("staff") val staff: Staff,
                   @SerializedName("service") val service: BookingService)
