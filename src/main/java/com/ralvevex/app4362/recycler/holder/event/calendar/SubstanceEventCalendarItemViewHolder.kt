/*
 * Calendar row holder that, after the base fills name and location, paints its line view with the
 * menu controller's brand gradient, oriented top to bottom. The gradient is reapplied on every
 * bind, so recycled rows match the current brand.
 */
package com.ralvevex.app4362.recycler.holder.event.calendar

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.util.ColorFilterHelper

class SubstanceEventCalendarItemViewHolder(itemView: View,
                                           private val menuController: MenuController
) : BaseEventCalendarItemViewHolder(itemView) {

    private val line: View = itemView.findViewById(R.id.line)!!

    override fun bind(event: Event) {
        super.bind(event)
        ColorFilterHelper.colorifyGradientView(line, menuController.brandGradient, GradientDrawable.Orientation.TOP_BOTTOM)
    }
}
