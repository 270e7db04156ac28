/*
 * Defines how the event calendar screen and its presenter talk to each other. The presenter starts
 * loads keyed by a time in milliseconds, and the view receives events, calendar items or an error.
 */
package com.ralvevex.app4362.fragment.events.calendar

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventCalendarItem
import com.ralvevex.app4362.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter

interface EventCalendarContract {
    abstract class Presenter : BasePresenter() {
        abstract fun loadEventsFullCalendar(timeInMillis: Long)
        abstract fun loadEventsCalendar(timeInMillis: Long)
        abstract fun loadEventsByDate(timeInMillis: Long)
    }

    interface View : EventCalendarRecyclerAdapter.OnCalendarEventItemClickListener, OnDrawerOptionEnabled {
        fun onLoadEventsSuccess(events: List<Event>)
        fun onLoadEventsCalendarSuccess(eventsCalendar: List<EventCalendarItem>)
        /**
         * Either value may be null, so the view must handle a missing id or message.
         */
        fun onLoadEventsError(errorId: Int?, errorMsg: String?)
    }
}
