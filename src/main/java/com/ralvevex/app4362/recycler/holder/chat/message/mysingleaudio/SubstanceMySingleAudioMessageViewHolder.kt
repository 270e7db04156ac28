/*
 * Adds the sender's image and colour-scheme styling to the base audio row. Everything here runs
 * after the base bind, so these settings replace whatever the base left on the audio view. No
 * extra listeners are added beyond the base retry one.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter.MessagesActionCallback
import com.ralvevex.app4362.view.audioplayer.AudioView

class SubstanceMySingleAudioMessageViewHolder : BaseMySingleAudioMessageViewHolder {

    private val userLogo: ImageView

    constructor(root: View,
                menuController: MenuController,
                onMessageItemClicked: MessagesActionCallback) : super(root, menuController, onMessageItemClicked) {
        userLogo = root.findViewById(R.id.user_logo)!!
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
                      onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isUploading, onPlayPauseClickListener)

        // The image comes from the message owner's imageName and is requested on every bind with a
        // placeholder, so recycled rows get the right sender.
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(),
                R.drawable.placeholder_user_image, userLogo)
        with(audioView) {
            // The text colour is passed as a colour resource id, but the play button gets the
            // brand colour value from menuController.
            setDurationViewTextColor(R.color.text_primary_substance)
            setLottieAnimation(R.raw.chat_voice_grey_substance)
            setPlayButtonColor(menuController.brandColor)
        }
    }

}
