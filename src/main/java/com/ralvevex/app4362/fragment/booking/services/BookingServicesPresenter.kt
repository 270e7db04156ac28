/*
 * Loads the booking services for one category through the request manager and forwards the result
 * or the error to the view. It also tracks the chosen additional services as a list of ids, adding
 * or removing one per click. Beside that list it keeps the main service id, and the fragment reads
 * both when it moves to the calendar.
 */
package com.ralvevex.app4362.fragment.booking.services

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.MenuConfigStorage
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.booking.BookingService

import timber.log.Timber

class BookingServicesPresenter(
        val view: BookingServicesContract.View,
        menuController: MenuController,
        val categoryId: Int
) : BookingServicesContract.Presenter() {

    private val menuStorage: MenuConfigStorage = menuController.menuConfigStorage()
    private val requestManager: RequestManager = menuController.requestManager
    private val additionalServiceIds = mutableListOf<Int>()

    override var serviceId: Int = NO_SERVICE_ID

    override fun requestBookingServices() {
        Timber.d("requestBookingServices")
        // The subscriber is registered through addSubscription, and its callbacks pass the list or
        // the error fields to the view unchanged.
        addSubscription(requestManager.getBookingServices(categoryId, object: ResponseSubscriber<List<BookingService>>() {

            override fun onSuccess(response: List<BookingService>) {
                Timber.d("getBookingServices, onSuccess")
                view.onRequestBookingServicesSuccess(response)
            }

            // Only errorId and errorMsg reach the view; the exception itself is not passed on.
            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("getBookingServices, onError")
                view.onRequestBookingServicesError(errorId, errorMsg)
            }
        }))
    }

    // 7 is the booking menu type
    override fun serverTitle(): String = menuStorage.findNavigationItemTitleByType(7)

    /**
     * Adding an id twice stores it twice, and remove drops only the first match. For example,
     * adding 5 twice and then removing 5 leaves [5]. Removing an id that is absent does nothing.
     */
    override fun additionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        if (isAdd) {
            additionalServiceIds.add(additionalServiceId)
        } else {
            additionalServiceIds.remove(additionalServiceId)
        }
    }

    override fun clearAdditionalServices() {
        additionalServiceIds.clear()
    }

    /**
     * Returns the backing list itself, so a caller's reference also sees later clicks and
     * clearAdditionalServices.
     */
    override fun getAdditionalServiceIds() = additionalServiceIds

    companion object {
        private val TAG = BookingServicesPresenter::class.java.simpleName

        /**
         * Marks that no main service has been chosen; serviceId starts at this value.
         */
        const val NO_SERVICE_ID = -1
    }
}
