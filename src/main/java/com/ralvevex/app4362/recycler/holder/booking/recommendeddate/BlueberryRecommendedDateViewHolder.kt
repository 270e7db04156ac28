/*
 * Shows a recommended date as day and month, tints the selection marker with the brand color, and
 * makes the date text white when the date is selected and blue-grey when it is not.
 */
package com.ralvevex.app4362.recycler.holder.booking.recommendeddate

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.getDefaultDayMonth

class BlueberryRecommendedDateViewHolder(private val root: View,
                                         private val menuController: MenuController) : BaseRecommendedDateViewHolder(root) {
    override fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        super.bind(recommendedDate, isSelected)
        date.text = recommendedDate.date.getDefaultDayMonth()
        // The tint is applied on every bind, so the marker uses whatever getBrandColor returns at
        // bind time.
        ColorFilterHelper.colorifyBackgroundShape(selectedView, menuController.getBrandColor())
        // Both branches set a color, so a recycled holder never keeps white text from an item that
        // was selected before.
        if (isSelected) {
            date.setTextColor(Color.WHITE)
        } else {
            date.setTextColor(ContextCompat.getColor(root.context, R.color.text_blue_grey_700))
        }
    }
}
