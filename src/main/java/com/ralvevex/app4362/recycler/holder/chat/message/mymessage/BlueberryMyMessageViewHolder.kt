/*
 * Adds a brand-coloured bubble and a swipe-revealed edit button to the shared text-message row.
 * Tinting happens after the base bind, and the edit listener is added on top of the base retry
 * listener.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mymessage

import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter.MessagesActionCallback
import com.ralvevex.app4362.util.ColorFilterHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMyMessageViewHolder : BaseMyMessageViewHolder {

    private val swipeLayout: SwipeLayout

    private val editMessageButton: View

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root, menuController, onMessageItemClicked) {
        // Both lookups throw if swipe_layout or edit_message_button is missing from the layout.
        swipeLayout = root.findViewById(R.id.swipe_layout)!!
        editMessageButton = root.findViewById(R.id.edit_message_button)!!
    }

    override fun bind(model: ChatMessage, backgroundType: BackgroundType, isSelected: Boolean) {
        super.bind(model, backgroundType, isSelected)
        // This runs after super.bind, so the tint applies to whatever background the base setup
        // left on the text view.
        ColorFilterHelper.colorifyDrawable(messageTextView.background, menuController.brandColor)
    }

    override fun initListeners(chatMessage: ChatMessage) {
        super.initListeners(chatMessage)
        editMessageButton.setOnClickListener {
            // The swipe is reset before the callback, so the row is closed by the time editing
            // starts. adapterPosition is read at click time, not captured at bind, so it reflects
            // any moves since then.
            swipeLayout.reset()
            onMessageItemClicked.editMessage(chatMessage, adapterPosition)
        }
    }

}
