/*
 * Shows a TimePeriod as a single "start - end" line of 12-hour clock times.
 */
package com.ralvevex.app4362.recycler.holder.about

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralvevex.app4362.Configuration
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.TimePeriod
import java.util.Calendar
import java.util.Locale

class WorkingHoursViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val workHourView = itemView.findViewById<TextView>(R.id.work_hour)!!

    fun bind(timePeriod: TimePeriod) {
        val startHourText = formatHour(timePeriod.start())
        val endHourText = formatHour(timePeriod.end())
        workHourView.setText("$startHourText - $endHourText")
    }

    private fun formatHour(timeMillis: Long): String {
        // The millis are read in Configuration.GMT_TIME_ZONE rather than the device's zone, so the
        // shown hour does not change with the phone's settings. With the English locale, 9.5 hours
        // past midnight formats as "09:30 AM", because %tI pads the hour to two digits and %Tp
        // prints AM or PM in capitals.
        val cal = Calendar.getInstance(Configuration.GMT_TIME_ZONE)
        cal.timeInMillis = timeMillis
        return String.format(Locale.ENGLISH, "%1\$tI:%1\$tM %1\$Tp", cal)
    }
}
