/*
 * Blueberry schedule row that supplies the row layout, weekday names and working-hour item layout.
 * The base row reads all of them while it is being constructed.
 */
package com.ralvevex.app4362.view.schedule

import android.content.Context
import android.util.AttributeSet
import com.ralvevex.app4362.R

class BlueberryScheduleRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : BaseScheduleRow(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_blueberry_schedule_row

    /**
     * Fetched from resources on every access rather than cached.
     */
    override val daysOfWeek: Array<String>
        get() = resources.getStringArray(R.array.blueberry_days_of_week)

    override val layoutWorkingHoursId: Int
        get() = R.layout.item_blueberry_about_us_work_hour
}
