/*
 * Date cell that shows the month-day text and marks selection with a separate image instead of
 * colour.
 */
package com.ralvevex.app4362.recycler.holder.booking.date

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.getMonthDay
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

import org.joda.time.LocalDateTime

class SubstanceBookingDateViewHolder(root: View) : BaseBookingDateViewHolder(root) {

    private val selectedView: ImageView by view(R.id.selected_view)

    override fun bind(date: LocalDateTime, isSelected: Boolean) {
        super.bind(date, isSelected)
        dateView.text = date.getMonthDay()
        // Visibility is set on every bind, so a reused holder drops an earlier mark.
        selectedView.setVisible(isSelected)
    }
}
