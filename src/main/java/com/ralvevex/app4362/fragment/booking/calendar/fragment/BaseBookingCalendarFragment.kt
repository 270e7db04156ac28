/*
 * Abstract Android fragment that shows a booking calendar as lists of staff, recommended dates,
 * dates and times, with pull-to-refresh and a next button. In onViewCreated it reads the service
 * id and additional service ids from its arguments, has the subclass build the presenter, sets up
 * the lists and then asks the presenter for the current month and the calendar. The presenter
 * answers through the view callbacks below: the success handlers switch the flipper to the list
 * page, fill the adapters and chain further presenter fetches for free times and dates. Subclasses
 * supply the layout, adapters, presenter, toolbar title and times list.
 */
package com.ralvevex.app4362.fragment.booking.calendar.fragment

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app4362.fragment.booking.calendar.presenter.BaseBookingCalendarPresenter
import com.ralvevex.app4362.model.booking.RecommendedDate
import com.ralvevex.app4362.model.booking.single.FullCalendar
import com.ralvevex.app4362.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app4362.recycler.adapter.booking.date.BaseBookingDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.recommendeddate.BaseRecommendedDateAdapter
import com.ralvevex.app4362.recycler.adapter.booking.staff.BaseBookingStaffAdapter
import com.ralvevex.app4362.recycler.decoration.BookingSubstanceSpaceItemDecoration
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType

import timber.log.Timber

abstract class BaseBookingCalendarFragment : BaseFragment(), BookingCalendarContract.View {

    companion object {
    @JvmStatic
    val TAG: String = BaseBookingCalendarFragment::class.java.simpleName!!
    const val EXTRA_SERVICE_ID = "EXTRA_SERVICE_ID"
    const val EXTRA_ADDITIONAL_SERVICE_IDS = "EXTRA_ADDITIONAL_SERVICE_IDS"

    /**
     * Index given to ViewFlipper.displayedChild for the page holding the lists; both the success
     * path and the error path switch to it.
     */
    private const val RECYCLER_VIEW_CHILD_ID = 1
    }

    protected val toolbar by view<Toolbar>(com.google.android.gms.R.id.toolbar)
    protected val viewFlipper by view<ViewFlipper>(R.id.calendar_view_flipper)
    protected val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    protected val recyclerStaff by view<RecyclerView>(R.id.recycler_staff)
    protected val recyclerRecommendedDates by view<RecyclerView>(R.id.recycler_recommended_dates)
    protected val recyclerDates by view<RecyclerView>(R.id.recycler_date)
    protected val recyclerTimes by view<RecyclerView>(R.id.recycler_time)
    protected val monthView by view<TextView>(R.id.month)
    protected val nextButton by view<Button>(R.id.next_button)
    protected lateinit var bookingDatesAdapter: BaseBookingDateAdapter
    protected lateinit var bookingRecommendedDatesAdapter: BaseRecommendedDateAdapter
    protected lateinit var bookingStaffAdapter: BaseBookingStaffAdapter

    internal lateinit var presenter: BookingCalendarContract.Presenter
    /**
     * Backed by a lateinit field, so calling this before onViewCreated has assigned the presenter
     * throws.
     */
    override fun getPresenter() = presenter
    protected lateinit var menuController: MenuController
    protected lateinit var dateLayoutManager: LinearLayoutManager

