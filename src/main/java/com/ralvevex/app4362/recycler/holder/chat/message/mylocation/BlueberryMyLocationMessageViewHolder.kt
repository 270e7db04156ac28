/*
 * Location holder variant that tints the container with the brand color, shows a map image for the
 * location, and sends taps on a remove button to the adapter callback.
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
import com.ralvevex.app4362.util.GoogleMapUtils

class BlueberryMyLocationMessageViewHolder(root: View,
                                           menuController: MenuController,
                                           onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMyLocationMessageViewHolder(root, menuController, onMessageItemClicked) {
    private val mapIv              = root.findViewById<ImageView>(R.id.my_location_msg_map)
    private val removeMessageButton = root.findViewById<View>(R.id.remove_message_button)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // The tint comes after super.bind, which sets up the container background first.
        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.brandColor)
        model.location?.let {
            // GoogleMapUtils builds the map image URL from the location, and it loads into mapIv
            // with image_placeholder as the placeholder. No request is made when the message has
            // no location.
            val mapLink: String = GoogleMapUtils.getMapLink(it)
            menuController.imageDownloader.downloadSimpleImage(mapLink, R.drawable.image_placeholder, mapIv)
        }
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read at click time, so the callback gets the row's current position,
        // not the one it had when bound.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
