/*
 * Blueberry variant of the payment panel, with two buttons that show the total price and the
 * deposit. Each button has a localized label in front and is formatted in the menu's currency. The
 * chosen button is filled with the brand color and the other gets a bordered outline. Clicks on
 * them go to the base class's handlers, which record the choice and call back into
 * selectTotalPrice or selectDeposit.
 */
package com.ralvevex.app4362.fragment.booking.confirm.paymentpanel

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.ColorButtonHelper
import com.ralvevex.app4362.util.PriceFormatter
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.borderedButtonBg

class BlueberryPaymentPanelFragment : BasePaymentPanelFragment() {

    private val totalPriceView: Button by view(R.id.total_price)
    private val depositView: Button by view(R.id.deposit)

    override fun getLayoutRes(): Int = R.layout.fragment_booking_payment_panel_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup has wired the confirm click, and only recolors the confirm
        // button with the brand color.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), confirmButton)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(totalPrice: Double, deposit: Double) {
        totalPriceView.text = getString(R.string.BOOKING_TOTAL_PRICE) + " " +
                PriceFormatter.format(menuController.getCurrency(), totalPrice)
        totalPriceView.setOnClickListener { onTotalPriceClicked() }
        // Only a deposit of exactly 0.0 hides the deposit button. For example, 0.0 leaves the
        // total price as the only choice, while 15.0 shows both buttons. The text and the listener
        // are still set when the button is hidden.
        depositView.setVisible(deposit != 0.0)
        depositView.text = getString(R.string.BOOKING_DEPOSIT) + " " +
                PriceFormatter.format(menuController.getCurrency(), deposit)
        depositView.setOnClickListener { onDepositClicked() }
    }

    override fun selectTotalPrice() {
        val color = menuController.getBrandColor()

        ColorButtonHelper.setColorSimpleButton(color, totalPriceView)
        totalPriceView.setTextColor(Color.WHITE)

        depositView.background = borderedButtonBg(depositView.resources, color)
        depositView.setTextColor(ContextCompat.getColor(depositView.context!!, R.color.text_dark_blue_grey))
    }

    /**
     * Mirror of selectTotalPrice. The deposit becomes the filled button with white text, and the
     * total price gets the border and dark blue-grey text.
     */
    override fun selectDeposit() {
        val color = menuController.getBrandColor()

        ColorButtonHelper.setColorSimpleButton(color, depositView)
        depositView.setTextColor(Color.WHITE)

        totalPriceView.background = borderedButtonBg(totalPriceView.resources, color)
        totalPriceView.setTextColor(ContextCompat.getColor(totalPriceView.context!!,
                R.color.text_dark_blue_grey))
    }

    companion object {

        fun newInstance(totalPrice: Double, deposit: Double): BlueberryPaymentPanelFragment {
            val fragment = BlueberryPaymentPanelFragment()
            val args = Bundle()
            args.putDouble(BasePaymentPanelFragment.EXTRA_TOTAL_PRICE, totalPrice)
            args.putDouble(BasePaymentPanelFragment.EXTRA_DEPOSIT, deposit)
            fragment.arguments = args
            return fragment
        }
    }
}
