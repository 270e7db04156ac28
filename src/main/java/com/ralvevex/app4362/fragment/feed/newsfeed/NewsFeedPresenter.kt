/*
 * Presenter that sends feed requests through RequestManager and registers each one with
 * addSubscription. It also keeps four local repositories that are created on first use. Each try*
 * method creates its repository on the first call and registers it with addCloseable. It then
 * takes the first pending record, passes it to the view and removes it. lastId is the pagination
 * cursor across requests, and shareHelper keeps the current share so pause and permission results
 * can reach it.
 */
package com.ralvevex.app4362.fragment.feed.newsfeed

import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel
import com.ralvevex.app4362.db.model.feed.REditOwnerModel
import com.ralvevex.app4362.db.repository.feed.CommentCounterRepository
import com.ralvevex.app4362.db.repository.feed.EditFeedRepository
import com.ralvevex.app4362.db.repository.feed.EditOwnerRepository
import com.ralvevex.app4362.db.repository.feed.IncomingFeedRepository
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.settings.AppBrand
import com.ralvevex.app4362.model.settings.AppSettings
import com.ralvevex.app4362.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

class NewsFeedPresenter(private val view: NewsFeedContract.View, menuController: MenuController) : NewsFeedContract.Presenter() {

    companion object {
        private val TAG = NewsFeedPresenter::class.java.simpleName
    }

    private val requestManager: RequestManager = menuController.requestManager
    private val appBrand: AppBrand = menuController.appConfigStorage().appBrand()
    private val appSettings: AppSettings = menuController.appConfigStorage().appSettings()
    // 0 is the feed menu type
    private val serverScreenTitle: String = menuController.menuConfigStorage().findNavigationItemTitleByType(0)
    /**
     * Id of the last item in the most recent non-empty page, used as the cursor; null requests the
     * first page.
     */
    private var lastId: Int? = null

    /**
     * Kept so onPause can cancel the share and a permission result can reach it.
     */
    private var shareHelper: ShareHelper? = null
    /**
     * The repositories stay null until their try* method first runs.
     */
    private var incomingFeedRepository: IncomingFeedRepository? = null
    private var commentCounterRepository: CommentCounterRepository? = null
    private var editFeedRepository: EditFeedRepository? = null
    private var editOwnerRepository: EditOwnerRepository? = null

    override fun onPause() {
        Timber.v("onPause")
        if (shareHelper != null) {
            shareHelper!!.attemptCancelTask()
        }
    }

    override fun shareFeed(fragment: Fragment, model: FeedModel) {
        Timber.v("shareFeed")
        // A new helper replaces any earlier one, and only the latest one is reachable from onPause
        // and onRequestPermissionsResult.
        shareHelper = ShareHelper(fragment, getSharedText(model), model.firstAttachment(), requestManager, appBrand)
        shareHelper!!.share()
    }

    override fun requestFeedDelete(feed: FeedModel) {
        Timber.v("requestFeedDelete")
        // On success the view is told to drop this feed; errors go to the general error message,
        // not the list error.
        addSubscription(requestManager.deleteFeed(feed.id(), object : ResponseSubscriber<ResponseBody>() {

            override fun onSuccess(response: ResponseBody) {
                view.onFeedDeleted(feed)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                view.showErrorMessage(exception, errorId, errorMsg)
            }
        }))
    }

    override fun requestToggleLike(feed: FeedModel, adapter: RecyclerView.Adapter<*>) {
        Timber.v("requestToggleLike")
        // Here the subscriber itself is registered, whereas other requests register whatever
        // RequestManager returns.
        val subscriber: ToggleLikeSubscriber = ToggleLikeSubscriber(requestManager)
        addSubscription(subscriber)
        subscriber.request(feed, adapter, object : ToggleLikeSubscriber.OnErrorListener {

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                view.showErrorMessage(exception, errorId, errorMsg)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        Timber.v("onRequestPermissionsResult")
        // The result is forwarded once and the helper is then cleared, so a later result with no
        // new share is ignored.
        shareHelper?.let {
            it.onRequestPermissionsResult(requestCode, grantResults)
            shareHelper = null
        }
    }

    override fun tryGetIncomingPost() {
        // The null check ensures the repository is created and registered with addCloseable only
        // once.
        if (incomingFeedRepository == null) {
            incomingFeedRepository = IncomingFeedRepository()
            addCloseable(incomingFeedRepository!!)
        }
        // Only one pending record is handled per call, and it is removed only after addNewFeed
        // returns.
        val model: FeedModel? = incomingFeedRepository!!.first()
        if (model != null) {
            view.addNewFeed(model)
            incomingFeedRepository!!.remove(model)
        }
    }

    override fun tryGetEditedOwnerModel() {
        // Same lazy-create, take-first, remove pattern as tryGetIncomingPost.
        if (editOwnerRepository == null) {
            editOwnerRepository = EditOwnerRepository()
            addCloseable(editOwnerRepository!!)
        }
        val model: REditOwnerModel? = editOwnerRepository!!.first()
        if (model != null) {
            view.updateOwnerData(model)
            editOwnerRepository!!.remove(model)
        }
    }

    override fun tryGetCommentsCounter() {
        // Same lazy-create, take-first, remove pattern as tryGetIncomingPost.
        if (commentCounterRepository == null) {
            commentCounterRepository = CommentCounterRepository()
            addCloseable(commentCounterRepository!!)
        }
        val model: RCommentCounterModel? = commentCounterRepository!!.first()
        if (model != null) {
            view.updateCommentCounter(model)
            commentCounterRepository!!.remove(model)
        }
    }

    override fun tryGetEditFeed() {
        // Same lazy-create, take-first, remove pattern as tryGetIncomingPost.
        if (editFeedRepository == null) {
            editFeedRepository = EditFeedRepository()
            addCloseable(editFeedRepository!!)
        }
        val editFeedModel: EditFeedModel? = editFeedRepository!!.first()
        if (editFeedModel != null) {
            view.editFeed(editFeedModel)
            editFeedRepository!!.remove(editFeedModel)
        }
    }

    override fun canUserPostFeed() = appSettings.canUserPostFeed()

    override fun serverScreenTitle() = serverScreenTitle

    override fun requestFeedPaginationInfo(isPagination: Boolean) {
        // Example: a refresh (false) sends null; a page ending with id 40 stores 40; the next call
        // with true sends 40.
        lastId = if (isPagination) lastId else null
        addSubscription(requestManager.requestFeedPaginationInfo(lastId, object : ResponseSubscriber<PaginationResponse<out FeedModel>>() {

            override fun onSuccess(response: PaginationResponse<out FeedModel>) {
                Timber.v("requestFeedPaginationInfo, onSuccess")
                val data = response.data
                // An empty or null page leaves lastId as it was, so the next pagination call sends
                // the same cursor again.
                if (data != null && data.isNotEmpty()) {
                    lastId = data.last().id()
                }
                // The view gets the response even when data is empty or null.
                view.onFeedPaginationInfoResponseSuccess(response, isPagination)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("requestFeedPaginationInfo, onError")
                view.onFeedListRequestError(exception, errorId, errorMsg)
            }
        }))
    }

    private fun getSharedText(model: FeedModel): String {
        // With a replaceable key, the text is the description, a newline, and a link built from
        // the share config and the id as a string. Otherwise the fixed shareConfig.app text is
        // used, without any feed content.
        if (appSettings.shareConfig.replaceableKey != null) {
            return model.description + "\n" + ShareHelper.getFeedShareLink(appSettings.shareConfig, model.id().toString())
        } else {
            return appSettings.shareConfig.app
        }
    }
}
