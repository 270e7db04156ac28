/*
 * Shows an "any staff" row at position 0 and then one row per staff member. getItemViewType
 * returns a layout resource id, which onCreateViewHolder inflates directly and uses to pick the
 * holder class. Row 0 starts highlighted. A click reports a staff id and position without moving
 * the highlight itself.
 */
package com.ralvevex.app4362.recycler.adapter.booking.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.staff.BaseBookingStaffViewHolder
import com.ralvevex.app4362.recycler.holder.booking.staff.BookingStaffAnyViewHolder
import com.ralvevex.app4362.recycler.holder.booking.staff.BookingStaffDefaultViewHolder

class BlueberryBookingStaffAdapter(private val menuController: MenuController,
                                   private val onBookingStaffItemClickListener: BaseBookingStaffAdapter.OnBookingStaffItemClickListener)
    : BaseBookingStaffAdapter() {

    /**
     * Position 0, the "any staff" row, is highlighted until selectItem changes it.
     */
    override var lastSelectedPosition = FIRST_SELECTED_POSITION

    // The view type is the layout resource to inflate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingStaffViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // getItemViewType only returns these two layouts, so the exception branch is not reached
        // through it.
        return when (viewType) {
            R.layout.item_booking_staff_any_blueberry -> BookingStaffAnyViewHolder(view, menuController)
            R.layout.item_booking_staff_blueberry -> BookingStaffDefaultViewHolder(view, menuController)
            else -> throw IllegalArgumentException("View type is not supported")
        }
    }

    // Position 0 is the "any staff" item, staff entries are shifted by one
    override fun onBindViewHolder(holder: BaseBookingStaffViewHolder, position: Int) {
        val staffId: Int
        // With 3 staff there are 4 rows; position 2 binds bookingStaffs[1] and reports its id.
        if (position > 0) {
            (holder as BookingStaffDefaultViewHolder).bind(bookingStaffs[position - 1], lastSelectedPosition == position)
            staffId = bookingStaffs[position - 1].id
        } else {
            holder.bind(lastSelectedPosition == position)
            // Row 0 has no staff entry, so -1 is sent in place of an id.
            staffId = ANY_SELECTED_POSITION
        }
        holder.itemView.setOnClickListener { onBookingStaffItemClickListener.onBookingStaffItemClick(staffId, position) }
    }

    /**
     * The extra row is the "any staff" entry, so an empty list still shows 1 row.
     */
    override fun getItemCount(): Int = bookingStaffs.size + 1

    override fun getItemViewType(position: Int): Int =
            if (position == 0) R.layout.item_booking_staff_any_blueberry else R.layout.item_booking_staff_blueberry
}
