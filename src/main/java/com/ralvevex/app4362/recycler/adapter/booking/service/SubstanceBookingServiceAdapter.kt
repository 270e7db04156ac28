/*
 * Supplies the substance row layout for booking services. List data, selection and tap forwarding
 * come from BaseBookingServiceAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.service

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.service.SubstanceBookingServiceViewHolder

class SubstanceBookingServiceAdapter(private val menuController: MenuController,
                                     onBookingServiceItemClickListener: BaseBookingServiceAdapter.OnBookingServiceItemClickListener)
    : BaseBookingServiceAdapter(onBookingServiceItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceBookingServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_service_substance, parent, false)
        // The holder receives only the view and menuController, so this style wires no
        // additional-service or next-button listeners.
        return SubstanceBookingServiceViewHolder(view, menuController)
    }
}
