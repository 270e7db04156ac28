/*
 * Binds one of the user's own single-video chat messages into a RecyclerView row, as a base for
 * layout-specific subclasses. bind switches a ViewFlipper between play and loading indicators,
 * shows the server thumbnail, hands status display to ChatMessageStatusHelper and then calls
 * setListeners, which subclasses extend. Tapping the thumbnail opens the video full screen.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.util.ChatMessageStatusHelper
import com.joooonho.SelectableRoundedImageView

abstract class BaseMySingleVideoMessageViewHolder internal constructor(root: View,
                                                                       protected val menuController: MenuController,
                                                                       protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {

    protected val messageImageView = root.findViewById<SelectableRoundedImageView>(R.id.image_message)!!
    protected val messageDate = root.findViewById<TextView>(R.id.message_date)
    protected val retryButton = root.findViewById<ImageView>(R.id.retry_button)!!
    protected val loadingViewFlipper = root.findViewById<ViewFlipper>(R.id.loading_view_flipper)!!

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        loadingViewFlipper.displayedChild = if (isUploading) LOADING_CHILD else PLAY_CHILD
        // A thumbnail is downloaded only for a message that has no local attachmentModel and a
        // non-null attachments list. A message still held locally gets a cleared image view
        // instead.
        if (model.attachmentModel == null && model.attachments() != null) {
            menuController.imageDownloader
                    .downloadArtyGeekImage(model.firstAttachment().thumbnail, R.drawable.image_placeholder, messageImageView)
        } else {
            messageImageView.setImageDrawable(null)
        }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        // This is called on each bind because the click lambdas capture this model and the holder
        // is reused for other messages.
        setListeners(model)
    }

    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        messageImageView.setOnClickListener { menuController.navigationController.goVideoFullScreen(messageImageView, model.firstAttachment().thumbnail, model.firstAttachment().fileName) }
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(model) }
    }

    /**
     * These are child indexes of loading_view_flipper, and they must match the order of its
     * children in the layout, since displayedChild selects by index.
     */
    companion object {
        private const val PLAY_CHILD = 0
        private const val LOADING_CHILD = 1
    }
}
