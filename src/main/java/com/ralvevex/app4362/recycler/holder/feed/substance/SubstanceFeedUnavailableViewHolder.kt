/*
 * Adapts the unavailable-item feed view, which is the root itself, to a recycler holder: the menu
 * controller is set once when the holder is built and each bind is handed straight to the view.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedUnavailableView

class SubstanceFeedUnavailableViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * The cast throws at construction if the root passed in is not a BaseFeedUnavailableView.
     */
    private val feedView = root as BaseFeedUnavailableView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
