/*
 * Image-row holder built on the swipeable base: at construction the found view gets a like
 * animation and the menu controller, and each bind lets the base class handle the model before the
 * view is bound.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedImageView

class BlueberryFeedImageViewHolder(root: View, likeAnimation: Animation, menuController: MenuController) :
        SwipeableFeedViewHolder(root, menuController) {

    val feedView: BaseFeedImageView = root.findViewById(R.id.feed_view)!!

    init {
        // Chains onto whatever setLikeAnimation returns; the animation object is supplied by the
        // caller, not created here.
        feedView.setLikeAnimation(likeAnimation).setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }
}
