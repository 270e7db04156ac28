/*
 * Base screen for a paged list of gallery albums; subclasses supply only the layout and the
 * toolbar setup. When the view is created it builds the presenter, sets up the recycler with its
 * adapter and empty placeholder, sets up pull-to-refresh, and requests the first page. Scrolling
 * to the bottom asks for the next page, and a pull-to-refresh reloads from the first page. The
 * isLoading and isLast flags are set when a request is sent and are updated by the presenter's
 * success and error callbacks, which decide whether later scroll events may load more.
 */
package com.ralvevex.app4362.fragment.gallery.albums

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app4362.recycler.adapter.gallery.GalleryAlbumAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.extension.takeIfNotNullNorEmpty
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder
import com.google.android.gms.R
import timber.log.Timber

abstract class BaseGalleryAlbumsFragment: BaseFragment(), GalleryAlbumsContract.View {

    private lateinit var adapter: GalleryAlbumAdapter
    /**
     * Taken from the most recent response. While it is true, scrolling loads nothing more, and
     * only a refresh that returns a non-last page clears it.
     */
    private var isLast = false
    /**
     * True from the moment a request is sent until either callback runs, so scroll events during a
     * request do not send duplicate page requests.
     */
    private var isLoading = false
    /**
     * Assigned in onAttach, so it is available before onViewCreated, where the presenter, the
     * placeholder colour and the refresh colours all read it.
     */
    protected lateinit var menuController: MenuController
    /**
     * Created in onViewCreated, so onResume and getPresenter depend on the view having been
     * created first.
     */
    private lateinit var presenter: GalleryAlbumsContract.Presenter
    val toolbar: Toolbar by view(R.id.toolbar)
    val refreshLayout: SwipeRefreshLayout by view(com.ralvevex.app4362.R.id.swipe_refresh)
    val recycler: RecyclerViewWithEmptyPlaceholder by view(com.ralvevex.app4362.R.id.recycler)
    val placeholder: PlaceholderView by view(com.ralvevex.app4362.R.id.empty_placeholder)

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun isDrawerEnabled(): Boolean
        = true

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The order matters because the presenter and adapter must exist before the first request,
        // whose callbacks use both.
        presenter = GalleryAlbumsPresenter(this, menuController)
        initToolbar()
        initRecycler()
        initRefreshLayout()
        getAlbumPaginationInfo(false)
    }

    internal abstract fun initToolbar()

    /**
     * The fragment's adapter field and the RecyclerView's adapter property share a name. The
     * qualified this@ sets the field first, and the next line assigns that same instance to the
     * recycler.
     */
    private fun initRecycler(): RecyclerViewWithEmptyPlaceholder = recycler.apply {
        placeholder.setColor(menuController.getBrandColor())
        setHasFixedSize(true)
        setEmptyView(placeholder)
        layoutManager = LinearLayoutManager(activity)
        this@BaseGalleryAlbumsFragment.adapter = GalleryAlbumAdapter(menuController)
        adapter = this@BaseGalleryAlbumsFragment.adapter
        // The listener is given this fragment as its BottomScrolledListener, which routes
        // bottom-reached events to onScrolled.
        addOnScrollListener(RecyclerBottomScrolledListener(layoutManager as LinearLayoutManager, this@BaseGalleryAlbumsFragment))
    }

    override fun onScrolled() {
        if (!isLast && !isLoading) {
            getAlbumPaginationInfo(true)
        }
    }

    /**
     * A null count sends no page size. When isPagination is false, the presenter sends no last id,
     * so the list starts again from the first page. The spinner and isLoading are set right after
     * the request is sent.
     */
    private fun getAlbumPaginationInfo(isPagination: Boolean) {
        Timber.d("getFeedPaginationInfo")
        presenter.requestAlbumPaginationInfo(null, isPagination)
        refreshLayout.isRefreshing = true
        isLoading = true
    }

    private fun initRefreshLayout(): SwipeRefreshLayout = refreshLayout.apply {
        setColorSchemeColors(menuController.getBrandColor())
        setOnRefreshListener(this@BaseGalleryAlbumsFragment)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // If takeIfNotNullNorEmpty yields null for the server title, the localized PHOTO_GALLERY
        // string is used.
        toolbar.title = presenter.serverTitle().takeIfNotNullNorEmpty()
                ?: getString(com.ralvevex.app4362.R.string.PHOTO_GALLERY)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Clears the refreshing state and any running animation when the screen is left, so the
        // spinner is not left showing.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }

    /**
     * Unlike onScrolled, this does not check isLoading, so a refresh can be sent while a page
     * request is still pending.
     */
    override fun onRefresh() {
        getAlbumPaginationInfo(false)
    }

    override fun onAlbumsPaginationInfoRequestSuccess(response: PaginationResponse<out Album>, isPagination: Boolean) {
        Timber.d("onAlbumsPaginationInfoRequestSuccess")
        refreshLayout.isRefreshing = false
        isLoading = false
        // Set before the data check, so an empty final page still stops further pagination.
        isLast = response.isLast()
        val data = response.data
        // With null or empty data, the adapter keeps its current items and the placeholder is told
        // to show its text.
        if (data != null && data.isNotEmpty()) {
            // isPagination is passed through so the adapter can tell a following page from a fresh
            // first page.
            adapter.updateList(data, isPagination)
        } else {
            placeholder.showText()
        }
    }

    override fun onAlbumsPaginationInfoRequestError(@StringRes errorId: Int?, errorMsg: String) {
        Timber.d("onAlbumsPaginationInfoRequestError")
        refreshLayout.isRefreshing = false
        isLoading = false
        // The placeholder appears only when nothing is listed, so items already shown stay
        // visible. The toast is shown on every error.
        if (adapter.isEmpty()) {
            placeholder.showText()
        }
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun getPresenter(): BasePresenter? = presenter

    companion object {
        val TAG = BaseGalleryAlbumsFragment::class.java.simpleName!!
    }
}
