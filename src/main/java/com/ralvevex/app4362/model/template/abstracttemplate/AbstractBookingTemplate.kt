/*
 * Declares the four fragment factories a booking theme must implement. Each returns a base
 * fragment type and takes plain ids or values, and the class itself holds no state.
 */
package com.ralvevex.app4362.model.template.abstracttemplate

import com.ralvevex.app4362.fragment.booking.calendar.fragment.BaseBookingCalendarFragment
import com.ralvevex.app4362.fragment.booking.category.BaseBookingCategoryFragment
import com.ralvevex.app4362.fragment.booking.confirm.BaseBookingConfirmFragment
import com.ralvevex.app4362.fragment.booking.services.BaseBookingServicesFragment
import com.ralvevex.app4362.model.booking.CalendarItem

abstract class AbstractBookingTemplate {

    abstract fun createCategoryFragment(): BaseBookingCategoryFragment

    abstract fun createServicesFragment(categoryId: Int): BaseBookingServicesFragment

    /**
     * additionalServiceIds is a non-null List, so callers pass an empty list rather than null when
     * no extra services apply.
     */
    abstract fun createCalendarFragment(serviceId: Int, additionalServiceIds: List<Int>): BaseBookingCalendarFragment

    abstract fun createConfirmationFragment(calendarItem: CalendarItem, selectedStaffId: Int): BaseBookingConfirmFragment

}
