/*
 * Loads and shapes the data for a booking calendar screen. It first fetches the appointment for
 * serviceId, then fetches the recommended dates and a calendar at the same time, combines them
 * into one model and passes it to the view. An empty additionalServiceIds picks the default
 * calendar path; otherwise the suggested path is used. The same test picks which abstract
 * pagination method runs. The selected staff id and selected item are kept as presenter state, and
 * subclasses use the protected helpers to turn sessions or combinations into sorted CalendarItem
 * slot lists.
 */
package com.ralvevex.app4362.fragment.booking.calendar.presenter

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.AppConfigStorage
import com.ralvevex.app4362.component.MenuConfigStorage
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.model.booking.Appointment
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.model.booking.Staff
import com.ralvevex.app4362.model.booking.requestmodel.CalendarRequestModel
import com.ralvevex.app4362.model.booking.requestmodel.SuggestedDatesRequestModel
import com.ralvevex.app4362.model.booking.single.DefaultCalendar
import com.ralvevex.app4362.model.booking.single.FullCalendar
import com.ralvevex.app4362.model.booking.single.Session
import com.ralvevex.app4362.model.booking.suggested.Combination
import com.ralvevex.app4362.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendar
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Subclasses supply the pagination requests and reuse the request builders, filters and slot
 * builders below.
 */
