/*
 * Holds the staff list and the index of the highlighted row for the staff-picking adapters.
 * Subclasses choose the row layouts, how positions map to staff, and the starting selection.
 */
package com.ralvevex.app4362.recycler.adapter.booking.staff

import android.support.v7.widget.RecyclerView
import com.ralvevex.app4362.model.booking.Staff
import com.ralvevex.app4362.recycler.holder.booking.staff.BaseBookingStaffViewHolder

abstract class BaseBookingStaffAdapter : RecyclerView.Adapter<BaseBookingStaffViewHolder>() {

    companion object {
        const val ANY_SELECTED_POSITION = -1
        const val FIRST_SELECTED_POSITION = 0
    }

    protected val bookingStaffs = mutableListOf<Staff>()
    protected abstract var lastSelectedPosition: Int

    fun setBookingStaffs(bookingStaffs: List<Staff>) {
        this.bookingStaffs.clear()
        this.bookingStaffs.addAll(bookingStaffs)
        notifyDataSetChanged()
    }

    /**
     * Both rows are redrawn. The old index is notified before it is overwritten; for example,
     * moving from 2 to 5 refreshes rows 5 and 2, then stores 5.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnBookingStaffItemClickListener {
        fun onBookingStaffItemClick(staffId: Int, position: Int)
    }
}
