/*
 * Base view holder for one booking service card. Each subclass's bind calls fillData, which sets
 * the title, shows either the downloaded image or a placeholder, and fills the time/price line.
 * Subclasses decide only how price and duration are joined, through getPriceDurationString. The
 * base formats each part with the menu's currency and the view's context.
 */
package com.ralvevex.app4362.recycler.holder.booking.service

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.util.DurationUtils
import com.ralvevex.app4362.util.PriceUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

abstract class BaseBookingServiceViewHolder(open val root: View,
                                   protected open val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val titleView: TextView by view(R.id.booking_service_title)
    protected val timePriceView: TextView by view(R.id.booking_service_time_price)
    protected val imageView: ImageView by view(R.id.booking_service_image)
    private val placeholderView: ImageView by view(R.id.placeholder)

    @CallSuper
    protected open fun fillData(bookingService: BookingService) {
        titleView.text = bookingService.title
        // An empty image reference shows the placeholder and skips the download. Exactly one of
        // the two views is visible after this.
        val isImageVisible = !Utils.isEmpty(bookingService.image)
        placeholderView.setVisible(!isImageVisible)
        imageView.setVisible(isImageVisible)
        if (isImageVisible) {
            menuController.getImageDownloader().downloadArtyGeekImage(bookingService.image, imageView)
        }
        // Without a price only the duration is shown
        timePriceView.text = if (getFormattedPrice(bookingService.prices).isNotEmpty())
            getPriceDurationString(bookingService.prices, bookingService.duration)
        else
            getFormattedDuration(bookingService.duration)
    }

    /**
     * Uses the currency from menuController at the moment of the call, so the text follows the
     * menu's current currency.
     */
    protected fun getFormattedPrice(prices: List<Price>): String {
        val currency = menuController.getCurrency()
        return PriceUtils.getBookingServiceFormattedPrice(currency, prices)
    }

    protected fun getFormattedDuration(duration: Int): String {
        return DurationUtils.getBookingServiceDuration(root.context, duration)
    }

    abstract fun bind(bookingService: BookingService, isSelected: Boolean)

    /**
     * Gets the raw prices and duration so each subclass can order and join the formatted parts its
     * own way.
     */
    abstract fun getPriceDurationString(prices: List<Price>, duration: Int): String
}
