/*
 * Substance-styled booking calendar screen built on BaseBookingCalendarFragment, which supplies
 * its own layout, presenter, list adapters, spacing and toolbar. The presenter fills the screen
 * through setMonthDates and setFreeTimes, and the month arrows only forward clicks to it. Clicks
 * on staff, recommended dates, dates and times update the adapter's selection and pass the choice
 * to the presenter. Any staff or date change clears the chosen time in both the times adapter and
 * the presenter, so a time from an earlier date is never kept.
 */
package com.ralvevex.app4362.fragment.booking.calendar.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.fragment.booking.calendar.presenter.SubstanceBookingCalendarPresenter
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.recycler.adapter.booking.date.SubstanceBookingDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.recommendeddate.SubstanceRecommendedDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.staff.SubstanceBookingStaffAdapter
import com.ralvevex.app4362.recycler.adapter.booking.time.SubstanceBookingTimeAdapter
import com.ralvevex.app4362.recycler.decoration.BookingSubstanceSpaceItemDecoration
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout
import org.joda.time.LocalDateTime
import timber.log.Timber

class SubstanceBookingCalendarFragment : BaseBookingCalendarFragment(),
        BookingCalendarContract.SubstanceView {

    companion object {

        val TAG = SubstanceBookingCalendarFragment::class.java.simpleName!!

        /**
         * Wraps additionalServiceIds in an ArrayList because putIntegerArrayList accepts only that
         * type; any reader of these arguments must use the same two key strings.
         */
        fun newInstance(serviceId: Int, additionalServiceIds: List<Int>): SubstanceBookingCalendarFragment {
            val fragment = SubstanceBookingCalendarFragment()
            val bundle = Bundle().apply {
                putInt("EXTRA_SERVICE_ID", serviceId)
                putIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS", ArrayList(additionalServiceIds))
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only in initTimesRecycler, so setFreeTimes and the click handlers that use it need
     * that method to have run first, or lateinit access throws.
     */
    private lateinit var bookingTimesAdapter: SubstanceBookingTimeAdapter

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val labelStaff: TextView by view(R.id.label_staff)

    private val arrowLeft: ImageView by view(R.id.calendar_arrow_left)
    private val arrowRight: ImageView by view(R.id.calendar_arrow_right)
    private val containerRecyclerDates: LinearLayout by view(R.id.container_recyclers_dates)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
        // Replaces the button background with one built from the menu's brand gradient.
        nextButton.background = substanceButtonBg(resources, menuController.getBrandGradient())
    }

    override fun getLayoutRes(): Int = R.layout.fragment_booking_calendar_substance

    /**
     * Passes this fragment as the view, so the presenter's callbacks land in the overrides below.
     */
    override fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: MutableList<Int>): SubstanceBookingCalendarPresenter {
        return SubstanceBookingCalendarPresenter(this, menuController, serviceId, additionalServiceIds)
    }

    override fun setToolbarTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun getStaffAdapter(): SubstanceBookingStaffAdapter {
        return SubstanceBookingStaffAdapter(menuController, this)
    }

    override fun getRecommendedDatesAdapter(): SubstanceRecommendedDateAdapter {
        return SubstanceRecommendedDateAdapter(menuController, this)
    }

    override fun getDatesAdapter(): SubstanceBookingDateAdapter {
        return SubstanceBookingDateAdapter(this)
    }

    override fun initViewsByAdditionalServiceIds(serviceId: Int, additionalServiceIds: List<Int>) {
        super.initViewsByAdditionalServiceIds(serviceId, additionalServiceIds)
        // The staff label shows only when no additional services are chosen; for ids [3, 7] it is
        // hidden.
        labelStaff.setVisible(additionalServiceIds.isEmpty())
    }

    override fun initDatesRecycler() {
        super.initDatesRecycler()
        // Keeps the base setup and adds Substance spacing between date items.
        recyclerDates.addItemDecoration(BookingSubstanceSpaceItemDecoration(context))
    }

    override fun initTimesRecycler() {
        // Does not call super, so this fully replaces the base times list setup with a horizontal,
        // fixed-size list.
        recyclerTimes.apply {
            setHasFixedSize(true)
            addItemDecoration(BookingSubstanceSpaceItemDecoration(context))
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            bookingTimesAdapter = SubstanceBookingTimeAdapter(this@SubstanceBookingCalendarFragment)
            adapter = bookingTimesAdapter
        }
    }

    override fun initListeners() {
        super.initListeners()
        arrowLeft.setOnClickListener { presenter.onArrowLeftClicked() }
        arrowRight.setOnClickListener { presenter.onArrowRightClicked() }
    }

    override fun setMonthDates(dates: List<LocalDateTime>) {
        // An empty list leaves the container and the current dates untouched rather than hiding
        // them.
        if (dates.isNotEmpty()) {
            containerRecyclerDates.setVisible(true)
            bookingDatesAdapter.setDates(dates)
            // Returns to the first date, so a new month does not open at the old scroll offset.
            recyclerDates.scrollToPosition(0)
        }
    }

    override fun setFreeTimes(items: List<CalendarItem>) {
        bookingTimesAdapter.setItems(items)
    }

    override fun onBookingStaffItemClick(staffId: Int, position: Int) {
        super.onBookingStaffItemClick(staffId, position)
        // A new staff member can have other free times, so the chosen time is dropped on screen
        // and in the presenter.
        bookingTimesAdapter.unSelectAll()
        presenter.setSelectedCalendarItem(null)
    }

    /**
     * Selects the recommended date's own row in the dates list (the two lists are indexed apart).
     */
    override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
        super.onRecommendedDateItemClick(recommendedDate, position)
        // Goes through onBookingDateClick so a recommended date gets the same time clearing and
        // presenter updates as a direct date tap.
        onBookingDateClick(bookingDatesAdapter.getItemPositionByValue(recommendedDate.date))
    }

    override fun onBookingDateClick(position: Int) {
        bookingDatesAdapter.selectItem(position)
        // Clears the time first so no time from the previous date stays selected.
        bookingTimesAdapter.unSelectAll()
        presenter.setSelectedCalendarItem(null)
        // Stores the position before onBookingDateClicked so the presenter works with the newly
        // chosen date.
        presenter.setSelectedDatePosition(position)
        presenter.onBookingDateClicked()
    }

    override fun onBookingTimeClick(calendarItem: CalendarItem, position: Int) {
        // Only the time selection changes; the selected date and staff stay as they are.
        bookingTimesAdapter.selectItem(position)
        presenter.setSelectedCalendarItem(calendarItem)
    }
}
