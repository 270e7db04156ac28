/*
 * Shows a paginated, pull-to-refresh news feed in a RecyclerView and keeps it in sync with a
 * NewsFeedContract presenter. Lifecycle callbacks create the presenter and adapter, then start the
 * first load. Results come back through the View callbacks, which update the adapter, the refresh
 * spinner and the empty placeholder. EventBus events from feed items (like, share, edit, delete)
 * are routed to the presenter or navigation. Scroll focus changes are sent to the adapter as
 * item-change payloads so that the focused item can start or stop, and the same happens on pause,
 * resume, drawer opening and cart clicks.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.app.Activity
import android.os.Bundle
import android.support.annotation.MenuRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel
import com.ralvevex.app4362.db.model.feed.REditOwnerModel
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.eventbus.DrawerOpenedEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedDeleteEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedEditEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusLostEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedFocusReachedEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedLikeEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedShareEvent
import com.ralvevex.app4362.model.eventbus.profile.UserLoggedOutEvent
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.adapter.feed.BaseFeedAdapter
import com.ralvevex.app4362.recycler.adapter.feed.FeedAdapter
import com.ralvevex.app4362.recycler.util.RecyclerScrollFocusAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.builder.ConfirmationDialogBuilder
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class BaseNewsFeedFragment : BasePaginationListFragment(), NewsFeedContract.View {

    companion object {

        val TAG = BaseNewsFeedFragment::class.java.simpleName!!

        /**
         * Delay in milliseconds for pendingFocusExecutor, which defers focus-reached
         * notifications.
         */
        const val PENDING_EXECUTOR_DELAY = 200L
    }

    /**
     * Taken from the host activity in onAttach, so it is set before onViewCreated uses it to build
     * the presenter and style the views.
     */
    protected lateinit var menuController: MenuController
    /**
     * Assigned only in onViewCreated; calling getPresenter earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: NewsFeedContract.Presenter
    override fun getPresenter() = presenter
    /**
     * Always holds the FeedAdapter that initFeedRecycler installs on the recycler, typed by its
     * base class.
     */
    protected lateinit var adapter: BaseFeedAdapter

    val toolbar by view<Toolbar>(R.id.toolbar)
    val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    val recycler by view<RecyclerViewWithEmptyPlaceholder>(R.id.recycler_view)
    val placeholder by view<PlaceholderView>(R.id.empty_placeholder)
    val title by lazy { getString(R.string.NEWS_FEED) }

    private lateinit var recyclerScrollFocusAdapter: RecyclerScrollFocusAdapter
    /**
     * Focus-reached notifications pass through this executor; focus-lost notifications do not.
     */
    private var pendingFocusExecutor = PendingUIExecutor(PENDING_EXECUTOR_DELAY)

    /**
     * True from the moment a page request is sent until a success or error callback arrives; it
     * stops a second load-more from being sent while one is pending.
     */
    private var isLoading = false
    /**
     * Set from the last response's isLast(); once true, isNeedToLoadMore returns false. Only a
     * later response can clear it again.
     */
    private var isLast = false

    @MenuRes
    protected abstract fun getMenuResource(): Int

    override fun isDrawerEnabled(): Boolean = true

    internal abstract fun setToolbarTitle(title: String?)

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Registration here is matched by unregister in onDestroyView, so each view creation
     * subscribes exactly once.
     */
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.v("onViewCreated")
        EventBus.getDefault().register(this)

        presenter = NewsFeedPresenter(this, menuController)

        placeholder.setColor(menuController.brandColor)

        // The recycler and refresh layout must be set up before loadFeedList, because that method
        // reads the adapter.
        initFeedRecycler()
        initRefreshLayout()
        loadFeedList()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(getMenuResource(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A click on the cart counter pauses the focused feed item before the cart opens.
     */
    override fun onPrepareOptionsMenu(menu: Menu?) {
        menuController.productCartManager.updateCounter(menu!!, menuController, View.OnClickListener {
            notifyVideoFeedViewOnPause()
        })
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Adds two scroll listeners: the focus adapter, which reports focus changes back to this
     * fragment, and the pagination listener from the base class, which calls isNeedToLoadMore and
     * loadMoreItems.
     */
    private fun initFeedRecycler() : RecyclerViewWithEmptyPlaceholder {
        val res = recycler
        res.setHasFixedSize(true)
        res.addItemDecoration(itemDecoration())
        res.setEmptyView(placeholder)
        res.layoutManager = LinearLayoutManager(activity)

        recyclerScrollFocusAdapter = RecyclerScrollFocusAdapter()
        recyclerScrollFocusAdapter.setOnFocusScrollListener(this)
        res.addOnScrollListener(recyclerScrollFocusAdapter)

        res.adapter = FeedAdapter(res.context!!, menuController)
        adapter = res.adapter as FeedAdapter

        val layoutManager = res.layoutManager as LinearLayoutManager
        res.addOnScrollListener(getRecyclerListener(layoutManager, this))
        return res
    }

    internal abstract fun itemDecoration() : RecyclerView.ItemDecoration

    /**
     * For example, with isLast false and no request in flight this returns true; after a response
     * with isLast true it returns false for good.
     */
    override fun isNeedToLoadMore(): Boolean {
        return !isLast && !isLoading
    }

    override fun loadMoreItems() {
        getFeedPaginationInfo(true)
    }

    /**
     * A pagination request appends a page with no spinner, while a full request (first load or
     * swipe refresh) shows the refresh spinner. In both cases isLoading blocks further load-more
     * calls until the response arrives.
     */
    private fun getFeedPaginationInfo(isPagination: Boolean) {
        Timber.v("getFeedPaginationInfo")
        presenter.requestFeedPaginationInfo(isPagination)
        if (isPagination.not()) {
            refreshLayout.isRefreshing = true
        }
        isLoading = true
    }

    private fun initRefreshLayout() : SwipeRefreshLayout {
        val res = refreshLayout
        res.setColorSchemeColors(menuController.brandColor)
        res.setOnRefreshListener(this)
        return res
    }

    /**
     * An empty adapter triggers a full first-page load. A populated one, such as after the view is
     * recreated or after logout, keeps its items and only asks the presenter for pending owner,
     * comment-count, new-post and edit updates.
     */
    private fun loadFeedList() {
        if (adapter.isFeedListEmpty()) {
            getFeedPaginationInfo(false)
        } else {
            presenter.tryGetEditedOwnerModel()
            presenter.tryGetCommentsCounter()
            presenter.tryGetIncomingPost()
            presenter.tryGetEditFeed()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        val serverTitle = presenter.serverScreenTitle()
        // A null or empty server title falls back to the local NEWS_FEED string.
        setToolbarTitle(if (Utils.isEmpty(serverTitle)) title else serverTitle)
        // Resumes the item that held focus before the pause.
        notifyVideoFeedViewOnResume()
    }

    /**
     * Stops the spinner and its animation, pauses the presenter, tells the focused item it lost
     * focus and hides the keyboard, so nothing keeps running while the fragment is not visible.
     */
    override fun onPause() {
        super.onPause()
        Timber.v("onPause")
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
        presenter.onPause()
        notifyVideoFeedViewOnPause()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Opening the drawer is handled like a pause for the focused item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerOpenedReceived(event: DrawerOpenedEvent) {
        Timber.v("onDrawerOpenedReceived")
        notifyVideoFeedViewOnPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedLikeReceived(event: FeedLikeEvent) {
        Timber.v("onFeedLikeReceived")
        presenter.requestToggleLike(event.feed(), adapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedShareReceived(event: FeedShareEvent) {
        Timber.v("onFeedShareReceived")
        presenter.shareFeed(this, event.feed())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedEditReceived(event: FeedEditEvent) {
        Timber.v("onFeedEditReceived")
        menuController.navigationController.goEditPost(event.feed())
    }

    /**
     * Deletion is sent to the presenter only from the positive button; Cancel just closes the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedDeleteReceived(event: FeedDeleteEvent) {
        Timber.v("onFeedDeleteReceived")
        ConfirmationDialogBuilder(context, menuController)
                .setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_LIKE_TO_DELETE_FEED)
                .setNegativeButton(R.string.CANCEL, ConfirmationDialogBuilder.OnButtonClickListener { dialog -> dialog.dismiss() })
                .setPositiveButton(R.string.DELETE, ConfirmationDialogBuilder.OnButtonClickListener { dialog ->
                    dialog.dismiss()
                    presenter.requestFeedDelete(event.feed())
                })
                .show()
    }

    /**
     * Reloads with the same rule as startup: a full fetch if the list is empty, otherwise only the
     * pending-update checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOutReceived(event: UserLoggedOutEvent) {
        loadFeedList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.v("onRequestPermissionsResult")
        presenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Adds a FeedFocusReachedEvent payload to the item change, posted on the UI dispatcher through
     * pendingFocusExecutor.
     */
    override fun onFocusReached(position: Int) {
        Timber.v("Focus reached at position: $position")
        launch(UI) {
            pendingFocusExecutor.runPending(Runnable { adapter.notifyItemChanged(position, FeedFocusReachedEvent()) })
        }
    }

    /**
     * Posted on the UI dispatcher directly, without the pending executor used for focus reached.
     */
    override fun onFocusLost(position: Int) {
        Timber.v("Focus lost at position: $position")
        launch(UI) {
            adapter.notifyItemChanged(position, FeedFocusLostEvent())
        }
    }

    /**
     * Uses whatever position the focus adapter currently reports.
     */
    private fun notifyVideoFeedViewOnResume() {
        adapter.notifyItemChanged(recyclerScrollFocusAdapter.getFocusedPosition(), FeedFocusReachedEvent())
    }

    private fun notifyVideoFeedViewOnPause() {
        val focusedPosition = recyclerScrollFocusAdapter.getFocusedPosition()
        adapter.notifyItemChanged(focusedPosition, FeedFocusLostEvent())
    }

    /**
     * Swipe refresh asks for a non-paginated load, so the spinner stays visible until a callback
     * arrives.
     */
    override fun onRefresh() {
        Timber.v("onRefresh")
        getFeedPaginationInfo(false)
    }

    /**
     * Clears the spinner and isLoading before handling the data. isLast comes from this response,
     * so a later refresh can allow paging again.
     */
    override fun onFeedPaginationInfoResponseSuccess(response: PaginationResponse<FeedModel>, isPagination: Boolean) {
        Timber.v("onFeedPaginationInfoResponseSuccess$response")
        refreshLayout.isRefreshing = false
        hideLoading()
        isLoading = false
        isLast = response.isLast()

        // Non-empty data goes to the adapter; a null or empty page shows the placeholder text
        response.getData()
                .takeIf { it == null || !it.isEmpty() }
                ?.let {
                    adapter.updateFeeds(response.getData()!!, isPagination)
                }
                ?: placeholder.showText()
    }

    /**
     * isLast keeps its value here, so a failed request does not change whether more pages can
     * load. The placeholder text is shown and the adapter rebinds its current items.
     */
    override fun onFeedListRequestError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
        Timber.v("onFeedListRequestError")
        isLoading = false
        hideLoading()
        ErrorHelper.showToast(context, errorId, errorMsg)
        refreshLayout.isRefreshing = false
        placeholder.showText()
        adapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    /**
     * These presenter callbacks forward straight to the adapter, which handles inserting, editing,
     * removing and updating its rows.
     */
    override fun addNewFeed(newFeed: FeedModel) {
        adapter.addNewFeed(newFeed)
    }

    override fun editFeed(editFeedModel: EditFeedModel) {
        adapter.editFeed(editFeedModel)
    }

    override fun onFeedDeleted(feed: FeedModel) {
        adapter.onFeedDeleted(feed)
    }

    override fun updateOwnerData(rEditOwnerModel: REditOwnerModel) {
        adapter.updateFieldsIfNeed(rEditOwnerModel)
    }

    override fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel) {
        adapter.updateCommentCounter(rCommentCounterModel)
    }
}
