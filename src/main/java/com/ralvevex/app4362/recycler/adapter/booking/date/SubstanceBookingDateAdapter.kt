/*
 * A date adapter that inflates its rows from the substance layout. It reports taps to the
 * OnBookingDateClickListener given to the constructor, and its holders get no MenuController.
 */
package com.ralvevex.app4362.recycler.adapter.booking.date

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.recycler.holder.booking.date.BaseBookingDateViewHolder
import com.ralvevex.app4362.recycler.holder.booking.date.SubstanceBookingDateViewHolder

class SubstanceBookingDateAdapter(private val onBookingDateClickListener: OnBookingDateClickListener) : BaseBookingDateAdapter() {

    /**
     * Receives the position of the tapped date. The caller can read that date with
     * getDateByPosition and mark it with selectItem.
     */
    interface OnBookingDateClickListener {
        fun onBookingDateClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingDateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_date_substance, parent, false)
        return SubstanceBookingDateViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseBookingDateViewHolder, position: Int) {
        // The base bind fills in the date and the selection flag. The listener then reports the
        // position this row was bound at.
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { onBookingDateClickListener.onBookingDateClick(position) }
    }
}
