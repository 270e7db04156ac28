/*
 * Shows album files in a three-column staggered grid where each item has its own random height,
 * and asks for more files as the user scrolls. onViewCreated works out one column's width from the
 * screen width. intiRecycler builds the layout manager and the photo adapter, wraps the adapter
 * for fade-in animation and attaches the scroll listener. The listener asks the presenter for the
 * next page, keyed on the id of the last loaded file. displayGalleryFiles hands each delivered
 * page to the adapter together with one layout size per item. The adapter and layout manager are
 * lateinit, so isAdapterEmpty and the listener need intiRecycler to have run first.
 */
package com.ralvevex.app4362.fragment.gallery.items

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.adapter.gallery.BlueberryGalleryPhotoAdapter
import com.ralvevex.app4362.util.MeasureUtils
import com.ralvevex.app4362.util.ToolbarInitializer

import java.util.Arrays

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class BlueberryGalleryFilesFragment : BaseGalleryFilesFragment() {
    companion object {
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(album: Album?): BlueberryGalleryFilesFragment {
            val fragment = BlueberryGalleryFilesFragment()
            fragment.setArguments(fragment.getArgumentsBundle(album))
            return fragment
        }
    }

    /**
     * This is lateinit and is only assigned in intiRecycler, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BlueberryGalleryPhotoAdapter

    private lateinit var layoutManager: StaggeredGridLayoutManager

    /**
     * This is one column's width in pixels. It stays 0 until onViewCreated sets it, so sizes
     * generated before then get zero width.
     */
    private var itemWidth: Int = 0
    /**
     * Holds one size per item of the last page shown. It is kept between pages so that heights are
     * not re-randomised when the page size stays the same.
     */
    private val staggeredItemSizes: MutableList<ViewGroup.LayoutParams> = ArrayList()

    override fun isAdapterEmpty(): Boolean {
        return adapter.isEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenWidth: Int = MeasureUtils.getScreenWidth(activity)
        // Integer division drops the remainder. For example, 1080 / 3 = 360, and 1081 / 3 is also
        // 360.
        itemWidth = screenWidth / SPAN_COUNT
    }

    override fun getLayoutRes(): Int = R.layout.fragment_gallery_items_blueberry

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun intiRecycler() {
        placeholder.setColor(menuController.getBrandColor())

        layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        adapter = BlueberryGalleryPhotoAdapter(menuController)

        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.setLayoutManager(layoutManager)
        // With setFirstOnly(false), the fade-in plays every time an item is bound, not only the
        // first time it appears.
        recycler.setAdapter(AlphaInAnimationAdapter(adapter).apply { setFirstOnly(false) })
        recycler.addOnScrollListener(listener)
    }

    /* Requests the next page once the last item is completely visible */
    val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The result has one entry per span (three here), and a span with no fully visible
            // item reports -1. Sorting and taking the last entry gives the furthest one. For
            // example, [7, -1, 9] sorts to [-1, 7, 9], so lastVisible is 9.
            val visibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
            Arrays.sort(visibleItemPositions)
            val lastVisible: Int = visibleItemPositions.last()
            val lastPosition: Int = adapter.getItemCount() - 1
            // isLoading blocks repeat requests while a page is pending. Nothing is requested until
            // paginationResponse has been set.
            val response = paginationResponse ?: return
            // A request is made only when the newest item (adapter count minus one) is fully
            // visible, no request is pending, the server has not marked the page as last, and the
            // page has data whose last id can be sent.
            if (!isLoading &&
                    !response.isLast &&
                    lastVisible == lastPosition &&
                            response.data.isNotEmpty()) {
                isLoading = true
                // Shows the refresh spinner while the next page loads.
                refreshLayout.isRefreshing = true
                val album: Album? = getAlbum()
                if (album != null) {
                    // The id of the last loaded item is sent as id with a null count. The same
                    // lookup serves the album and all-items cases.
                    presenter.requestAlbumItems(album.id, response.data.last().id, null, true)
                } else {
                    presenter.requestAlbumAllItems(response.data.last().id, null, true)
                }
            }
        }
    }

    override fun displayGalleryFiles(response: PaginationResponse<AlbumFile>, isPagination: Boolean) {
        val newSize: Int = response.data.size
        // Sizes are regenerated only when the page size changes. A page of the same size reuses
        // the earlier heights. For example, two pages of 20 share one list of 20 sizes, while a
        // page of 12 triggers a new list of 12.
        if (newSize != staggeredItemSizes.size) {
            staggeredItemSizes.clear()
            staggeredItemSizes.addAll(presenter.generateStaggeredItemSizes(resources, newSize, itemWidth))
        }

        adapter.updateList(response.data, staggeredItemSizes, isPagination)
    }
}
