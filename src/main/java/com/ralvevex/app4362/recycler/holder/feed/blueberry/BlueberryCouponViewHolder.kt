/*
 * Wraps a coupon row so the feed adapter can treat it like any other feed holder. Construction
 * wires the menu controller into the row's view, and bind hands each model straight to that view.
 */
package com.ralvevex.app4362.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedCouponView

class BlueberryCouponViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * Throws at construction if the layout lacks R.id.feed_view.
     */
    private val feedView: BaseFeedCouponView = root.findViewById(R.id.feed_view)!!

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }    
}
