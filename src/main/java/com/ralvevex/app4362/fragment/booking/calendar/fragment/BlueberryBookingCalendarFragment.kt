/*
 * Plugs the base booking calendar into the Blueberry presenter and keeps three lists in step: the
 * row of days, the times column and the table grid. The presenter calls setTimes before
 * setCalendarItems, so the grid's span count already equals the number of rows when cells arrive.
 * Cells are then ordered day by day, time by time, and position / spanCount gives the day column.
 * Pages from the presenter are appended to the days row and the table together. A cell click marks
 * it both in the adapter and in the presenter.
 */
package com.ralvevex.app4362.fragment.booking.calendar.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.fragment.booking.calendar.presenter.BlueberryBookingCalendarPresenter
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.recycler.adapter.booking.calendar.BlueberryBookingCalendarAdapter
import com.ralvevex.app4362.recycler.adapter.booking.date.BlueberryBookingDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.recommendeddate.BlueberryRecommendedDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.staff.BlueberryBookingStaffAdapter
import com.ralvevex.app4362.recycler.adapter.booking.time.BlueberryBookingTimeAdapter
import com.ralvevex.app4362.util.ColorButtonHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import timber.log.Timber

/**
 * Table calendar: the days run across, the start times down, and each cell is free or busy. The
 * row of days follows the table as it scrolls, and reaching its end loads the next month.
 */
class BlueberryBookingCalendarFragment : BaseBookingCalendarFragment(),
        BookingCalendarContract.BlueberryView {

    companion object {

        /**
         * The !! only turns the nullable simpleName into a String.
         */
        val TAG = BlueberryBookingCalendarFragment::class.java.simpleName!!

        /**
         * The keys must match the ones the base fragment reads back.
         */
        fun newInstance(serviceId: Int, additionalServiceIds: List<Int>): BlueberryBookingCalendarFragment {
            val fragment = BlueberryBookingCalendarFragment()
            fragment.arguments = Bundle().apply {
                putInt(BaseBookingCalendarFragment.EXTRA_SERVICE_ID, serviceId)
                // putIntegerArrayList needs an ArrayList, so the list is copied into one.
                putIntegerArrayList(BaseBookingCalendarFragment.EXTRA_ADDITIONAL_SERVICE_IDS, ArrayList(additionalServiceIds))
            }
            return fragment
        }
    }

    private val statusBar: View by view(R.id.status_bar)
    private val recyclerCalendar: RecyclerView by view(R.id.recycler_calendar)

    private lateinit var bookingTimesAdapter: BlueberryBookingTimeAdapter
    private lateinit var bookingCalendarAdapter: BlueberryBookingCalendarAdapter
    /**
     * spanCount starts at 1 and is replaced by setTimes, so it always equals the number of rows
     * (at least 1).
     */
    private lateinit var calendarLayoutManager: GridLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        // The next button is coloured with the solid brand colour.
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), nextButton)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_booking_calendar_blueberry

    override fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: MutableList<Int>): BlueberryBookingCalendarPresenter {
        // The presenter reports back to this fragment through the BlueberryView contract.
        return BlueberryBookingCalendarPresenter(this, menuController, serviceId, additionalServiceIds)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun getStaffAdapter(): BlueberryBookingStaffAdapter = BlueberryBookingStaffAdapter(menuController, this)

    override fun getRecommendedDatesAdapter(): BlueberryRecommendedDateAdapter = BlueberryRecommendedDateAdapter(menuController, this)

    override fun getDatesAdapter(): BlueberryBookingDateAdapter = BlueberryBookingDateAdapter(menuController)

    /**
     * The times column and the table are one grid, so both are set up here.
     */
    override fun initTimesRecycler() {
        // The times column is a plain vertical list beside the grid.
        recyclerTimes.layoutManager = LinearLayoutManager(activity)
        bookingTimesAdapter = BlueberryBookingTimeAdapter()
        recyclerTimes.adapter = bookingTimesAdapter

        // A horizontal grid fills column by column: one column per day, one span per time.
        calendarLayoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
        recyclerCalendar.layoutManager = calendarLayoutManager
        bookingCalendarAdapter = BlueberryBookingCalendarAdapter(this)
        recyclerCalendar.adapter = bookingCalendarAdapter
        recyclerCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The days row is moved by the table's horizontal delta so both scroll together.
                // dy is ignored.
                recyclerDates.scrollBy(dx, 0)
                // Example: with 12 times per day, item 30 lies in column 30 / 12 = 2, the third
                // day.
                val firstColumn = calendarLayoutManager.findFirstVisibleItemPosition() / calendarLayoutManager.spanCount
                // Skips columns the days row doesn't hold, so getDateByPosition is only called in
                // range.
                if (firstColumn in 0 until bookingDatesAdapter.itemCount) {
                    updateCurrentMonth(bookingDatesAdapter.getDateByPosition(firstColumn).monthOfYear().asText)
                }
                // Fires only while scrolling forward with the last cell in view. onScrolled can
                // repeat this call, but the Blueberry presenter's page requests return at once
                // while a page is loading.
                if (dx > 0 && calendarLayoutManager.findLastVisibleItemPosition() == bookingCalendarAdapter.itemCount - 1) {
                    presenter.requestPaginationCalendar()
                }
            }
        })
    }

    override fun setMonthDates(dates: List<LocalDateTime>) {
        bookingDatesAdapter.setDates(dates)
        // A fresh set of days starts at the first day again.
        recyclerDates.scrollToPosition(0)
    }

    override fun addMonthDates(dates: List<LocalDateTime>) {
        // Appending keeps the current scroll position.
        bookingDatesAdapter.addDates(dates)
    }

    override fun setTimes(times: List<LocalTime>) {
        bookingTimesAdapter.setTimes(times)
        // GridLayoutManager rejects a span count below 1, so zero times still gives one span.
        calendarLayoutManager.spanCount = Math.max(times.size, 1)
    }

    override fun setCalendarItems(times: List<CalendarItem>) {
        setCalendarItemsWithoutScroll(times)
        // A full replacement jumps back to the first day; setCalendarItemsWithoutScroll keeps the
        // position instead.
        recyclerCalendar.scrollToPosition(0)
    }

    /**
     * A refill drops the chosen cell, in the table and in the presenter.
     */
    override fun setCalendarItemsWithoutScroll(times: List<CalendarItem>) {
        bookingCalendarAdapter.unSelectAll()
        presenter.setSelectedCalendarItem(null)
        bookingCalendarAdapter.setCalendarItems(times)
    }

    override fun addCalendarItems(times: List<CalendarItem>) {
        // Appended cells must follow the same order and row count as the table, or the days would
        // shift.
        bookingCalendarAdapter.addCalendarItems(times)
    }

    override fun onBookingCalendarItemClick(calendarItem: CalendarItem, position: Int) {
        // The adapter shows the highlight, and the presenter keeps the item as the current choice.
        bookingCalendarAdapter.selectItem(position)
        presenter.setSelectedCalendarItem(calendarItem)
    }

    /**
     * Scrolls the table to the recommended day; the row of days follows it.
     */
    override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
        Timber.d("onRecommendedDateItemClick")
        bookingRecommendedDatesAdapter.selectItem(position)
        // Negative when the day isn't in the loaded row, in which case nothing scrolls.
        val datePosition = bookingDatesAdapter.getItemPositionByValue(recommendedDate.date)
        if (datePosition >= 0) {
            // Scrolls to the first cell of that day: day 3 with 12 times gives position 36.
            recyclerCalendar.smoothScrollToPosition(datePosition * calendarLayoutManager.spanCount)
        }
    }
}
