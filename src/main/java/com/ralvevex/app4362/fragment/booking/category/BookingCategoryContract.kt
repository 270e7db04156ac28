/*
 * Declares the two sides of the category screen: the view receives the fetched list or an error,
 * and the presenter starts loads and supplies a title.
 */
package com.ralvevex.app4362.fragment.booking.category

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.booking.BookingCategory

interface BookingCategoryContract {
    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        fun onRequestBookingCategoriesSuccess(bookingCategories: List<BookingCategory>)

        /**
         * errorId is a string resource id, and either value may be null.
         */
        fun onRequestBookingCategoriesError(@StringRes errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun requestBookingCategories()

        abstract fun serverTitle(): String
    }
}
