/*
 * Handles comments, likes and sharing for a single gallery album file in the same way as the feed
 * presenter, but it calls the gallery-specific RequestManager endpoints. Each network action
 * passes a request model and an anonymous ResponseSubscriber to requestManager and registers the
 * result with addSubscription. The callbacks forward the outcome to the view. A failed page load
 * goes to onCommentsPaginationInfoRequestError, failed posts, edits and deletes go to
 * onCommentRequestError, and failed likes go to onToggleLikeError. Sharing sends a message built
 * from the app's share config together with an attachment rebuilt from the album file's name and
 * type.
 */
package com.ralvevex.app4362.fragment.comments

import android.support.annotation.StringRes
import android.support.v4.app.Fragment

import com.ralvevex.app4362.activity.base.BaseContract
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.comment.EditCommentModel
import com.ralvevex.app4362.model.comment.newcomment.GalleryNewCommentModel
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.gallery.ToggleAlbumItemLikeModel
import com.ralvevex.app4362.model.tool.ShareMessageBuilder
import com.ralvevex.app4362.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

class GalleryCommentsPresenter(
        private val view: CommentsContract.View,
        private val baseContract: BaseContract
) : CommentsContract.Presenter() {

    /**
     * Taken from baseContract once at construction and used for every gallery request below.
     */
    private val requestManager: RequestManager = baseContract.requestManager

    /**
     * albumFileId, id and count are all forwarded to the request in that order. isPagination stays
     * in the callback and returns unchanged with the response.
     */
    override fun requestCommentsPaginationInfo(albumFileId: Int, id: Int?, count: Int?, isPagination: Boolean) {
        Timber.v("requestCommentsPaginationInfo $albumFileId")
        addSubscription(requestManager.getGalleryAlbumFileCommentsPaginationInfo(
                albumFileId,
                id,
                count,
                object : ResponseSubscriber<PaginationResponse<CommentModel>>() {
                    override fun onSuccess(response: PaginationResponse<CommentModel>) {
                        Timber.v("requestCommentsPaginationInfo, onSuccess")
                        view.onCommentsPaginationInfoRequestSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.v("requestCommentsPaginationInfo, onError")
                        // Page-load failures use their own view callback, separate from the error
                        // callback used for post, edit and delete.
                        view.onCommentsPaginationInfoRequestError(errorId, errorMsg)
                    }
                }))
    }

    override fun postComment(commentsObjectId: Int, comment: String) {
        Timber.v("postComment, commentsObjectId $commentsObjectId, comment $comment")
        // The gallery model pairs the album file id with the raw comment text, which is sent as
        // given.
        val newComment = GalleryNewCommentModel(commentsObjectId, comment)
        addSubscription(requestManager.postGalleryComment(newComment, object : ResponseSubscriber<CommentModel>() {
            override fun onSuccess(newComment: CommentModel) {
                Timber.v("postComment, onSuccess $newComment")
                // The view gets the comment as returned by the server, not the text that was
                // submitted.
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
        // Captured so the success callback can pass this same id and text to the view, because the
        // response body is ignored.
        val editComment = EditCommentModel(id, comment)
        addSubscription(requestManager.editGalleryComment(editComment, object : ResponseSubscriber<ResponseBody>() {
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
        // Only the comment id is sent; the captured comment object is handed back to the view on
        // success.
        val deleteCommentRequest = requestManager.deleteGalleryComment(comment.id(), object : ResponseSubscriber<ResponseBody>() {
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
        Timber.v("requestToggleLike")
        // The like request carries only the item id. On success it just logs, and on failure the
        // view is told through onToggleLikeError.
        val likeModel = ToggleAlbumItemLikeModel(itemId)
        addSubscription(requestManager.toggleAlbumItemLike(
                likeModel,
                object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        Timber.v("toggleAlbumItemLike, onSuccess")
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
                        Timber.v("toggleAlbumItemLike, onError")
                        view.onToggleLikeError(errorId, errorMsg)
                    }
                }
        ))
    }

    override fun shareGalleryItem(fragment: Fragment, galleryItem: AlbumFile) {
        // The fragment's context is required here because the share message builder takes it as
        // its first argument.
        val context = fragment.context!!
        val shareConfig = baseContract.appConfigStorage().appSettings().shareConfig
        // The share text comes from the app's share config only and contains nothing from the
        // album file. The attachment carries the file's own type, so a video is shared as a video.
        val shareText = ShareMessageBuilder.createShareGalleryMessage(context, shareConfig.app)
        ShareHelper(
                fragment,
                shareText,
                ServerAttachment(null, null, null, galleryItem.fileName, null, null, galleryItem.type.type),
                requestManager,
                baseContract.appConfigStorage().appBrand()
        ).share()
    }

    override fun saveCommentCount(commentsObjectId: Int, count: Int) {

    }

    companion object {
        private val TAG = "GalleryCommentsPresenter"
    }
}
