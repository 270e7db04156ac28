/*
 * Shows a file message sent by the current user in a recycled chat row. The constructor finds the
 * shared views once. bind styles the bubble, shows the first attachment's display name and fills
 * the status and retry views through ChatMessageStatusHelper. It then calls setListeners, which
 * subclasses extend. Tapping the bubble downloads the first attachment from a URL built from its
 * server file name, and tapping retry passes the message to the adapter callback.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.myfile

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.DownloadManagerHelper
import com.ralvevex.app4362.util.ServerUrlBuilder

abstract class BaseMySingleFileMessageViewHolder(root: View,
                                                 protected val menuController: MenuController,
                                                 protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {
    /**
     * The !! makes construction fail at once if the layout lacks the view; messageDate has no !!,
     * so it stays nullable and is passed on as it is.
     */
    protected val messageView = root.findViewById<View>(R.id.message_container)!!
    protected val fileNameView = root.findViewById<TextView>(R.id.file_name)!!
    protected val messageDate  = root.findViewById<TextView>(R.id.message_date)
    protected val retryButton  = root.findViewById<ImageView>(R.id.retry_button)!!

    @CallSuper open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageView, true)
        fileNameView.text = model.firstAttachment().displayName
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        setListeners(model)
    }

    /**
     * bind calls this each time it runs, so a recycled holder's listeners are replaced and capture
     * the message now shown, not an earlier one.
     */
    @CallSuper protected open fun setListeners(model: ChatMessage) {
        messageView.setOnClickListener {
            val attachment: ServerAttachment = model.firstAttachment()
            DownloadManagerHelper.download(
                    menuController,
                    attachment.displayName,
                    ServerUrlBuilder.fileUrl(attachment.fileName))
        }
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(model) }
    }
}
