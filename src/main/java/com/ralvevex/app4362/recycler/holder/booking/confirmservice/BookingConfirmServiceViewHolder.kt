/*
 * Fills one service row of a booking confirmation list from a service and the booking's start
 * time. The row shows the title with a duration text, the start date, a start-to-end time range,
 * and prices in the menu controller's current currency.
 */
package com.ralvevex.app4362.recycler.holder.booking.confirmservice

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.util.CurrencyUtils
import com.ralvevex.app4362.util.DurationUtils
import com.ralvevex.app4362.util.PriceUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.getBookingComfirmServiceDate
import com.ralvevex.app4362.util.getBookingConfirmServiceTime
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

import org.joda.time.LocalDateTime

class BookingConfirmServiceViewHolder(private val root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    private val nameDuration: TextView by view(R.id.name_duration)
    private val oldPrice: TextView by view(R.id.old_price)
    private val price: TextView by view(R.id.price)
    private val date: TextView by view(R.id.date)
    private val time: TextView by view(R.id.time)

    init {
        // The strike-through is set once per holder, and bind never clears it, so every old price
        // this holder shows is struck through.
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(service: BookingService, startDate: LocalDateTime) {
        val duration = DurationUtils.getBookingServiceDuration(root.context, service.duration)
        nameDuration.setText(service.title + ", " + duration)
        date.text = startDate.getBookingComfirmServiceDate()

        // Duration is added as minutes: a 10:00 start with a 45-minute service ends at 10:45.
        val endDate = startDate.plusMinutes(service.duration)
        time.text = startDate.getBookingConfirmServiceTime(endDate)

        price.text = PriceUtils.getBookingServiceFormattedPrice(CurrencyUtils.currentCurrency(menuController), service.prices)

        val isOldPriceExists = !Utils.isEmpty(service.oldPrices)
        oldPrice.setVisible(isOldPriceExists)
        // The old prices are read only after Utils.isEmpty reported them not empty, so the
        // non-null assertion runs only in that case.
        if (oldPrice.isVisible()) {
            oldPrice.text = PriceUtils.getBookingServiceFormattedPrice(CurrencyUtils.currentCurrency(menuController), service.oldPrices!!)
        }
    }
}
