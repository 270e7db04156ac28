/*
 * Extends the base own-image holder with the Blueberry layout's swipe container and remove button,
 * applying a background and wiring message removal on each bind.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage

import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.util.ChatRoomHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleImageMessageViewHolder(root: View,
                                              menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleImageMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.swipe_layout)!!
    private val removeMessageButton = root.findViewById<View>(R.id.remove_message_button)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)
        ChatRoomHelper.setupImageMsgBackground(menuController, messageImageView, messageBackgroundType, true)
        // This is set on every bind rather than once, so each recycled row ends up with swiping
        // disabled whatever state it had before.
        swipeLayout.isSwipeEnabled = false
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read when the button is clicked, not at bind time, so the callback
        // gets the row's current position even after items above it were inserted or removed.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
