/*
 * Shows a list of dates with one of them marked as selected. setDates replaces the list and
 * addDates extends it, and both redraw every row. selectItem moves the mark, and each bind tells
 * the holder whether its position is the selected one. onBindViewHolder is CallSuper, so an
 * override must still call it to bind the date and the flag.
 */
package com.ralvevex.app4362.recycler.adapter.booking.date

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.recycler.holder.booking.date.BaseBookingDateViewHolder

import org.joda.time.LocalDateTime

abstract class BaseBookingDateAdapter: RecyclerView.Adapter<BaseBookingDateViewHolder>() {

    companion object {
        const val FIRST_SELECTED_POSITION = 0
    }

    /**
     * Starts at 0, so the first date shows as selected until selectItem is called.
     */
    private var lastSelectedPosition = 0

    protected val dates: MutableList<LocalDateTime> = ArrayList()

    @CallSuper
    override fun onBindViewHolder(holder: BaseBookingDateViewHolder, position: Int) {
        holder.bind(dates[position], lastSelectedPosition == position)
    }

    override fun getItemCount() = dates.size

    fun setDates(dates: List<LocalDateTime>) {
        this.dates.clear()
        this.dates.addAll(dates)
        notifyDataSetChanged()
    }

    fun addDates(dates: List<LocalDateTime>) {
        this.dates.addAll(dates)
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first date whose day of the year matches that of date, or -1 if
     * none matches. For example, with dates on days 60 and 61, a date on day 61 gives 1. An empty
     * list skips the loop and gives -1.
     */
    fun getItemPositionByValue(date: LocalDateTime): Int {
        var pos: Int = -1

        for (i in 0..(dates.size - 1)) {
            if (dates[i].dayOfYear == date.dayOfYear) {
                pos = i
                break
            }
        }

        return pos
    }

    fun getDateByPosition(position: Int) = dates[position]

    /**
     * Both the new and the old position are notified, so one row gains the mark and the other
     * loses it. The rebind runs on a later layout pass, after lastSelectedPosition has been
     * updated below.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }
}
