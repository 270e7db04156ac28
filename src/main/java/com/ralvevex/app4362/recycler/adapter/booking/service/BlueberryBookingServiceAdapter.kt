/*
 * Builds blueberry-styled booking service rows on top of BaseBookingServiceAdapter, which still
 * owns the list, the selection and row-tap forwarding. Besides the row-tap listener, it takes a
 * listener for additional-service items and one for a next button. It passes both unchanged to
 * every view holder it creates and declares the next-button callback interface.
 */
package com.ralvevex.app4362.recycler.adapter.booking.service

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app4362.recycler.holder.booking.service.BlueberryBookingServiceViewHolder

class BlueberryBookingServiceAdapter(private val menuController: MenuController,
                                     onBookingServiceItemClickListener: BaseBookingServiceAdapter.OnBookingServiceItemClickListener,
                                     private val onAdditionalServiceItemClickListener: BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener,
                                     private val onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener)
    : BaseBookingServiceAdapter(onBookingServiceItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryBookingServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_service_blueberry, parent, false)
        // Every holder gets the same listener instances, so all rows report each kind of event to
        // one receiver.
        return BlueberryBookingServiceViewHolder(view, menuController, onAdditionalServiceItemClickListener, onBookingServiceNextButtonClickListener)
    }

    interface OnBookingServiceNextButtonClickListener {
        fun onBookingServiceNextButtonClick()
    }
}
