/*
 * Presenter for the gallery pager that sends like-toggle and share-count requests through the menu
 * controller's RequestManager and reports results to the view. Each request's subscription is
 * handed to addSubscription from the base presenter. Local like state is changed separately, in
 * updateLikesInModel, which edits the AlbumFile directly without any network call.
 */
package com.ralvevex.app4362.fragment.gallery.pager

import android.support.annotation.StringRes

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.gallery.ToggleAlbumItemLikeModel

import okhttp3.ResponseBody

import timber.log.Timber

class GalleryPagerPresenter(private val view: GalleryPagerContract.View, menuController: MenuController)
    : GalleryPagerContract.Presenter() {

    /**
     * Taken from the menu controller once, at construction, and used for every request this
     * presenter sends.
     */
    private val requestManager: RequestManager

    init {
        requestManager = menuController.getRequestManager()
    }

    override fun requestToggleLike(itemId: Int) {
        Timber.d("requestToggleLike")

        val model = ToggleAlbumItemLikeModel(itemId)
        // Success calls view.onToggleLikeSuccess; failure passes the optional string resource id
        // and message on to view.onToggleLikeError.
        addSubscription(
                requestManager.toggleAlbumItemLike(model, object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        Timber.d("toggleAlbumItemLike, onSuccess")
                        view.onToggleLikeSuccess()
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.e("toggleAlbumItemLike, onError")
                        view.onToggleLikeError(errorId, errorMsg)
                    }
                }))
    }

    /**
     * Outcomes are only logged, so the view learns nothing about whether the share count was
     * updated on the server.
     */
    override fun requestIncrementAmountOfShares(itemId: Int) {
        Timber.d("requestIncrementAmountOfShares")

        addSubscription(
                requestManager.incrementAmountOfShares(itemId, object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        Timber.d("incrementAmountOfShares, onSuccess")
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.e("incrementAmountOfShares, onError")
                    }
                }))
    }

    /**
     * Flips the flag and moves the count by one in the same direction: not liked with 10 likes
     * becomes liked with 11 and starts the animation, while liked with 11 becomes not liked with
     * 10 and shows no animation.
     */
    override fun updateLikesInModel(item: AlbumFile) {
        val isLiked = !item.isLiked
        item.setIsLiked(isLiked)

        val amountOfLikesDiff = if (isLiked) 1 else -1
        val amountOfLikes = item.amountOfLikes + amountOfLikesDiff
        item.amountOfLikes = amountOfLikes

        if (isLiked) {
            view.startLikeAnimation()
        }
    }
}
