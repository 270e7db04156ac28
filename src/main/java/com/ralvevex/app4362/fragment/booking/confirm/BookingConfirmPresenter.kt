/*
 * Presenter for a booking confirmation screen. It records the payment type the user picks, builds
 * a confirm request from the held calendar item's services, staff and times, sends it through the
 * request manager and reports success or error back to the view. For coupons, applyBookingCoupon
 * asks the server for a coupon, and findDiscountedServices then rewrites prices in the held
 * calendar item, so later totals and the payment panel use the discounted values. runPayment
 * routes a purchase response either to web payment or to AliPay. A payment button must be clicked
 * before confirming, because mPaymentType is lateinit.
 */
package com.ralvevex.app4362.fragment.booking.confirm

import android.app.Activity
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.shop.alipay.AliPayPaymentContract
import com.ralvevex.app4362.fragment.shop.alipay.AliPayPaymentPresenter
import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.booking.AppointmentType
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.payment.BookingPaymentInfo
import com.ralvevex.app4362.model.booking.payment.PaymentType
import com.ralvevex.app4362.model.booking.requestmodel.BookingConfirmModel
import com.ralvevex.app4362.model.booking.requestmodel.BookingConfirmRequestModel
import com.ralvevex.app4362.model.shop.coupon.CouponModel
import com.ralvevex.app4362.model.shop.purchase.PaymentProviderType
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse
import com.ralvevex.app4362.util.CurrencyUtils
import com.ralvevex.app4362.util.DurationUtils
import com.ralvevex.app4362.util.PriceFormatter
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import timber.log.Timber

