/*
 * Wraps an event feed view found inside the holder's layout; the menu controller is set once when
 * the holder is built, and each bind is forwarded unchanged to that view.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedEventView

class SubstanceFeedEventViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * Looks up the child with id feed_view rather than casting the root, so construction fails if
     * that child is missing or not a BaseFeedEventView.
     */
    private val feedView = root.findViewById<BaseFeedEventView>(R.id.feed_view) as BaseFeedEventView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
