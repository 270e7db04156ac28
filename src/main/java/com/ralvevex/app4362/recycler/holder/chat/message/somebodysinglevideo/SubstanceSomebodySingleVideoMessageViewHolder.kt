/*
 * Substance variant of the incoming single-video holder. After the base bind fills in the images,
 * date and listeners, it tints the preview container's background with the main template's color
 * for other members' chat messages.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo

import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.ColorFilterHelper

class SubstanceSomebodySingleVideoMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleVideoMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        ColorFilterHelper.colorifyDrawable(videoContainer.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
    }
}
