/*
 * Sends a feed post's comment, like and share actions to the server and reports each outcome back
 * to the view. Most public methods build a request model and pass it to the RequestManager
 * together with an anonymous ResponseSubscriber. The subscription that comes back goes to
 * addSubscription, and the success and error callbacks then call the matching view method.
 * Failures from posting, editing, deleting and loading comments all go to onCommentRequestError; a
 * failed like toggle goes to onToggleLikeError, and a successful one only logs. Comment counts are
 * stored locally through one repository that is reused across calls, and sharing builds text from
 * the post's description plus a link.
 */
package com.ralvevex.app4362.fragment.comments

import android.support.annotation.StringRes
import android.support.v4.app.Fragment

import com.ralvevex.app4362.activity.base.BaseContract
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.model.feed.RCommentCounterModel
import com.ralvevex.app4362.db.repository.feed.CommentCounterRepository
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.comment.EditCommentModel
import com.ralvevex.app4362.model.comment.newcomment.FeedNewCommentModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.feed.ToggleFeedLikeModel
import com.ralvevex.app4362.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * Every network call goes through the RequestManager taken from baseContract, and every view
 * update runs inside a subscriber callback, never straight after the request is started.
 */
class FeedCommentsPresenter(
        private val view: CommentsContract.View,
        private val baseContract: BaseContract
) : CommentsContract.Presenter() {

    /**
     * Read once at construction, so all requests from this presenter use the same manager
     * instance.
     */
    private val requestManager: RequestManager = baseContract.requestManager
    /**
     * Stays null until the first saveCommentCount call; from then on that same instance serves
     * every later call.
     */
    private var commentCounterRepository: CommentCounterRepository? = null

    override fun saveCommentCount(feedId: Int, count: Int) {
        // The repository is created lazily and closed together with the presenter
        if (commentCounterRepository == null) {
            commentCounterRepository = CommentCounterRepository()
            addCloseable(commentCounterRepository!!)
        }
        // A new model is built on each call and handed to the repository, so one add is issued per
        // call with the given feed id and count.
        val counterModel = RCommentCounterModel()
        counterModel.feedId = feedId
        counterModel.commentCount = count
        commentCounterRepository!!.add(counterModel)
    }

    override fun postComment(commentsObjectId: Int, comment: String) {
        Timber.v("postComment, commentsObjectId $commentsObjectId, comment $comment")
        // The model pairs the target object id with the raw comment text; the text is sent as
        // given and is not trimmed or checked here.
        val newComment = FeedNewCommentModel(commentsObjectId, comment)
        addSubscription(requestManager.postComment(newComment, object : ResponseSubscriber<CommentModel>() {
            override fun onSuccess(newComment: CommentModel) {
                Timber.v("postComment, onSuccess $newComment")
                // The view receives the CommentModel returned by the server rather than the text
                // that was sent, so it gets the server's version of the new comment.
                view.onCommentPostSuccess(newComment)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("postComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun editComment(id: Int, comment: String) {
        Timber.v("editComment, id $id, comment $comment")
        // Kept in scope so the success callback can hand this same id and text to the view,
        // because the response body is never read.
        val editComment = EditCommentModel(id, comment)
        addSubscription(requestManager.editComment(editComment, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.v("editComment, onSuccess")
                view.onCommentEditSuccess(editComment)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("editComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun deleteComment(comment: CommentModel) {
        Timber.v("deleteComment $comment")
        // Only comment.id() is sent. The full comment object is captured so the view can be told
        // exactly which item was deleted.
        val deleteCommentRequest = requestManager.deleteComment(comment.id(), object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.v("deleteComment, onSuccess")
                view.onCommentDeleteSuccess(comment)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("deleteComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        })
        addSubscription(deleteCommentRequest)
    }

    override fun requestToggleLike(itemId: Int) {
        addSubscription(requestManager.toggleFeedLike(
                ToggleFeedLikeModel(itemId),
                object : ResponseSubscriber<ResponseBody>() {
                    // The view is called only on failure; a successful toggle reaches nothing but
                    // the log.
                    override fun onSuccess(response: ResponseBody) {
                        Timber.v("onSuccess")
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.v("onError")
                        view.onToggleLikeError(errorId, errorMsg)
                    }
                }
        ))
    }

    /**
     * Only commentsObjectId and lastItemId reach the request. isPagination is captured by the
     * callback and passed back unchanged with the response, so the view can tell which kind of
     * load the result belongs to.
     */
    override fun requestCommentsPaginationInfo(commentsObjectId: Int, lastItemId: Int?, count: Int?, isPagination: Boolean) {
        Timber.v("requestCommentsList $commentsObjectId")
        addSubscription(requestManager.getFeedCommentsPaginated(
                commentsObjectId,
                lastItemId,
                object : ResponseSubscriber<PaginationResponse<CommentModel>>() {
                    override fun onSuccess(response: PaginationResponse<CommentModel>) {
                        Timber.v("requestCommentsList, onSuccess")
                        view.onCommentsPaginationInfoRequestSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.v("requestCommentsList, onError")
                        view.onCommentRequestError(errorId, errorMsg)
                    }
                }))
    }

    /**
     * The text, the post's first attachment, the request manager and the app brand are gathered
     * here, and share() is called on the new helper at once.
     */
    override fun shareFeedItem(fragment: Fragment, feedModel: FeedModel) {
        ShareHelper(
                fragment,
                getSharedText(feedModel),
                feedModel.firstAttachment(),
                requestManager,
                baseContract.appConfigStorage().appBrand()
        ).share()
    }

    private fun getSharedText(model: FeedModel): String {
        // A null description becomes empty, so the result then starts with a newline. For example,
        // description "Hi" and id 42 give "Hi", a newline, then the link built from the share
        // config and "42".
        val text = model.description ?: ""
        val appSettings = baseContract.appConfigStorage().appSettings()
        val linkMessage = ShareHelper.getFeedShareLink(appSettings.shareConfig, model.id().toString())
        return "$text\n$linkMessage"
    }

    companion object {
        private val TAG = "FeedCommentsPresenter"
    }
}
