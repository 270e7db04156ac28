/*
 * Carries out the gallery screen's requests through the request manager it gets from the menu
 * controller. It routes each success or error back to the view. Each request gets its own
 * subscriber, which captures the caller's isPagination flag and returns it with the page. The
 * subscription is then handed to addSubscription. The presenter also looks up the gallery's
 * navigation title and makes the random item sizes used by the staggered grid.
 */
package com.ralvevex.app4362.fragment.gallery.items

import android.content.res.Resources
import android.support.annotation.StringRes
import android.view.ViewGroup

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.MenuConfigStorage
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.util.MeasureUtils

class GalleryFilesPresenter(private val view: GalleryFilesContract.View,
                            menuController: MenuController):
        GalleryFilesContract.Presenter() {

    /**
     * Both fields are taken from the menu controller once, in init, and are not replaced
     * afterwards.
     */
    private val menuConfigStorage: MenuConfigStorage
    private val requestManager: RequestManager

    init {
        menuConfigStorage = menuController.menuConfigStorage()
        requestManager = menuController.getRequestManager()
    }

    override fun requestAlbumItems(albumId: Int?, id: Int?, count: Int?, isPagination: Boolean) {
        val albumItemsRequest = requestManager.getGalleryAlbumItems(albumId, id, count,
                object: ResponseSubscriber<PaginationResponse<AlbumFile>>() {
            override fun onSuccess(response: PaginationResponse<AlbumFile>) {
                // Passing back the captured flag lets the view tell a next-page result apart from
                // a first load.
                view.onAlbumFilesPaginationInfoRequestSuccess(response, isPagination)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                view.onRequestError(errorId, errorMsg!!)
            }
        })
        // Each request, first load or next page, is registered separately through addSubscription.
        addSubscription(albumItemsRequest)
    }

    override fun requestAlbumAllItems(id: Int?, count: Int?, isPagination: Boolean) {
        val albumAllItemsRequest = requestManager.getGalleryAlbumAllItems(id, count,
                object : ResponseSubscriber<PaginationResponse<AlbumFile>>() {
            override fun onSuccess(response: PaginationResponse<AlbumFile>) {
                view.onAlbumFilesPaginationInfoRequestSuccess(response, isPagination)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                view.onRequestError(errorId, errorMsg!!)
            }
        })
        // This works the same way as requestAlbumItems, but without an album id.
        addSubscription(albumAllItemsRequest)
    }

    override fun serverTitle(): String {
        // 4 is the gallery menu type
        return menuConfigStorage.findNavigationItemTitleByType(4)
    }

    override fun generateStaggeredItemSizes(resources: Resources, count: Int, itemWidth: Int): List<ViewGroup.LayoutParams> {
        val list = ArrayList<ViewGroup.LayoutParams>()
        // A count of 0 gives an empty list. Otherwise there is exactly one entry per item.
        for (i in 0 until count) {
            // The height is drawn separately for each item, so neighbouring cells differ. Every
            // entry gets the same itemWidth.
            val randomItemHeight = MeasureUtils.randomPxSize(resources, 85, 180)
            list.add(ViewGroup.LayoutParams(itemWidth, randomItemHeight))
        }
        return list
    }
}
