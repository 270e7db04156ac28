/*
 * A confirm-service adapter that inflates its rows from the blueberry layout. It hands each
 * BookingConfirmServiceViewHolder the MenuController given to the constructor. Binding and the
 * item count come from the base adapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.confirmservice

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.confirmservice.BookingConfirmServiceViewHolder

class BlueberryBookingConfirmServiceAdapter(private val menuController: MenuController) : BaseBookingConfirmServiceAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingConfirmServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_confirm_service_blueberry, parent, false)
        return BookingConfirmServiceViewHolder(view, menuController)
    }
}
