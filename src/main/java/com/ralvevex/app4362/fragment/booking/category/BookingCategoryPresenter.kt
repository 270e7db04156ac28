/*
 * Fetches booking categories through the activity's RequestManager and passes each outcome to the
 * view. It also reads the screen title from the menu configuration storage.
 */
package com.ralvevex.app4362.fragment.booking.category

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.MenuConfigStorage
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.booking.BookingCategory

import timber.log.Timber

class BookingCategoryPresenter(private val mView: BookingCategoryContract.View,
                               menuController: MenuController
) : BookingCategoryContract.Presenter() {
    private val mMenuStorage: MenuConfigStorage
    private val mRequestManager: RequestManager
    init {
        // Both collaborators are taken from the controller once, when the presenter is
        // constructed.
        mMenuStorage = menuController.menuConfigStorage()
        mRequestManager = menuController.getRequestManager()
    }

    override fun requestBookingCategories() {
        Timber.d("requestBookingCategories")
        // The subscription is handed to the base presenter's addSubscription. Every call starts a
        // new request, and each result is passed on unchanged, so filtering is left to the view.
        addSubscription(mRequestManager.getBookingCategories(object : ResponseSubscriber<List<BookingCategory>>() {
            override fun onSuccess(response: List<BookingCategory>) {
                Timber.d("getBookingCategories, onSuccess")
                mView.onRequestBookingCategoriesSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("getBookingCategories, onError")
                mView.onRequestBookingCategoriesError(errorId, errorMsg)
            }
        }))
    }

    override fun serverTitle(): String {
        // Returns whatever title the storage holds for navigation type 7, and the fragment treats
        // an empty result as missing.
        return mMenuStorage.findNavigationItemTitleByType(7)
    }
}
