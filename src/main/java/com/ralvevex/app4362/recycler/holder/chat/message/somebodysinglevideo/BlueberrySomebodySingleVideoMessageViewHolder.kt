/*
 * Blueberry variant of the incoming single-video holder. It styles the image message through
 * ChatRoomHelper for the given background type, then runs the base bind.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo

import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.ChatRoomHelper

class BlueberrySomebodySingleVideoMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleVideoMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        // Runs before super.bind, so the styling is applied before the base bind loads the
        // thumbnail into imageMessage.
        ChatRoomHelper.setupImageMsgBackground(menuController, imageMessage, messageBackgroundType, false)
        super.bind(model, messageBackgroundType)
    }
}
