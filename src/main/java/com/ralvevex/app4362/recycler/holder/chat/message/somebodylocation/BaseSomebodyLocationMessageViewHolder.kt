/*
 * Binds a chat row showing a location sent by another member. bind styles and tints the container
 * the way other members' messages are styled. It then loads the sender's picture, shows the
 * address and the send time, and wires the taps through setListeners. A tap on the container posts
 * an OpenMapEvent with the coordinates on the default EventBus, so any subscriber can open the
 * map. A tap on the picture opens the sender's profile, but only for client members. Subclasses
 * add their own views by overriding bind and calling it first.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation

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
import com.ralvevex.app4362.model.eventbus.chat.OpenMapEvent
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.getDefaultTime

import org.greenrobot.eventbus.EventBus

abstract class BaseSomebodyLocationMessageViewHolder(root: View, protected val menuController: MenuController)
    : RecyclerView.ViewHolder(root) {
    protected val userLogo         = root.findViewById<ImageView>(R.id.user_logo)!!
    protected val messageContainer = root.findViewById<View>(R.id.location_message_container)!!
    protected val addressTv        = root.findViewById<TextView>(R.id.address_tv)!!
    protected val messageDate      = root.findViewById<TextView>(R.id.message_date)!!

    @CallSuper open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, false)
        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        // The address is set only when the message has a location; otherwise the text view is left
        // as it was.
        model.location?.let { addressTv.text = it.address() }
        messageDate.text = getDefaultTime(model.createdOn())
        setListeners(model)
    }

    @CallSuper protected open fun setListeners(model: ChatMessage) {
        messageContainer.setOnClickListener {
            // The location is read at tap time, and a message without one posts no event.
            model.location?.let { EventBus.getDefault().post(OpenMapEvent(it.coordinates())) }
        }
        userLogo.setOnClickListener {
            val member = model.owner()
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }
    }
}
