/*
 * Shows a calendar screen with a sliding panel. It sets up the toolbar and status bar and labels
 * the panel with today's date. When a day is picked, it writes that day into the date label and
 * asks the presenter for the day's events. The presenter answers through onLoadEventsSuccess,
 * which toggles the empty-state container before the base class handles the list.
 */
package com.ralvevex.app4362.fragment.events.calendar

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.getSpaceDate
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.joda.time.LocalDateTime
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

class BlueberryEventCalendarFragment : BaseEventCalendarFragment() {
    private val statusBar: View by view(R.id.statusBar)
    private val slidingLayout: SlidingUpPanelLayout by view(R.id.sliding_layout)
    internal val dateView: TextView by view(R.id.date)
    private val containerEmpty: LinearLayout by view(R.id.container_empty)
    /**
     * Built on first access, so menuController must be usable by then.
     */
    override val recyclerAdapter: EventCalendarRecyclerAdapter by lazy { EventCalendarRecyclerAdapter(menuController, this) }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        initSlidingLayout()

        val time: LocalDateTime = LocalDateTime.now()
        dateView.text = getSpaceDate(time)
    }

    override fun setToolbarTitle(title: String) {
        // The passed title is ignored; the toolbar always shows the calendar string resource.
        toolbar.title = getString(R.string.CALENDAR)
    }

    override val HEADER_FONT_PATH: String = "fonts/blueberry/Montserrat-Medium.ttf"
    override val TEXT_FONT_PATH: String = "fonts/blueberry/Montserrat-Regular.ttf"

    private fun initSlidingLayout() {
        slidingLayout.shadowHeight = SLIDING_PANEL_SHADOW_HEIGHT
        // getDimension gives pixels as a float, and toInt drops the fraction, so 96.7 becomes 96.
        slidingLayout.panelHeight = slidingLayout.resources.getDimension(R.dimen.events_calendar_panel_height).toInt()
    }

    override fun initCalendarView() {
        super.initCalendarView()
        calendarView.apply {
            post {
                // Show the picked day and load its events
                setOnDateChangedListener { widget, date, selected ->
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    // Only year, month and day are replaced, so the time-of-day fields keep the
                    // current time from getInstance and the millis sent to the presenter carry
                    // that time too.
                    calendar.set(date.year, date.month, date.day)
                    val time: LocalDateTime = LocalDateTime.fromCalendarFields(calendar)
                    dateView.text = getSpaceDate(time)
                    presenter.loadEventsByDate(calendar.timeInMillis)
                }
            }
        }
    }
    override fun onLoadEventsSuccess(events: List<Event>) {
        // An empty list shows the empty-state container, and a non-empty one hides it.
        containerEmpty.setVisible(events.isEmpty())
        super.onLoadEventsSuccess(events)
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_event_calendar_blueberry
    }

    companion object {
        /**
         * Zero removes the panel's shadow.
         */
        private const val SLIDING_PANEL_SHADOW_HEIGHT: Int = 0

        fun newInstance(): BlueberryEventCalendarFragment {
            return BlueberryEventCalendarFragment()
        }
    }
}
