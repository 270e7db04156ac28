/*
 * Supplies the substance row layout to the shared recommended-date logic. It inherits data,
 * selection and click handling from BaseRecommendedDateAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.recommendeddate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.recommendeddate.SubstanceRecommendedDateViewHolder

class SubstanceRecommendedDateAdapter(private val menuController: MenuController,
                                      onRecommendedDateItemClickListener: BaseRecommendedDateAdapter.OnRecommendedDateItemClickListener)
    : BaseRecommendedDateAdapter(onRecommendedDateItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceRecommendedDateViewHolder {
        // Passing false leaves the inflated row unattached, so RecyclerView can add it itself
        // while the parent's layout params still apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_recommended_date_substance, parent, false)
        return SubstanceRecommendedDateViewHolder(view)
    }
}
