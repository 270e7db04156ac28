/*
 * Holds one BaseScheduleRow from the item layout and passes each DailySchedule straight to it
 * through setDailySchedule, which draws the row.
 */
package com.ralvevex.app4362.recycler.holder.about

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.DailySchedule
import com.ralvevex.app4362.view.schedule.BaseScheduleRow

class ItemScheduleRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val scheduleRow = itemView.findViewById<BaseScheduleRow>(R.id.schedule_row)!!

    fun bind(dailySchedule: DailySchedule) {
        scheduleRow.setDailySchedule(dailySchedule)
    }
}
