/*
 * Supplies the Substance-themed fragment for each booking step: category list, services of a
 * category, calendar for a service plus extra services, and confirmation of a picked calendar item
 * and staff member. Each override forwards its arguments to the fragment's newInstance and narrows
 * the return type, so the class holds no state of its own.
 */
package com.ralvevex.app4362.model.template.substance

import com.ralvevex.app4362.fragment.booking.calendar.fragment.SubstanceBookingCalendarFragment
import com.ralvevex.app4362.fragment.booking.category.SubstanceBookingCategoryFragment
import com.ralvevex.app4362.fragment.booking.confirm.SubstanceBookingConfirmFragment
import com.ralvevex.app4362.fragment.booking.services.SubstanceBookingServicesFragment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractBookingTemplate

class SubstanceBookingTemplate : AbstractBookingTemplate() {

    override fun createCategoryFragment(): SubstanceBookingCategoryFragment {
        return SubstanceBookingCategoryFragment.newInstance()
    }

    override fun createServicesFragment(categoryId: Int): SubstanceBookingServicesFragment {
        return SubstanceBookingServicesFragment.newInstance(categoryId)
    }

    override fun createCalendarFragment(serviceId: Int,
                                        additionalServiceIds: List<Int>): SubstanceBookingCalendarFragment {
        return SubstanceBookingCalendarFragment.newInstance(serviceId, additionalServiceIds)
    }

    /**
     * The calendar item and staff id reach the confirmation fragment exactly as given.
     */
    override fun createConfirmationFragment(calendarItem: CalendarItem,
                                            selectedStaffId: Int): SubstanceBookingConfirmFragment {
        return SubstanceBookingConfirmFragment.newInstance(calendarItem, selectedStaffId)
    }
}
