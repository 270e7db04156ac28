/*
 * Shows TimePeriod rows through WorkingHoursViewHolder. The row layout is whatever resource id the
 * caller passes to the constructor.
 */
package com.ralvevex.app4362.recycler.adapter.about

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ralvevex.app4362.model.about.TimePeriod
import com.ralvevex.app4362.recycler.holder.about.WorkingHoursViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class WorkingHoursAdapter(private val itemLayoutId: Int) : RecyclerView.Adapter<WorkingHoursViewHolder>() {

   private val workingHours = mutableListOf<TimePeriod>()

   override fun onCreateViewHolder(viewGroup: ViewGroup, itemPosition: Int): WorkingHoursViewHolder {
      return WorkingHoursViewHolder(viewGroup.inflate(itemLayoutId))
   }

   override fun onBindViewHolder(openingHoursViewHolder: WorkingHoursViewHolder, position: Int) {
      openingHoursViewHolder.bind(workingHours[position])
   }

   override fun getItemCount(): Int = workingHours.size

   /**
    * Drops the earlier periods, copies in the new ones and redraws every row. getItemCount follows
    * the new size from then on.
    */
   fun setWorkingHours(workingHours: List<TimePeriod>) {
      this.workingHours.clear()
      this.workingHours.addAll(workingHours)
      notifyDataSetChanged()
   }

}
