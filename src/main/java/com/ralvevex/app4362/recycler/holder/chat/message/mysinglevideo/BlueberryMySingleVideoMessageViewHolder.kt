/*
 * Extends the base own-video holder with the Blueberry layout's swipe container and remove button,
 * applying a message background and wiring removal on each bind.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo

import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.util.ChatRoomHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleVideoMessageViewHolder(root: View,
                                              menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleVideoMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.swipe_layout)!!
    private val removeButton = root.findViewById<View>(R.id.remove_message_button)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)
        // This is reset on every bind so each recycled row ends up with swiping off, whatever its
        // earlier state.
        swipeLayout.isSwipeEnabled = false
        ChatRoomHelper.setupImageMsgBackground(menuController, messageImageView, messageBackgroundType, true)
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read at click time, which gives the row's current position rather
        // than the one it had when bound.
        removeButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
