/*
 * Single-file holder variant that tints the bubble with the brand color, turns off swiping on its
 * swipe layout, and sends taps on a remove button to the adapter callback.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.myfile

import android.view.View
import android.widget.FrameLayout

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.util.ColorFilterHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleFileMessageViewHolder(root: View,
                                             menuController: MenuController,
                                             onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleFileMessageViewHolder(root, menuController, onMessageItemClicked) {
    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.my_file_swipe_layout)!!
    private val removeMessageButton = root.findViewById<FrameLayout>(R.id.remove_message_button)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        super.bind(model, messageBackgroundType, uploading)
        // This runs after super.bind, so the tint lands on the background that
        // setupMessageBackground has just set on messageView.
        ColorFilterHelper.colorifyDrawable(messageView.background, menuController.brandColor)
        swipeLayout.setSwipeEnabled(false)
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read when the button is clicked, not at bind time, so the callback
        // gets the row's current position even if rows above it have moved.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
