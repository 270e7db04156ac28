/*
 * Substance booking service card. fillData sets the shared content, and a card stroke view marks
 * the selected item by being visible.
 */
package com.ralvevex.app4362.recycler.holder.booking.service

import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class SubstanceBookingServiceViewHolder(override val root: View,
                                        menuController: MenuController
) : BaseBookingServiceViewHolder(root, menuController) {

    private val stroke: View by view(R.id.card_stroke)

    override fun bind(bookingService: BookingService, isSelected: Boolean) {
        fillData(bookingService)
        initCardView(isSelected)
    }

    override fun getPriceDurationString(prices: List<Price>, duration: Int): String {
        // Price first, then duration, joined by a comma and a space. This is the reverse of the
        // Blueberry card's order.
        return getFormattedPrice(prices) + ", " + getFormattedDuration(duration)
    }

    private fun initCardView(isSelected: Boolean) {
        // Set on every bind, so a recycled card never keeps an earlier item's highlight.
        stroke.setVisible(isSelected)
    }
}
