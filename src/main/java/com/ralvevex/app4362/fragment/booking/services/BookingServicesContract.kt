/*
 * Sets the view/presenter contract for the booking-services screen. The presenter loads services
 * and answers through the View's success or error callback. It also holds a selected service id
 * and a list of chosen additional-service ids.
 */
package com.ralvevex.app4362.fragment.booking.services

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.recycler.adapter.booking.service.BaseBookingServiceAdapter

interface BookingServicesContract {

    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener,
            BaseBookingServiceAdapter.OnBookingServiceItemClickListener {

        /**
         * Both parameters can be null; they carry the string resource id and the raw message from
         * the request's error.
         */
        fun onRequestBookingServicesError(@StringRes errorId: Int?, errorMsg: String?)

        fun onRequestBookingServicesSuccess(bookingServices: List<BookingService>)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun requestBookingServices()

        abstract fun serverTitle(): String

        abstract var serviceId: Int

        abstract fun additionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)

        abstract fun clearAdditionalServices()

        /**
         * Returned as a MutableList, so callers get a list they can change rather than a read-only
         * view.
         */
        abstract fun getAdditionalServiceIds(): MutableList<Int>
    }
}
