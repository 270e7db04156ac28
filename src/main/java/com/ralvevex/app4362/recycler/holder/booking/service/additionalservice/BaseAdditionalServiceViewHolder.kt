/*
 * Base for additional-service list rows: subclasses fill their own views in bind and reuse two
 * helpers, one formatting a price list in the menu controller's currency and one formatting a
 * duration with the row view's context.
 */
package com.ralvevex.app4362.recycler.holder.booking.service.additionalservice

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.booking.AdditionalService
import com.ralvevex.app4362.util.DurationUtils
import com.ralvevex.app4362.util.PriceUtils

/**
 * Subclasses override menuController, so both helpers read the controller that the subclass
 * exposes.
 */
abstract class BaseAdditionalServiceViewHolder(private val root: View, protected open val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    abstract fun bind(additionalService: AdditionalService, isSelected: Boolean)

    protected fun getFormattedPrice(prices: List<Price>): String {
        return PriceUtils.getBookingServiceFormattedPrice(menuController.getCurrency(), prices)
    }

    protected fun getFormattedDuration(duration: Int): String {
        return DurationUtils.getBookingServiceDuration(root.context, duration)
    }
}
