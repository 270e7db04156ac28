/*
 * Location holder variant that, after the shared binding, loads the owner's picture into the user
 * logo and tints the location icon with the brand color.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.util.ColorFilterHelper

class SubstanceMyLocationMessageViewHolder(root: View,
                                           menuController: MenuController,
                                           onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMyLocationMessageViewHolder(root, menuController, onMessageItemClicked) {
    private val userLogo     = root.findViewById<ImageView>(R.id.user_logo)
    private val locationIcon = root.findViewById<ImageView>(R.id.location_icon)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // The owner's picture is requested again on every bind, with placeholder_user_image as the
        // placeholder, so a recycled row shows the current message's owner.
        menuController.imageDownloader
                .downloadArtyGeekImage(
                        model.owner().imageName(),
                        R.drawable.placeholder_user_image,
                        userLogo)
        // This tints whatever drawable the icon holds when bind runs, read again on each bind,
        // using menuController.brandColor.
        ColorFilterHelper.colorifyDrawable(locationIcon.drawable, menuController.brandColor)
    }
}
