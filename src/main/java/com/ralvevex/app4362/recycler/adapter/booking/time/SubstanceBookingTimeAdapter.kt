/*
 * Shows CalendarItem rows in a RecyclerView and keeps at most one row highlighted. A row click
 * passes the item and its position to the listener, but the adapter never selects a row by itself.
 * The caller must call selectItem or unSelectAll to move the highlight, and each call redraws the
 * old and new rows.
 */
package com.ralvevex.app4362.recycler.adapter.booking.time

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.recycler.holder.booking.time.SubstanceBookingTimeViewHolder

class SubstanceBookingTimeAdapter(private val onBookingTimeClickListener: OnBookingTimeClickListener)
    : RecyclerView.Adapter<SubstanceBookingTimeViewHolder>() {

    companion object {

        /**
         * Sentinel for "nothing highlighted"; no bound row has this position, so every row binds
         * as unselected.
         */
        private const val NO_SELECTED_POSITION = -1
    }

    interface OnBookingTimeClickListener {

        fun onBookingTimeClick(calendarItem: CalendarItem, position: Int)
    }

    private val items = mutableListOf<CalendarItem>()

    private var lastSelectedPosition = NO_SELECTED_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceBookingTimeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_time_substance, parent, false)
        return SubstanceBookingTimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubstanceBookingTimeViewHolder, position: Int) {
        // The second argument tells the holder whether this row is the highlighted one.
        holder.bind(items[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            onBookingTimeClickListener.onBookingTimeClick(items[position], position)
        }
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<CalendarItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The position is stored after both notifications, which still works because rows rebind
     * later. Example: with row 2 highlighted, selectItem(5) redraws rows 5 and 2 and records 5, so
     * row 2 then binds as unselected.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    /**
     * Redraws only the previously highlighted row, which then binds as unselected.
     */
    fun unSelectAll() {
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = NO_SELECTED_POSITION
    }
}
