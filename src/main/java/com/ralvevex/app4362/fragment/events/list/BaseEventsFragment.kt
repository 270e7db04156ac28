/*
 * Shows the event list with pull-to-refresh and loads further pages as the user scrolls. onAttach
 * takes the host activity as a MenuController. onViewCreated builds the EventsPresenter, wires the
 * refresh layout, calls initRecycler and asks for the first page. A first page or a refresh goes
 * to the adapter through onGetEventsSuccess, while loadMoreItems asks the presenter for the next
 * page, which onLoadMoreEventsSuccess adds. The fragment itself is every row listener: a tap opens
 * the event details, share and attend go to the presenter, and the location opens the map.
 */
package com.ralvevex.app4362.fragment.events.list

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.maps.MapActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.event.Event
import com.ralvevex.app4362.model.event.EventsResponseModel
import com.ralvevex.app4362.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view

import timber.log.Timber

/**
 * Event list, loaded page by page as the user scrolls down. Subclasses supply the layout, the
 * themed adapter, row decorations and where the title is shown.
 */
abstract class BaseEventsFragment : BasePaginationListFragment(), EventsContract.View {

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recyclerView: RecyclerView by view(R.id.recycler_view)

    protected lateinit var menuController: MenuController
    internal lateinit var presenter: EventsContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    /**
     * Private, so subclasses reach the adapter only through getRecyclerAdapter. It exists once
     * initRecycler has run.
     */
    private lateinit var recyclerAdapter: BaseEventAdapter

    abstract fun setToolbarTitle(title: String)

    abstract fun getRecyclerAdapter(menuController: MenuController,
                                    onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
                                    onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                    onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
                                    onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener): BaseEventAdapter

    override fun isDrawerEnabled(): Boolean = true

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The presenter must exist before the recycler, whose scroll listener asks it for more.
        presenter = EventsPresenter(this, menuController)
        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        refreshLayout.setOnRefreshListener(this)
        initRecycler()
        // Called after initRecycler, so the adapter exists when the first answer arrives.
        presenter.loadEvents()
    }

    /**
     * Overrides must call super; the adapter and the paging listener are set here.
     */
    @CallSuper
    open fun initRecycler() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The fragment is passed as all four row listeners; their callbacks are the click
        // overrides below.
        recyclerAdapter = getRecyclerAdapter(menuController, this, this, this, this)
        recyclerView.adapter = recyclerAdapter
        // The listener is given this fragment, which answers through isNeedToLoadMore and
        // loadMoreItems.
        recyclerView.addOnScrollListener(getRecyclerListener(layoutManager, this))
    }

    override fun onResume() {
        super.onResume()
        // The server's title for the events item, or the EVENTS string when it has none.
        val title = presenter.serverTitle()
        setToolbarTitle(if (Utils.isEmpty(title)) getString(R.string.EVENTS) else title)
    }

    override fun onPause() {
        super.onPause()
        // Besides pausing the presenter, this stops the spinner so it is not left turning when the
        // screen returns.
        presenter.onPause()
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    /**
     * The presenter decides whether another page exists; this fragment only forwards the question.
     */
    override fun isNeedToLoadMore() = presenter.shouldLoadMore()

    override fun loadMoreItems() {
        presenter.loadMoreEvents()
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.loadEvents()
    }

    override fun onGetEventsSuccess(eventsResponseModel: EventsResponseModel) {
        refreshLayout.isRefreshing = false
        // A first page or a refresh goes to setEvents, while further pages go to addEvents below.
        recyclerAdapter.setEvents(eventsResponseModel.data)
    }

    override fun onLoadMoreEventsSuccess(eventsResponseModel: EventsResponseModel) {
        // hideLoading, from the pagination base, ends the load-more state before the rows are
        // added.
        hideLoading()
        recyclerAdapter.addEvents(eventsResponseModel.data)
    }

    override fun updateEvent(eventId: Long) {
        recyclerAdapter.updateEvent(eventId)
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        // The error may come from either kind of load, so both the pull spinner and the load-more
        // state are reset.
        refreshLayout.isRefreshing = false
        hideLoading()
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun onEventItemClick(eventId: Long) {
        Timber.d("onEventItemClick, eventId = $eventId")
        menuController.navigationController.goEventDetails(eventId)
    }

    override fun onEventShareItemClick(event: Event) {
        presenter.shareEvent(this, event)
    }

    override fun onEventAttendItemClick(eventId: Long, isSubscribe: Boolean) {
        presenter.onEventAttendClicked(eventId, isSubscribe)
    }

    override fun onEventLocationClick(event: Event) {
        MapActivity.start(context, event.location, 1)
    }

    companion object {
        @JvmStatic
        val TAG: String = BaseEventsFragment::class.java.simpleName!!
    }
}
