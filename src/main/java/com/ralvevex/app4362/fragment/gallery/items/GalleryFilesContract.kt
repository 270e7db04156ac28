/*
 * Declares the view–presenter pair for the gallery files screen. The presenter runs album or
 * all-items requests, gives the gallery title and makes per-item staggered sizes. The view gets
 * each page or error back, and it also listens for swipe-to-refresh and the drawer option.
 */
package com.ralvevex.app4362.fragment.gallery.items

import android.content.res.Resources
import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import android.view.ViewGroup

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.AlbumFile

interface GalleryFilesContract {
    interface View:
            SwipeRefreshLayout.OnRefreshListener,
            OnDrawerOptionEnabled {

        /**
         * The isPagination flag the presenter was called with comes back here unchanged.
         */
        fun onAlbumFilesPaginationInfoRequestSuccess(response: PaginationResponse<AlbumFile>, isPagination: Boolean)
        fun onRequestError(@StringRes errorId: Int?, errorMsg: String)
    }

    abstract class Presenter:
            BasePresenter() {
        /**
         * In the fragments shown, id carries the last loaded file's id and count is passed as
         * null.
         */
        abstract fun requestAlbumItems(albumId: Int?, id: Int?, count: Int?, isPagination: Boolean)
        abstract fun requestAlbumAllItems(id: Int?, count: Int?, isPagination: Boolean)
        abstract fun serverTitle(): String
        abstract fun generateStaggeredItemSizes(resources: Resources, count: Int, itemWidth: Int): List<ViewGroup.LayoutParams>
    }
}
