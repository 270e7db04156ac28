/*
 * Video-row holder that is both swipeable and playable: construction gives the found view a like
 * animation and the menu controller, bind updates the base and then the view, and play and stop
 * calls made through PlayableViewHolder are relayed to the view unchanged.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.PlayableViewHolder
import com.ralvevex.app4362.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedVideoView

class BlueberryFeedVideoViewHolder(root: View, likeAnimation: Animation, menuController: MenuController) :
        SwipeableFeedViewHolder(root, menuController), PlayableViewHolder {

    val feedView: BaseFeedVideoView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setLikeAnimation(likeAnimation).setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

    override fun play() {
        feedView.play()
    }

    /**
     * Forwards only; the holder tracks no playing state of its own.
     */
    override fun stop() {
        feedView.stop()
    }
}
