/*
 * Keeps a list of recommended dates and one selected position for a RecyclerView, and leaves row
 * inflation to subclasses. A row tap only forwards the date and its position to the listener. The
 * highlight moves only when selectItem is called, which rebinds the affected rows so bind gets the
 * current selected flag.
 */
package com.ralvevex.app4362.recycler.adapter.booking.recommendeddate

import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.recycler.holder.booking.recommendeddate.BaseRecommendedDateViewHolder

abstract class BaseRecommendedDateAdapter(private val onRecommendedDateItemClickListener: OnRecommendedDateItemClickListener) : RecyclerView.Adapter<BaseRecommendedDateViewHolder>() {

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }

    private val recommendedDates = mutableListOf<RecommendedDate>()
    /**
     * Starts at NO_SELECTED_POSITION, so bind marks no row as selected until selectItem runs.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION

    override fun onBindViewHolder(holder: BaseRecommendedDateViewHolder, position: Int) {
        holder.bind(recommendedDates[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener { onRecommendedDateItemClickListener.onRecommendedDateItemClick(recommendedDates[position], position) }
    }

    override fun getItemCount() = recommendedDates.size

    fun setRecommendedDates(recommendedDates: List<RecommendedDate>) {
        this.recommendedDates.clear()
        this.recommendedDates.addAll(recommendedDates)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        notifyItemChanged(position)
        // Refreshes the old row before the field is overwritten so that it rebinds as unselected.
        // For example, moving from 2 to 5 refreshes rows 5 and 2.
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnRecommendedDateItemClickListener {
        fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int)
    }
}
