/*
 * Staff row with no per-item data. Its image background is tinted with the brand color once, at
 * construction, and selection comes only from the base bind(isSelected).
 */
package com.ralvevex.app4362.recycler.holder.booking.staff

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.android.view

class BookingStaffAnyViewHolder(root: View, menuController: MenuController) : BaseBookingStaffViewHolder(root) {
    private val imageView: ImageView by view(R.id.image)

    /**
     * The tint runs in init, not per bind, because the brand color does not depend on which row is
     * shown.
     */
    init {
        ColorFilterHelper.colorifyBackgroundShape(imageView, menuController.brandColor)
    }
}
