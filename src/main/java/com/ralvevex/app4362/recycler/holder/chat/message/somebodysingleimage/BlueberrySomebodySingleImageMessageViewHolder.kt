/*
 * Image holder variant that sets up the image's background before running the base bind.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage

import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.ChatRoomHelper

class BlueberrySomebodySingleImageMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleImageMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        // Runs before super.bind, the reverse of the audio subclasses, so the background is set up
        // before the image download starts.
        ChatRoomHelper.setupImageMsgBackground(menuController, imageView, messageBackgroundType, false)
        super.bind(model, messageBackgroundType)
    }
}
