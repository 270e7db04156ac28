/*
 * Holder for a multiple-item feed row on the swipeable base; the menu controller reaches both the
 * base and the found view, and bind runs the base's bind before binding the view.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedMultipleView

class BlueberryFeedMultipleViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * Public, unlike in the non-swipeable holders here, so outside code can reach the row's view.
     */
    val feedView: BaseFeedMultipleView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }
}
