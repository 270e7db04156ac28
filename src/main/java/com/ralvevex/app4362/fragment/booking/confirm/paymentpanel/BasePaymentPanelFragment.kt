/*
 * Holds the shared logic of a bottom-sheet payment panel that lets the user pay either the full
 * price or only a deposit, and then confirm. Subclasses supply the layout, fill and style the two
 * price choices in initViews, and repaint them in selectTotalPrice and selectDeposit. This class
 * reads the two amounts from the arguments, starts with the full price chosen, and keeps the
 * current choice in isFull. A confirm click disables the button and passes isFull to the listener,
 * which must be set through setOnConfirmButtonClickListener before the first click.
 */
package com.ralvevex.app4362.fragment.booking.confirm.paymentpanel

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import timber.log.Timber

abstract class BasePaymentPanelFragment : BottomSheetDialogFragment() {

    protected val confirmButton: Button by view(R.id.confirm_button_panel)
    protected val containerAttention: LinearLayout by view(R.id.container_attention)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    private lateinit var onConfirmButtonClickListener: OnConfirmButtonClickListener

    protected lateinit var menuController: MenuController

    protected var isFull = true

    interface OnConfirmButtonClickListener {
        fun onConfirmButtonClicked(isFull: Boolean)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // This is set on attach, which comes before the view callbacks, so subclasses can use the
        // menu controller in initViews and in the select methods.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the fragment was created without arguments, and a missing amount key
        // reads as 0.0.
        val args = arguments!!
        initViews(args.getDouble(EXTRA_TOTAL_PRICE), args.getDouble(EXTRA_DEPOSIT))
        selectTotalPrice()

        confirmButton.apply {
            isEnabled = true
            setOnClickListener {
                Timber.d("onConfirmButtonClicked")
                // Further clicks do nothing until the view is created again and the button is
                // re-enabled above.
                isEnabled = false
                onConfirmButtonClickListener.onConfirmButtonClicked(isFull)
            }
        }
    }

    protected fun onTotalPriceClicked() {
        Timber.d("onTotalPriceClicked")
        selectTotalPrice()
        containerAttention.setVisible(false)
        isFull = true
    }

    protected fun onDepositClicked() {
        Timber.d("onDepositClicked")
        selectDeposit()
        containerAttention.setVisible(true)
        isFull = false
    }

    abstract fun initViews(totalPrice: Double, deposit: Double)

    abstract fun selectTotalPrice()

    abstract fun selectDeposit()

    fun setOnConfirmButtonClickListener(onConfirmButtonClickListener: OnConfirmButtonClickListener) {
        this.onConfirmButtonClickListener = onConfirmButtonClickListener
    }

    companion object {

        val TAG: String = BasePaymentPanelFragment::class.java.simpleName

        const val EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE"
        const val EXTRA_DEPOSIT = "EXTRA_DEPOSIT"
    }
}
