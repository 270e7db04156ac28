/*
 * Binds an incoming single-image message into a list row. Views are found once in init. Each bind
 * loads the sender's avatar and the first attachment's image, each with its own placeholder, then
 * sets the creation time and wires click handlers. Unlike the audio holder, this base bind does
 * not style the message background and leaves that to subclasses, which must still call it (it is
 * marked CallSuper).
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage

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

abstract class BaseSomebodySingleImageMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo: ImageView
    protected val imageView: SelectableRoundedImageView
    protected val messageDate: TextView

    init {
        userLogo = root.findViewById<ImageView>(R.id.user_logo) as ImageView
        imageView = root.findViewById<SelectableRoundedImageView>(R.id.image_message) as SelectableRoundedImageView
        messageDate = root.findViewById<TextView>(R.id.message_date) as TextView
    }

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        val imageName = model.owner().imageName()
        menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, userLogo)
        // The attachment image goes through the same downloader as the avatar, but with an image
        // placeholder instead of a user placeholder.
        menuController.imageDownloader.downloadArtyGeekImage(
                model.firstAttachment().fileName, R.drawable.image_placeholder, imageView)

        messageDate.text = model.createdOn().getDefaultTime()

        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener { view ->
            val member = model.owner()
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }

        // The file name is read from the model captured at bind time, so the full-screen view
        // opens the image this row currently shows.
        imageView.setOnClickListener { view ->
            menuController.navigationController.goImageFullScreen(imageView, model.firstAttachment().fileName)
        }
    }
}
