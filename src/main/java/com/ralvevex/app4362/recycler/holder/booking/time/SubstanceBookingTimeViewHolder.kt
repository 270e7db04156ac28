/*
 * Time-slot row bound from a CalendarItem and a selection flag. It shows the item's first time
 * with getDotTime and toggles a selection marker.
 */
package com.ralvevex.app4362.recycler.holder.booking.time

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.util.getDotTime
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class SubstanceBookingTimeViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    private val timeView: TextView by view(R.id.time)
    private val selectedView: ImageView by view(R.id.selected_view)

    fun bind(baseCalendarItem: CalendarItem, isSelected: Boolean) {
        // Only the first entry of times is shown. An item with an empty times list throws here, so
        // callers must pass items with at least one time.
        timeView.text = baseCalendarItem.times[0].getDotTime()
        selectedView.setVisible(isSelected)
    }
}
