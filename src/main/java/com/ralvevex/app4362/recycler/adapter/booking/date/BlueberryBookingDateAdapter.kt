/*
 * A date adapter that inflates its rows from the blueberry layout and gives each
 * BlueberryBookingDateViewHolder the MenuController. It sets no click listener of its own.
 */
package com.ralvevex.app4362.recycler.adapter.booking.date

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.date.BaseBookingDateViewHolder
import com.ralvevex.app4362.recycler.holder.booking.date.BlueberryBookingDateViewHolder

class BlueberryBookingDateAdapter(private val menuController: MenuController) : BaseBookingDateAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingDateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_date_blueberry, parent, false)
        return BlueberryBookingDateViewHolder(view, menuController)
    }
}
