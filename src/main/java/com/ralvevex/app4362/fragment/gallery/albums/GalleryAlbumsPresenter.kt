/*
 * Loads pages of gallery albums through the RequestManager taken from the MenuController and
 * reports each result or error to the view. It remembers the id of the last album received, so a
 * pagination request continues after it, while a non-pagination request sends no id. Each request
 * is registered through addSubscription on the base presenter.
 */
package com.ralvevex.app4362.fragment.gallery.albums

import android.support.annotation.StringRes
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.MenuConfigStorage
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.Album
import timber.log.Timber

class GalleryAlbumsPresenter(private val view: GalleryAlbumsContract.View,
                             menuController: MenuController): GalleryAlbumsContract.Presenter() {

    private val menuConfigStorage: MenuConfigStorage = menuController.menuConfigStorage()
    private val requestManager: RequestManager = menuController.requestManager
    /**
     * Holds the id of the last album in the most recent non-empty response and stays null until
     * such a response arrives. For example, a page with ids 10, 11 and 12 sets it to 12, and the
     * next pagination request sends 12.
     */
    private var lastId: Int? = null

    override fun requestAlbumPaginationInfo(count: Int?, isPagination: Boolean) {
        Timber.d("requestAlbumPaginationInfo")
        addSubscription(requestManager.getGalleryAlbums(
                takeIf { isPagination }?.lastId,
                count,
                object : ResponseSubscriber<PaginationResponse<out Album>>() {

                    override fun onSuccess(response: PaginationResponse<out Album>) {
                        Timber.d("requestAlbumPaginationInfo, onSuccess")
                        // A null or empty page leaves lastId unchanged.
                        response.data?.let {
                            if (!it.isEmpty()) {
                                lastId = it.last().id
                            }
                        }
                        view.onAlbumsPaginationInfoRequestSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        view.onAlbumsPaginationInfoRequestError(errorId, errorMsg!!)
                    }
                }
        ))
    }

    // 4 is the gallery menu type
    override fun serverTitle(): String = menuConfigStorage.findNavigationItemTitleByType(4)
}
