/*
 * Lists the services of one CalendarItem, pairing each service with a time. Subclasses only create
 * the rows.
 */
package com.ralvevex.app4362.recycler.adapter.booking.confirmservice

import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.recycler.holder.booking.confirmservice.BookingConfirmServiceViewHolder

abstract class BaseBookingConfirmServiceAdapter : RecyclerView.Adapter<BookingConfirmServiceViewHolder>() {

    private lateinit var calendarItem: CalendarItem

    override fun onBindViewHolder(holder: BookingConfirmServiceViewHolder, position: Int) {
        // The row count comes from services, and times is read at the same index. So times needs
        // at least as many entries as services.
        val service = calendarItem.services[position]
        holder.bind(service, calendarItem.times[position])
    }

    override fun getItemCount() = calendarItem.services.size

    /**
     * This must run before the RecyclerView first calls getItemCount, because calendarItem is
     * lateinit.
     */
    fun setData(calendarItem: CalendarItem) {
        this.calendarItem = calendarItem
        notifyDataSetChanged()
    }
}
