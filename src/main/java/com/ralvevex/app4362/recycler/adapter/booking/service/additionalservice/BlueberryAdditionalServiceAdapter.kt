/*
 * Inflates item_additional_service_blueberry for each row and wraps it in a
 * BlueberryAdditionalServiceViewHolder with the MenuController. Data, selection state and click
 * reporting all come from BaseAdditionalServiceAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.booking.service.additionalservice.BlueberryAdditionalServiceViewHolder

class BlueberryAdditionalServiceAdapter(private val menuController: MenuController,
                                        onAdditionalServiceItemClickListener: BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener)
    : BaseAdditionalServiceAdapter(onAdditionalServiceItemClickListener) {

    /**
     * viewType is ignored, so every row uses one layout; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryAdditionalServiceViewHolder =
            BlueberryAdditionalServiceViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_additional_service_blueberry, parent, false), menuController)
}
