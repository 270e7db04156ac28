/*
 * Chat bubble for a message from another member. bind styles the bubble from the background type
 * and template color, loads the sender's avatar, and fills the text and time. It then wires the
 * avatar click, which opens a profile only for client members.
 */
package com.ralvevex.app4362.recycler.holder.chat.message

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.chat.MemberType
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.getDefaultTime
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible

class SomebodyMessageViewHolder(root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {
    private val userLogo = root.findViewById<ImageView>(R.id.user_logo)!!
    private val messageTextView = root.findViewById<TextView>(R.id.message)!!
    private val messageContainer = root.findViewById<View>(R.id.message_container)!!
    /**
     * This lookup has no !!, so the card view may be null and is passed to setupMessageBackground
     * as is.
     */
    private val userPhotoCardView = root.findViewById<CardView>(R.id.user_photo_card_view)
    private val messageDate = root.findViewById<TextView>(R.id.message_date)!!

    fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, userPhotoCardView, false)
        // The tint colors messageContainer.background as it stands after setupMessageBackground
        // has run, so this line must stay after that call.
        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)

        val messageBody = model.body()
        // An empty body hides the text view. Text is set only when the view is visible, so a
        // recycled holder hidden this way keeps its old text but does not show it.
        messageTextView.setVisible(!Utils.isEmpty(messageBody))
        if (messageTextView.isVisible) {
            messageTextView.text = messageBody
        }
        messageDate.text = model.createdOn().getDefaultTime()

        // The listener is replaced on every bind, so a tap uses this message's owner, not one from
        // an earlier bind of a recycled holder.
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener {
            val member = model.owner()
            // Only CLIENT members lead to a profile; taps on any other member type do nothing.
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }
    }
}
