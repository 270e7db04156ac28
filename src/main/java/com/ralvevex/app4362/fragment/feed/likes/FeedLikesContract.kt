/*
 * Defines the two sides of the likes screen. The presenter starts a fetch of likes for a feed id,
 * and the view receives either the resulting list or the failure along with an optional string
 * resource id and message.
 */
package com.ralvevex.app4362.fragment.feed.likes

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.feed.LikeModel

interface FeedLikesContract {
    interface View : SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        fun onLikesListRequestSuccess(likes: List<LikeModel>)
        /**
         * Either errorId or errorMsg may be null; the implementing view passes both on together.
         */
        fun onLikesListRequestError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        internal abstract fun requestLikesList(feedId: Int)
    }
}
