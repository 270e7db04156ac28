/*
 * Contract for the new-post screen, pairing a view with its presenter. The presenter exposes the
 * actions (post, edit, upload, cancel upload, fetch a link preview) and the view receives their
 * outcomes through the success and error callbacks. The view also serves as the text watcher and
 * as the attachment delete and crop listener, so one object handles both input and results.
 */
package com.ralvevex.app4362.fragment.feed.newpost

import android.text.TextWatcher

import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.account.usernamephonesetter.MakeRequestCallback
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.model.OpenGraph
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.NewFeedModel
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.UploadedFileModel
import com.ralvevex.app4362.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app4362.view.feed.BaseNewPostOgView

interface NewPostContract {

    interface View : OnDrawerOptionEnabled,
            PostAttachmentAdapter.OnAttachmentDeleteClickedListener,
            PostAttachmentAdapter.OnAttachmentCropClickedListener,
            MakeRequestCallback,
            TextWatcher {

        fun onFeedPostSuccess()

        fun onFeedEditSuccess()

        /**
         * Both the error id and the message may be null; the view receives whatever the request
         * layer supplies.
         */
        fun onFeedRequestError(errorId: Int?, errorMsg: String?)

        fun onUploadSuccess(uploadedFile: UploadedFileModel)

        fun onUploadError(errorId: Int?, errorMsg: String?)

        /**
         * The presenter first calls getOgView and then passes that same view back here, together
         * with the parsed tags.
         */
        fun setupOgView(ogView: BaseNewPostOgView, ogModel: OpenGraph)

        fun getOgView(): BaseNewPostOgView

    }

    abstract class Presenter: BasePresenter() {

        abstract fun postFeed(feed: NewFeedModel)

        abstract fun editFeed(feed: EditFeedModel)

        abstract fun upload(attachment: AttachmentModel)

        abstract fun cancelUpload()

        /**
         * Called with the current text; it only acts once a word has been finished.
         */
        abstract fun executeOgiRequest(text: String)

        /**
         * Lets the view clear or set the flag that suppresses further preview requests.
         */
        abstract fun setOgiExists(exists: Boolean)

    }

}
