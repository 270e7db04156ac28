/*
 * Blueberry-styled version of the booking confirmation screen. It hands the base fragment its own
 * layout, service adapter and payment panel, and tints the confirm, coupon, cash and credit-card
 * controls with the brand color. The total-price row appears only when the app config lists
 * currencies, and its text comes from the presenter. fillViews and updateServices both re-run that
 * check, so the price follows service changes. newInstance packs the calendar item and staff id
 * into the fragment arguments.
 */
package com.ralvevex.app4362.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.BlueberryPaymentPanelFragment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.recycler.adapter.booking.confirmservice.BlueberryBookingConfirmServiceAdapter
import com.ralvevex.app4362.util.ColorButtonHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.stylefactory.borderedButtonBg
import com.ralvevex.app4362.view.coupon.BlueberryCouponView

import timber.log.Timber

class BlueberryBookingConfirmFragment : BaseBookingConfirmFragment() {
    /**
     * Bound by the view delegate and handed to the Blueberry toolbar initializer together with the
     * base toolbar.
     */
    private val statusBar by view<View>(R.id.test_toolbar_status_bar_size)
    private val totalTimePriceIcon by view<ImageView>(R.id.total_time_price_icon)

    override fun getLayoutRes() = R.layout.fragment_booking_confirm_blueberry

    override fun getServicesAdapter() = BlueberryBookingConfirmServiceAdapter(menuController)

    /**
     * Both amounts are passed unchanged to the Blueberry panel, so this variant never alters
     * totals.
     */
    override fun getPaymentPanelInstance(totalPrice: Double, deposit: Double): BasePaymentPanelFragment {
        return BlueberryPaymentPanelFragment.newInstance(totalPrice, deposit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Runs after super.onViewCreated, so the base view setup is done before the toolbar and
        // status bar are styled.
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    /**
     * The coupon view must really be a BlueberryCouponView, because the cast below throws
     * ClassCastException for any other type.
     */
    override fun initViews(calendarItem: CalendarItem) {
        super.initViews(calendarItem)
        val brandColor = menuController.brandColor
        couponView.setOnButtonsClickListener(this)
        ColorButtonHelper.setColorSimpleButton(brandColor, confirmButton)
        // context!! throws if the fragment is detached when this runs.
        ColorFilterHelper.colorifyDrawable(totalTimePriceIcon.drawable, ContextCompat.getColor(context!!, R.color.text_dark_blue_grey))
        (couponView as BlueberryCouponView).setApplyButtonColor(brandColor)
    }

    override fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.fillViews(calendarItem, selectedStaffId)
        // The total price is only shown when currencies are configured
        totalPrice.setVisible(Utils.isEmpty(menuController.appConfigStorage().availableCurrencies()).not())
        // This reads back the visibility just set, so with an empty currency list the text is left
        // untouched.
        if (totalPrice.isVisible()) {
            totalPrice.text = presenter.getBlueberryTotalPrice(calendarItem)
        }
    }

    /**
     * The selected button gets a filled brand-color background and white text. The other gets a
     * bordered brand-color outline and dark blue-grey text, so only one option looks active.
     */
    override fun selectCashButton() {
        val brandColor = menuController.brandColor
        ColorButtonHelper.setColorSimpleButton(brandColor, cashButton)
        cashButton.setTextColor(Color.WHITE)

        creditCardButton.background = creditCardButton.resources.borderedButtonBg(brandColor)
        creditCardButton.setTextColor(ContextCompat.getColor(creditCardButton.context!!, R.color.text_dark_blue_grey))
    }

    /**
     * Mirror of selectCashButton with the roles swapped.
     */
    override fun selectCreditCardButton() {
        val brandColor = menuController.brandColor
        ColorButtonHelper.setColorSimpleButton(brandColor, creditCardButton)
        creditCardButton.setTextColor(Color.WHITE)

        cashButton.background = cashButton.resources.borderedButtonBg(brandColor)
        cashButton.setTextColor(ContextCompat.getColor(cashButton.context!!, R.color.text_dark_blue_grey))
    }

    override fun updateServices(calendarItem: CalendarItem) {
        super.updateServices(calendarItem)
        // Same rule as fillViews, reapplied after the base refreshes the services. For example,
        // with no currencies configured the price row is hidden and keeps its old text.
        totalPrice.setVisible(Utils.isEmpty(menuController.appConfigStorage().availableCurrencies()).not())
        if (totalPrice.isVisible()) {
            totalPrice.text = presenter.getBlueberryTotalPrice(calendarItem)
        }
    }

    companion object {
        val TAG: String = "BlueberryBookingConfirmFragment"

        /**
         * The calendar item must be Parcelable to fit in the Bundle. Both values are stored under
         * fixed string keys.
         */
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int): BlueberryBookingConfirmFragment {
            val fragment = BlueberryBookingConfirmFragment()

            val args = Bundle()
            args.putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
            args.putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
            fragment.arguments = args

            return fragment
        }
    }
}
