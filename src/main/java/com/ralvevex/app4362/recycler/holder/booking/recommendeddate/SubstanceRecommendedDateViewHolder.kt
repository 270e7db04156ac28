/*
 * Shows a recommended date as month and day, with a short day-of-week label taken from the same
 * date. The base bind handles the selection marker.
 */
package com.ralvevex.app4362.recycler.holder.booking.recommendeddate

import android.view.View
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.getMonthDay

class SubstanceRecommendedDateViewHolder(root: View) : BaseRecommendedDateViewHolder(root) {

    private val dayOfWeek: TextView by view(R.id.day_of_week)

    override fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        super.bind(recommendedDate, isSelected)
        date.text = recommendedDate.date.getMonthDay()
        // This local name shadows the view property, which is why the next line needs this.
        val dayOfWeek = recommendedDate.date.dayOfWeek()
        this.dayOfWeek.text = dayOfWeek.asShortText
    }
}
