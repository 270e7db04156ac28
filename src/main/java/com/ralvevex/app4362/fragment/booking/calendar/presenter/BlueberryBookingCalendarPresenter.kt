/*
 * The grid is built from the base presenter's stored calendar. It uses fullCalendar sessions when
 * there are no additional services, and fullSuggestedCalendar combinations otherwise. Free items
 * from the base time-set helpers are laid onto a day × time table, and every gap is filled with a
 * busy CalendarItem. The state is the fixed row times, the next month to fetch and a loading flag.
 * A page request zips the recommended-dates and calendar calls for one month from nextMonth,
 * appends the returned days to the stored calendar and sends the new dates and cells to the view.
 */
package com.ralvevex.app4362.fragment.booking.calendar.presenter

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.requestmodel.CalendarRequestModel
import com.ralvevex.app4362.model.booking.requestmodel.SuggestedDatesRequestModel
import com.ralvevex.app4362.model.booking.single.DefaultCalendar
import com.ralvevex.app4362.model.booking.single.DefaultCalendarPaginationModel
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendar
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendarPaginationModel
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter for the table calendar: one column per day, one row per start time, each cell free or
 * busy. Scrolling past the last day appends the next month.
 */
class BlueberryBookingCalendarPresenter(private val view: BookingCalendarContract.BlueberryView,
                                        menuController: MenuController,
                                        serviceId: Int,
                                        private val additionalServiceIds: List<Int>) : BaseBookingCalendarPresenter(view, menuController, serviceId, additionalServiceIds) {

    /**
     * The first load covers now to one month ahead, so the next page starts there.
     */
    private var nextMonth = LocalDateTime.now().plusMonths(1)
    /**
     * Empty until the first showCalendar, then fixed for later refills and pages.
     */
    private var times: List<LocalTime> = emptyList()
    /**
     * Set while a page request is pending and cleared on both success and error.
     */
    private var isPageLoading = false

    override fun fetchCurrentMonth() {
        // Month name of the current date, in the default locale.
        view.updateCurrentMonth(LocalDateTime.now().monthOfYear().asText)
    }

    override fun fetchDates() {
        view.setMonthDates(dayDates())
    }

    override fun fetchDefaultFreeTimes() {
        // All days' sessions are flattened into one list, since table finds each day's cells
        // itself.
        showCalendar(getDefaultFreeTimeSet(fullCalendar.calendar.days.flatMap { it.sessions }))
    }

    override fun fetchSuggestedFreeTimes() {
        showCalendar(getSuggestedTimeSet(fullSuggestedCalendar.suggestedCalendar.days.flatMap { it.combinations }))
    }

    /**
     * The days come from the calendar that matches the mode, so they line up with the free items
     * passed in.
     */
    private fun dayDates(): List<LocalDateTime> =
            if (additionalServiceIds.isEmpty()) fullCalendar.calendar.days.map { it.date }
            else fullSuggestedCalendar.suggestedCalendar.days.map { it.date }

    /**
     * The rows are the start times of the first load. A later refill, for another staff, keeps
     * them and the scroll position.
     */
    private fun showCalendar(freeItems: List<CalendarItem>) {
        if (times.isEmpty()) {
            // The first start time of each free item, with duplicates removed, ordered by time of
            // day. Free items at Mon 10:00, Tue 09:00 and Tue 10:00 give the rows 09:00 and 10:00.
            times = freeItems.map { it.times.first().toLocalTime() }.distinct().sortedBy { it.millisOfDay }
            view.setTimes(times)
            // Example: 30 days with 2 rows give 60 cells, each day's cells together in row order.
            view.setCalendarItems(table(dayDates(), freeItems))
        } else {
            // The table is rebuilt over every loaded day, including days added by pages.
            view.setCalendarItemsWithoutScroll(table(dayDates(), freeItems))
        }
    }

    /**
     * Day by day, each row's cell is the free item starting then, or a busy one.
     */
    private fun table(dates: List<LocalDateTime>, freeItems: List<CalendarItem>): List<CalendarItem> =
            dates.flatMap { date ->
                times.map { time ->
                    freeItems.firstOrNull { isDaysEquals(it.times.first(), date) && it.times.first().toLocalTime().isEqual(time) }
                            ?: CalendarItem(emptyList(), emptyList(), listOf(date.withFields(time)), false)
                }
            }

    override fun requestDefaultPaginationCalendar() {
        // Repeat scroll callbacks are ignored until this request ends.
        if (isPageLoading) return
        isPageLoading = true
        // Captured, so that success advances from the month actually requested.
        val from = nextMonth
        // The group-appointment flag of the first load is reused for every page.
        val appointment = fullCalendar.appointment
        val subscriber = object : ResponseSubscriber<DefaultCalendarPaginationModel>() {
            override fun onSuccess(response: DefaultCalendarPaginationModel) {
                Timber.d("requestDefaultPaginationCalendar, onSuccess")
                isPageLoading = false
                // Advanced only on success, so after an error the same month is requested again.
                nextMonth = from.plusMonths(1)
                val days = response.defaultCalendar.days
                // The new days are appended to the stored calendar, so later refills through
                // dayDates include them.
                fullCalendar = fullCalendar.copy(calendar = DefaultCalendar(fullCalendar.calendar.days + days))
                view.addMonthDates(days.map { it.date })
                // Only the new days are tabled, using the existing row times, so the cells
                // continue the table's order.
                view.addCalendarItems(table(days.map { it.date }, getDefaultFreeTimeSet(days.flatMap { it.sessions })))
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestDefaultPaginationCalendar, onError")
                // Cleared so the next forward scroll can retry.
                isPageLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }
        // zip emits once both calls return. A failure in either one goes to onError.
        addSubscription(Observable.zip(
                getRecommendedDatesRequest(SuggestedDatesRequestModel(additionalServiceIds, from, appointment.isGroupAppointment)),
                getDefaultCalendarRequest(CalendarRequestModel(from, from.plusMonths(1), additionalServiceIds, appointment.isGroupAppointment)),
                { recommendedDates, calendar -> DefaultCalendarPaginationModel(recommendedDates, calendar) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }

    /**
     * Mirrors the default page request, but reads the suggested calendar and its combinations.
     */
    override fun requestSuggestedPaginationCalendar() {
        if (isPageLoading) return
        isPageLoading = true
        val from = nextMonth
        val appointment = fullSuggestedCalendar.appointment
        val subscriber = object : ResponseSubscriber<SuggestedCalendarPaginationModel>() {
            override fun onSuccess(response: SuggestedCalendarPaginationModel) {
                Timber.d("requestSuggestedPaginationCalendar, onSuccess")
                isPageLoading = false
                nextMonth = from.plusMonths(1)
                val days = response.suggestedCalendar.days
                // Appends the page's days to the stored suggested calendar, as the default branch
                // does.
                fullSuggestedCalendar = fullSuggestedCalendar.copy(
                        suggestedCalendar = SuggestedCalendar(fullSuggestedCalendar.suggestedCalendar.days + days))
                view.addMonthDates(days.map { it.date })
                view.addCalendarItems(table(days.map { it.date }, getSuggestedTimeSet(days.flatMap { it.combinations })))
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestSuggestedPaginationCalendar, onError")
                // Cleared so the next forward scroll can retry.
                isPageLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }
        addSubscription(Observable.zip(
                getRecommendedDatesRequest(SuggestedDatesRequestModel(additionalServiceIds, from, appointment.isGroupAppointment)),
                getSuggestedCalendarRequest(CalendarRequestModel(from, from.plusMonths(1), additionalServiceIds, appointment.isGroupAppointment)),
                { recommendedDates, calendar -> SuggestedCalendarPaginationModel(recommendedDates, calendar) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }
}
