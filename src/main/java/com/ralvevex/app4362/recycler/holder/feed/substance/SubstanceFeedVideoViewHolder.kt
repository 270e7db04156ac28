/*
 * Holds a video feed view that is the root itself and, as a PlayableViewHolder, lets callers start
 * and stop its playback. The like animation and menu controller are set once at construction,
 * while bind, play and stop each forward to the view.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.recycler.holder.feed.PlayableViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedVideoView

class SubstanceFeedVideoViewHolder(root: View, likeAnimation: Animation, menuController: MenuController)
    : BaseFeedViewHolder(root), PlayableViewHolder {

    /**
     * The cast throws at construction if the root passed in is not a BaseFeedVideoView.
     */
    private val feedView = root as BaseFeedVideoView

    init {
        // The calls are chained, so setLikeAnimation must return the object that then takes the
        // menu controller.
        feedView.setLikeAnimation(likeAnimation)
                .setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

    /**
     * Lets code that only knows the PlayableViewHolder type start this item's video without
     * knowing its view class.
     */
    override fun play() {
        feedView.play()
    }

    /**
     * Stops playback through the same view that play started.
     */
    override fun stop() {
        feedView.stop()
    }
}
