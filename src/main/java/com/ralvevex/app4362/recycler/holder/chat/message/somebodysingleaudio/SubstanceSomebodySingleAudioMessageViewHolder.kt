/*
 * Audio holder variant whose only addition to the base bind is a white voice animation; it leaves
 * the duration and play button colors untouched.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio

import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.view.audioplayer.AudioView

class SubstanceSomebodySingleAudioMessageViewHolder(root: View, menuController: MenuController) :
        BaseSomebodySingleAudioMessageViewHolder(root, menuController) {

    override fun bind(
        model: ChatMessage,
        messageBackgroundType: BackgroundType,
        onPlayPauseClickListener: AudioView.OnPlayPauseClickListener
    ) {
        super.bind(model, messageBackgroundType, onPlayPauseClickListener)
        // The animation resource is the same on every bind and does not depend on the model.
        audioView.setLottieAnimation(R.raw.chat_voice_white_substance)
    }
}