abstract class BaseBookingCalendarPresenter(private val view: BookingCalendarContract.View,
                                            menuController: MenuController,
                                            private val serviceId: Int,
                                            private val additionalServiceIds: List<Int>)
    : BookingCalendarContract.Presenter() {

    companion object {
        /**
         * Sentinel for the selected staff id meaning no staff filter; selectedStaffId starts with
         * this value.
         */
        const val NO_SELECTED_STAFF_ID = -1
        private val TAG = BaseBookingCalendarPresenter::class.java.simpleName
    }

    /**
     * Assigned only in the matching onSuccess callback. Reading it earlier, for example through
     * getDefaultFreeTimeSet, throws UninitializedPropertyAccessException.
     */
    protected lateinit var fullCalendar: FullCalendar
    protected lateinit var fullSuggestedCalendar: FullSuggestedCalendar
    private var selectedCalendarItem: CalendarItem? = null
    protected val requestManager: RequestManager = menuController.requestManager
    protected val appConfigStorage: AppConfigStorage = menuController.appConfigStorage()
    protected val menuConfigStorage: MenuConfigStorage = menuController.menuConfigStorage()
    private var selectedStaffId: Int = NO_SELECTED_STAFF_ID

    /**
     * A single full request goes out on the default or suggested path, and the view receives the
     * matching success callback or onRequestError.
     */
    override fun requestCalendar() {
        Timber.d("requestCalendar")
        if (additionalServiceIds.isEmpty())
            requestDefaultFullCalendar()
        else
            requestSuggestedFullCalendar()
    }

    protected fun getAppointmentRequest(): Observable<Appointment> {
        return requestManager.getAppointment(serviceId)
    }

    protected fun getRecommendedDatesRequest(suggestedDatesRequestModel: SuggestedDatesRequestModel): Observable<MutableList<RecommendedDate>> {
        return requestManager.getRecommendedDates(serviceId, suggestedDatesRequestModel)
    }

    protected fun getDefaultCalendarRequest(calendarRequestModel: CalendarRequestModel): Observable<DefaultCalendar> {
        return requestManager.getCalendar(serviceId, calendarRequestModel)
    }

    protected fun getSuggestedCalendarRequest(calendarRequestModel: CalendarRequestModel): Observable<SuggestedCalendar> {
        return requestManager.getSuggestedCalendar(serviceId, calendarRequestModel)
    }

    override fun serverTitle(): String {
        return menuConfigStorage.findNavigationItemTitleByType(7)
    }

    override fun setSelectedStaffId(staffId: Int) {
        selectedStaffId = staffId
    }

    override fun getSelectedStaffId(): Int {
        return selectedStaffId
    }

    override fun setSelectedCalendarItem(calendarItem: CalendarItem?) {
        selectedCalendarItem = calendarItem
    }

    override fun getSelectedCalendarItem(): CalendarItem? {
        return selectedCalendarItem
    }

    /**
     * True when endTime is not before startTime, plus a matching staff id if one is selected.
     * Example: with staff 5 selected, a session of staff 3 fails even if its times are valid; with
     * the sentinel set, only the time check applies.
     */
    protected fun applyFilterCondition(staffId: Int, startTime: LocalDateTime, endTime: LocalDateTime): Boolean {
        return if (getSelectedStaffId() != NO_SELECTED_STAFF_ID)
            (endTime.isAfter(startTime) || endTime.isEqual(startTime)) && staffId == getSelectedStaffId()
        else
            endTime.isAfter(startTime) || endTime.isEqual(startTime)
    }

    /**
     * Matches on the first time of each item only, so every item needs at least one time. An empty
     * list gives false without any scan.
     */
    protected fun isFreeDateTimeExists(items: MutableList<CalendarItem>, time: LocalDateTime): Boolean {
        if (items.isEmpty())
            return false
        return items.any { it.times.first().isEqual(time) }
    }

    /**
     * Same as isFreeDateTimeExists but compares only the clock time, so equal times on different
     * days count as a match.
     */
    protected fun isFreeTimeExists(items: MutableList<CalendarItem>, time: LocalTime): Boolean {
        if (items.isEmpty())
            return false
        return items.any { it.times.first().toLocalTime().isEqual(time) }
    }

    /**
     * Compares year, month and day only, so two times on the same calendar day are equal here
     * whatever their hour.
     */
    protected fun isDaysEquals(first: LocalDateTime, second: LocalDateTime): Boolean {
        return (first.year == second.year)
                && (first.monthOfYear == second.monthOfYear)
                && (first.dayOfMonth == second.dayOfMonth)
    }

    override fun requestPaginationCalendar() {
        if (additionalServiceIds.isEmpty())
            requestDefaultPaginationCalendar()
        else
            requestSuggestedPaginationCalendar()
    }

    /**
     * On success the result is stored in fullCalendar before the view is told, so later helper
     * calls can read it.
     */
    private fun requestDefaultFullCalendar() {
        val subscriber: ResponseSubscriber<FullCalendar> = object : ResponseSubscriber<FullCalendar>() {
            override fun onSuccess(response: FullCalendar) {
                Timber.d("requestDefaultFullCalendar, onSuccess")
                fullCalendar = response
                view.onRequestDefaultFullCalendarSuccess(response)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestDefaultFullCalendar, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }
        // concatMap makes the calendar requests wait for the appointment, because both request
        // models need its isGroupAppointment. Work runs on the io scheduler and the callbacks run
        // on the main thread.
        addSubscription(getAppointmentRequest().concatMap {
            createDefaultCalendarRequest(it)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }

    private fun createDefaultCalendarRequest(appointment: Appointment): Observable<FullCalendar> {
        val recommendDatesRequestModel = SuggestedDatesRequestModel(additionalServiceIds, LocalDateTime.now(), appointment.isGroupAppointment)
        // The calendar window runs from now to one month ahead. The recommended-dates request
        // starts from now.
        val calendarRequestModel = CalendarRequestModel(LocalDateTime.now(), LocalDateTime.now().plusMonths(1), additionalServiceIds, appointment.isGroupAppointment)
        // zip emits only after all three sources have produced a value. An error from either
        // network request reaches the subscriber's onError instead.
        return Observable.zip(
                Observable.just(appointment),
                getRecommendedDatesRequest(recommendDatesRequestModel),
                getDefaultCalendarRequest(calendarRequestModel),
                Func3 { t1, t2, t3 -> createFullCalendarModel(t1, t2, t3) })
    }

    private fun createFullCalendarModel(appointment: Appointment, recommendedDates: List<RecommendedDate>, calendar: DefaultCalendar): FullCalendar {
        return FullCalendar(appointment, recommendedDates, calendar)
    }

    /**
     * Each session's end is moved back by the service duration so the last slot still fits the
     * whole service. Example: 09:00–12:00 with a 60-minute service becomes 09:00–11:00. A session
     * shorter than the service ends before it starts and is dropped by the filter. Slots from all
     * staff are merged and sorted by time.
     */
    protected fun getDefaultFreeTimeSet(sessions: List<Session>): MutableList<CalendarItem> {
        val serviceDuration = fullCalendar.appointment.serviceDuration
        return sessions
                .map { it.copy(endTime = it.endTime.minusMinutes(serviceDuration)) }
                .filter { applyFilterCondition(it.staff.id, it.startTime, it.endTime) }
                .flatMap { fillDefaultFreeTimeListBySession(it) }
                .sortedBy { it.times.first() }.toMutableList()
    }

    /**
     * Steps from start to the shortened end, both ends included. Example: 09:00–11:00 with a
     * 30-minute interval gives 09:00, 09:30, 10:00, 10:30 and 11:00, each as a one-staff,
     * one-service item. The loop ends only if bookingInterval is positive.
     */
    private fun fillDefaultFreeTimeListBySession(session: Session): MutableList<CalendarItem> {
        val timeStep = appConfigStorage.bookingConfig().bookingInterval
        var tmpTime = session.startTime
        val freeTimeList: MutableList<CalendarItem> = mutableListOf()
        while (tmpTime <= session.endTime) {
            freeTimeList.add(CalendarItem(listOf(session.staff), listOf(session.service), listOf(tmpTime), true))
            tmpTime = tmpTime.plusMinutes(timeStep)
        }
        return freeTimeList
    }

    /**
     * Same flow as the default path, but the result is a FullSuggestedCalendar stored in
     * fullSuggestedCalendar.
     */
    private fun requestSuggestedFullCalendar() {
        val subscriber: ResponseSubscriber<FullSuggestedCalendar> = object : ResponseSubscriber<FullSuggestedCalendar>() {
            override fun onSuccess(response: FullSuggestedCalendar) {
                Timber.d("requestSuggestedFullCalendar, onSuccess")
                fullSuggestedCalendar = response
                view.onRequestSuggestedFullCalendarSuccess(response)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestSuggestedFullCalendar, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }
        addSubscription(getAppointmentRequest().concatMap {
            createSuggestionCalendarRequest(it)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber))
    }

    private fun createSuggestionCalendarRequest(appointment: Appointment): Observable<FullSuggestedCalendar> {
        val suggestedDatesRequestModel = SuggestedDatesRequestModel(additionalServiceIds, LocalDateTime.now(), appointment.isGroupAppointment)
        val calendarRequestModel = CalendarRequestModel(LocalDateTime.now(), LocalDateTime.now().plusMonths(1), additionalServiceIds, appointment.isGroupAppointment)
        // As on the default path, the recommended dates and the suggested calendar are requested
        // together after the appointment arrives.
        return Observable.zip(
                Observable.just(appointment),
                getRecommendedDatesRequest(suggestedDatesRequestModel),
                getSuggestedCalendarRequest(calendarRequestModel),
                Func3 { t1, t2, t3 -> createFullSuggestedCalendarModel(t1, t2, t3) }
        )
    }

    private fun createFullSuggestedCalendarModel(appointment: Appointment,
                                                 recommendedDates: List<RecommendedDate>, calendar: SuggestedCalendar)
            : FullSuggestedCalendar {
        return FullSuggestedCalendar(appointment, recommendedDates, calendar)
    }

    /**
     * Builds one item per combination and orders them by the first start time. Unlike the default
     * set, no staff filter or duration trim is applied.
     */
    protected fun getSuggestedTimeSet(combinations: List<Combination>): MutableList<CalendarItem> {
        return combinations
                .flatMap { fillSuggestedFreeTimeListByCombination(it) }
                .sortedBy { it.times.first() }.toMutableList()
    }

    /**
     * The staff, service and start-time lists are filled in parallel: index 0 holds the top
     * combination and the nested ones follow in order. Example: a combination with two nested
     * entries gives an item with three staffs, three services and three start times.
     */
    private fun fillSuggestedFreeTimeListByCombination(combination: Combination): MutableList<CalendarItem> {
        val items: MutableList<CalendarItem> = mutableListOf()
        if (!isFreeDateTimeExists(items, combination.startTime)) {
            val staffs: MutableList<Staff> = mutableListOf()
            val services: MutableList<BookingService> = mutableListOf()
            val startTimes: MutableList<LocalDateTime> = mutableListOf()
            staffs.add(combination.staff)
            services.add(combination.service)
            startTimes.add(combination.startTime)
            for (nestedCombination in combination.combinations) {
                staffs.add(nestedCombination.staff)
                services.add(nestedCombination.service)
                startTimes.add(nestedCombination.startTime)
            }
            items.add(CalendarItem(staffs, services, startTimes, true))
        }
        return items
    }

    /**
     * Called by requestPaginationCalendar when there are no additional services.
     */
    abstract fun requestDefaultPaginationCalendar()

    /**
     * Called by requestPaginationCalendar when additional services are present.
     */
    abstract fun requestSuggestedPaginationCalendar()
}
