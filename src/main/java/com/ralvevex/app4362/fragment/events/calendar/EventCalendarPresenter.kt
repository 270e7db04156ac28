/*
 * Loads calendar items and per-day events through the request manager and hands results or errors
 * to the view. Each load subscribes at once, runs the request on the IO scheduler and registers
 * the subscription through addSubscription. Calendar items are always filtered to those with
 * isEventsExists before reaching the view. Only date loads are tracked in
 * eventsByDateSubscription, so a newer date load cancels an older one but not a full-calendar or
 * calendar load.
 */
package com.ralvevex.app4362.fragment.events.calendar

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventCalendarItem
import rx.Observable
import rx.functions.Func2
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Subscription
import timber.log.Timber

class EventCalendarPresenter(private val view: EventCalendarContract.View,
                             menuController: MenuController) : EventCalendarContract.Presenter() {
    /**
     * Read once at construction, so a later replacement of the controller's manager is not picked
     * up.
     */
    private val requestManager: RequestManager = menuController.requestManager
    /**
     * Null until the first date load; afterwards it holds the latest date request so that request
     * can be cancelled.
     */
    private var eventsByDateSubscription: Subscription? = null

    override fun loadEventsFullCalendar(timeInMillis: Long) {
        // The subscriber gets one pair from zip only after both requests emit; an error from
        // either goes to onError instead.
        val subscriber = object : ResponseSubscriber<Pair<List<EventCalendarItem>, List<Event>>>() {
            override fun onSuccess(response: Pair<List<EventCalendarItem>, List<Event>>) {
                Timber.d("loadEventsFullCalendar, onSuccess")
                // Both callbacks use the same response, calendar items first and then the day's
                // events.
                view.onLoadEventsCalendarSuccess(response.first.filter { it.isEventsExists })
                view.onLoadEventsSuccess(response.second)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsFullCalendar, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }
        // Calendar items and the day's events are loaded together
        val observable: Observable<Pair<List<EventCalendarItem>, List<Event>>> = Observable.zip(requestManager.getEventsCalendar(timeInMillis),
                requestManager.getEventByDate(timeInMillis),
                Func2 { t1, t2 -> Pair(t1, t2) })
        addSubscription(getRequestSubscription(observable, subscriber))
    }

    override fun loadEventsCalendar(timeInMillis: Long) {
        val subscriber = object : ResponseSubscriber<List<EventCalendarItem>>() {
            override fun onSuccess(response: List<EventCalendarItem>) {
                Timber.d("loadEventsCalendar, onSuccess")
                view.onLoadEventsCalendarSuccess(response.filter { it.isEventsExists })
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsCalendar, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }
        val observable = requestManager.getEventsCalendar(timeInMillis)
        addSubscription(getRequestSubscription(observable, subscriber))
    }

    /**
     * Each call starts a separate request and cancels the one started by the previous call. An
     * answer for a previously picked date does not reach the view after a newer one.
     */
    override fun loadEventsByDate(timeInMillis: Long) {
        val subscriber = object : ResponseSubscriber<List<Event>>() {
            override fun onSuccess(response: List<Event>) {
                Timber.d("loadEventsByDate, onSuccess")
                view.onLoadEventsSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsByDate, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }
        val observable = requestManager.getEventByDate(timeInMillis)
        // Must run before subscribing, since getRequestSubscription starts the request at once; on
        // the first call the field is null and nothing is cancelled.
        eventsByDateSubscription?.unsubscribe()
        val subscription = getRequestSubscription(observable, subscriber)
        eventsByDateSubscription = subscription
        addSubscription(subscription)
    }

    /**
     * subscribeOn moves the request onto the IO scheduler, and observeOn delivers onSuccess and
     * onError on the Android main thread, where the view updates its widgets; subscribe starts the
     * request immediately.
     */
    private fun <T> getRequestSubscription(observable: Observable<T>, subscriber: ResponseSubscriber<T>): Subscription {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
