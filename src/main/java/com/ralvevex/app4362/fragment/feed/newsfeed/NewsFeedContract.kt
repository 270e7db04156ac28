/*
 * MVP contract for the news feed screen. The View calls Presenter methods for user actions and
 * lifecycle events, and the Presenter replies through View callbacks. The try* methods check for
 * pending local changes (incoming post, comment counter, edited feed, edited owner) and hand each
 * one to the matching View method. Network failures reach the View through two channels: one for
 * feed list loading and one for other actions. View also extends the refresh, drawer and
 * scroll-focus listeners, so one implementation serves all these roles.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel
import com.ralvevex.app4362.db.model.feed.REditOwnerModel
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.recycler.util.RecyclerScrollFocusAdapter

interface NewsFeedContract {

    abstract class Presenter : BasePresenter() {

        abstract fun onPause()

        abstract fun shareFeed(fragment: Fragment, feed: FeedModel)

        abstract fun requestFeedDelete(feed: FeedModel)

        /**
         * The adapter is passed along so the like request can update the list it came from.
         */
        abstract fun requestToggleLike(feed: FeedModel, adapter: RecyclerView.Adapter<*>)

        abstract fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray)

        abstract fun canUserPostFeed(): Boolean

        abstract fun tryGetIncomingPost()

        abstract fun tryGetCommentsCounter()

        abstract fun tryGetEditFeed()

        abstract fun tryGetEditedOwnerModel()

        abstract fun serverScreenTitle(): String

        /**
         * false starts again from the first page; true continues after the last item already
         * received.
         */
        abstract fun requestFeedPaginationInfo(isPagination: Boolean)

    }

    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, RecyclerScrollFocusAdapter.OnFocusScrollListener {

        fun addNewFeed(feed: FeedModel)

        fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel)

        fun editFeed(editFeedModel: EditFeedModel)

        fun onFeedDeleted(feed: FeedModel)

        /**
         * Reports failures of single actions such as delete or like.
         */
        fun showErrorMessage(exception: RetrofitException, errorId: Int?, errorMsg: String?)

        /**
         * Reports failures of feed list loading only.
         */
        fun onFeedListRequestError(exception: RetrofitException, errorId: Int?, errorMsg: String?)

        /**
         * isPagination is passed back unchanged from the request that produced this response.
         */
        fun onFeedPaginationInfoResponseSuccess(response: PaginationResponse<out FeedModel>, isPagination: Boolean)

        fun updateOwnerData(rEditOwnerModel: REditOwnerModel)
    }
}
