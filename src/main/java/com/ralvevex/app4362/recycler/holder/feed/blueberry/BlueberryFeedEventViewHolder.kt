/*
 * Event-row holder that does no work of its own beyond forwarding: construction attaches the menu
 * controller to the found view, and each bind relays the model, collapse flags and position to it.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedEventView

class BlueberryFeedEventViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    private val feedView: BaseFeedEventView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The collapse map is passed by reference, not copied, so the view reads the caller's
        // flags.
        feedView.bindModel(model, collapseStatus, position)
    }
}
