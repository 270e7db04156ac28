package com.ralvevex.app4362.model.booking.single

import com.ralvevex.app4362.model.booking.RecommendedDate

/**
 * The recommended dates and the calendar of one more month for a single service.
 */
class DefaultCalendarPaginationModel(val recommendedDates: List<RecommendedDate>,
                                     val defaultCalendar: DefaultCalendar)
