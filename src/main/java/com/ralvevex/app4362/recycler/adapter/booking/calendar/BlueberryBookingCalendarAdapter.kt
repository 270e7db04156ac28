/*
 * Shows booking calendar days and tracks one selected position. Taps on free items are only
 * reported to the listener; the selection changes only when selectItem or unSelectAll is called.
 */
package com.ralvevex.app4362.recycler.adapter.booking.calendar

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.recycler.holder.booking.calendar.BlueberryBookingCalendarViewHolder

class BlueberryBookingCalendarAdapter(
    private val onBookingCalendarItemClickListener: OnBookingCalendarItemClickListener
) : RecyclerView.Adapter<BlueberryBookingCalendarViewHolder>() {

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }

    /**
     * The position drawn as selected; -1, the NO_SELECTED_POSITION value, means none.
     */
    private var lastSelectedPosition: Int = -1
    private val items: MutableList<CalendarItem> = mutableListOf()

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): BlueberryBookingCalendarViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_booking_calendar_blueberry, viewGroup, false)
        return BlueberryBookingCalendarViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: BlueberryBookingCalendarViewHolder, position: Int) {
        // The selected flag is recomputed from lastSelectedPosition on every bind, which is why
        // selectItem notifies both the old and the new row.
        viewHolder.bind(items[position], lastSelectedPosition == position)
        viewHolder.itemView.setOnClickListener {
            // Taps on items whose isFree is false are ignored.
            if (items[position].isFree) onBookingCalendarItemClickListener.onBookingCalendarItemClick(items[position], position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setCalendarItems(calendarDays: List<CalendarItem>) {
        items.clear()
        items.addAll(calendarDays)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, unlike setCalendarItems, so an existing selection index still
     * points at the same item.
     */
    fun addCalendarItems(items: List<CalendarItem>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Example: with 2 selected, selectItem(5) redraws rows 5 and 2. Both binds run after
     * lastSelectedPosition is set to 5, so row 5 draws selected and row 2 draws plain.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    /**
     * Redraws the previously selected row and clears the index, so no later bind marks any row as
     * selected.
     */
    fun unSelectAll() {
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = NO_SELECTED_POSITION
    }

    interface OnBookingCalendarItemClickListener {

        fun onBookingCalendarItemClick(calendarItem: CalendarItem, position: Int)
    }
}
