/*
 * Payment panel with two price buttons and a confirm button. initViews labels the total and
 * deposit buttons and sends their clicks to the base handlers. The deposit button is hidden when
 * the deposit is zero. selectTotalPrice and selectDeposit restyle both buttons together, so only
 * one ever looks filled. newInstance stores the two amounts under the base fragment's argument
 * keys.
 */
package com.ralvevex.app4362.fragment.booking.confirm.paymentpanel

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.PriceFormatter
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.stylefactory.substanceButtonStrokeBg

/**
 * Substance variant. It uses the brand gradient where Blueberry uses the solid brand colour.
 */
class SubstancePaymentPanelFragment : BasePaymentPanelFragment() {

    private val totalPriceView: Button by view(R.id.total_price)
    private val depositView: Button by view(R.id.deposit)

    override fun getLayoutRes(): Int = R.layout.fragment_booking_payment_panel_substance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the background is set here; the price buttons are styled when one is selected.
        confirmButton.background = substanceButtonBg(resources, menuController.getBrandGradient())
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(totalPrice: Double, deposit: Double) {
        // The label and the formatted price are joined with a single space, in the menu's
        // currency.
        totalPriceView.text = getString(R.string.BOOKING_TOTAL_PRICE) + " " +
                PriceFormatter.format(menuController.getCurrency(), totalPrice)
        totalPriceView.setOnClickListener { onTotalPriceClicked() }
        // No deposit leaves the total as the only choice.
        depositView.setVisible(deposit != 0.0)
        // The text is set even when the button is hidden.
        depositView.text = getString(R.string.BOOKING_DEPOSIT) + " " +
                PriceFormatter.format(menuController.getCurrency(), deposit)
        depositView.setOnClickListener { onDepositClicked() }
    }

    /**
     * Mirrors selectDeposit. The chosen button is filled with the gradient and white text; the
     * other gets a gradient outline and dark text.
     */
    override fun selectTotalPrice() {
        val gradient = menuController.getBrandGradient()

        totalPriceView.background = substanceButtonBg(totalPriceView.resources, gradient)
        totalPriceView.setTextColor(Color.WHITE)

        depositView.background = substanceButtonStrokeBg(depositView.resources, gradient)
        // The !! throws if the button has no context.
        depositView.setTextColor(ContextCompat.getColor(depositView.context!!, R.color.text_dark_blue_grey))
    }

    /**
     * Mirror of selectTotalPrice, with the two buttons' roles swapped.
     */
    override fun selectDeposit() {
        val gradient = menuController.getBrandGradient()

        depositView.background = substanceButtonBg(depositView.resources, gradient)
        depositView.setTextColor(Color.WHITE)

        totalPriceView.background = substanceButtonStrokeBg(totalPriceView.resources, gradient)
        totalPriceView.setTextColor(ContextCompat.getColor(totalPriceView.context!!, R.color.text_dark_blue_grey))
    }

    companion object {

        fun newInstance(totalPrice: Double, deposit: Double): SubstancePaymentPanelFragment {
            val fragment = SubstancePaymentPanelFragment()
            val args = Bundle()
            // Stored under the base fragment's keys so both amounts travel in the arguments
            // Bundle.
            args.putDouble(BasePaymentPanelFragment.EXTRA_TOTAL_PRICE, totalPrice)
            args.putDouble(BasePaymentPanelFragment.EXTRA_DEPOSIT, deposit)
            fragment.arguments = args
            return fragment
        }
    }
}
