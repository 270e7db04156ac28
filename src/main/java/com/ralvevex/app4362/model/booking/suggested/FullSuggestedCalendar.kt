package com.ralvevex.app4362.model.booking.suggested

import com.ralvevex.app4362.model.booking.Appointment
import com.ralvevex.app4362.model.booking.RecommendedDate

/**
 * Everything the calendar page shows for a service with additional services.
 */
data class FullSuggestedCalendar(val appointment: Appointment,
                                 val recommendedDates: List<RecommendedDate>,
                                 val suggestedCalendar: SuggestedCalendar)
