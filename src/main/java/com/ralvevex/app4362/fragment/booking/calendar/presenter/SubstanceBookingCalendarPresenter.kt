/*
 * Drives a month-paged booking calendar screen. It tracks the selected month and selected day and
 * fetches a month of data from the network. It then pushes dates and free times to the view. With
 * no additional service ids it works on the default calendar's sessions; otherwise it works on the
 * suggested calendar's combinations. Arrow clicks move selectedMonth, update the month label and
 * call the inherited requestPaginationCalendar. Each paging request zips two calls for the
 * selected month into one model, merges it into the base class's shared calendar state and
 * refreshes the free times for the stored day position.
 */
package com.ralvevex.app4362.fragment.booking.calendar.presenter

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.model.booking.Appointment
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.model.booking.requestmodel.CalendarRequestModel
import com.ralvevex.app4362.model.booking.requestmodel.SuggestedDatesRequestModel
import com.ralvevex.app4362.model.booking.single.DefaultCalendar
import com.ralvevex.app4362.model.booking.single.DefaultCalendarPaginationModel
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendar
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendarPaginationModel
import org.joda.time.LocalDateTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class SubstanceBookingCalendarPresenter(private val view: BookingCalendarContract.SubstanceView,
                                        menuController: MenuController,
                                        serviceId: Int,
                                        private val additionalServiceIds: List<Int>) : BaseBookingCalendarPresenter(view, menuController, serviceId, additionalServiceIds) {

    /**
     * Starts at the current moment, not the first of the month, so a request for the current month
     * begins from now. Later months begin on their first day.
     */
    private var selectedMonth = LocalDateTime.now()
    /**
     * Index into the active calendar's days. It is clamped on every read, so a position from a
     * longer month, such as 30 in a 28-day month, reads index 27.
     */
    private var selectedDatePosition = 0

    companion object {
        private const val TAG = "SubstanceBookingCalendarPresenter"
    }

    /**
     * Always shows today's month name, whatever selectedMonth holds.
     */
    override fun fetchCurrentMonth() {
        val currentMonth = LocalDateTime.now().monthOfYear().asText
        view.updateCurrentMonth(currentMonth)
    }

    override fun fetchDefaultFreeTimes() {
        // Does nothing while no days are loaded, so the view keeps whatever free times it showed
        // before.
        if (fullCalendar.calendar.days.isNotEmpty()) {
            val defaultFreeTimes = HashSet<LocalDateTime>()
            val calendarFreeTimes = ArrayList<CalendarItem>()
            val days = fullCalendar.calendar.days
            val times = getDefaultFreeTimeSet(days[selectedDatePosition.coerceAtMost(days.lastIndex)].sessions)

            // Keep only the first item for each start time, preserving order
            for (calendarTime in times) {
                // Each item must carry at least one time, since first() throws on an empty list.
                if (!defaultFreeTimes.contains(calendarTime.times.first())) {
                    defaultFreeTimes.add(calendarTime.times.first())
                    calendarFreeTimes.add(calendarTime)
                }
            }
            // Hands the view a read-only snapshot rather than the working list.
            view.setFreeTimes(calendarFreeTimes.toList())
        }
    }

    override fun fetchSuggestedFreeTimes() {
        if (fullSuggestedCalendar.suggestedCalendar.days.isNotEmpty()) {
            val days = fullSuggestedCalendar.suggestedCalendar.days
            // The suggested path uses each day's combinations as they come back, with no
            // deduplication by start time.
            val freeTimes = getSuggestedTimeSet(days[selectedDatePosition.coerceAtMost(days.lastIndex)].combinations)
            view.setFreeTimes(freeTimes)
        }
    }

    /**
     * Uses the same test as onBookingDateClicked, so dates and free times always come from the
     * same calendar.
     */
    override fun fetchDates() {
        if (additionalServiceIds.isEmpty()) {
            view.setMonthDates(fullCalendar.calendar.days.map { it.date })
        } else {
            view.setMonthDates(fullSuggestedCalendar.suggestedCalendar.days.map { it.date })
        }
    }

    /**
     * Only stores the index; nothing reaches the view until onBookingDateClicked or a page load.
     */
    override fun setSelectedDatePosition(position: Int) {
        selectedDatePosition = position
    }

    override fun onBookingDateClicked() {
        if (additionalServiceIds.isEmpty()) {
            fetchDefaultFreeTimes()
        } else {
            fetchSuggestedFreeTimes()
        }
    }

    override fun onArrowLeftClicked() {
        // Never go back before the current month
        if (selectedMonth.monthOfYear != LocalDateTime.now().monthOfYear || selectedMonth.year != LocalDateTime.now().year) {
            selectedMonth = selectedMonth.minusMonths(1)

            // When stepping back lands on the current month, the day is reset to now so the
            // request skips past days. For example, going back from March 1 while it is February
            // gives the present moment, not February 1.
            if (selectedMonth.monthOfYear == LocalDateTime.now().monthOfYear && selectedMonth.year == LocalDateTime.now().year) {
                selectedMonth = LocalDateTime.now()
            }

            val previousMonth = selectedMonth.monthOfYear().asText
            view.updateCurrentMonth(previousMonth)
            requestPaginationCalendar()
        }
    }

    override fun onArrowRightClicked() {
        // Snaps to day one so the request window covers the whole month. For example, Jan 15
        // becomes Feb 1, and the window runs from Feb 1 to Mar 1.
        selectedMonth = selectedMonth.plusMonths(1).withDayOfMonth(1)
        val nextMonth = selectedMonth.monthOfYear().asText
        view.updateCurrentMonth(nextMonth)
        requestPaginationCalendar()
    }

    override fun requestDefaultPaginationCalendar() {
        val subscriber = object : ResponseSubscriber<DefaultCalendarPaginationModel>() {
            override fun onSuccess(response: DefaultCalendarPaginationModel) {
                Timber.d("requestDefaultPaginationCalendar, onSuccess")
                // copy keeps the appointment and replaces only the recommended dates and days.
                // fetchDefaultFreeTimes then reads the new days with the old, clamped
                // selectedDatePosition.
                fullCalendar = fullCalendar.copy(recommendedDates = response.recommendedDates, calendar = response.defaultCalendar)
                view.fillRecommendedDates(response.recommendedDates)
                fetchDefaultFreeTimes()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestDefaultPaginationCalendar, onError")
                // The stored calendar is left as it was, while the month label has already moved.
                view.onRequestError(errorId, errorMsg)
            }
        }
        // Network work runs on the io scheduler and callbacks on the main thread, since both touch
        // the view. The subscription is handed to the base class.
        val requestObservable = createDefaultPaginationCalendarRequest(fullCalendar.appointment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        addSubscription(requestObservable)
    }

    private fun createDefaultPaginationCalendarRequest(appointment: Appointment): Observable<DefaultCalendarPaginationModel> {
        val requestSuggestedDates = SuggestedDatesRequestModel(additionalServiceIds,
                selectedMonth, appointment.isGroupAppointment)
        // Both requests share selectedMonth as their start. The calendar window spans exactly one
        // month from it.
        val requestCalendar = CalendarRequestModel(selectedMonth, selectedMonth.plusMonths(1),
                additionalServiceIds, appointment.isGroupAppointment)
        val recommendedSuggestedDateObservable = getRecommendedDatesRequest(requestSuggestedDates)
        val calendarObservable = getDefaultCalendarRequest(requestCalendar)

        // zip emits only once both calls have returned. If either call fails, the error goes to
        // the subscriber's onError and no model is built.
        return Observable.zip(recommendedSuggestedDateObservable, calendarObservable,
                { response, calendar -> createDefaultCalendarPaginationModel(response, calendar) })
    }

    private fun createDefaultCalendarPaginationModel(recommendedDates: List<RecommendedDate>,
                                                     calendar: DefaultCalendar): DefaultCalendarPaginationModel =
            DefaultCalendarPaginationModel(recommendedDates, calendar)

    override fun requestSuggestedPaginationCalendar() {
        val subscriber = object : ResponseSubscriber<SuggestedCalendarPaginationModel>() {
            override fun onSuccess(response: SuggestedCalendarPaginationModel) {
                Timber.d("requestSuggestedPaginationCalendar, onSuccess")
                // Mirrors the default path but targets the suggested state, keeping its
                // appointment and other fields.
                fullSuggestedCalendar = fullSuggestedCalendar.copy(
                        recommendedDates = response.recommendedDates, suggestedCalendar = response.suggestedCalendar)
                view.fillRecommendedDates(response.recommendedDates)
                fetchSuggestedFreeTimes()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestSuggestedPaginationCalendar, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }
        // Reads the appointment from the suggested state, not the default one.
        val requestObservable = createSuggestionPaginationCalendarRequest(fullSuggestedCalendar.appointment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        addSubscription(requestObservable)
    }

    private fun createSuggestionPaginationCalendarRequest(
            appointment: Appointment): Observable<SuggestedCalendarPaginationModel> {

        val requestSuggestedDates = SuggestedDatesRequestModel(additionalServiceIds,
                selectedMonth, appointment.isGroupAppointment)
        val requestCalendar = CalendarRequestModel(selectedMonth, selectedMonth.plusMonths(1),
                additionalServiceIds, appointment.isGroupAppointment)

        val recommendedSuggestedDateObservable = getRecommendedDatesRequest(requestSuggestedDates)
        val calendarObservable = getSuggestedCalendarRequest(requestCalendar)

        return Observable.zip(recommendedSuggestedDateObservable, calendarObservable,
                { response, calendar -> createSuggestedCalendarPaginationModel(response, calendar) })
    }

    private fun createSuggestedCalendarPaginationModel(recommendedDates: List<RecommendedDate>,
                                                       calendar: SuggestedCalendar): SuggestedCalendarPaginationModel =
            SuggestedCalendarPaginationModel(recommendedDates, calendar)
}
