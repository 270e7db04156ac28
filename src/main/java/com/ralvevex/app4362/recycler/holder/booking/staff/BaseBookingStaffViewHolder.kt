/*
 * Shared base for the staff rows in the booking list. It shows or hides a selection marker, and
 * each subclass calls bind(isSelected) from its own bind.
 */
package com.ralvevex.app4362.recycler.holder.booking.staff

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

abstract class BaseBookingStaffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val selectedView: ImageView by view(R.id.selected_view)

    @CallSuper
    fun bind(isSelected: Boolean) {
        // The marker is visible only while isSelected is true.
        selectedView.setVisible(isSelected)
    }
}
