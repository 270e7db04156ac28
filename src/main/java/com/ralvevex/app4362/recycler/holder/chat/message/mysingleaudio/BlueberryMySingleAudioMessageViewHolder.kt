/*
 * Adds brand tinting, a white animation and a remove button to the base audio row. All styling
 * runs after the base bind, and swiping is switched off on every bind. The remove listener is
 * added on top of the base retry listener.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio

import android.view.View
import android.widget.FrameLayout

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter.MessagesActionCallback
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.view.audioplayer.AudioView

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleAudioMessageViewHolder : BaseMySingleAudioMessageViewHolder {

    private val swipeLayout: SwipeLayout
    private val removeMessageButton: FrameLayout

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root, menuController, onMessageItemClicked) {
        swipeLayout = root.findViewById(R.id.swipe_layout)!!
        // Both lookups throw if swipe_layout or remove_message_button is missing, so the layout
        // must contain both.
        removeMessageButton = root.findViewById(R.id.remove_message_button)!!
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
                      onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isUploading, onPlayPauseClickListener)

        // This tints the container background after the base bind has set it up, using the same
        // brand colour as the status views.
        ColorFilterHelper.colorifyDrawable(messageView.background, menuController.brandColor)
        audioView.setLottieAnimation(R.raw.chat_voice_white_blueberry)
        // This is set on every bind rather than once in the constructor, so a recycled row always
        // ends up with swiping disabled whatever state it had before.
        swipeLayout.setSwipeEnabled(false)
    }

    override fun initListeners(chatMessage: ChatMessage) {
        super.initListeners(chatMessage)
        // The position is read when the button is tapped, so the callback gets the row's current
        // adapter position along with the message.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(chatMessage, adapterPosition) }
    }

}
