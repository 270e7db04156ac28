/*
 * Shows album files in a fixed three-column grid of equal cells. It loads further pages when a
 * RecyclerBottomScrolledListener calls back into onScrolled. intiRecycler sets up the adapter,
 * grid layout manager, fade-in wrapper and that listener. onScrolled sends the next-page request
 * to the presenter using the last loaded file's id. displayGalleryFiles passes each page straight
 * to the adapter, because this grid needs no per-item sizes.
 */
package com.ralvevex.app4362.fragment.gallery.items

import android.support.v7.widget.GridLayoutManager

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app4362.recycler.adapter.gallery.SubstanceGalleryPhotoAdapter
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class SubstanceGalleryFilesFragment : BaseGalleryFilesFragment(), RecyclerBottomScrolledListener.BottomScrolledListener {
    companion object {
        private const val SPAN_COUNT = 3

        @JvmStatic
        fun newInstance(album: Album?): SubstanceGalleryFilesFragment {
            val fragment = SubstanceGalleryFilesFragment()
            fragment.setArguments(fragment.getArgumentsBundle(album))
            return fragment
        }
    }

    private lateinit var adapter: SubstanceGalleryPhotoAdapter

    /**
     * The toolbar view is found by the substance_toolbar id through the view delegate.
     */
    private val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)

    override fun getLayoutRes(): Int = R.layout.fragment_gallery_items_substance

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun isAdapterEmpty(): Boolean {
        // The adapter is lateinit, so this needs intiRecycler to have run first.
        return adapter.itemCount == 0
    }

    override fun intiRecycler() {
        placeholder.setColor(menuController.getBrandColor())
        adapter = SubstanceGalleryPhotoAdapter(menuController)

        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.setLayoutManager(GridLayoutManager(recycler.getContext(), SPAN_COUNT))
        recycler.setAdapter(AlphaInAnimationAdapter(adapter).apply { setFirstOnly(false) })
        // The listener is given this fragment as its BottomScrolledListener, so it reports back
        // through onScrolled. It reuses the GridLayoutManager set just above.
        recycler.addOnScrollListener(RecyclerBottomScrolledListener(
                recycler.layoutManager as GridLayoutManager, this))
    }

    /**
     * Unlike the staggered fragment, this method does not check which item is visible. When to
     * call it is left to the listener.
     */
    override fun onScrolled() {
        // isLoading keeps one page request in flight at a time. Nothing is requested until
        // paginationResponse has been set, or from an empty page.
        val response = paginationResponse ?: return
        // The guards are the same as in the staggered fragment: no pending request, the page is
        // not the last one, and there is a last item whose id can be sent.
        if (!isLoading && !response.isLast && response.data.isNotEmpty()) {
            isLoading = true
            refreshLayout.isRefreshing = true
            val album: Album? = getAlbum()
            if (album != null) {
                // The last loaded item's id is sent as id with a null count.
                presenter.requestAlbumItems(album.id, response.data.last().id, null, true)
            } else {
                presenter.requestAlbumAllItems(response.data.last().id, null, true)
            }
        }
    }

    override fun displayGalleryFiles(response: PaginationResponse<AlbumFile>, isPagination: Boolean) {
        // Only the data and the isPagination flag are passed, because every grid cell has the same
        // size.
        adapter.updateItems(response.data, isPagination)
    }
}
