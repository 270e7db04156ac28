/*
 * Booking-row holder: the view found at construction receives the menu controller once, and each
 * bind forwards the model, collapse flags and adapter position to it unchanged, with no state kept
 * in the holder itself.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedBookingView

class BlueberryFeedBookingViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    private val feedView: BaseFeedBookingView = root.findViewById(R.id.feed_view)!!

    init {
        // Set only here, because recycled holders are rebound but not rebuilt.
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
