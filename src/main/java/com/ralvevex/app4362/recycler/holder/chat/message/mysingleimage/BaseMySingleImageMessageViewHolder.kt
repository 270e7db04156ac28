/*
 * Binds one of the user's own single-image chat messages into a RecyclerView row, as a base for
 * layout-specific subclasses. The adapter calls bind with the message, a background type and an
 * upload flag. bind sets the loader, picks the image source, hands status display to
 * ChatMessageStatusHelper and then calls setListeners, which subclasses extend. Rows are recycled,
 * so every bind resets each view it touches.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app4362.util.extension.android.setVisible
import com.joooonho.SelectableRoundedImageView

abstract class BaseMySingleImageMessageViewHolder internal constructor(root: View,
                                                                       protected val menuController: MenuController,
                                                                       protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {

    /**
     * The views are looked up once per holder, and the non-null assertions make a layout without
     * any of these ids fail at construction rather than at bind.
     */
    protected val messageImageView = root.findViewById<SelectableRoundedImageView>(R.id.image_message)!!
    protected val messageDate = root.findViewById<TextView>(R.id.message_date)!!
    protected val retryButton = root.findViewById<ImageView>(R.id.retry_button)!!
    protected val loadingView = root.findViewById<View>(R.id.image_loader_placeholder)!!

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        loadingView.setVisible(isUploading)
        val attachmentModel = model.attachmentModel
        // A message still held locally shows its own file by URI. Otherwise the first server
        // attachment is downloaded by file name. If it has neither, the view is cleared.
        if (attachmentModel != null) {
            messageImageView.setImageURI(attachmentModel.fileUri())
        } else {
            val firstAttachment = model.attachments().firstOrNull()
            if (firstAttachment != null) {
                menuController.imageDownloader
                        .downloadArtyGeekImage(firstAttachment.fileName, R.drawable.image_placeholder, messageImageView)
            } else {
                // Clearing is needed because a recycled holder would otherwise keep showing the
                // previous message's picture.
                messageImageView.setImageDrawable(null)
            }
        }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        setListeners(model)
    }

    /**
     * This runs on every bind because the click lambdas capture this model, and a reused row must
     * not act on the message it showed before.
     */
    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        // The attachment is looked up at click time, so a message with only a local
        // attachmentModel and no server attachments opens nothing.
        messageImageView.setOnClickListener { model.attachments().firstOrNull()?.let { menuController.navigationController.goImageFullScreen(messageImageView, it.fileName) } }
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(model) }
    }
}