    abstract fun getStaffAdapter(): BaseBookingStaffAdapter
    abstract fun getRecommendedDatesAdapter(): BaseRecommendedDateAdapter
    abstract fun getDatesAdapter(): BaseBookingDateAdapter
    /**
     * Called once per onViewCreated with the values read from the fragment arguments.
     */
    abstract fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: MutableList<Int>): BaseBookingCalendarPresenter
    abstract fun setToolbarTitle(title: String)
    abstract fun initTimesRecycler()
    abstract fun getLayoutRes(): Int

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // Stored here because onViewCreated reads the brand color from it and the next button
        // navigates through it.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Safe to run before the presenter is assigned, because the click handler reads the
        // presenter only when the button is clicked.
        initListeners()

        // The `!!` means the fragment must be created with both extras; a missing arguments bundle
        // or id list throws here.
        val serviceId = arguments!!.getInt(EXTRA_SERVICE_ID)
        val additionalServiceIds = arguments!!.getIntegerArrayList(EXTRA_ADDITIONAL_SERVICE_IDS)!!

        presenter = getBookingCalendarPresenter(serviceId, additionalServiceIds)

        initViewsByAdditionalServiceIds(serviceId, additionalServiceIds)

        // The month label is filled through updateCurrentMonth, which only touches monthView, so
        // it can run before the lists are set up.
        presenter.fetchCurrentMonth()
        initStaffRecycler()
        initRecommendedDatesRecycler()
        initDatesRecycler()
        initTimesRecycler()

        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        refreshLayout.setOnRefreshListener(this)

        // Runs after every adapter is assigned, because the success callbacks write to the
        // lateinit adapters and would throw if they were still unset.
        presenter.requestCalendar()

    }

    @CallSuper
    protected open fun initViewsByAdditionalServiceIds(serviceId: Int, additionalServiceIds: List<Int>) {
        // The staff list shows only when there are no additional services, e.g. [] gives visible
        // and [5] gives hidden.
        recyclerStaff.setVisible(additionalServiceIds.isEmpty())
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        var title = presenter.serverTitle()
        val categoryTitle = getString(R.string.CATEGORY)
        // If the presenter has no title, the localized category string is used instead.
        if (Utils.isEmpty(title)) {
            title = categoryTitle
        }
        setToolbarTitle(title)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops the refresh spinner so it is not still showing when the fragment returns.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    private fun initStaffRecycler() {
        recyclerStaff.setHasFixedSize(true)
        recyclerStaff.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val staffSpaceItemDecoration = BookingSubstanceSpaceItemDecoration(recyclerStaff.context)
        recyclerStaff.addItemDecoration(staffSpaceItemDecoration)
        bookingStaffAdapter = getStaffAdapter()
        recyclerStaff.adapter = bookingStaffAdapter
    }

    private fun initRecommendedDatesRecycler() {
        recyclerRecommendedDates.setHasFixedSize(true)
        recyclerRecommendedDates.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val datesSpaceItemDecoration = BookingSubstanceSpaceItemDecoration(recyclerRecommendedDates.context)
        recyclerRecommendedDates.addItemDecoration(datesSpaceItemDecoration)
        bookingRecommendedDatesAdapter = getRecommendedDatesAdapter()
        recyclerRecommendedDates.adapter = bookingRecommendedDatesAdapter
    }

    @CallSuper
    protected open fun initDatesRecycler() {
        recyclerDates.setHasFixedSize(true)
        // Kept in a field so that subclasses can reach the dates layout manager.
        dateLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerDates.layoutManager = dateLayoutManager
        bookingDatesAdapter = getDatesAdapter()
        recyclerDates.adapter = bookingDatesAdapter
    }

    @CallSuper
    protected open fun initListeners() {
        nextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                Timber.d("onNextButtonClick")
                // The `return` inside the inline `let` exits onClick, so the error toast below
                // shows only when no calendar item is selected.
                presenter.getSelectedCalendarItem()?.let {
                    menuController.getNavigationController().goBookingConfirm(presenter.getSelectedCalendarItem(),
                            presenter.getSelectedStaffId())
                    return
                }
                ShowToastHelper.show(context, R.string.SELECT_DATE, ToastType.ERROR)
            }
        })
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.requestCalendar()
    }

    /**
     * Only the default calendar response fills the staff list; the suggested response below leaves
     * it unchanged.
     */
    override fun onRequestDefaultFullCalendarSuccess(response: FullCalendar) {
        showRecyclerViews()
        bookingStaffAdapter.setBookingStaffs(response.appointment.staffs)
        fillRecommendedDates(response.recommendedDates)

        // After the lists are filled, this asks the presenter for free times for the default
        // calendar.
        presenter.fetchDefaultFreeTimes()
    }

    override fun onRequestSuggestedFullCalendarSuccess(response: FullSuggestedCalendar) {
        showRecyclerViews()
        fillRecommendedDates(response.recommendedDates)
        presenter.fetchSuggestedFreeTimes()
    }

    private fun showRecyclerViews() {
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
    }

    /**
     * Each calendar success passes through here, so every success also triggers
     * presenter.fetchDates.
     */
    override fun fillRecommendedDates(recommendedDates: List<RecommendedDate>) {
        bookingRecommendedDatesAdapter.setRecommendedDates(recommendedDates)
        presenter.fetchDates()
    }

    /**
     * On failure the spinner stops and the list page is still shown, so the user sees the lists
     * rather than the flipper's other page, plus an error toast.
     */
    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingConfirmError")
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun updateCurrentMonth(month: String) {
        monthView.text = month
    }

    /**
     * Marks the row as selected, stores the staff id in the presenter and then refetches default
     * free times for that staff member.
     */
    override fun onBookingStaffItemClick(staffId: Int, position: Int) {
        Timber.d("onBookingStaffItemClick")
        bookingStaffAdapter.selectItem(position)
        presenter.setSelectedStaffId(staffId)
        presenter.fetchDefaultFreeTimes()
    }

    override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
        Timber.d("onRecommendedDateItemClick")
        bookingRecommendedDatesAdapter.selectItem(position)
        // Scrolls the dates list to the position the dates adapter reports for the recommended
        // date's value; it does not change the selected date.
        recyclerDates.smoothScrollToPosition(bookingDatesAdapter.getItemPositionByValue(recommendedDate.date))
    }
}
