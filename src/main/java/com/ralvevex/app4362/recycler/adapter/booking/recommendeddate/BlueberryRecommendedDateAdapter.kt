/*
 * Supplies the blueberry row layout to the shared recommended-date logic. The list contents, the
 * selection and click forwarding all come from BaseRecommendedDateAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.recommendeddate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.recommendeddate.BlueberryRecommendedDateViewHolder

class BlueberryRecommendedDateAdapter(private val menuController: MenuController,
                                      onRecommendedDateItemClickListener: BaseRecommendedDateAdapter.OnRecommendedDateItemClickListener)
    : BaseRecommendedDateAdapter(onRecommendedDateItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryRecommendedDateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_recommended_date_blueberry, parent, false)
        // The holder gets the MenuController given to this adapter, unlike the substance variant,
        // whose holder takes only the view.
        return BlueberryRecommendedDateViewHolder(view, menuController)
    }
}
