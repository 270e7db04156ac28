/*
 * Declares the contract between a booking calendar screen and its presenter. The presenter is an
 * abstract BasePresenter subclass that exposes fetch and request operations, plus selection state
 * for a calendar item and a staff id. The view side receives month dates, the month label,
 * recommended dates, calendar responses and errors. Two view variants extend the shared View, each
 * adding its own adapter click listeners and list setters.
 */
package com.ralvevex.app4362.fragment.booking.calendar

import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.model.booking.single.FullCalendar
import com.ralvevex.app4362.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app4362.recycler.adapter.booking.calendar.BlueberryBookingCalendarAdapter
import com.ralvevex.app4362.recycler.adapter.booking.date.SubstanceBookingDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.recommendeddate.BaseRecommendedDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.staff.BaseBookingStaffAdapter
import com.ralvevex.app4362.recycler.adapter.booking.time.SubstanceBookingTimeAdapter

import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

interface BookingCalendarContract {

    /**
     * Shared by both view variants. Through its inherited listener interfaces it also receives
     * staff and recommended-date clicks from the adapters, and swipe-to-refresh events.
     */
    interface View : OnDrawerOptionEnabled, BaseBookingStaffAdapter.OnBookingStaffItemClickListener, BaseRecommendedDateAdapter.OnRecommendedDateItemClickListener, SwipeRefreshLayout.OnRefreshListener {

        fun setMonthDates(dates: List<LocalDateTime>)
        fun updateCurrentMonth(month: String)
        fun fillRecommendedDates(recommendedDates: List<RecommendedDate>)
        fun onRequestDefaultFullCalendarSuccess(response: FullCalendar)
        fun onRequestSuggestedFullCalendarSuccess(response: FullSuggestedCalendar)
        /**
         * Both parameters are nullable, so implementations must handle a missing error id or
         * message.
         */
        fun onRequestError(errorId: Int?, errorMsg: String?)

    }

    /**
     * Variant driven by separate date and time adapters, with free times delivered as a flat list
     * of calendar items.
     */
    interface SubstanceView : View, SubstanceBookingDateAdapter.OnBookingDateClickListener,
            SubstanceBookingTimeAdapter.OnBookingTimeClickListener {

        fun setFreeTimes(items: List<CalendarItem>)

    }

    /**
     * Variant built around a single calendar adapter, offering both add and set forms for calendar
     * items and a setter that skips scrolling.
     */
    interface BlueberryView : View, BlueberryBookingCalendarAdapter.OnBookingCalendarItemClickListener {

        fun addCalendarItems(times: List<CalendarItem>)

        fun addMonthDates(dates: List<LocalDateTime>)

        fun setCalendarItems(times: List<CalendarItem>)

        fun setCalendarItemsWithoutScroll(times: List<CalendarItem>)

        fun setTimes(times: List<LocalTime>)

    }

    abstract class Presenter: BasePresenter() {

        abstract fun serverTitle(): String

        abstract fun fetchCurrentMonth()

        abstract fun fetchDates()

        /**
         * This hook has an empty body, so a subclass that does not override it silently ignores
         * the call.
         */
        open fun onBookingDateClicked() {

        }

        abstract fun requestCalendar()

        /**
         * May return null, so callers must check before using the selection.
         */
        abstract fun getSelectedCalendarItem(): CalendarItem?

        abstract fun setSelectedCalendarItem(calendarItem: CalendarItem?)

        abstract fun fetchDefaultFreeTimes()

        abstract fun fetchSuggestedFreeTimes()

        /**
         * Staff selection is a plain Int with no nullable form, unlike the calendar item
         * selection.
         */
        abstract fun getSelectedStaffId(): Int

        abstract fun setSelectedStaffId(staffId: Int)

        open fun setSelectedDatePosition(position: Int) {

        }

        open fun fetchTimes() {

        }

        /**
         * The arrow hooks likewise default to doing nothing.
         */
        open fun onArrowLeftClicked() {

        }

        open fun onArrowRightClicked() {

        }

        abstract fun requestPaginationCalendar()

    }

}
