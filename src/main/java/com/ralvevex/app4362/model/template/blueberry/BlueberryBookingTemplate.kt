/*
 * Supplies the Blueberry-themed fragment for each booking step: category choice, services,
 * calendar and confirmation. Each override only forwards its arguments to the matching fragment's
 * newInstance factory and narrows the return type to that fragment class. All booking behavior
 * therefore lives in the fragments and in AbstractBookingTemplate.
 */
package com.ralvevex.app4362.model.template.blueberry

import com.ralvevex.app4362.fragment.booking.calendar.fragment.BlueberryBookingCalendarFragment
import com.ralvevex.app4362.fragment.booking.category.BlueberryBookingCategoryFragment
import com.ralvevex.app4362.fragment.booking.confirm.BlueberryBookingConfirmFragment
import com.ralvevex.app4362.fragment.booking.services.BlueberryBookingServicesFragment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractBookingTemplate

class BlueberryBookingTemplate : AbstractBookingTemplate() {

    override fun createCategoryFragment(): BlueberryBookingCategoryFragment {
        return BlueberryBookingCategoryFragment.newInstance()
    }

    override fun createServicesFragment(categoryId: Int): BlueberryBookingServicesFragment {
        return BlueberryBookingServicesFragment.newInstance(categoryId)
    }

    /**
     * Both the main service id and the extra service ids are forwarded unchanged, so the calendar
     * fragment receives the whole selection.
     */
    override fun createCalendarFragment(serviceId: Int,
                                        additionalServiceIds: List<Int>): BlueberryBookingCalendarFragment {
        return BlueberryBookingCalendarFragment.newInstance(serviceId, additionalServiceIds)
    }

    override fun createConfirmationFragment(calendarItem: CalendarItem,
                                            selectedStaffId: Int): BlueberryBookingConfirmFragment {
        return BlueberryBookingConfirmFragment.newInstance(calendarItem, selectedStaffId)
    }
}
