/*
 * Keeps a list of additional services beside a list of selection flags and binds each row with its
 * service and flag. Tapping a row flips its flag, redraws that row and reports the service id and
 * the new flag to the listener. Subclasses only create the view holders. setAdditionalServices
 * must fill the data first. It and unSelectAll both rebuild the flags as all false, so the two
 * lists stay the same length.
 */
package com.ralvevex.app4362.recycler.adapter.booking.service.additionalservice

import android.support.v7.widget.RecyclerView
import com.ralvevex.app4362.model.booking.AdditionalService
import com.ralvevex.app4362.recycler.holder.booking.service.additionalservice.BaseAdditionalServiceViewHolder

abstract class BaseAdditionalServiceAdapter(private val onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener)
    : RecyclerView.Adapter<BaseAdditionalServiceViewHolder>() {

    private val additionalServices = mutableListOf<AdditionalService>()
    /**
     * Matched to additionalServices by index, so onBindViewHolder relies on both lists having the
     * same size.
     */
    private val selectedItems = mutableListOf<Boolean>()

    override fun onBindViewHolder(holder: BaseAdditionalServiceViewHolder, position: Int) {
        holder.bind(additionalServices[position], selectedItems[position])
        holder.itemView.setOnClickListener {
            // For example, false becomes true, the row is rebound, and the listener receives the
            // service id with isAdd = true.
            selectedItems[position] = !selectedItems[position]
            notifyItemChanged(position)
            onAdditionalServiceItemClickListener.onAdditionalServiceItemClick(additionalServices[position].id, selectedItems[position])
        }
    }

    override fun getItemCount() = additionalServices.size

    fun setAdditionalServices(additionalServices: List<AdditionalService>) {
        this.additionalServices.clear()
        this.additionalServices.addAll(additionalServices)
        // Flags are rebuilt with one false for each new service, so earlier selections are
        // dropped.
        selectedItems.clear()
        for (service in this.additionalServices) {
            selectedItems.add(false)
        }
        notifyDataSetChanged()
    }

    /**
     * The services stay and every flag goes back to false; the listener is not called for the rows
     * that were cleared.
     */
    fun unSelectAll() {
        selectedItems.clear()
        for (service in additionalServices) {
            selectedItems.add(false)
        }
        notifyDataSetChanged()
    }

    interface OnAdditionalServiceItemClickListener {
        fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)
    }
}
