package com.ralvevex.app4362.model.booking.single

import com.ralvevex.app4362.model.booking.Appointment
import com.ralvevex.app4362.model.booking.RecommendedDate

/**
 * Everything the calendar page shows for a single service.
 */
data class FullCalendar(val appointment: Appointment,
                        val recommendedDates: List<RecommendedDate>,
                        val calendar: DefaultCalendar)
