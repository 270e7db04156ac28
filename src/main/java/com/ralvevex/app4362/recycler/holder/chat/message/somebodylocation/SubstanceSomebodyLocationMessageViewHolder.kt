/*
 * A location message row from another member for the Substance layout, whose pin icon is tinted
 * with the brand color.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.ColorFilterHelper

class SubstanceSomebodyLocationMessageViewHolder(root: View, menuController: MenuController)
    : BaseSomebodyLocationMessageViewHolder(root, menuController) {
    private val locationIcon = root.findViewById<ImageView>(R.id.location_icon)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // This runs after super.bind on every bind. It passes the icon's current drawable and the
        // brand color to colorifyDrawable.
        ColorFilterHelper.colorifyDrawable(locationIcon.drawable, menuController.brandColor)
    }
}
