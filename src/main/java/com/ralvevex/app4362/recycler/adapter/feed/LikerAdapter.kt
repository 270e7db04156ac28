/*
 * Shows a list of likes, one LikerViewHolder per like, each wrapping a LikerView created in code
 * rather than inflated from a layout. Calling add swaps in the whole list and refreshes every row.
 */
package com.ralvevex.app4362.recycler.adapter.feed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.LikeModel
import com.ralvevex.app4362.recycler.holder.feed.LikerViewHolder
import com.ralvevex.app4362.view.LikerView

class LikerAdapter(private val menuController: MenuController) : RecyclerView.Adapter<LikerViewHolder>() {

    private val likes = ArrayList<LikeModel>()

    /**
     * Replaces rather than appends, and returns the adapter's own backing list rather than a copy.
     */
    fun add(likes: List<LikeModel>): ArrayList<LikeModel> {
        return this.likes.apply {
            clear()
            addAll(likes)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikerViewHolder =
            LikerViewHolder(LikerView(parent.context), menuController)

    override fun onBindViewHolder(holder: LikerViewHolder, position: Int) {
        holder.bind(likes[position])
    }

    override fun getItemCount(): Int = likes.size
}
