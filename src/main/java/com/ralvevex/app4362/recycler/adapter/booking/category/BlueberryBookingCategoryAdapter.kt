/*
 * A category adapter that inflates its rows from the blueberry booking category layout. All other
 * behaviour comes from the base adapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.category

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController

class BlueberryBookingCategoryAdapter(menuController: MenuController) : BaseBookingCategoryAdapter(menuController) {

    override fun getItemLayoutRes() = R.layout.item_booking_category_blueberry
}
