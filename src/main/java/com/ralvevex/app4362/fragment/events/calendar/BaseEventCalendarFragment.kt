/*
 * Base calendar screen for events. Subclasses supply the layout, adapter, fonts and title setter.
 * onAttach takes the MenuController from the host activity; onViewCreated then builds the
 * presenter, sets up the calendar and list, and asks for events at the current time. Changing
 * month asks the presenter for that month. The presenter answers through the View callbacks, which
 * show the content child, mark event days as selected and fill the list.
 */
package com.ralvevex.app4362.fragment.events.calendar

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventCalendarItem
import com.ralvevex.app4362.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.EventCalendarView
import com.google.android.gms.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

import java.util.Calendar
import java.util.Locale

import timber.log.Timber

abstract class BaseEventCalendarFragment : BaseFragment(), EventCalendarContract.View {

    companion object {

        @JvmStatic
        val TAG: String = BaseEventCalendarFragment::class.java.simpleName!!

        /**
         * Every load callback, whether success or error, switches the ViewFlipper to this child
         * index.
         */
        private const val CONTENT_VIEW_CHILD_ID = 1
    }

    /**
     * This is assigned in onViewCreated, so calling getPresenter earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: EventCalendarContract.Presenter
    override fun getPresenter() = presenter

    /**
     * This is set in onAttach, which runs before onViewCreated passes it to the presenter.
     */
    protected lateinit var menuController: MenuController

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract val recyclerAdapter: EventCalendarRecyclerAdapter

    /**
     * Both font paths are passed to the calendar's header and day typeface setters in
     * initCalendarView.
     */
    abstract val HEADER_FONT_PATH: String

    abstract val TEXT_FONT_PATH: String

    /**
     * This id resolves through the imported com.google.android.gms.R, while the other view ids
     * name the app's R in full.
     */
    protected val toolbar: Toolbar by view(R.id.toolbar)

    protected val viewFlipper: ViewFlipper by view(com.ralvevex.app4362.R.id.event_calendar_view_flipper)

    protected val calendarView: EventCalendarView by view(com.ralvevex.app4362.R.id.calendar)

    protected val eventsRecycler: RecyclerView by view(com.ralvevex.app4362.R.id.events_recycler)

    override fun isDrawerEnabled(): Boolean
        = false

    abstract fun setToolbarTitle(title: String)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        // A new presenter is built each time the view is created, bound to this view and the menu
        // controller.
        presenter = EventCalendarPresenter(this, menuController)
        initCalendarView()
        initRecycler()
        val calendarDate = Calendar.getInstance()
        presenter.loadEventsFullCalendar(calendarDate.timeInMillis)
    }

    @CallSuper
    open fun initCalendarView() {
        calendarView.apply {
            // post queues the setup on the view's message queue, so it runs after the current
            // layout pass instead of straight away.
            post {
                setSelectionColor(menuController.brandColor)
                setHeaderTextAppearance(android.R.style.TextAppearance_Medium)
                setCurrentDate(Calendar.getInstance())
                setHeaderTextTypeFace(HEADER_FONT_PATH)
                setTextTypeFace(TEXT_FONT_PATH)
                setOnMonthChangedListener(OnMonthChangedListener { _, date ->
                    val dateCale = Calendar.getInstance(Locale.getDefault())
                    dateCale.set(date.year, date.month, date.day)
                    presenter.loadEventsCalendar(dateCale.timeInMillis)
                })
            }
        }
    }

    private fun initRecycler() {
        // This tells the RecyclerView that its own size does not depend on adapter content.
        eventsRecycler.setHasFixedSize(true)
        eventsRecycler.layoutManager = LinearLayoutManager(eventsRecycler.context)
        eventsRecycler.adapter = recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on each resume, through the subclass's setToolbarTitle.
        val title = getString(com.ralvevex.app4362.R.string.CALENDAR)
        setToolbarTitle(title)
    }

    override fun onCalendarEventItemClick(eventId: Long) {
        Timber.d("onCalendarEventItemClick, eventId = $eventId")
        menuController.navigationController.goEventDetails(eventId)
    }

    override fun onLoadEventsCalendarSuccess(eventsCalendar: List<EventCalendarItem>) {
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
        // Each day that has events is marked selected. Nothing here clears older selections, so
        // days marked by earlier months stay marked.
        for (item in eventsCalendar) {
            val calendarDay = CalendarDay.from(item.day.toDate())
            calendarView.setDateSelected(calendarDay, true)
        }
    }

    @CallSuper
    override fun onLoadEventsSuccess(events: List<Event>) {
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
        // An empty result hides the list and leaves the adapter's previous events in place,
        // because setEvents is only called when the list is not empty.
        eventsRecycler.setVisible(events.isNotEmpty())
        if (events.isNotEmpty()) {
            recyclerAdapter.setEvents(events)
        }
    }

    override fun onLoadEventsError(errorId: Int?, errorMsg: String?) {
        // The error toast is shown first, then the flipper moves to content so the screen does not
        // stay on another child.
        ErrorHelper.showToast(context, errorId, errorMsg)
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
    }
}
