/*
 * Binds an incoming single-video chat message. The image downloader loads the sender's avatar and
 * the video's thumbnail, the creation time is formatted into the date label, and click listeners
 * are attached. Subclasses add their own background styling and must call super.bind, which is
 * marked @CallSuper.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.chat.MemberType
import com.ralvevex.app4362.util.getDefaultTime
import com.joooonho.SelectableRoundedImageView

abstract class BaseSomebodySingleVideoMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails when the holder is
     * constructed, not when it is bound.
     */
    protected val userLogo: ImageView = root.findViewById(R.id.user_logo)!!
    protected val videoContainer: View = root.findViewById(R.id.preview_placeholder)!!
    protected val imageMessage: SelectableRoundedImageView = root.findViewById(R.id.image_message)!!
    protected val messageDate: TextView = root.findViewById(R.id.message_date)!!

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        menuController.imageDownloader.downloadArtyGeekImage(model.firstAttachment().thumbnail, R.drawable.image_placeholder, imageMessage)
        messageDate.text = getDefaultTime(model.createdOn())

        // Listeners are set again on every bind, so a recycled holder acts on the message it
        // currently shows.
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener {
            val sender = model.owner()
            // A tap on the avatar of a sender whose memberType is not CLIENT does nothing.
            if (sender.memberType() == MemberType.CLIENT)
                menuController.navigationController.goProfile(sender.id())
        }
        imageMessage.setOnClickListener {
            val attachment = model.firstAttachment()
            menuController.navigationController.goVideoFullScreen(imageMessage, attachment.thumbnail, attachment.fileName)
        }
    }
}
