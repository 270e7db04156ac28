/*
 * Binds an audio message into a list row. On each bind it attaches a player to the audio view,
 * resets it, styles the bubble, points the view at the first attachment's file URL, fills in the
 * status and retry views, and rebinds listeners. The order matters: the player is attached and
 * stopped before the new source and click listener are set, so a recycled row does not carry
 * playback from its previous message. Subclasses extend bind for styling and initListeners for
 * extra buttons.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio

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
import com.ralvevex.app4362.util.ServerUrlBuilder
import com.ralvevex.app4362.view.audioplayer.AudioView
import com.geekapps.geekmedia.audio.ExoAudioPlayer

abstract class BaseMySingleAudioMessageViewHolder : RecyclerView.ViewHolder {

    protected val menuController: MenuController
    protected val onMessageItemClicked: MessagesActionCallback

    protected val messageView: View
    protected val audioView: AudioView
    protected val messageDate: TextView
    protected val retryButton: ImageView

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root) {
        this.menuController = menuController
        this.onMessageItemClicked = onMessageItemClicked
        this.messageView = root.findViewById(R.id.message_container)!!
        this.audioView = root.findViewById(R.id.audio_view)!!
        this.messageDate = root.findViewById(R.id.message_date)!!
        this.retryButton = root.findViewById(R.id.retry_button)!!
    }

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
                  onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        // A player is obtained from ExoAudioPlayer.from with the activity on every bind and set on
        // the view before stop() resets it.
        val audioPlayer = ExoAudioPlayer.from(menuController.activity)
        with(audioView) {
            setPlayer(audioPlayer)
            stop()
        }
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageView, true)
        takeIf { model.attachmentModel == null }
        val attachment = model.firstAttachment()

        with(audioView) {
            setOnPlayPauseClickListener(onPlayPauseClickListener)
            // The source is the URL that ServerUrlBuilder.audioUrl builds from the attachment's
            // fileName, so playback fetches the file by that name.
            setPlayingFileSource(ServerUrlBuilder.audioUrl(attachment.fileName))
        }

        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        // Listeners are set last, after the status views, so the retry lambda holds this model.
        initListeners(model)
    }

    @CallSuper
    protected open fun initListeners(chatMessage: ChatMessage) {
        // Overrides must call this, as @CallSuper requires, to keep the retry button tied to the
        // current message.
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(chatMessage) }
    }

}
