package com.ralvevex.app4362.model.booking.suggested

import com.ralvevex.app4362.model.booking.RecommendedDate

/**
 * The recommended dates and the suggested calendar of one more month.
 */
class SuggestedCalendarPaginationModel(val recommendedDates: List<RecommendedDate>,
                                       val suggestedCalendar: SuggestedCalendar)
