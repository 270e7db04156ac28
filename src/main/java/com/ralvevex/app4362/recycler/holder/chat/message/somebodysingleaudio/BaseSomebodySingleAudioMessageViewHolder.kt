/*
 * Binds an audio message from another chat member into a list row. The player is attached once in
 * init. Each bind stops playback, styles and tints the bubble, loads the sender's avatar, plays
 * the first attachment's audio URL and shows the creation time. Subclasses call this bind (it is
 * marked CallSuper) and then add their own player styling.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio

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
import com.ralvevex.app4362.util.ServerUrlBuilder
import com.ralvevex.app4362.util.getDefaultTime
import com.ralvevex.app4362.view.audioplayer.AudioView
import com.geekapps.geekmedia.audio.ExoAudioPlayer

abstract class BaseSomebodySingleAudioMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo: ImageView = root.findViewById<ImageView>(R.id.user_logo) as ImageView
    protected val messageContainer: View = root.findViewById(R.id.message_container)!!
    protected val audioView: AudioView = root.findViewById<AudioView>(R.id.audio_view) as AudioView
    protected val messageDate: TextView = root.findViewById<TextView>(R.id.message_date) as TextView

    init {
        // The player is attached once per holder rather than on every bind, so a recycled row
        // keeps the same player instance.
        audioView.setPlayer(ExoAudioPlayer.from(menuController.activity))
    }

    @CallSuper
    open fun bind(model: ChatMessage,
                  messageBackgroundType: BackgroundType,
                  onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        // A recycled holder can still be playing the previous message, so playback is stopped
        // before the listener and source are replaced.
        audioView.stop()
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, false)
        // Runs after the background setup, so the tint lands on the drawable the container holds
        // once that call returns.
        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))

        val imageName = model.owner().imageName()
        menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, userLogo)
        // Only the first attachment is used, and its file name becomes the playing URL below.
        val attachment: ServerAttachment = model.firstAttachment()

        audioView.setOnPlayPauseClickListener(onPlayPauseClickListener)
        audioView.setPlayingFileSource(ServerUrlBuilder.audioUrl(attachment.fileName))

        messageDate.text = model.createdOn().getDefaultTime()

        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener { view ->
            val member = model.owner()
            // Tapping the avatar of a member who is not a client does nothing.
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }
    }
}
