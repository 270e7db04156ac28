/*
 * Extends the base own-video holder for the Substance layout by also loading the sending user's
 * avatar into a user_logo view.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter

class SubstanceMySingleVideoMessageViewHolder(root: View,
                                              menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleVideoMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo = root.findViewById<ImageView>(R.id.user_logo)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)

        // This runs after super.bind on each bind and requests the owner's image with a user
        // placeholder drawable, so a reused row is given this message's owner avatar.
        menuController.imageDownloader
                .downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
    }
}
