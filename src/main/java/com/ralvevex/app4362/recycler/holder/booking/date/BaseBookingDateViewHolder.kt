/*
 * Base for booking date cells: it binds the views all variants share and fills the weekday label.
 */
package com.ralvevex.app4362.recycler.holder.booking.date

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.view

import org.joda.time.LocalDateTime

abstract class BaseBookingDateViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    protected val dayOfWeekView: TextView by view(R.id.day_of_week)
    protected val dateView: TextView by view(R.id.date)

    /**
     * Subclasses must call this first, then set the date text and any selection styling
     * themselves.
     */
    @CallSuper
    open fun bind(date: LocalDateTime, isSelected: Boolean) {
        dayOfWeekView.text = date.dayOfWeek().asShortText
    }
}
