/*
 * Binds an additional service into a bordered row. The border takes the brand color on every bind.
 * The fill and text colors follow selection: a brand fill with white text when selected, and a
 * clear fill with blue-grey text otherwise. Price and duration share one text line.
 */
package com.ralvevex.app4362.recycler.holder.booking.service.additionalservice

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.AdditionalService
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.android.view

class BlueberryAdditionalServiceViewHolder(private val root: View, override val menuController: MenuController) : BaseAdditionalServiceViewHolder(root, menuController) {

    private val contentContainer by view<LinearLayout>(R.id.content_container)
    private val serviceName by view<TextView>(R.id.service_name)
    private val serviceTimePrice by view<TextView>(R.id.time_price)

    override fun bind(additionalService: AdditionalService, isSelected: Boolean) {
        ColorFilterHelper.colorifyBackgroundStroke(contentContainer, menuController.getBrandColor())

        serviceName.text = additionalService.name

        val formattedDuration = getFormattedDuration(additionalService.duration)
        // The formatter is called only for a non-empty price list. An empty list gives an empty
        // string, which the next step uses to drop the price part.
        val formattedPrice = if (additionalService.prices.isEmpty()) "" else getFormattedPrice(additionalService.prices)
        // For example, a price of "10.00" and a duration of "30 min" give "10.00, 30 min". No
        // prices, or a formatter result that is empty, leave just "30 min".
        serviceTimePrice.text = if (formattedPrice.isNotEmpty()) "$formattedPrice, $formattedDuration"
        else formattedDuration

        // Both branches set the fill and both text colors, so a recycled holder does not keep the
        // previous row's selection colors.
        if (isSelected) {
            colorifyViews(menuController.getBrandColor(), Color.WHITE)
        } else {
            colorifyViews(Color.TRANSPARENT, ContextCompat.getColor(root.context, R.color.text_blue_grey_700))
        }
    }

    private fun colorifyViews(backgroundColor: Int, textColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(contentContainer, backgroundColor)
        serviceName.setTextColor(textColor)
        serviceTimePrice.setTextColor(textColor)
    }

}
