/*
 * Defines the booking confirmation screen's contract between view and presenter. The presenter
 * formats totals, handles the cash, card and confirm clicks, and sends coupon and booking
 * requests. Results return through paired success and error callbacks on View. View also extends
 * the coupon-view and payment-panel click listeners, so it receives those clicks directly.
 */
package com.ralvevex.app4362.fragment.booking.confirm

import android.app.Activity
import android.support.annotation.StringRes

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.shop.coupon.CouponModel
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse
import com.ralvevex.app4362.view.coupon.BaseCouponView

interface BookingConfirmContract {

    interface View : OnDrawerOptionEnabled, BaseCouponView.OnButtonsClickListener, BasePaymentPanelFragment.OnConfirmButtonClickListener {

        fun updateServices(calendarItem: CalendarItem)

        fun onRequestBookingConfirmSuccess(response: PurchaseResponse?)

        /**
         * The error can arrive as a string resource id, a raw message, or both; either may be
         * null.
         */
        fun onRequestBookingConfirmError(@StringRes errorId: Int?, errorMsg: String?)

        /**
         * Asks the view to open a payment panel for the given total and deposit.
         */
        fun showPaymentPanel(totalPrice: Double, deposit: Double)

        fun onRequestApplyCouponSuccess(couponModel: CouponModel)

        fun onRequestApplyCouponError(@StringRes errorId: Int?, errorMsg: String?)

        fun showConfirmButtonProgress()
    }

    abstract class Presenter: BasePresenter() {

        abstract fun getBlueberryTotalPrice(calendarItem: CalendarItem): String

        abstract fun getSubstanceTotalPrice(calendarItem: CalendarItem): String

        abstract fun onConfirmButtonClicked(comment: String, coupon: String)

        abstract fun onCashButtonClicked()

        abstract fun onCreditCardButtonClicked()

        /**
         * Unlike onConfirmButtonClicked, this carries the panel's isFull choice.
         */
        abstract fun onPanelConfirmButtonClicked(comment: String, coupon: String, isFull: Boolean)

        abstract fun applyBookingCoupon(couponText: String)

        abstract fun findDiscountedServices(couponModel: CouponModel)

        /**
         * Needs a live Activity plus the successful purchase response to start payment.
         */
        abstract fun runPayment(activity: Activity, menuController: MenuController, response: PurchaseResponse)
    }
}
