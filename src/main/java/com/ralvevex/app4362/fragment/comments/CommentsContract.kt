/*
 * Contract between a comments screen and its presenter. The presenter requests comment pages and
 * like toggles and posts, deletes or edits comments. The view receives the outcomes through its
 * callbacks. Errors arrive as a nullable string resource id plus a nullable raw message. The view
 * also serves as the swipe-to-refresh listener and as a drawer option provider.
 */
package com.ralvevex.app4362.fragment.comments

import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.comment.EditCommentModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.gallery.AlbumFile

interface CommentsContract {

    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {

        /**
         * The isPagination flag tells the view whether this response is a further page rather than
         * a fresh load.
         */
        fun onCommentsPaginationInfoRequestSuccess(galleryComment: PaginationResponse<CommentModel>, isPagination: Boolean)
        fun onCommentsPaginationInfoRequestError(@StringRes errorId: Int?, errorMsg: String?)

        fun onToggleLikeError(@StringRes errorId: Int?, errorMsg: String?)

        /**
         * One error callback is shared by post, delete and edit, while each of them has its own
         * success callback.
         */
        fun onCommentRequestError(@StringRes errorId: Int?, errorMsg: String?)
        fun onCommentPostSuccess(newComment: CommentModel)
        fun onCommentDeleteSuccess(comment: CommentModel)
        fun onCommentEditSuccess(editComment: EditCommentModel)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun requestToggleLike(itemId: Int)

        /**
         * id and count are nullable, and callers may leave them unset.
         */
        abstract fun requestCommentsPaginationInfo(commentsObjectId: Int, id: Int?, count: Int?, isPagination: Boolean)

        abstract fun postComment(commentsObjectId: Int, comment: String)
        abstract fun deleteComment(comment: CommentModel)
        abstract fun editComment(id: Int, comment: String)
        abstract fun saveCommentCount(commentsObjectId: Int, count: Int)

        /**
         * Sharing defaults to doing nothing; only presenters that override these methods actually
         * share anything.
         */
        open fun shareGalleryItem(fragment: Fragment, galleryItem: AlbumFile) { }
        open fun shareFeedItem(fragment: Fragment, feedModel: FeedModel) { }
    }
}
