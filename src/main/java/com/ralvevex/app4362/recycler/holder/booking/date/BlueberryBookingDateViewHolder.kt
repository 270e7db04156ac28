/*
 * Date cell that shows the day of the month and marks selection only by text colour.
 */
package com.ralvevex.app4362.recycler.holder.booking.date

import android.support.v4.content.ContextCompat
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController

import org.joda.time.LocalDateTime

class BlueberryBookingDateViewHolder(private val root: View, private val menuController: MenuController) : BaseBookingDateViewHolder(root) {

    override fun bind(date: LocalDateTime, isSelected: Boolean) {
        super.bind(date, isSelected)
        dateView.text = date.dayOfMonth.toString()

        // A selected cell and the cell at adapter position 0 use the brand colour; every other
        // cell gets the blue-grey colour, which also resets a reused holder.
        if (adapterPosition != 0 && !isSelected) {
            colorifyViews(ContextCompat.getColor(root.context, R.color.text_blue_grey_700))
        } else {
            colorifyViews(menuController.brandColor)
        }
    }

    private fun colorifyViews(color: Int) {
        dayOfWeekView.setTextColor(color)
        dateView.setTextColor(color)
    }
}
