/*
 * Loads one event by id and keeps the last loaded copy. It toggles the user's attendance with a
 * subscribe or unsubscribe request and reports each outcome to the view. Every request is
 * registered through addSubscription. loadEventDetails must succeed before onEventAttendClicked,
 * because the cached event is lateinit and is read to pick the request. Sharing builds a message
 * from the app's share settings and keeps the ShareHelper, so onPause can cancel a running task.
 */
package com.ralvevex.app4362.fragment.events.details

import android.support.v4.app.Fragment
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.tool.ShareMessageBuilder
import com.ralvevex.app4362.util.ShareHelper
import okhttp3.ResponseBody
import timber.log.Timber

class EventDetailsPresenter(
        private val view: EventDetailsContract.View,
        private val menuController: MenuController
) : EventDetailsContract.Presenter() {

    companion object {
        private const val NO_EVENT_ID = -1L
    }

    private val requestManager: RequestManager = menuController.requestManager
    private var shareHelper: ShareHelper? = null
    /**
     * Stays NO_EVENT_ID until loadEventDetails assigns it; the subscribe and unsubscribe requests
     * send whatever value it holds.
     */
    private var eventId = NO_EVENT_ID
    private lateinit var event: Event

    /**
     * The title comes from the menu config entry whose type is 8.
     */
    override fun serverTitle() = menuController.menuConfigStorage().findNavigationItemTitleByType(8)

    override fun loadEventDetails(eventId: Long) {
        Timber.d("loadEventDetails")
        // The id is stored before the request is sent, so it is set even if the load fails.
        this.eventId = eventId
        addSubscription(requestManager.getEventDetails(eventId, object : ResponseSubscriber<Event>() {
            override fun onSuccess(response: Event) {
                Timber.d("loadEventDetails, onSuccess")
                this@EventDetailsPresenter.event = response
                view.onLoadEventSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventDetails, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun onEventAttendClicked() {
        // Picks the request from the cached event, which is updated only after a successful
        // toggle; a tap while a request is in flight sends the same request again.
        if (!event.isSubscribed) subscribe()
        else unSubscribe()
    }

    private fun subscribe() {
        Timber.d("subscribe")
        addSubscription(requestManager.subscribeEvent(eventId, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("subscribe, onSuccess")
                // Both flags are inverted on a copy. For example, isSubscribed=false with
                // canSubscribe=true becomes isSubscribed=true with canSubscribe=false.
                event = event.copy(canSubscribe = !event.canSubscribe, isSubscribed = !event.isSubscribed)
                view.onSubscribeSuccess()
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("subscribe, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    private fun unSubscribe() {
        Timber.d("unSubscribe")
        addSubscription(requestManager.unSubscribeEvent(eventId, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("unSubscribe, onSuccess")
                // Uses the same inversion as subscribe, so two successful toggles give back the
                // original flags.
                event = event.copy(canSubscribe = !event.canSubscribe, isSubscribed = !event.isSubscribed)
                view.onUnSubscribeSuccess()
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("unSubscribe, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun onPause() {
        if (shareHelper != null) {
            // Cancels only the most recent share, because each shareEvent call replaces
            // shareHelper.
            shareHelper!!.attemptCancelTask()
        }
    }

    /**
     * Builds the message from the event passed in, not from the cached event, and reads the share
     * config and brand from the app config storage.
     */
    override fun shareEvent(fragment: Fragment, event: Event) {
        val ctx = fragment.context
        val shareConfig = menuController.appConfigStorage().appSettings().shareConfig
        val messageBuilder = ShareMessageBuilder.createShareEventMessage(ctx, shareConfig, event)
        shareHelper = ShareHelper(fragment, messageBuilder, null, null, menuController.appConfigStorage().appBrand())
        shareHelper!!.share()
    }
}
