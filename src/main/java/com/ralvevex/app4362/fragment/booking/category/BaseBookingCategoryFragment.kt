/*
 * Shows a refreshable list of booking categories. It wires a swipe-refresh layout, a flipper and a
 * recycler with an empty-state placeholder, then asks a BookingCategoryPresenter for the
 * categories and renders its callbacks. The activity is cast to MenuController in onAttach, and
 * that controller feeds the presenter, the brand color and the subclasses, so onAttach must run
 * before onViewCreated. Subclasses supply the layout, the adapter and how the title is written.
 * The presenter's success or error callback ends each load by stopping the spinner and flipping to
 * the list.
 */
package com.ralvevex.app4362.fragment.booking.category

import android.app.Activity
import android.os.Bundle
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
import com.ralvevex.app4362.model.booking.BookingCategory
import com.ralvevex.app4362.recycler.adapter.booking.category.BaseBookingCategoryAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder

import timber.log.Timber

abstract class BaseBookingCategoryFragment : BaseFragment(), BookingCategoryContract.View {

    protected val toolbar: Toolbar by view(R.id.toolbar)

    protected val viewFlipper: ViewFlipper by view(R.id.category_view_flipper)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler_view)
    protected val placeholder: PlaceholderView by view(R.id.empty_placeholder)

    /**
     * Set in onAttach, and also read by subclasses once super.onViewCreated has returned.
     */
    protected lateinit var menuController: MenuController
    /**
     * Created anew in each onViewCreated, so onResume, onRefresh and the callbacks all rely on the
     * view having been created first.
     */
    internal lateinit var presenter: BookingCategoryContract.Presenter
    override fun getPresenter() = presenter
    private lateinit var recyclerAdapter: BaseBookingCategoryAdapter

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // CastHelper turns the host activity into the controller that everything created later
        // depends on.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        presenter = BookingCategoryPresenter(this, menuController)

        placeholder.setColor(menuController.getBrandColor())

        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = LinearLayoutManager(activity)
        // Kept in a field so the success callback can push filtered lists into it, while the
        // subclass picks the concrete adapter.
        recyclerAdapter = recyclerAdapter()
        recycler.adapter = recyclerAdapter

        // The single brand color is spread into the varargs call, so the spinner uses just that
        // one color.
        val colors: IntArray = intArrayOf(menuController.getBrandColor())
        refreshLayout.setColorSchemeColors(*colors)
        // The fragment can pass itself because the contract's View extends OnRefreshListener.
        refreshLayout.setOnRefreshListener(this)

        // The first load starts as soon as the view exists, and later loads come from swipe
        // refresh.
        presenter.requestBookingCategories()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Re-read on every resume, so a changed menu configuration shows up; an empty server
        // title, as judged by Utils.isEmpty, falls back to the CATEGORIES string.
        var title = presenter.serverTitle()
        val defaultTitle = getString(R.string.CATEGORIES)
        title = if (Utils.isEmpty(title)) defaultTitle else title
        setToolbarTitle(title)
    }

    abstract fun getLayoutRes(): Int

    abstract fun recyclerAdapter(): BaseBookingCategoryAdapter

    abstract fun setToolbarTitle(title: String)

    override fun onRequestBookingCategoriesSuccess(bookingCategories: List<BookingCategory>) {
        Timber.d("onRequestBookingCategoriesSuccess")
        refreshLayout.isRefreshing = false
        // Flipper child index 1 holds the list and its placeholder, and both result paths switch
        // to it.
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        // Only categories marked visible are shown
        recyclerAdapter.setBookingCategories(bookingCategories.filter { it.isVisible })
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.requestBookingCategories()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops a spinner left running by an unfinished load, so it does not stay on across the
        // pause.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    override fun onRequestBookingCategoriesError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingCategoriesError")
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        // The adapter is left untouched here, so a failed refresh keeps any earlier list on screen
        // while the toast reports the error.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    companion object {
        private const val RECYCLER_VIEW_CHILD_ID = 1

        /**
         * JvmStatic exposes TAG as a static field to Java callers.
         */
        @JvmStatic
        val TAG: String = "BaseBookingCategoryFragment"
    }
}
