package com.ralvevex.app4362.model.booking.suggested

import com.google.gson.annotations.SerializedName
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.model.booking.Staff
import org.joda.time.LocalDateTime

/**
 * A suggested start of a service with a staff; combinations are the additional services booked
 * right after it.
 */
class Combination(@SerializedName("startTime") val startTime: LocalDateTime,
                  @SerializedName("staff") val staff: Staff,
                  @SerializedName("service") val service: BookingService,
                  @SerializedName("combinations") val combinations: List<Combination>)