class BookingConfirmPresenter(private val view: BookingConfirmContract.View,
                              private val menuController: MenuController,
                              private var calendarItem: CalendarItem,
                              private val selectedStaffId: Int) : BookingConfirmContract.Presenter() {

    companion object {
        private val TAG = "BookingConfirmPresenter"
        /**
         * Value of selectedStaffId meaning the user picked no staff member; confirmBooking then
         * may send a null staff id.
         */
        private val NO_SELECTED_STAFF_ID = -1
        private val DEFAULT_PRICE_VALUE = 0.toDouble()
    }

    private val mRequestManager: RequestManager

    /**
     * Set only by the cash and credit card handlers, and read by onConfirmButtonClicked and
     * confirmBooking.
     */
    lateinit private var mPaymentType: PaymentType

    init {
        mRequestManager = menuController.requestManager
    }

    override fun onCashButtonClicked() {
        mPaymentType = PaymentType.CASH
    }

    override fun onCreditCardButtonClicked() {
        mPaymentType = PaymentType.CREDIT_CARD
    }

    /**
     * Cash confirms at once as a full payment. Credit card only opens the payment panel with the
     * total and deposit, and the request is sent later from onPanelConfirmButtonClicked.
     */
    override fun onConfirmButtonClicked(comment: String, coupon: String) {
        if (mPaymentType == PaymentType.CASH) {
            view.showConfirmButtonProgress()
            confirmBooking(comment, if (coupon.isEmpty()) null else coupon, true)
        } else if (mPaymentType == PaymentType.CREDIT_CARD) {
            view.showPaymentPanel(calculateTotalPrice(calendarItem), calculateDeposit(calendarItem))
        }
    }

    /**
     * The isFull flag comes from the panel and tells the server whether the full price or only the
     * deposit is paid.
     */
    override fun onPanelConfirmButtonClicked(comment: String, coupon: String, isFull: Boolean) {
        view.showConfirmButtonProgress()
        confirmBooking(comment, if (coupon.isEmpty()) null else coupon, isFull)
    }

    private fun confirmBooking(comment: String, coupon: String?, isFull: Boolean) {
        Timber.d("confirmBooking")
        // The appointment type is taken from the first service alone, so services must not be
        // empty: first() throws on an empty list.
        val type = if (calendarItem.services.first().isGroupAppointment) AppointmentType.Group else AppointmentType.Individual
        val paymentInfo = BookingPaymentInfo(mPaymentType, menuController.currency.id(), isFull)
        val modelRequest = calendarItem.services.mapIndexed { i, bookingService ->
            val staffId = if (selectedStaffId == NO_SELECTED_STAFF_ID && calendarItem.staffs.size == 1)
                null else calendarItem.staffs[i].id
            BookingConfirmModel(bookingService.id, staffId, calendarItem.times[i])
        }
        val requestModel = BookingConfirmRequestModel(type, comment, coupon, paymentInfo, modelRequest)
        // The subscription is registered with addSubscription, and both callbacks forward the
        // server's result straight to the view.
        addSubscription(mRequestManager.confirmBooking(requestModel, object : ResponseSubscriber<PurchaseResponse>() {
            override fun onSuccess(responseBody: PurchaseResponse?) {
                Timber.d("confirmBooking, onSuccess")
                view.onRequestBookingConfirmSuccess(responseBody)
            }

            override fun onError(retrofitException: RetrofitException?, errorCode: Int?, message: String?) {
                Timber.e("confirmBooking, onError")
                view.onRequestBookingConfirmError(errorCode, message)
            }
        }))
    }

    /**
     * Only service ids are sent, so the server decides which services the coupon applies to. The
     * view is expected to pass the returned coupon on to findDiscountedServices.
     */
    override fun applyBookingCoupon(couponText: String) {
        val ids = calendarItem.services.map { it.id }
        addSubscription(mRequestManager.applyBookingCoupon(couponText, ids, object : ResponseSubscriber<CouponModel>() {
            override fun onSuccess(responseBody: CouponModel) {
                Timber.d("applyBookingCoupon, onSuccess")
                view.onRequestApplyCouponSuccess(responseBody)
            }

            override fun onError(retrofitException: RetrofitException, errorCode: Int?, message: String?) {
                Timber.e("applyBookingCoupon, onError")
                view.onRequestApplyCouponError(errorCode, message)
            }
        }))
    }

    /**
     * The menuController parameter is used for web navigation here, while the AliPay branch
     * navigates through the constructor's controller.
     */
    override fun runPayment(activity: Activity, menuController: MenuController, response: PurchaseResponse) {
        when (response.getPaymentProviderType()) {
            PaymentProviderType.CREDIT_GUARD,
            PaymentProviderType.PAY_PAL,
            PaymentProviderType.NONE,
            PaymentProviderType.VISA,
            PaymentProviderType.LIQ_PAY -> {
                // PayPal, Visa, LiqPay, CreditGuard and NONE all open the response's redirect URL
                // in the web payment screen.
                menuController.getNavigationController().goWebPayment(response.redirectUrl(), false)
            }
            PaymentProviderType.ALI_PAY -> {
                runAliPayPayment(activity, response)
            }
        }
    }

    /**
     * An AliPay presenter is built with an inline view: success opens the approved screen, and any
     * error shows a generic error toast whose text ignores the message.
     */
    private fun runAliPayPayment(activity: Activity, response: PurchaseResponse) {
        AliPayPaymentPresenter(object : AliPayPaymentContract.View {

            override fun onAlipayPaymentSuccess() {
                menuController.getNavigationController().goWebPaymentApproved(false)
            }

            override fun onAlipayPaymentError(message: String) {
                ShowToastHelper.show(activity, activity.getString(R.string.ERROR), ToastType.ERROR)
            }

            override fun getContext(): Activity {
                return activity
            }
        })
                .runPayment(activity, response.getParameters())
    }

    /**
     * Sums, for each service, the first price in the current currency. A service with no price in
     * that currency adds 0. Example: prices 50 and 30 in the current currency give 80.0.
     */
    private fun calculateTotalPrice(calendarItem: CalendarItem): Double {
        var totalPrice = DEFAULT_PRICE_VALUE
        calendarItem.services
                .filter { !it.prices.isEmpty() }
                .forEach {
                    totalPrice += it.prices
                            .firstOrNull { it.currencyId() == CurrencyUtils.currentCurrency(menuController).id() }
                            ?.value() ?: 0.0
                }
        return totalPrice
    }

    /**
     * Works the same way as calculateTotalPrice, but over each service's deposits.
     */
    private fun calculateDeposit(calendarItem: CalendarItem): Double {
        var totalPrice = DEFAULT_PRICE_VALUE
        calendarItem.services
                .filter { !it.deposits.isEmpty() }
                .forEach {
                    totalPrice += it.deposits
                            .firstOrNull { it.currencyId() == CurrencyUtils.currentCurrency(menuController).id() }
                            ?.value() ?: 0.0
                }
        return totalPrice
    }

    /**
     * Replaces the held calendar item, so confirmBooking and the payment panel afterwards use the
     * discounted prices.
     */
    override fun findDiscountedServices(couponModel: CouponModel) {
        val services = calendarItem.services.map { fetchServiceDiscount(it, couponModel) }
        calendarItem = calendarItem.copy(services = services)
        view.updateServices(calendarItem)
    }

    /**
     * Services not listed in the coupon's applicantIds are returned unchanged. A percent discount
     * is used when percentDiscountAmount is set; otherwise the per-currency amount is used.
     */
    private fun fetchServiceDiscount(bookingService: BookingService, couponModel: CouponModel): BookingService {
        if (couponModel.applicantIds.contains(bookingService.id)) {
            val prices = if (couponModel.percentDiscountAmount != null) {
                fetchServiceDiscountByPercent(bookingService, couponModel) ?: fetchServiceDiscountByPriceValue(bookingService, couponModel)
            } else fetchServiceDiscountByPriceValue(bookingService, couponModel)
            // The undiscounted prices are kept alongside the discounted ones
            return bookingService.copy(prices = prices, oldPrices = bookingService.prices)
        }
        return bookingService
    }

    /**
     * Each price is cut by the given percent. Example: 200.0 with 15 gives 200 - 200/100*15 =
     * 170.0.
     */
    private fun fetchServiceDiscountByPercent(bookingService: BookingService, couponModel: CouponModel): List<Price> {
        return bookingService.prices.map { price ->
            Price(
                    price.value() - price.value() / 100 * couponModel.percentDiscountAmount!!,
                    price.currencyId())
        }
    }

    /**
     * The coupon's discount with the same currency is subtracted from each price. first() throws
     * if the coupon has no discount in that currency. Example: 200.0 minus 25.0 gives 175.0.
     */
    private fun fetchServiceDiscountByPriceValue(bookingService: BookingService, couponModel: CouponModel): List<Price> {
        return bookingService.prices.map { price ->
            Price(
                    price.value() - couponModel.discounts.first { price.currencyId() == it.currencyId }.value,
                    price.currencyId())
        }
    }

    /**
     * Uses the calendar item passed in rather than the held one. It returns the summed duration of
     * all services and the formatted total, joined by " / ".
     */
    override fun getBlueberryTotalPrice(calendarItem: CalendarItem): String {
        val totalPrice = calculateTotalPrice(calendarItem)
        var duration = 0
        calendarItem.services.forEach { duration += it.duration }
        val durationTime = DurationUtils.getBookingServiceDuration(menuController.activity, duration)
        return "$durationTime / ${PriceFormatter.format(CurrencyUtils.currentCurrency(menuController), totalPrice)}"
    }

    /**
     * Formats only the total price of the given calendar item in the current currency, with no
     * duration.
     */
    override fun getSubstanceTotalPrice(calendarItem: CalendarItem): String {
        val totalPrice = calculateTotalPrice(calendarItem)
        return PriceFormatter.format(CurrencyUtils.currentCurrency(menuController), totalPrice)
    }

}
