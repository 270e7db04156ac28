/*
 * Adds swipe-revealed edit and delete actions to a feed row, enabled only for posts by the
 * logged-in user. bind resets the swipe layout so a recycled row does not stay open, sets both
 * swipe directions from ownership, and wires the edit and delete buttons to post events on the
 * default EventBus. Subclasses overriding bind must call this version.
 */
package com.ralvevex.app4362.recycler.holder.feed

import android.support.annotation.CallSuper
import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.eventbus.feed.FeedDeleteEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedEditEvent
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.util.Utils

import org.greenrobot.eventbus.EventBus

import ru.rambler.libs.swipe_layout.SwipeLayout

open class SwipeableFeedViewHolder(val root: View, private val mMenuController: MenuController) : BaseFeedViewHolder(root) {

    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.swipe_layout)!!

    private var feedModel: FeedModel? = null

    @CallSuper
    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedModel = model
        swipeLayout.reset()
        setSwipeEnable(model)
        root.findViewById<View>(R.id.edit_feed)!!.setOnClickListener {
            // The lambda reads the feedModel field at click time, so it posts the model from the
            // latest bind.
            EventBus.getDefault().post(FeedEditEvent(feedModel))
        }
        root.findViewById<View>(R.id.delete_feed)!!.setOnClickListener {
            EventBus.getDefault().post(FeedDeleteEvent(feedModel))
        }
    }

    private fun setSwipeEnable(model: FeedModel) {
        val isMyFeed = isMyFeed(model)
        swipeLayout.isLeftSwipeEnabled = isMyFeed
        swipeLayout.isRightSwipeEnabled = isMyFeed
    }

    /**
     * A null logged user id never matches, even when the post's user id is also null.
     */
    private fun isMyFeed(model: FeedModel) = mMenuController.loggedUserId != null
            && Utils.equalsObjects(model.userId(), mMenuController.loggedUserId)
}
