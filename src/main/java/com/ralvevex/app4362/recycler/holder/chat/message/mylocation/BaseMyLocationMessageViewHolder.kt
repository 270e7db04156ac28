/*
 * Shows a location message sent by the current user. bind styles the container, writes the
 * location's address and fills the status and retry views through ChatMessageStatusHelper, then
 * calls setListeners. Tapping the container posts an OpenMapEvent with the location's coordinates
 * on the default EventBus, and whatever subscriber is registered handles it. When the message has
 * no location, both the address step and the tap step do nothing.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.mylocation

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.eventbus.chat.OpenMapEvent
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app4362.util.ChatRoomHelper

import org.greenrobot.eventbus.EventBus

abstract class BaseMyLocationMessageViewHolder(root: View,
                                               protected val menuController: MenuController,
                                               protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {
    protected val messageContainer = root.findViewById<View>(R.id.location_message_container)!!
    protected val addressTv        = root.findViewById<TextView>(R.id.address_tv)!!
    protected val messageDate      = root.findViewById<TextView>(R.id.message_date)
    protected val retryButton      = root.findViewById<ImageView>(R.id.retry_button)

    @CallSuper open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, true)
        model.location?.let { addressTv.text = it.address() }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        setListeners(model)
    }

    @CallSuper protected open fun setListeners(model: ChatMessage) {
        messageContainer.setOnClickListener {
            model.location?.let { EventBus.getDefault().post(OpenMapEvent(it.coordinates())) }
        }
    }
}
