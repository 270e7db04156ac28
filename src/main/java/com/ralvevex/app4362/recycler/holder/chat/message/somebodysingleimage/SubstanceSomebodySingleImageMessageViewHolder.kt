/*
 * Image holder variant that, after the base bind, tints the background of a separate image
 * container with the template's somebody-message color.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage

import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.ColorFilterHelper

class SubstanceSomebodySingleImageMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleImageMessageViewHolder(root, menuController) {

    private val containerImageMessage: View

    init {
        // This container view is looked up only in this variant; the base class does not look it
        // up.
        containerImageMessage = root.findViewById(R.id.container_image_message)!!
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // The container is tinted again on every bind, using the same color call as the audio
        // bubble.
        ColorFilterHelper.colorifyDrawable(containerImageMessage.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
    }
}
