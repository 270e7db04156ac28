/*
 * Sends a toggle-like request for one feed item and undoes the local like change if the request
 * fails. request stores the feed, adapter and error listener before it starts the call, because
 * both callbacks rely on them. One instance keeps only the targets of its latest call. On success
 * it only logs.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.feed.ToggleFeedLikeModel
import okhttp3.ResponseBody
import timber.log.Timber

class ToggleLikeSubscriber(private val requestManager: RequestManager) : ResponseSubscriber<ResponseBody>() {

    interface OnErrorListener {
        fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?)
    }

    /**
     * Set in request; the callbacks fail if they run before request has been called.
     */
    private lateinit var feed: FeedModel
    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var onErrorListener: OnErrorListener

    companion object {
        private val TAG = "ToggleLikeSubscriber"
    }

    fun request(feed: FeedModel, adapter: RecyclerView.Adapter<*>, onErrorListener: OnErrorListener) {
        this.feed = feed
        this.adapter = adapter
        this.onErrorListener = onErrorListener
        val params = ToggleFeedLikeModel(feed.id())
        requestManager.toggleFeedLike(params, this)
    }

    override fun onSuccess(response: ResponseBody) {
        Timber.v("onSuccess")
    }

    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
        Timber.v("onError")
        // The listener is told about the error before the model is reverted and the list is
        // redrawn.
        onErrorListener.onError(exception, errorId, errorMsg)
        // The request failed, so the like state shown to the user is reverted
        with (feed) {
            // With the like already applied locally, a failed like on a post showing liked with 5
            // likes flips back to not liked; the count is then 5 - 1 = 4.
            setIsLiked(!isLiked())
            setLikesCount(if (isLiked()) likesCount() + 1 else likesCount() - 1)
        }
        // Redraws the whole list, because no position for the feed is kept.
        adapter.notifyDataSetChanged()
    }
}
