/*
 * Holds an image feed view that is the root itself; the like animation and menu controller are set
 * once at construction, so a holder rebound to other models reuses them, and bind only forwards
 * model, collapse state and position.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedImageView

class SubstanceFeedImageViewHolder(root: View, likeAnimation: Animation, menuController: MenuController)
    : BaseFeedViewHolder(root) {

    private val feedView = root as BaseFeedImageView

    /**
     * The calls are chained, so setLikeAnimation must return the object that then takes the menu
     * controller.
     */
    init {
        feedView.setLikeAnimation(likeAnimation)
                .setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
