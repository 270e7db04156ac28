/*
 * Wraps a coupon feed view found inside the holder's layout; the menu controller is set once when
 * the holder is built, and each bind is forwarded unchanged to that view.
 */
package com.ralvevex.app4362.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app4362.view.feed.BaseFeedCouponView

class SubstanceFeedCouponViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * Unlike the holders that cast the root, this looks up the child with id feed_view, so
     * construction fails if that child is missing or of another type.
     */
    private val feedView = root.findViewById<BaseFeedCouponView>(R.id.feed_view) as BaseFeedCouponView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }
}
