/*
 * Blueberry booking service card with a horizontal list of additional services and a next button.
 * Each bind builds a fresh list adapter and animates the additional-services container open or
 * shut according to selection. It then fills the shared card data and sets the next button's click
 * listener again. Clicks on additional services go to the listener passed in, through the new
 * adapter.
 */
package com.ralvevex.app4362.recycler.holder.booking.service

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.recycler.adapter.booking.service.BlueberryBookingServiceAdapter
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice.BlueberryAdditionalServiceAdapter
import com.ralvevex.app4362.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app4362.util.ColorButtonHelper
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

class BlueberryBookingServiceViewHolder(override val root: View,
                                        override val menuController: MenuController,
                                        private val onAdditionalServiceItemClickListener: BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener,
                                        private val onBookingServiceNextButtonClickListener: BlueberryBookingServiceAdapter.OnBookingServiceNextButtonClickListener
) : BaseBookingServiceViewHolder(root, menuController) {

    private val additionalServicesContainer: LinearLayout by view(R.id.container_additional_services)
    private val recyclerAdditionalServices: RecyclerView by view(R.id.recycler_additional_services)
    /**
     * initRecyclerView replaces this on every bind. fillData reads it, so it must be set first,
     * because reading a lateinit before it is set throws.
     */
    private lateinit var recyclerAdapter: BlueberryAdditionalServiceAdapter
    /**
     * Keeps the spacing decoration from being added again each time this recycled holder is
     * rebound, which would stack the spacing.
     */
    private var isSpaceDecorationAdded = false
    private val nextBtn: Button by view(R.id.next_button)

    override fun bind(bookingService: BookingService, isSelected: Boolean) {
        // Must run before fillData, which uses recyclerAdapter.
        initRecyclerView(bookingService)
        initAdditionalServiceContainer(isSelected)
        fillData(bookingService)
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), nextBtn)
        nextBtn.setOnClickListener { onBookingServiceNextButtonClickListener.onBookingServiceNextButtonClick() }
    }

    override fun getPriceDurationString(prices: List<Price>, duration: Int): String {
        // Duration first, then price, joined by a slash. For example, formatted parts "45 min" and
        // "20" give "45 min/20".
        return getFormattedDuration(duration) + "/" + getFormattedPrice(prices)
    }

    override fun fillData(bookingService: BookingService) {
        super.fillData(bookingService)
        // The list is set a second time here, on the same adapter that initRecyclerView already
        // gave it to.
        recyclerAdapter.setAdditionalServices(bookingService.additionalServices)
    }

    private fun initRecyclerView(bookingService: BookingService) {
        recyclerAdditionalServices.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(recyclerAdditionalServices.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerAdditionalServices.layoutManager = layoutManager
        // A new adapter on each bind means list contents and click handling never carry over from
        // an earlier item.
        recyclerAdapter = BlueberryAdditionalServiceAdapter(menuController, onAdditionalServiceItemClickListener)
        if (!isSpaceDecorationAdded) {
            recyclerAdditionalServices.addItemDecoration(HorizontalSpaceItemDecoration(recyclerAdditionalServices.context))
            isSpaceDecorationAdded = true
        }
        recyclerAdditionalServices.adapter = recyclerAdapter
        recyclerAdapter.setAdditionalServices(bookingService.additionalServices)
    }

    private fun initAdditionalServiceContainer(isSelected: Boolean) {
        // The scale animates from its current value to the target. Visibility changes in the start
        // action, as soon as the animation begins.
        additionalServicesContainer
                .animate()
                .scaleY(if (isSelected) SHOW_SCALE_VALUE else HIDE_SCALE_VALUE)
                .withStartAction { additionalServicesContainer.setVisible(isSelected) }
                .start()
    }

    companion object {
        /**
         * Y scale factors: 0 collapses the container to no height and 1 restores its full size.
         */
        private const val HIDE_SCALE_VALUE = 0.0f
        private const val SHOW_SCALE_VALUE = 1.0f
    }
}
