/*
 * Provides the base screen for a paginated list of gallery files, showing either one album's files
 * or all items. The album arrives as a serializable argument, and its absence selects all-items
 * mode. onAttach must run before onViewCreated because menuController, which is set there, is
 * needed to create the presenter and to colour the refresh spinner. onViewCreated and
 * pull-to-refresh both send the same first request to the presenter. The presenter's success and
 * error callbacks clear the spinner and loading flag, then either show the placeholder or pass the
 * page to the subclass's displayGalleryFiles.
 */
package com.ralvevex.app4362.fragment.gallery.items

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.extension.takeIfNotNullNorEmpty
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder
import com.ralvevex.app4362.R

import timber.log.Timber

abstract class BaseGalleryFilesFragment : BaseFragment(), GalleryFilesContract.View {

    protected val statusBar: View by view(R.id.status_bar_view)
    protected val toolbar: Toolbar by view(com.google.android.gms.R.id.toolbar)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    protected val placeholder: PlaceholderView by view(R.id.empty_placeholder)

    /**
     * Holds the last successful response, or null after an error.
     */
    protected var paginationResponse: PaginationResponse<out AlbumFile>? = null
    /**
     * This class only resets it to false, whenever a request finishes with success or error.
     */
    protected var isLoading: Boolean = false

    /**
     * Assigned in onViewCreated, so getPresenter throws if it is called earlier.
     */
    internal lateinit var presenter: GalleryFilesContract.Presenter
    private var album: Album? = null
    protected lateinit var menuController: MenuController

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")

        // This is null when there are no arguments or no ALBUM_EXTRA entry, which means all-items
        // mode.
        album = arguments?.getSerializable(ALBUM_EXTRA) as Album?

        presenter = GalleryFilesPresenter(this, menuController)

        // The toolbar, recycler and refresh layout are set up before the first request is sent.
        initToolbar()
        intiRecycler()
        initRefreshLayout()

        // With an album, its id scopes the request; otherwise every item is requested.
        album?.let {
            presenter.requestAlbumItems(it.id, null, null, false)
        } ?: presenter.requestAlbumAllItems(null, null, false)
    }

    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun isDrawerEnabled(): Boolean {
        // The drawer is enabled only in all-items mode.
        return album == null
    }

    abstract fun initToolbar()

    protected abstract fun intiRecycler()

    /**
     * The fragment itself acts as the refresh listener, which routes to onRefresh.
     */
    private fun initRefreshLayout() = refreshLayout.apply {
        setColorSchemeColors(menuController.getBrandColor())
        setOnRefreshListener(this@BaseGalleryFilesFragment)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        // The title falls back in order: the album name, then a non-empty server title, then the
        // PHOTO_GALLERY string. For example, a server title of "" gives PHOTO_GALLERY.
        album?.let {
            toolbar.title = it.name
        } ?: toolbar.setTitle(presenter.serverTitle().takeIfNotNullNorEmpty() ?: getString(R.string.PHOTO_GALLERY))
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")

        // This stops the spinner so it is not left running when the fragment resumes.
        with(refreshLayout) {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }

    override fun onRefresh() {
        Timber.d("onRefresh")

        refreshLayout.isRefreshing = true

        album?.let {
            presenter.requestAlbumItems(it.id, null, null, false)
        } ?: presenter.requestAlbumAllItems(null, null, false)
    }

    override fun onAlbumFilesPaginationInfoRequestSuccess(response: PaginationResponse<out AlbumFile>, isPagination: Boolean) {
        Timber.d("onAlbumFilesPaginationInfoRequestSuccess")

        refreshLayout.isRefreshing = false
        isLoading = false

        paginationResponse = response

        // The `!= false` check treats both null data and an empty list as empty, because
        // `null?.isEmpty()` gives null, which is not false. The response is still stored.
        if (response.data?.isEmpty() != false) {
            placeholder.showText()
            return
        }

        displayGalleryFiles(response, isPagination)
    }

    abstract fun isAdapterEmpty(): Boolean

    abstract fun displayGalleryFiles(response: PaginationResponse<out AlbumFile>, isPagination: Boolean)

    override fun onRequestError(@StringRes errorId: Int?, errorMsg: String) {
        Timber.e("onRequestError")
        refreshLayout.isRefreshing = false
        isLoading = false

        // On error the placeholder appears only if nothing is displayed, so a failed refresh
        // leaves existing items visible.
        if (isAdapterEmpty()) {
            placeholder.showText()
        }

        ErrorHelper.showToast(context, errorId, errorMsg)

        paginationResponse = null
    }

    protected fun getAlbum(): Album? = album

    protected fun setAlbum(album: Album?) {
        this.album = album
    }

    /**
     * A null album gives an empty bundle, which makes onViewCreated use all-items mode.
     */
    protected fun getArgumentsBundle(album: Album?): Bundle {
        val args = Bundle()

        album?.let {
            args.putSerializable(ALBUM_EXTRA, it)
        }

        return args
    }

    companion object {
        /**
         * This is the base class's simple name, not the subclass's.
         */
        @JvmField val TAG: String = BaseGalleryFilesFragment::class.java.simpleName!!
        private const val ALBUM_EXTRA = "ALBUM_EXTRA"

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }
    }
}
