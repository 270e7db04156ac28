/*
 * Base for feed row holders; bind receives the model, a map of collapse states, and the row's
 * position.
 */
package com.ralvevex.app4362.recycler.holder.feed

import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app4362.model.feed.FeedModel

abstract class BaseFeedViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    abstract fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int)
}
