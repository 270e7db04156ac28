/*
 * Adapts a booking feed item view to a recycler holder: the root view itself is the booking view,
 * gets the menu controller once when the holder is built, and each bind passes model, collapse
 * state and position straight to it.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedBookingView

class SubstanceFeedBookingViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * The cast throws at construction if the root passed in is not a BaseFeedBookingView.
     */
    private val feedView = root as BaseFeedBookingView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
