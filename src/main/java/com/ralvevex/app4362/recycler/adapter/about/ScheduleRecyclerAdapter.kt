/*
 * Lists DailySchedule entries, one ItemScheduleRowViewHolder per row, using the schedule layout
 * chosen by the menu controller's main template.
 */
package com.ralvevex.app4362.recycler.adapter.about

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.about.DailySchedule
import com.ralvevex.app4362.recycler.holder.about.ItemScheduleRowViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class ScheduleRecyclerAdapter(private val menuController: MenuController) : RecyclerView.Adapter<ItemScheduleRowViewHolder>() {

    private val dailyScheduleList: MutableList<DailySchedule> = mutableListOf()

    /**
     * Clearing first makes a repeated call replace the list rather than append to it.
     * notifyDataSetChanged then rebinds every visible row, since no finer change is worked out.
     */
    fun addAll(dailyScheduleList: List<DailySchedule>) {
        this.dailyScheduleList.clear()
        this.dailyScheduleList.addAll(dailyScheduleList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemScheduleRowViewHolder {
        // The template's layout id is read each time a holder is created, so a later template
        // change affects only holders built after it.
        return ItemScheduleRowViewHolder(viewGroup.inflate(menuController.mainTemplate.getScheduleLayoutId()))
    }

    override fun onBindViewHolder(holder: ItemScheduleRowViewHolder, position: Int) {
        holder.bind(dailyScheduleList[position])
    }

    override fun getItemCount(): Int = dailyScheduleList.size
}
