/*
 * Draws one booking-calendar day: a marker image that is visible only when the day is selected,
 * and a background that is transparent for free days and blueberry_red for all others.
 */
package com.ralvevex.app4362.recycler.holder.booking.calendar

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class BlueberryBookingCalendarViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

    private val selectedDayView: ImageView by view(R.id.selected_day)

    fun bind(calendarItem: CalendarItem, isSelected: Boolean) {
        selectedDayView.setVisible(isSelected)
        // Both branches set a color, so a recycled row never keeps the previous day's background.
        if (calendarItem.isFree) {
            root.setBackgroundColor(Color.TRANSPARENT)
        } else {
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.blueberry_red))
        }
    }
}
