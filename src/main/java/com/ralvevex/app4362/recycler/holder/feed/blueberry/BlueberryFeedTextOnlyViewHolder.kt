/*
 * Text-only feed row holder: it forwards the menu controller to the found view once, and on each
 * bind it passes identical arguments first to the swipeable base and then to the view.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedTextOnlyView

class BlueberryFeedTextOnlyViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * Throws during construction if R.id.feed_view is absent from the inflated layout.
     */
    val feedView: BaseFeedTextOnlyView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }
}
