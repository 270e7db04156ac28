/*
 * Holder for a feed row shown as unavailable; it keeps the swipeable base behaviour, gives the
 * found view the menu controller once, and binds the base and then the view with each model.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedUnavailableView

class BlueberryFeedUnavailableViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    val feedView: BaseFeedUnavailableView = root.findViewById(R.id.feed_view)!!

    init {
        // Done in init because rebinding a recycled holder does not repeat this call.
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }
}
