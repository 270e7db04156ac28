/*
 * A location message row from another member for the Blueberry layout, which adds a static map
 * picture.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.chat.room.BackgroundType
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.util.GoogleMapUtils

class BlueberrySomebodyLocationMessageViewHolder(root: View, menuController: MenuController)
    : BaseSomebodyLocationMessageViewHolder(root, menuController) {
    /**
     * This view is looked up without !!, unlike the base views, so a layout without it does not
     * fail construction.
     */
    private val mapIv = root.findViewById<ImageView>(R.id.my_location_msg_map)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // The map image is requested only when the message has a location. Its link comes from
        // GoogleMapUtils and it loads with a placeholder.
        model.location?.let {
            val mapLink: String = GoogleMapUtils.getMapLink(it)
            menuController.imageDownloader.downloadSimpleImage(mapLink, R.drawable.image_placeholder, mapIv)
        }
    }
}
