/*
 * Defines the contract between the album list screen and its presenter. The view receives either a
 * page result or an error, and also handles bottom-scroll, drawer and swipe-refresh events. The
 * presenter loads pages and supplies the title configured on the server.
 */
package com.ralvevex.app4362.fragment.gallery.albums

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener

interface GalleryAlbumsContract {

    interface View: RecyclerBottomScrolledListener.BottomScrolledListener, OnDrawerOptionEnabled,
            SwipeRefreshLayout.OnRefreshListener {
        fun onAlbumsPaginationInfoRequestSuccess(response: PaginationResponse<out Album>, isPagination: Boolean)
        fun onAlbumsPaginationInfoRequestError(@StringRes errorId: Int?, errorMsg: String)
    }

    abstract class Presenter: BasePresenter() {
        /**
         * The count may be null. The GalleryAlbumsPresenter implementation uses isPagination to
         * choose between continuing after the last loaded album and starting over.
         */
        abstract fun requestAlbumPaginationInfo(count: Int?, isPagination: Boolean)
        abstract fun serverTitle(): String
    }
}
