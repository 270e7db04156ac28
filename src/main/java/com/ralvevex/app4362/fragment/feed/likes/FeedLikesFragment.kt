/*
 * Shows who liked one feed item, using the feed id stored in the fragment arguments. onAttach
 * takes the host activity as a MenuController. onViewCreated then builds a FeedLikesPresenter
 * bound to this view, styles the toolbar, placeholder and refresh spinner with the brand color,
 * wires up the recycler and asks for the list. Swipe refreshes repeat the same request. Results
 * return through the two contract callbacks, which stop the spinner and then either hand the likes
 * to the adapter or show an error toast.
 */
package com.ralvevex.app4362.fragment.feed.likes

import android.app.Activity
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.feed.LikeModel
import com.ralvevex.app4362.recycler.adapter.feed.LikerAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder

import timber.log.Timber

class FeedLikesFragment : BaseFragment(), FeedLikesContract.View {

    companion object {
        val TAG = FeedLikesFragment::class.java.simpleName
        /**
         * Key under which newInstance stores the feed id and onViewCreated reads it back.
         */
        private val FEED_ID_EXTRA = "FEED_ID_EXTRA"
        /**
         * Create instances through this method, because onViewCreated reads arguments with !! and
         * would throw if the bundle were absent.
         */
        fun newInstance(feedId: Int): FeedLikesFragment {
            val fragment = FeedLikesFragment()
            val args = Bundle()
            args.putInt(FEED_ID_EXTRA, feedId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach; onViewCreated needs it for the presenter, the brand colors, the toolbar and
     * the adapter.
     */
    private lateinit var menuController: MenuController

    private lateinit var presenter: FeedLikesContract.Presenter

    val statusBar: View by view(R.id.status_bar)
    val toolbar: Toolbar by view(R.id.toolbar)
    val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    val placeholder: PlaceholderView by view(R.id.empty_placeholder)

    private lateinit var adapter: LikerAdapter
    /**
     * Holds 0 until onViewCreated reads the argument, and onRefresh reuses the stored value.
     */
    private var feedId: Int = 0

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v("onAttach")
        // Must run before onViewCreated, because every later setup step reads menuController.
        menuController = CastHelper.castActivity<MenuController>(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.v("onCreateView")
        return inflater.inflate(R.layout.fragment_feed_likes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        // The presenter is created here, before requestLikesList is called at the end of this
        // method.
        presenter = FeedLikesPresenter(this, menuController)
        feedId = arguments!!.getInt(FEED_ID_EXTRA)

        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)

        placeholder.setColor(menuController.getBrandColor())

        adapter = LikerAdapter(menuController)

        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter

        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        // Swipe gestures call onRefresh on this fragment, which repeats the request for the same
        // feed id.
        refreshLayout.setOnRefreshListener(this)

        // Starts the first load; the result arrives through onLikesListRequestSuccess or
        // onLikesListRequestError.
        presenter.requestLikesList(feedId)
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        activity?.setTitle(R.string.NEWS_FEED)
    }

    override fun onPause() {
        super.onPause()
        Timber.v("onPause")
        // Clears any refreshing state and running animation when the fragment pauses, so the
        // spinner does not remain shown.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    override fun onRefresh() {
        Timber.v("onRefresh")
        presenter.requestLikesList(feedId)
    }

    override fun onLikesListRequestSuccess(likes: List<LikeModel>) {
        Timber.v("onLikesListRequestSuccess")
        // The spinner stops on both success and error, so a refresh always ends with a response.
        refreshLayout.isRefreshing = false
        // Both callbacks call showText, so the placeholder ends up in the same state whether the
        // request succeeded or failed.
        placeholder.showText()
        // Each successful load or refresh hands its whole list to adapter.add.
        adapter.add(likes)
    }

    override fun onLikesListRequestError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
        Timber.v("onLikesListRequestError")
        refreshLayout.isRefreshing = false
        placeholder.showText()
        // The nullable errorId and errorMsg are passed on exactly as the presenter delivered them.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun isDrawerEnabled(): Boolean {
        // The navigation drawer stays disabled while this screen is shown.
        return false
    }
}
