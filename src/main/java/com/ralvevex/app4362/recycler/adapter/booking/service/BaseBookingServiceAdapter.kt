/*
 * Applies the same selection model as the recommended-date adapter to booking services. It owns
 * the service list and one selected position, forwards row taps to the listener and leaves
 * inflation to subclasses. Callers move the highlight through selectItem and unSelectAll, and each
 * of these asks RecyclerView to rebind the affected rows.
 */
package com.ralvevex.app4362.recycler.adapter.booking.service

import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.recycler.holder.booking.service.BaseBookingServiceViewHolder

abstract class BaseBookingServiceAdapter(private val onBookingServiceItemClickListener: OnBookingServiceItemClickListener)
    : RecyclerView.Adapter<BaseBookingServiceViewHolder>() {

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }

    private val bookingServices = mutableListOf<BookingService>()
    private var lastSelectedPosition = NO_SELECTED_POSITION

    override fun onBindViewHolder(holder: BaseBookingServiceViewHolder, position: Int) {
        holder.bind(bookingServices[position], lastSelectedPosition == position)
        // The listener receives only the item and its position. The highlight changes only if the
        // caller then invokes selectItem.
        holder.itemView.setOnClickListener { onBookingServiceItemClickListener.onBookingServiceItemClick(bookingServices[position], position) }
    }

    override fun getItemCount() = bookingServices.size

    fun setBookingServices(bookingServices: List<BookingService>) {
        this.bookingServices.clear()
        this.bookingServices.addAll(bookingServices)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    fun unSelectAll() {
        // Only the previously selected row needs redrawing, because nothing becomes selected.
        // After this, every bind gets false until selectItem runs again.
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = NO_SELECTED_POSITION
    }

    interface OnBookingServiceItemClickListener {
        fun onBookingServiceItemClick(bookingService: BookingService, position: Int)
    }
}
