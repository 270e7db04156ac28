/*
 * Single-file holder variant that, after the shared binding, loads the message owner's picture
 * into the user logo.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.myfile

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter

class SubstanceMySingleFileMessageViewHolder(root: View,
                                             menuController: MenuController,
                                             onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleFileMessageViewHolder(root, menuController, onMessageItemClicked) {
    private val userLogo = root.findViewById<ImageView>(R.id.user_logo)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        super.bind(model, messageBackgroundType, uploading)
        // This runs on every bind with placeholder_user_image as the placeholder, so the logo
        // follows whichever message the recycled row now shows.
        menuController.imageDownloader
                .downloadArtyGeekImage(
                        model.owner().imageName(),
                        R.drawable.placeholder_user_image,
                        userLogo)
    }
}
