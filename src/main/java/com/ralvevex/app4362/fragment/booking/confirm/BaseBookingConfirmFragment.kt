/*
 * Drives the booking confirmation screen. It reads a calendar item and a staff id from the
 * fragment arguments, builds a BookingConfirmPresenter, fills the services list and staff header,
 * and lets the user choose cash or card, apply a coupon and confirm. Clicks go to the presenter,
 * which answers through the contract's view methods: updating services, switching the confirm area
 * between button and progress, opening a payment panel, or finishing. Subclasses supply the
 * layout, services adapter, payment panel and the styling of the selected payment button.
 * menuController must be set in onAttach, and the presenter must exist before initViews runs.
 */
package com.ralvevex.app4362.fragment.booking.confirm

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.activity.menu.PaymentCompletionHelper
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.shop.coupon.CouponModel
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse
import com.ralvevex.app4362.recycler.adapter.booking.confirmservice.BaseBookingConfirmServiceAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.view.coupon.BaseCouponView

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

abstract class BaseBookingConfirmFragment : BaseFragment(), BookingConfirmContract.View {

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val recyclerServices: RecyclerView by view(R.id.recycler_services)
    protected val totalPrice: TextView by view(R.id.total_time_price)
    protected val staffImage: CircleImageView by view(R.id.staff_image)
    protected val staffName: TextView by view(R.id.staff_name)
    protected val comment: TextInputEditText by view(R.id.comment)
    protected val cashButton: Button by view(R.id.cash)
    protected val creditCardButton: Button by view(R.id.credit_card)
    protected val confirmViewFlipper: ViewFlipper by view(R.id.button_view_flipper)
    protected val confirmButton: Button by view(R.id.confirm_button_booking)

    protected val couponView: BaseCouponView by view(R.id.coupon_view)

    protected lateinit var bookingConfirmServicesAdapter: BaseBookingConfirmServiceAdapter
    /**
     * Assigned in onAttach from the host activity. onViewCreated, initViews and fillViews read
     * settings, the image downloader and the activity from it.
     */
    protected lateinit var menuController: MenuController

    /**
     * Assigned only in onViewCreated, so getPresenter or any presenter call before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: BookingConfirmContract.Presenter
    override fun getPresenter() = presenter
    /**
     * Set only by showPaymentPanel. onConfirmButtonClicked dismisses it, so that callback must
     * come from a panel shown by this fragment.
     */
    protected lateinit var panelFragment: BasePaymentPanelFragment

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    /**
     * Listeners and the recycler are set up first. The presenter is built before initViews because
     * initViews immediately reports the default payment choice to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        initListeners()
        initServicesRecycler()
        // Throws if the fragment has no arguments. If the calendar item extra is missing, the cast
        // throws. A missing staff id reads as 0, not as NO_SELECTED_STAFF_ID.
        arguments!!.let {
            val item = it.getParcelable<Parcelable>(EXTRA_CALENDAR_ITEM) as CalendarItem
            val selectedStaffId = it.getInt(EXTRA_SELECTED_STAFF_ID)
            presenter = BookingConfirmPresenter(this, menuController, item, selectedStaffId)
            initViews(item)
            fillViews(item, selectedStaffId)
        }
    }

    /**
     * Visibility needs both the app setting and at least one priced service, but the default
     * selection checks only the settings. With cash enabled and no prices, cash is hidden yet
     * still selected and reported to the presenter. Cash wins when both methods are enabled; with
     * neither, nothing is selected.
     */
    @CallSuper
    open fun initViews(calendarItem: CalendarItem) {
        val appSettings = menuController.appConfigStorage().appSettings()
        // Payment buttons are shown only when at least one service has a price
        val isDataAbailable = calendarItem.services.any { !it.prices.isEmpty() }
        cashButton.setVisible(appSettings.isCashPaymentAvailable && isDataAbailable)
        creditCardButton.setVisible(appSettings.isCreditCardPaymentAvailable && isDataAbailable)
        if (appSettings.isCashPaymentAvailable) {
            selectCashButton()
            presenter.onCashButtonClicked()
        } else if (appSettings.isCreditCardPaymentAvailable) {
            selectCreditCardButton()
            presenter.onCreditCardButtonClicked()
        }
    }

    /**
     * The same comment text and coupon code are read here and in onConfirmButtonClicked, so both
     * confirm paths send the presenter matching input.
     */
    private fun initListeners() {
        cashButton.setOnClickListener { 
            Timber.d("onCashButtonClicked")
            selectCashButton()
            presenter.onCashButtonClicked()
        }

        creditCardButton.setOnClickListener {
            Timber.d("onCreditCardButtonClicked")
            selectCreditCardButton()
            presenter.onCreditCardButtonClicked()
        }

        confirmButton.setOnClickListener {
            Timber.d("onConfirmButtonClicked")
            presenter.onConfirmButtonClicked(comment.text.toString(), couponView.getCouponCode())
        }
    }

