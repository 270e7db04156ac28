/*
 * Runs the network side of the new-post screen: posting and editing a feed, uploading image or
 * video attachments, and fetching a web page for a link preview, with each result forwarded to the
 * view. Every request is registered through addSubscription, and the repositories opened after a
 * successful post or edit are registered through addCloseable. The isOgiUrlExists flag allows one
 * preview at a time: after a preview is set up, later URLs are ignored until the view calls
 * setOgiExists(false).
 */
package com.ralvevex.app4362.fragment.feed.newpost

import android.net.Uri
import android.support.annotation.StringRes

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.network.ProgressResponseSubscriber
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.repository.feed.EditFeedRepository
import com.ralvevex.app4362.db.repository.feed.IncomingFeedRepository
import com.ralvevex.app4362.model.OpenGraph
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.feed.NewFeedModel
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.UploadedFileModel
import com.ralvevex.app4362.util.HtmlForOgTagParser

import java.io.IOException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

import okhttp3.ResponseBody

import timber.log.Timber

class NewPostPresenter(private val view: NewPostContract.View,
                       menuController: MenuController)
    : NewPostContract.Presenter() {

    /**
     * True once a preview has been shown; it blocks further page fetches.
     */
    private var isOgiUrlExists = false

    /**
     * Read once from the menu controller at construction.
     */
    private val requestManager: RequestManager = menuController.requestManager

    companion object {
        private val TAG = NewPostPresenter::class.java.simpleName
    }

    override fun postFeed(feed: NewFeedModel) {
        Timber.v("postFeed")
        addSubscription(requestManager.postFeed(feed, object : ResponseSubscriber<FeedModel>() {

            override fun onSuccess(feedModel: FeedModel) {
                Timber.v("postFeed, onSuccess")
                // The view is notified before the returned feed is stored in the local repository.
                view.onFeedPostSuccess()

                val repository = IncomingFeedRepository()
                // Registered so the presenter can close the repository along with its other
                // resources.
                addCloseable(repository)
                repository.add(feedModel)
            }

            override fun onError(exception: RetrofitException,
                                 errorId: Int?, errorMsg: String?) {
                Timber.v("postFeed, onError")
                view.onFeedRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun editFeed(feed: EditFeedModel) {
        Timber.v("editFeed")
        addSubscription(requestManager.editFeed(feed, object : ResponseSubscriber<EditFeedModel>() {

            override fun onSuccess(editFeedModel: EditFeedModel) {
                Timber.v("editFeed, onSuccess $editFeedModel")
                // The view is notified first, then the server's edited model is stored locally.
                view.onFeedEditSuccess()

                val repository = EditFeedRepository()
                addCloseable(repository)
                repository.add(editFeedModel)
            }

            override fun onError(exception: RetrofitException,
                                 @StringRes errorId: Int?, errorMsg: String?) {
                Timber.v("editFeed, onError")
                view.onFeedRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun cancelUpload() {
        // Delegates entirely to onDestroy; no handle to a single upload is kept.
        this.onDestroy()
    }

    override fun upload(attachment: AttachmentModel) {
        Timber.v("upload $attachment")
        // Type 0 is an image and 1 a video; any other type starts no request.
        when (attachment.type()) {
            0 -> uploadImage(attachment.fileUri())
            1 -> uploadVideo(attachment.fileUri())
        }
    }

    override fun executeOgiRequest(text: String) {
        if (text.isEmpty() || !text.endsWith(" ")) {
            return
        }
        val words = text.split(" ")
        val lastWord = words.findLast { it.isNotEmpty() } ?: return

        // Skips the request if a preview already exists or the word does not parse as a URL.
        if (isOgiUrlExists || !isUrlValid(lastWord)) {
            return
        }

        addSubscription(requestManager.getWebPage(lastWord, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                try {
                    // Reading the body can throw IOException; then the flag stays false and the
                    // next finished word can retry.
                    val openGraph = OpenGraph(HtmlForOgTagParser()
                            .parseHtmlForOgTags(response.string()))
                    view.setupOgView(view.getOgView(), openGraph)
                    // Set only after the view has the preview, so a failed parse does not block
                    // later attempts.
                    isOgiUrlExists = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Errors produce no view callback, so the post can go ahead without a preview.
            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
            }
        }))
    }

    override fun setOgiExists(exists: Boolean) {
        isOgiUrlExists = exists
    }

    private fun isUrlValid(url: String): Boolean {
        return try {
            URL(url).toURI()
            true
        } catch (e: MalformedURLException) {
            false
        } catch (e: URISyntaxException) {
            false
        }
    }

    private fun uploadImage(imageFile: Uri) {
        Timber.v("uploadImage $imageFile")
        addSubscription(requestManager.uploadImage(imageFile, createUploadSubscriber()))
    }

    private fun uploadVideo(videoFile: Uri) {
        Timber.v("uploadVideo $videoFile")
        addSubscription(requestManager.uploadVideo(videoFile, createUploadSubscriber()))
    }

    private fun createUploadSubscriber(): ProgressResponseSubscriber<List<UploadedFileModel>> {
        return object : ProgressResponseSubscriber<List<UploadedFileModel>>() {

            override fun onSuccess(response: List<UploadedFileModel>?) {
                // Only the first uploaded file goes to the view; a null or empty list produces no
                // callback.
                response?.firstOrNull()?.let { view.onUploadSuccess(it) }
            }

            override fun onError(exception: RetrofitException,
                                 errorId: Int?, errorMsg: String?) {
                view.onUploadError(errorId, errorMsg)
            }

            override fun onProgress(percents: Int) {
            }
        }
    }

}
