/*
 * Displays a horizontal row: a weekday label next to a non-scrolling vertical list of working
 * hours. Construction inflates the subclass layout into this view, finds both child views and
 * attaches an adapter built with the subclass item layout. After that, setDailySchedule fills the
 * row.
 */
package com.ralvevex.app4362.view.schedule

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.DailySchedule
import com.ralvevex.app4362.recycler.adapter.about.WorkingHoursAdapter
import timber.log.Timber

abstract class BaseScheduleRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val dayTextView: TextView
    private val workHoursRecycler: RecyclerView
    private lateinit var workingHoursAdapter: WorkingHoursAdapter

    /**
     * The base init block reads these abstract values before subclass initializers run. Overrides
     * must therefore be plain getters that touch no subclass fields.
     */
    @get:LayoutRes
    abstract val layoutId: Int
    abstract val daysOfWeek: Array<String>

    @get:LayoutRes
    abstract val layoutWorkingHoursId: Int

    init {
        Timber.d("init")
        orientation = HORIZONTAL
        val view = View.inflate(getContext(), layoutId, this)
        // The inflated layout must contain both ids. If either is missing, !! throws during
        // construction.
        dayTextView = view.findViewById(R.id.day_name)!!
        workHoursRecycler = view.findViewById(R.id.recycler_work_hours)!!
        initRecycler()
    }

    private fun initRecycler() {
        workingHoursAdapter = WorkingHoursAdapter(layoutWorkingHoursId)
        workHoursRecycler.setHasFixedSize(true)
        workHoursRecycler.setNestedScrollingEnabled(false)
        workHoursRecycler.setLayoutManager(LinearLayoutManager(workHoursRecycler.getContext(), RecyclerView.VERTICAL, false))
        workHoursRecycler.setAdapter(workingHoursAdapter)
    }

    fun setDailySchedule(dailySchedule: DailySchedule) {
        // dayOfWeek() is used directly as an array index, so it must fall within daysOfWeek. For
        // example, 0 selects the first name.
        val day = daysOfWeek[dailySchedule.dayOfWeek()]
        dayTextView.text = day
        workingHoursAdapter.setWorkingHours(dailySchedule.workTimes())
    }
}
