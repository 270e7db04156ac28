/*
 * Product-row holder on the swipeable base: the menu controller goes to the base through the
 * constructor and to the row's view in init, and every bind updates the base before the view.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedProductView

class BlueberryFeedProductViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    val feedView: BaseFeedProductView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // Both receive the same model, collapse map and position.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }
}
