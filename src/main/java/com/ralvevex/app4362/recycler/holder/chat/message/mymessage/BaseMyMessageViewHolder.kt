/*
 * Binds a chat message into a list row, styles its text bubble, shows the body text when present,
 * sets up the status line and retry button, and wires the retry click. Subclasses extend bind and
 * initListeners. Because bind ends by calling initListeners, every listener is set again each time
 * a recycled row shows a new message.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mymessage

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter.MessagesActionCallback
import com.ralvevex.app4362.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.isVisible
import com.ralvevex.app4362.util.extension.android.setVisible

abstract class BaseMyMessageViewHolder : RecyclerView.ViewHolder {

    val root: View
    protected val messageTextView: TextView
    protected val messageDate: TextView
    protected val retryButton: ImageView
    val menuController: MenuController
    val onMessageItemClicked: MessagesActionCallback

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root) {
        this.root = root
        this.menuController = menuController
        this.onMessageItemClicked = onMessageItemClicked
        // The !! makes the constructor throw if the layout lacks message_text, message_status or
        // retry_button, so every layout used here must have all three ids.
        this.messageTextView = root.findViewById(R.id.message_text)!!
        this.messageDate = root.findViewById(R.id.message_status)!!
        this.retryButton = root.findViewById(R.id.retry_button)!!
    }

    @CallSuper
    open fun bind(model: ChatMessage, backgroundType: BackgroundType, isSelected: Boolean) {
        ChatRoomHelper.setupMessageBackground(menuController, backgroundType, messageTextView, true)
        val messageText = model.body()
        // If Utils.isEmpty reports the body empty, the view is hidden and its text is not changed,
        // so a recycled row can still hold the previous message's text while hidden.
        messageTextView.setVisible(!Utils.isEmpty(messageText))
        if (messageTextView.isVisible()) {
            messageTextView.text = model.body()
        }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        // This runs last, so the lambdas capture this model rather than the one the holder showed
        // before.
        initListeners(model)
    }

    @CallSuper
    protected open fun initListeners(chatMessage: ChatMessage) {
        // Subclass overrides must call this, as @CallSuper requires, or a recycled row's retry
        // button would keep a callback for an older message.
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(chatMessage) }
    }

}
