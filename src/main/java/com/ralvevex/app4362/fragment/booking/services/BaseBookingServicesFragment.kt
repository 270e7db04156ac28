/*
 * Shows the booking services of one category in a pull-to-refresh list and keeps track of the one
 * the user tapped. onAttach takes the host activity as a MenuController. onViewCreated builds the
 * presenter from that controller and the category id in the arguments, wires the subclass adapter
 * into the recycler and asks for the services. The presenter answers through
 * onRequestBookingServicesSuccess or onRequestBookingServicesError; each stops the refresh spinner
 * and switches the flipper to the list, and a pull repeats the same request. The chosen service id
 * lives in the presenter, while the adapter marks the tapped row.
 */
package com.ralvevex.app4362.fragment.booking.services

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.model.booking.BookingService
import com.ralvevex.app4362.recycler.adapter.booking.service.BaseBookingServiceAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder

import timber.log.Timber

/**
 * Base for the booking-service screens of one category. Tapping a service selects it for the
 * calendar; subclasses supply the layout, the adapter, the way on to the calendar and where the
 * title is shown.
 */
abstract class BaseBookingServicesFragment : BaseFragment(), BookingServicesContract.View {

    protected val toolbar: Toolbar by view(R.id.toolbar)

    protected val viewFlipper: ViewFlipper by view(R.id.recycler_view_flipper)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler_view)
    protected val placeholder: PlaceholderView by view(R.id.empty_placeholder)

    /**
     * Set in onAttach, which runs before onViewCreated reads it for the presenter and the brand
     * colors.
     */
    protected lateinit var menuController: MenuController
    internal lateinit var presenter: BookingServicesContract.Presenter
    override fun getPresenter() = presenter
    /**
     * Set in onViewCreated before the first request is made, so the answer callbacks find it
     * initialized.
     */
    protected lateinit var recyclerAdapter: BaseBookingServiceAdapter

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        // The subclass layout has to provide every id that the view delegates above bind.
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The subclasses' newInstance store the category under this key.
        presenter = BookingServicesPresenter(this, menuController, arguments!!.getInt(EXTRA_CATEGORY_ID))

        placeholder.setColor(menuController.getBrandColor())

        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = LinearLayoutManager(activity)
        recyclerAdapter = recyclerAdapter()
        recycler.adapter = recyclerAdapter

        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        refreshLayout.setOnRefreshListener(this)

        // Comes last, so the presenter, adapter and placeholder are ready for whichever callback
        // answers.
        presenter.requestBookingServices()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        val title = presenter.serverTitle()
        // Read on every resume rather than once. An empty title falls back to the CATEGORY string.
        setToolbarTitle(if (Utils.isEmpty(title)) getString(R.string.CATEGORY) else title)
    }

    abstract fun getLayoutRes(): Int

    abstract fun recyclerAdapter(): BaseBookingServiceAdapter

    abstract fun setToolbarTitle(title: String)

    /**
     * Selects the tapped service. Extra services picked for another service are dropped.
     */
    @CallSuper
    override fun onBookingServiceItemClick(bookingService: BookingService, position: Int) {
        Timber.d("onBookingServiceItemClick, position = $position")
        // Example: with service 5 selected, tapping service 7 clears the extras and selects 7.
        // Tapping 5 again while 5 is selected keeps them.
        if (presenter.serviceId != bookingService.id) {
            presenter.clearAdditionalServices()
        }
        presenter.serviceId = bookingService.id
        recyclerAdapter.selectItem(position)
    }

    override fun onRequestBookingServicesSuccess(bookingServices: List<BookingService>) {
        Timber.d("onRequestBookingServicesSuccess")
        refreshLayout.isRefreshing = false
        // A ViewFlipper starts on child 0, so the list shows only after the first answer arrives,
        // whether it is a success or a failure.
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        recyclerAdapter.setBookingServices(bookingServices)
    }

    override fun onRequestBookingServicesError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingServicesError")
        refreshLayout.isRefreshing = false
        // On failure the adapter keeps whatever list it already had; only the spinner, the flipper
        // and the placeholder change.
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun isDrawerEnabled(): Boolean = false

    override fun onRefresh() {
        Timber.d("onRefresh")
        // A pull repeats the first request, and its answer goes through the same success or error
        // callback.
        presenter.requestBookingServices()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops the spinner so it is not still turning when the fragment comes back.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

        /**
         * Index of the recycler's child inside recycler_view_flipper.
         */
        private const val RECYCLER_VIEW_CHILD_ID = 1

        @JvmStatic
        val TAG: String = "BaseBookingServicesFragment"
    }
}
