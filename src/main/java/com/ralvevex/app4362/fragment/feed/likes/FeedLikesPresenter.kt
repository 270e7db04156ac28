/*
 * Fetches the likes for a feed item through the RequestManager obtained from the MenuController
 * and reports the outcome to the view. Each request is registered through the inherited
 * addSubscription. Its ResponseSubscriber forwards a successful list to onLikesListRequestSuccess,
 * and it forwards the exception, string id and message unchanged to onLikesListRequestError.
 */
package com.ralvevex.app4362.fragment.feed.likes

import android.support.annotation.StringRes

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.feed.LikeModel

import timber.log.Timber

internal class FeedLikesPresenter(private val view: FeedLikesContract.View, menuController: MenuController) : FeedLikesContract.Presenter() {

    companion object {
        private val TAG = FeedLikesPresenter::class.java.simpleName
    }

    /**
     * Read once at construction; every later request reuses this manager.
     */
    private val requestManager: RequestManager = menuController.getRequestManager()

    override fun requestLikesList(feedId: Int) {
        Timber.v("requestLikesList $feedId")
        // Every call, including each swipe refresh, registers its own subscription through
        // addSubscription.
        addSubscription(requestManager.getFeedLikes(feedId, object : ResponseSubscriber<List<LikeModel>>() {
            override fun onSuccess(response: List<LikeModel>) {
                Timber.v("createGetFeedLikesSubscriber, onSuccess")
                view.onLikesListRequestSuccess(response)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("createGetFeedLikesSubscriber, onError")
                view.onLikesListRequestError(exception, errorId, errorMsg)
            }
        }))
    }
}
