/*
 * Shows one event's details in a fragment whose subclasses supply the layout and how the toolbar
 * title is set. When the view is created, it builds an EventDetailsPresenter with the host's
 * MenuController and asks it to load the event whose id is in the arguments. Swipe-to-refresh
 * repeats that load. The presenter answers through onLoadEventSuccess or onRequestError, and both
 * stop the spinner and flip to the content child. fillData binds text and image, then initViews
 * and setListeners, which overrides must chain through super, decide visibility and clicks.
 */
package com.ralvevex.app4362.fragment.events.details

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.FullscreenImageActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view

import org.joda.time.LocalDateTime

import timber.log.Timber

abstract class BaseEventDetailsFragment : BaseFragment(),
                                          EventDetailsContract.View {

    companion object {
        val TAG = "BaseEventDetailsFragment"
        /**
         * Index of the ViewFlipper child shown once a load finishes, whether it succeeded or
         * failed.
         */
        private const val CONTENT_VIEW_CHILD_ID = 1
        /**
         * The event id is read with Bundle.getLong, so a missing key yields 0 rather than an
         * error.
         */
        const val EXTRA_EVENT_ID: String = "EXTRA_EVENT_ID"
    }

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(R.id.event_details_view_flipper)
    protected val swipeRefreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val titleView: TextView by view(R.id.title)
    protected val descriptionView: TextView by view(R.id.description)
    protected val imageView: ImageView by view(R.id.image)
    protected val locationView: TextView by view(R.id.location)
    protected val containerAttend: LinearLayout by view(R.id.container_attend)
    protected val attendIconView: ImageView by view(R.id.attend_icon)
    protected val attendTextView: TextView by view(R.id.attend_text)
    protected val containerFinished: LinearLayout by view(R.id.container_finished)
    protected val placeholderView: View by view(R.id.placehoder)

    /**
     * Assigned in onAttach, which runs before onViewCreated and the presenter's construction need
     * it.
     */
    protected lateinit var menuController: MenuController
    /**
     * Created in onViewCreated, so onResume, onPause and refresh can use it only after the view
     * exists.
     */
    internal lateinit var presenter: EventDetailsContract.Presenter
    override fun getPresenter() = presenter

    abstract fun setToolbarTitle(title: String)

    @get:LayoutRes abstract val layoutRes: Int

    override fun isDrawerEnabled(): Boolean = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh presenter is built for each view creation and exists before the refresh listener
        // is registered or the first load starts.
        presenter = EventDetailsPresenter(this, menuController)
        initRefreshLayout()

        // The double-bang throws if the fragment was created without an arguments bundle.
        presenter.loadEventDetails(arguments!!.getLong(EXTRA_EVENT_ID))
    }

    override fun onResume() {
        super.onResume()
        val serverTitle = presenter.serverTitle()
        val defaultTitle = getString(R.string.EVENTS)
        // Falls back to the localized events label whenever the presenter's server title is empty.
        setToolbarTitle(if (Utils.isEmpty(serverTitle)) defaultTitle else serverTitle)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Clears the spinner and its animation so a pending refresh is not left spinning when the
        // fragment is paused.
        swipeRefreshLayout.setRefreshing(false)
        swipeRefreshLayout.destroyDrawingCache()
        swipeRefreshLayout.clearAnimation()
        presenter.onPause()
    }

    private fun initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(menuController.brandColor)
        // The fragment itself receives onRefresh, which reloads the same event id.
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_events, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_item_calendar -> {
                menuController.navigationController.goEventsCalendar()
                return true
            }
        }
        // Unhandled items return false so Android passes them on to other handlers.
        return false
    }

    override fun onRefresh() {
        presenter.loadEventDetails(arguments!!.getLong(EXTRA_EVENT_ID))
    }

    override fun onLoadEventSuccess(event: Event) {
        swipeRefreshLayout.setRefreshing(false)
        viewFlipper.setDisplayedChild(CONTENT_VIEW_CHILD_ID)
        fillData(event)
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
        swipeRefreshLayout.setRefreshing(false)
        // On error the content child is shown anyway, keeping whatever the fields already hold.
        viewFlipper.setDisplayedChild(CONTENT_VIEW_CHILD_ID)
    }

    @CallSuper
    open fun fillData(event: Event) {
        menuController.imageDownloader.downloadArtyGeekImage(event.image, imageView)
        titleView.text = event.name
        descriptionView.text = event.description
        initViews(event)
        setListeners(event)
    }

    @CallSuper
    open fun initViews(event: Event) {
        // Placeholder and image are mutually exclusive: an empty image value shows only the
        // placeholder.
        placeholderView.setVisible(Utils.isEmpty(event.image))
        imageView.setVisible(!Utils.isEmpty(event.image))
        // Attending is offered only while the event is not finished and the subscribe check
        // passes.
        containerAttend.setVisible(isSubscribeAllowed(event) && !isEventFinished(event))
        containerFinished.setVisible(isEventFinished(event))
    }

    @CallSuper
    open fun setListeners(event: Event) {
        // setOnClickListener replaces any earlier listener, so repeated fillData calls leave one
        // handler per view.
        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")
            presenter.onEventAttendClicked()
        }

        imageView.setOnClickListener {
            Timber.d("onImageClicked")
            // Opens the image value captured when this event was bound, not one from a later load.
            FullscreenImageActivity.show(menuController.activity, imageView, event.image);
        }
    }

    /**
     * True when canSubscribe and isSubscribed differ: can subscribe and not yet subscribed, or
     * subscribed but no longer able to subscribe. Both true or both false gives false.
     */
    private fun isSubscribeAllowed(event: Event) : Boolean
            = (event.canSubscribe && !event.isSubscribed) || (!event.canSubscribe && event.isSubscribed)

    // Without an end date, an event counts as finished one day after its start
    private fun isEventFinished(event: Event) : Boolean {
        // With an end date, only that date counts. For example, a start at 18:00 with no end date
        // becomes finished after 18:00 the next day, using local time with no zone.
        return (event.endDate != null && event.endDate.isBefore(LocalDateTime.now()))
                || (event.endDate == null && event.startDate.plusDays(1).isBefore(LocalDateTime.now()))
    }
}
