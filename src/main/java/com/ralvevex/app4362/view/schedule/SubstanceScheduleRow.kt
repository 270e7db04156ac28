/*
 * Substance schedule row that gives the base row its row layout, weekday names array and
 * working-hour item layout. All three are read during base construction.
 */
package com.ralvevex.app4362.view.schedule

import android.content.Context
import android.util.AttributeSet
import com.ralvevex.app4362.R

class SubstanceScheduleRow @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : BaseScheduleRow(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.layout_substance_schedule_row

    /**
     * A fresh lookup happens on each access. The array's order decides which name each dayOfWeek
     * index shows.
     */
    override val daysOfWeek: Array<String>
        get() = resources.getStringArray(R.array.substance_days_of_week)

    override val layoutWorkingHoursId: Int
        get() = R.layout.item_substance_about_us_work_hour
}
