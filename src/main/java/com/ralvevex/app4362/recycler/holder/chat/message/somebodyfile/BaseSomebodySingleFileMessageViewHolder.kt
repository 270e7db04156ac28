/*
 * Binds a chat row showing a file sent by another member. bind styles the message container and
 * passes its background to colorifyDrawable with the template's color for other members' messages.
 * It then loads the sender's picture with a placeholder, shows the first attachment's name and the
 * send time, and calls setListeners. A tap on the message downloads the first attachment through
 * DownloadManagerHelper under its display name. A tap on the picture opens the sender's profile,
 * but only for client members. Subclasses may extend bind and setListeners, but must call the base
 * versions.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile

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
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.DownloadManagerHelper
import com.ralvevex.app4362.util.ServerUrlBuilder
import com.ralvevex.app4362.util.getDefaultTime

abstract class BaseSomebodySingleFileMessageViewHolder(root: View, protected val menuController: MenuController)
    : RecyclerView.ViewHolder(root) {
    /**
     * Each !! makes construction fail at once if the layout lacks one of these views.
     */
    protected val userLogo     = root.findViewById<ImageView>(R.id.user_logo)!!
    protected val messageView  = root.findViewById<View>(R.id.message_container)!!
    protected val fileNameView = root.findViewById<TextView>(R.id.file_name)!!
    protected val messageDate  = root.findViewById<TextView>(R.id.message_date)!!

    @CallSuper open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageView, false)
        ColorFilterHelper.colorifyDrawable(messageView.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        fileNameView.text = model.firstAttachment().displayName
        messageDate.text = getDefaultTime(model.createdOn())
        setListeners(model)
    }

    @CallSuper protected open fun setListeners(model: ChatMessage) {
        messageView.setOnClickListener {
            // The attachment is read at tap time from the model captured by the last bind, so a
            // recycled row downloads the file of the message it currently shows.
            val attachment: ServerAttachment = model.firstAttachment()
            DownloadManagerHelper.download(
                    menuController,
                    attachment.displayName,
                    ServerUrlBuilder.fileUrl(attachment.fileName))
        }
        userLogo.setOnClickListener {
            val member = model.owner()
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }
    }
}
