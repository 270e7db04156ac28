/*
 * View holder for one recommended-date item; it owns the date text and the selection marker, and
 * the base bind only shows or hides the marker. Subclasses fill the date text.
 */
package com.ralvevex.app4362.recycler.holder.booking.recommendeddate

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

abstract class BaseRecommendedDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val date: TextView by view(R.id.date)
    protected val selectedView: ImageView by view(R.id.selected_view)

    /**
     * Overrides must call super, or the selection marker stops following isSelected on recycled
     * rows.
     */
    @CallSuper
    open fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        selectedView.setVisible(isSelected)
    }
}
