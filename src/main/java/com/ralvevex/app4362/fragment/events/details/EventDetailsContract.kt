/*
 * Pairs the event details presenter with its view. The fragment calls the presenter's actions, and
 * the presenter reports results back through the View callbacks. The view also serves as the
 * pull-to-refresh listener and a drawer option.
 */
package com.ralvevex.app4362.fragment.events.details

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.event.Event

interface EventDetailsContract {

    abstract class Presenter : BasePresenter() {
        abstract fun serverTitle(): String
        abstract fun onEventAttendClicked()
        abstract fun onPause()
        abstract fun shareEvent(fragment: Fragment, event: Event)
        abstract fun loadEventDetails(eventId: Long)
    }

    interface View : SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        fun onLoadEventSuccess(event: Event)
        fun onSubscribeSuccess()
        fun onUnSubscribeSuccess()
        /**
         * Both the error id and the message may be null, so implementers must handle either one
         * being absent.
         */
        fun onRequestError(errorId: Int?, errorMsg: String?)
    }
}
