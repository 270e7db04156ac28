/*
 * Audio holder variant that runs the base bind, then paints the duration text and play button in
 * the brand color and swaps in a grey voice animation.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio

import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.view.audioplayer.AudioView

class BlueberrySomebodySingleAudioMessageViewHolder(root: View, menuController: MenuController) :
        BaseSomebodySingleAudioMessageViewHolder(root, menuController) {

    override fun bind(
        model: ChatMessage,
        messageBackgroundType: BackgroundType,
        onPlayPauseClickListener: AudioView.OnPlayPauseClickListener
    ) {
        // Called first so the brand styling is applied on top of the base setup rather than before
        // it.
        super.bind(model, messageBackgroundType, onPlayPauseClickListener)
        audioView.setDurationViewTextColor(menuController.brandColor)
        audioView.setPlayButtonColor(menuController.brandColor)
        audioView.setLottieAnimation(R.raw.chat_voice_grey_blueberry)
    }
}
