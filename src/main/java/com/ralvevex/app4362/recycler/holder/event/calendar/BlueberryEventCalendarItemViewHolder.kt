/*
 * Calendar row holder that adds two shapes to the base name and location text. A selection marker
 * is shown only for the row at adapter position 0. A default shape is tinted with the menu
 * controller's brand color.
 */
package com.ralvevex.app4362.recycler.holder.event.calendar

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.extension.android.setVisible

class BlueberryEventCalendarItemViewHolder(itemView: View,
                                           private val menuController: MenuController
) : BaseEventCalendarItemViewHolder(itemView) {

    private val selectedShape: ImageView = itemView.findViewById(R.id.selected_shape)!!
    private val defaultShape: ImageView = itemView.findViewById(R.id.default_shape)!!

    override fun bind(event: Event) {
        super.bind(event)
        setVisible(selectedShape, adapterPosition == 0) // First selected by default
        // The tint is applied on every bind, so a recycled row picks up the current brand color.
        ColorFilterHelper.colorifyBackgroundShape(defaultShape, menuController.brandColor)
    }
}
