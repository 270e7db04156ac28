/*
 * Drives the events list. It pages events from the server through the request manager, toggles
 * attendance and builds share messages. loadEvents requests with no cursor. loadMoreEvents sends
 * the id of the last event received so far. On success, both record isLast and the new cursor
 * before notifying the view. Every request goes through addSubscription, and the share helper is
 * kept so onPause can cancel a running share.
 */
package com.ralvevex.app4362.fragment.events.list

import android.support.v4.app.Fragment

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventsResponseModel
import com.ralvevex.app4362.model.settings.AppSettings
import com.ralvevex.app4362.model.tool.ShareMessageBuilder
import com.ralvevex.app4362.util.ShareHelper

import okhttp3.ResponseBody

class EventsPresenter(private val view: EventsContract.View,
                      private val menuController: MenuController)
    : EventsContract.Presenter() {

    private val requestManager = menuController.requestManager

    /**
     * Copied from each successful page's isLast. While it is true, shouldLoadMore returns false.
     */
    private var isLast = false
    /**
     * Paging cursor: the id of the last item in the most recent non-empty page. It stays null
     * until such a page arrives, and empty pages leave it unchanged.
     */
    private var lastEventId: Long? = null

    /**
     * Set while a page request is in flight and cleared on both success and error. Attendance
     * requests never touch it.
     */
    private var isLoading: Boolean = false

    private var shareHelper: ShareHelper? = null

    /**
     * Title of the navigation item of type 8 from the menu config.
     */
    override fun serverTitle() = menuController.menuConfigStorage()
            .findNavigationItemTitleByType(8)

    override fun loadEvents() {
        isLoading = true
        // A null cursor asks for the first page. isLast and lastEventId are not reset here; they
        // change only when the response arrives.
        addSubscription(requestManager.getEvents(null,
                object : ResponseSubscriber<EventsResponseModel>() {

                    override fun onSuccess(response: EventsResponseModel) {
                        isLoading = false
                        isLast = response.isLast
                        // Example: a page with ids [12, 9, 5] sets lastEventId to 5, while an
                        // empty page keeps the previous cursor.
                        response.data.takeIf { it.isNotEmpty() }?.let { lastEventId = it.last().id }
                        view.onGetEventsSuccess(response)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        isLoading = false
                        view.onRequestError(errorId, errorMsg)
                    }
                }))
    }

    override fun loadMoreEvents() {
        isLoading = true
        // If no non-empty page has arrived yet, lastEventId is still null and this sends the same
        // request as loadEvents.
        addSubscription(requestManager.getEvents(lastEventId,
                object : ResponseSubscriber<EventsResponseModel>() {

                    override fun onSuccess(response: EventsResponseModel) {
                        isLoading = false
                        isLast = response.isLast
                        response.data.takeIf { it.isNotEmpty() }?.let { lastEventId = it.last().id }
                        view.onLoadMoreEventsSuccess(response)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        isLoading = false
                        view.onRequestError(errorId, errorMsg)
                    }
                }))
    }

    /**
     * Example: with isLast false and isLoading true, the result is false, so no overlapping page
     * request starts.
     */
    override fun shouldLoadMore() = !isLast && !isLoading

    private fun subscribeEvent(eventId: Long) {
        addSubscription(requestManager.subscribeEvent(eventId,
                object : ResponseSubscriber<ResponseBody>() {

                    override fun onSuccess(response: ResponseBody) {
                        // The response body is ignored; only the affected event is refreshed in
                        // the view.
                        view.updateEvent(eventId)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        view.onRequestError(errorId, errorMsg)
                    }
                }))
    }

    private fun unSubscribeEvent(eventId: Long) {
        addSubscription(requestManager.unSubscribeEvent(eventId,
                object : ResponseSubscriber<ResponseBody>() {

                    override fun onSuccess(response: ResponseBody) {
                        view.updateEvent(eventId)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        view.onRequestError(errorId, errorMsg)
                    }
                }))
    }

    /**
     * Only one of the two requests is sent per click, chosen by the flag.
     */
    override fun onEventAttendClicked(eventId: Long, isSubscribe: Boolean) {
        if (isSubscribe)
            subscribeEvent(eventId)
        else
            unSubscribeEvent(eventId)
    }

    override fun onPause() {
        // Cancels the task of the most recent shareEvent; does nothing if nothing has been shared
        // yet.
        shareHelper?.attemptCancelTask()
    }

    override fun shareEvent(fragment: Fragment, event: Event) {
        val context = fragment.context
        val appSettings: AppSettings = menuController.appConfigStorage().appSettings()
        val message = ShareMessageBuilder.createShareEventMessage(context, appSettings.shareConfig, event)
        // Replaces any earlier helper, so onPause can only cancel the latest share.
        shareHelper = ShareHelper(fragment, message, null, null,
                menuController.appConfigStorage().appBrand())
        shareHelper!!.share()
    }
}
