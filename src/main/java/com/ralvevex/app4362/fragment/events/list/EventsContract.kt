/*
 * MVP contract for the events list. The Presenter loads first and further pages, handles
 * attendance toggles and sharing, and cancels work on pause. The View receives page results,
 * per-event refreshes and errors. It is also the swipe-refresh listener and the listener for every
 * item click type that BaseEventAdapter defines.
 */
package com.ralvevex.app4362.fragment.events.list

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventsResponseModel
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter

interface EventsContract {

    abstract class Presenter : BasePresenter() {

        abstract fun serverTitle(): String

        abstract fun loadEvents()

        abstract fun loadMoreEvents()

        /**
         * Lets the view check whether another page may be requested before it calls
         * loadMoreEvents.
         */
        abstract fun shouldLoadMore(): Boolean

        /**
         * true subscribes to the event; false unsubscribes.
         */
        abstract fun onEventAttendClicked(eventId: Long, isSubscribe: Boolean)

        abstract fun onPause()

        abstract fun shareEvent(fragment: Fragment, event: Event)
    }

    interface View : SwipeRefreshLayout.OnRefreshListener,
            BaseEventAdapter.OnEventItemClickListener,
            BaseEventAdapter.OnEventShareItemClickListener,
            BaseEventAdapter.OnEventAttendItemClickListener,
            BaseEventAdapter.OnEventLocationClickListener,
            OnDrawerOptionEnabled {

        fun onGetEventsSuccess(eventsResponseModel: EventsResponseModel)

        fun onLoadMoreEventsSuccess(eventsResponseModel: EventsResponseModel)

        /**
         * Receives the id of an event whose attendance the server has just accepted.
         */
        fun updateEvent(eventId: Long)

        /**
         * Either argument may be null.
         */
        fun onRequestError(errorId: Int?, errorMsg: String?)
    }
}