    private fun initServicesRecycler() {
        recyclerServices.setHasFixedSize(true)
        recyclerServices.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        bookingConfirmServicesAdapter = getServicesAdapter()
        recyclerServices.adapter = bookingConfirmServicesAdapter
    }

    /**
     * Subclasses overriding this must call super, which loads the adapter and the staff header. A
     * real staff id shows the first entry of calendarItem.staffs, which throws if that list is
     * empty; the sentinel shows the placeholder and the "any" label.
     */
    @CallSuper
    protected open fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        bookingConfirmServicesAdapter.setData(calendarItem)

        if (selectedStaffId != NO_SELECTED_STAFF_ID) {
            menuController.imageDownloader.downloadArtyGeekImage(calendarItem.staffs.first().image,
                    R.drawable.placeholder_user_image, staffImage)
            staffName.text = calendarItem.staffs.first().name
        } else {
            staffImage.setImageResource(R.drawable.placeholder_user_image)
            staffName.text = getString(R.string.ANY)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        toolbar.title = getString(R.string.CONFIRMATION)
    }

    override fun isDrawerEnabled() = false

    /**
     * An empty code is rejected locally with an error toast and never reaches the presenter.
     */
    override fun onApplyButtonClicked(couponText: String) {
        if (Utils.isEmpty(couponText)) {
            ShowToastHelper.show(context, R.string.ERROR_COUPON_CODE_IS_INVALID, ToastType.ERROR)
            return
        }
        presenter.applyBookingCoupon(couponText)
    }

    /**
     * The button is restored first. Payment runs when the response has a non-empty redirect URL or
     * parameters; a null response, or one with both empty, completes the booking directly.
     */
    override fun onRequestBookingConfirmSuccess(response: PurchaseResponse?) {
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_BUTTON
        if (response != null
                && (!Utils.isEmpty(response.redirectUrl()) || !Utils.isEmpty(response.parameters))) {
            presenter.runPayment(menuController.activity, menuController, response)
        } else {
            PaymentCompletionHelper.onBookingCompleted(menuController)
        }
    }

    /**
     * Shows the error and puts the button back, so the user can retry after
     * showConfirmButtonProgress.
     */
    override fun onRequestBookingConfirmError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingConfirmError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_BUTTON
    }

    /**
     * The coupon view is marked verified before the presenter computes discounts, which may come
     * back through updateServices.
     */
    override fun onRequestApplyCouponSuccess(couponModel: CouponModel) {
        couponView.onCouponVerifySuccess()
        presenter.findDiscountedServices(couponModel)
    }

    override fun onRequestApplyCouponError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
        couponView.onCouponVerifyError()
    }

    override fun updateServices(calendarItem: CalendarItem) {
        bookingConfirmServicesAdapter.setData(calendarItem)
    }

    /**
     * Stays on the progress child until one of the confirm callbacks switches back to the button.
     */
    override fun showConfirmButtonProgress() {
        confirmViewFlipper.displayedChild = VIEW_FLIPPER_DISPLAY_PROGRESS
    }

    abstract fun getServicesAdapter(): BaseBookingConfirmServiceAdapter

    /**
     * A new panel is created on every call and replaces the previous reference. This fragment
     * registers as its confirm listener, so onConfirmButtonClicked receives the choice.
     */
    override fun showPaymentPanel(totalPrice: Double, deposit: Double) {
        panelFragment = getPaymentPanelInstance(totalPrice, deposit)
        panelFragment.setOnConfirmButtonClickListener(this)
        panelFragment.show(fragmentManager, BasePaymentPanelFragment.TAG)
    }

    abstract fun getPaymentPanelInstance(totalPrice: Double, deposit: Double): BasePaymentPanelFragment

    /**
     * isFull comes from the panel. The panel is closed before the presenter is called with the
     * same comment and coupon inputs as the main confirm button.
     */
    override fun onConfirmButtonClicked(isFull: Boolean) {
        Timber.d("onConfirmButtonClicked, isFull = " + isFull)
        panelFragment.dismiss()
        presenter.onPanelConfirmButtonClicked(comment.text.toString(), couponView.getCouponCode(), isFull)
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun selectCashButton()

    abstract fun selectCreditCardButton()

    companion object {
        val TAG = BaseBookingConfirmFragment::class.java.simpleName
        const val EXTRA_CALENDAR_ITEM = "EXTRA_CALENDAR_ITEM"
        const val EXTRA_SELECTED_STAFF_ID = "EXTRA_SELECTED_STAFF_ID"

        // These indices must follow the child order in the subclass layout's flipper: the button
        // at 0, the progress at 1.
        private const val VIEW_FLIPPER_DISPLAY_BUTTON = 0
        private const val VIEW_FLIPPER_DISPLAY_PROGRESS = 1
        // Compared against the staff id argument in fillViews to choose the "any staff" header.
        private const val NO_SELECTED_STAFF_ID = -1
    }
}
