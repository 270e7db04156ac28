/*
 * Shows one row per staff member with a single layout, and positions index the list directly. The
 * selection starts at -1, so no row is highlighted until selectItem runs. A click reports the
 * staff id and position without changing the highlight.
 */
package com.ralvevex.app4362.recycler.adapter.booking.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.staff.BaseBookingStaffViewHolder
import com.ralvevex.app4362.recycler.holder.booking.staff.BookingStaffDefaultViewHolder

class SubstanceBookingStaffAdapter(private val menuController: MenuController,
                                   private val onBookingStaffItemClickListener: BaseBookingStaffAdapter.OnBookingStaffItemClickListener)
    : BaseBookingStaffAdapter() {

    /**
     * No position equals -1, so every row first binds as unselected.
     */
    override var lastSelectedPosition = ANY_SELECTED_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingStaffViewHolder =
            BookingStaffDefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_booking_staff_substance, parent, false), menuController)

    /**
     * There is no leading row here, so position is used as the list index without an offset.
     */
    override fun onBindViewHolder(holder: BaseBookingStaffViewHolder, position: Int) {
        (holder as BookingStaffDefaultViewHolder).bind(bookingStaffs[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            // The id is read from the list when the click happens, using the position captured at
            // bind time.
            onBookingStaffItemClickListener.onBookingStaffItemClick(bookingStaffs[position].id, position)
        }
    }

    override fun getItemCount(): Int = bookingStaffs.size
}
