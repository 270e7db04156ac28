/*
 * Shows the booking confirmation screen in the substance style, built on the shared confirm
 * fragment. It adds a substance toolbar, tints the confirm, coupon and payment-method buttons with
 * the brand gradient from the menu controller, and shows a total price taken from the presenter.
 * The base class drives the flow by calling initViews, fillViews and updateServices, and it asks
 * this class for its services adapter and its payment panel. Each override calls the base step
 * first and then applies the substance look or price.
 */
package com.ralvevex.app4362.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.app4362.fragment.booking.confirm.paymentpanel.SubstancePaymentPanelFragment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.recycler.adapter.booking.confirmservice.SubstanceBookingConfirmServiceAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.stylefactory.substanceButtonStrokeBg
import com.ralvevex.app4362.view.coupon.SubstanceCouponView
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceBookingConfirmFragment : BaseBookingConfirmFragment() {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)

    override fun getLayoutRes(): Int = R.layout.fragment_booking_confirm_substance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun initViews(calendarItem: CalendarItem) {
        super.initViews(calendarItem)
        val color = menuController.getBrandGradient()
        couponView.setOnButtonsClickListener(this)
        // The confirm button is filled with the brand gradient. The cast on the next line needs
        // the layout's coupon view to be a SubstanceCouponView, or it throws a ClassCastException.
        confirmButton.background = substanceButtonBg(resources, color)
        (couponView as SubstanceCouponView).setApplyButtonColors(color)
    }

    override fun getServicesAdapter(): SubstanceBookingConfirmServiceAdapter =
            SubstanceBookingConfirmServiceAdapter(menuController)

    override fun fillViews(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.fillViews(calendarItem, selectedStaffId)
        // This is set after the base call, so the substance total from the presenter replaces any
        // price text the base step wrote. updateServices does the same whenever the services
        // change.
        totalPrice.text = presenter.getSubstanceTotalPrice(calendarItem)
    }

    /**
     * Marks cash as chosen. The chosen button gets the filled gradient background and white text,
     * and the other gets a gradient outline and dark blue-grey text. selectCreditCardButton does
     * the mirror image.
     */
    override fun selectCashButton() {
        val color = menuController.getBrandGradient()

        creditCardButton.background = substanceButtonStrokeBg(creditCardButton.resources, color)
        creditCardButton.setTextColor(ContextCompat.getColor(creditCardButton.context!!, R.color.text_dark_blue_grey))

        cashButton.background = substanceButtonBg(cashButton.resources, color)
        cashButton.setTextColor(Color.WHITE)
    }

    override fun selectCreditCardButton() {
        val color = menuController.getBrandGradient()

        creditCardButton.background = substanceButtonBg(creditCardButton.resources, color)
        creditCardButton.setTextColor(Color.WHITE)

        cashButton.background = substanceButtonStrokeBg(cashButton.resources, color)
        cashButton.setTextColor(ContextCompat.getColor(cashButton.context!!, R.color.text_dark_blue_grey))
    }

    override fun updateServices(calendarItem: CalendarItem) {
        super.updateServices(calendarItem)
        totalPrice.text = presenter.getSubstanceTotalPrice(calendarItem)
    }

    /**
     * Gives the base class a substance-styled bottom-sheet panel that carries the same total and
     * deposit amounts.
     */
    override fun getPaymentPanelInstance(totalPrice: Double, deposit: Double):
            BasePaymentPanelFragment =
            SubstancePaymentPanelFragment.newInstance(totalPrice, deposit)
    companion object {

        val TAG = SubstanceBookingConfirmFragment::class.java.simpleName

        // Packs the calendar item and the staff id as arguments under literal keys, and the code
        // that reads them must use those keys exactly as written.
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int):
                SubstanceBookingConfirmFragment {
            val fragment = SubstanceBookingConfirmFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
            args.putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
            fragment.arguments = args
            return fragment
        }
    }
}
