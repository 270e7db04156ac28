/*
 * Specialises the base event calendar screen with its own layout, fonts, toolbar and empty-state
 * image. The custom toolbar is set up before the base class's view setup runs. Picking a date on
 * the calendar asks the presenter for that day's events, and the empty image shows whenever a load
 * returns no events.
 */
package com.ralvevex.app4362.fragment.events.calendar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class SubstanceEventCalendarFragment : BaseEventCalendarFragment() {

    companion object {
        val TAG = SubstanceEventCalendarFragment::class.java.simpleName!!

        fun newInstance() : SubstanceEventCalendarFragment {
            val fragment = SubstanceEventCalendarFragment()
            return fragment
        }
    }

    override val HEADER_FONT_PATH = "fonts/substance/Avenir-Black.ttf"
    override val TEXT_FONT_PATH = "fonts/substance/Avenir-Roman.ttf"

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val emptyView: ImageView by view(R.id.empty_view)

    override val recyclerAdapter: EventCalendarRecyclerAdapter by lazy { EventCalendarRecyclerAdapter(menuController, this) }

    override val layoutRes get() = R.layout.fragment_event_calendar_substance

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        super.onViewCreated(root, savedInstanceState)

        Timber.d("onViewCreated")
    }

    override fun initCalendarView() {
        super.initCalendarView()
        calendarView.run {
            // The listener is registered through post, so it is attached on a later pass of the UI
            // message queue, after the base initCalendarView has returned.
            post {
                setOnDateChangedListener { _, date, _ ->
                    val cal = Calendar.getInstance(Locale.getDefault())
                    // Only year, month and day are set, so hour, minute and second keep the
                    // current time from getInstance. The millis sent to the presenter are
                    // therefore not midnight of the chosen day.
                    cal.set(date.year, date.month, date.day)
                    presenter.loadEventsByDate(cal.timeInMillis)
                }
            }
        }
    }

    override fun onLoadEventsSuccess(events: List<Event>) {
        super.onLoadEventsSuccess(events)
        // An empty list shows the image, and any returned event hides it again.
        emptyView.setVisible(events.isEmpty())
    }
}
