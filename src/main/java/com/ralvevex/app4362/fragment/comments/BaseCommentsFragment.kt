/*
 * Shows the comments of one feed post or one gallery item, with that item as a header card above
 * the list. In onViewCreated, the fragment reads the item from its arguments, picks a matching
 * presenter and header view, wires the list, then asks for the first page. Taps and EventBus
 * events are forwarded to the presenter, and its callbacks update the adapter, the send-button
 * flipper and the keyboard. The shared editingCommentId decides whether sending edits an existing
 * comment or posts a new one. presenter and adapter are lateinit, so no request or event may reach
 * them before onViewCreated.
 */
package com.ralvevex.app4362.fragment.comments

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.comment.CommentModel
import com.ralvevex.app4362.model.comment.EditCommentModel
import com.ralvevex.app4362.model.eventbus.comment.CommentGalleryLikeEvent
import com.ralvevex.app4362.model.eventbus.comment.CommentGalleryShareEvent
import com.ralvevex.app4362.model.eventbus.feed.CommentDeleteEvent
import com.ralvevex.app4362.model.eventbus.feed.CommentEditEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedLikeEvent
import com.ralvevex.app4362.model.eventbus.feed.FeedShareEvent
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.recycler.adapter.comment.BaseCommentAdapter
import com.ralvevex.app4362.util.AdjustKeyboardUtil
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.view.CommentGalleryView
import com.ralvevex.app4362.view.feed.BaseFeedView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Subclasses supply the layout, the feed header view, the adapter and how the title is shown; all
 * other behaviour lives here.
 */
abstract class BaseCommentsFragment : BaseFragment(), CommentsContract.View {

    companion object {
        val TAG = "BaseCommentsFragment"

        /**
         * Argument keys read in onViewCreated; exactly which one is set chooses the feed or
         * gallery branch.
         */
        @JvmStatic
        protected val EXTRA_FEED_MODEL = "EXTRA_FEED_MODEL"
        @JvmStatic
        protected val EXTRA_GALLERY_ITEM = "EXTRA_GALLERY_ITEM"
    }

    protected lateinit var menuController: MenuController
    protected lateinit var adapter: BaseCommentAdapter

    /**
     * Assigned only in initPresenter, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: CommentsContract.Presenter
    override fun getPresenter() = presenter

    protected var feedModel: FeedModel? = null
    private var albumFile: AlbumFile? = null

    /**
     * Non-null while the user is editing a comment; it routes sending to editComment and is
     * cleared only by onCommentEditSuccess.
     */
    private var editingCommentId: Int? = null

    private var commentPaginationInfo: PaginationResponse<out CommentModel>? = null

    /**
     * Set only for a feed post; for a gallery item it stays null, so calls made through it are
     * skipped.
     */
    private var contentView: BaseFeedView? = null

    val toolbar by view<Toolbar>(R.id.toolbar)
    val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    val recycler by view<RecyclerView>(R.id.recycler)
    val showMore by view<TextView>(R.id.show_more)

    val commentEditView by view<EditText>(R.id.commentText)
    val postCommentView by view<ImageView>(R.id.post_comment)
    val viewFlipper by view<ViewFlipper>(R.id.post_comment_view_flipper)
    /**
     * Advanced by makePostRequest and moved back by each post or edit result callback.
     */
    val progressBar by view<ProgressBar>(R.id.post_comment_progress)

    // Id of the feed post or, failing that, of the gallery item the comments belong to
    private val itemId: Int
        get() = if (feedModel != null) (feedModel as FeedModel).id() else albumFile!!.id

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int
    abstract fun getBaseFeedView(): BaseFeedView
    abstract fun getCommentAdapter(): BaseCommentAdapter

    abstract fun setToolbarTitle(title: String)

    private val toolbarTitle by lazy { getString(R.string.COMMENTS) }
    /**
     * Created in onViewCreated for each new view, because activity and view are only available
     * after creation; the first use is in onStart.
     */
    private lateinit var adjustKeyboardUtil: AdjustKeyboardUtil
    private val cardContainer by view<LinearLayout>(R.id.main_card_container)
    private val saveButton by view<TextView>(R.id.save)

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutRes(), container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Built here because it needs the activity and the new view; onStart enables it, so this
        // must run first.
        adjustKeyboardUtil = AdjustKeyboardUtil(activity!!, view)
        // Paired with unregister in onDestroyView, so events only reach a fragment whose view
        // exists.
        EventBus.getDefault().register(this)

        arguments?.let {
            // If both extras are present, the feed post wins, because both init methods test
            // feedModel first.
            feedModel = it.getSerializable(EXTRA_FEED_MODEL) as FeedModel?
            albumFile = it.getSerializable(EXTRA_GALLERY_ITEM) as AlbumFile?
        }

        // The presenter must exist before the request below. Swipe refresh uses menuController,
        // which onAttach set earlier.
        initPresenter()
        initContentContainer()
        initRecyclerView()
        initSwipeRefresh()

        // First page: no cursor, and isPagination false, so the success callback adds the page
        // rather than appending through updateList.
        presenter.requestCommentsPaginationInfo(itemId, null, null, false)
        // A recreated view gets a new adapter, so the comment still being edited is marked again.
        editingCommentId?.let { adapter.updateEditingComment(it) }

        setListeners()
    }

    fun setListeners() {
        postCommentView.setOnClickListener { createOnEditFeed() }
        saveButton.setOnClickListener { createOnEditFeed() }
        // Asks for the page after the adapter's last comment; the true flag makes the success
        // callback append it with updateList.
        showMore.setOnClickListener { presenter.requestCommentsPaginationInfo(itemId, adapter.lastCommentId, null, true) }

    }

    private fun initContentContainer() {
        when {
            feedModel != null -> {
                contentView = getBaseFeedView().apply {
                    hideCommentsContainer()
                    bindModel(feedModel!!, SparseBooleanArray(), 0)

                    // Index 0 puts the header card before any other child of the container.
                    cardContainer.addView(this, 0)
                }
            }
            albumFile != null -> {
                CommentGalleryView(context!!).setMenuController(menuController).apply {
                    bindModel(albumFile!!)

                    cardContainer.addView(this, 0)
                }
            }
            else -> throw IllegalArgumentException("Comments object not support")
        }
    }

    private fun initRecyclerView() {
        recycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = getCommentAdapter()
            // Inside apply, adapter means the RecyclerView property, so the fragment field needs
            // the qualified this; both then hold the same adapter.
            this@BaseCommentsFragment.adapter = this.adapter as BaseCommentAdapter
        }
    }

    private fun initSwipeRefresh() {
        refreshLayout.apply {
            setColorSchemeColors(menuController.getBrandColor())
            // Pulls end up in onRefresh below.
            setOnRefreshListener(this@BaseCommentsFragment)
        }
    }

    private fun initPresenter() {
        when {
            feedModel != null -> presenter = FeedCommentsPresenter(this, menuController)
            albumFile != null -> presenter = GalleryCommentsPresenter(this, menuController)
            else -> throw IllegalArgumentException("Comments object not support")
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // toolbarTitle is lazy because getString needs an attached context; the first onResume
        // resolves it.
        setToolbarTitle(toolbarTitle)
    }

    override fun onStart() {
        super.onStart()
        // Enabled and disabled in step with onStart and onStop, so it is only active while the
        // fragment is visible.
        adjustKeyboardUtil.enable()
        // Reapplies the editing mark when the fragment returns to the foreground with the same
        // view.
        editingCommentId?.let { adapter.updateEditingComment(it) }
    }

    override fun onStop() {
        super.onStop()
        adjustKeyboardUtil.disable()
    }

    private fun showSaveButton() {
        (postCommentView.parent as View).visibility = View.GONE // the send mark with its word
        saveButton.visibility = View.VISIBLE
    }

    private fun showPostButton() {
        (postCommentView.parent as View).visibility = View.VISIBLE
        saveButton.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops the refresh spinner and hides the keyboard, so neither stays visible while the
        // fragment is paused.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // Saves the number of loaded comments for the item, for example 12 if the adapter holds 12
        // rows.
        presenter.saveCommentCount(itemId, adapter.itemCount)
        // A gallery item is the pager's own object, so the pager shows the new count on return.
        albumFile?.amountOfComments = adapter.itemCount
        EventBus.getDefault().unregister(this)
    }

    private fun createOnEditFeed() {
        // Trimming means input such as "   " counts as empty and only shows the hint toast.
        val message = commentEditView.text.toString().trim()
        if (message.isNotEmpty())
            makePostRequest(message)
        else
            ShowToastHelper.show(context, R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO)
    }

    private fun makePostRequest(comment: String) {
        // The flipper moves before the request. Post and edit outcomes move it back, but delete
        // never moves it.
        viewFlipper.showNext()
        // An id being edited sends an edit of that comment; otherwise a new comment is posted to
        // the current item.
        if (editingCommentId != null)
            presenter.editComment(editingCommentId!!, comment)
        else
            presenter.postComment(itemId, comment)
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        refreshLayout.isRefreshing = true
        // Repeats the first-page request from onViewCreated; the spinner is cleared in either
        // result callback.
        presenter.requestCommentsPaginationInfo(itemId, null, null, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentDeleteReceived(event: CommentDeleteEvent) {
        Timber.d("onCommentDeleteReceived")
        // The adapter row is only removed once onCommentDeleteSuccess arrives.
        presenter.deleteComment(event.comment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentEditReceived(event: CommentEditEvent) {
        Timber.d("onCommentEditReceived")
        // Enters edit mode: the save button replaces send, the id is kept, and the adapter marks
        // the row. The field gets the old text, focus and the keyboard.
        showSaveButton()
        val model = event.comment()
        editingCommentId = model.id()
        adapter.updateEditingComment(editingCommentId)
        commentEditView.setText(model.text())
        commentEditView.requestFocus()
        SoftKeyboardUtils.showKeyboard(activity!!, commentEditView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGalleryItemShareReceived(event: CommentGalleryShareEvent) {
        Timber.d("onGalleryItemShareReceived")
        presenter.shareGalleryItem(this, event.galleryItem())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedShareReceived(event: FeedShareEvent) {
        Timber.d("onFeedShareReceived")
        presenter.shareFeedItem(this, feedModel!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGalleryItemLikeEvent(event: CommentGalleryLikeEvent) {
        Timber.d("onGalleryItemLikeEvent")
        // Both like events toggle the like of the shown item by its id; a failure returns through
        // onToggleLikeError.
        presenter.requestToggleLike(itemId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGalleryItemLikeEvent(event: FeedLikeEvent) {
        Timber.d("onGalleryItemLikeEvent")
        presenter.requestToggleLike(itemId)
    }

    override fun onCommentsPaginationInfoRequestSuccess(response: PaginationResponse<out CommentModel>,
                                                        isPagination: Boolean) {
        Timber.d("onCommentsPaginationInfoRequestSuccess")
        // When isLast is false the "show more" view becomes visible; on the last page it is
        // hidden.
        refreshLayout.isRefreshing = false
        setMoreButtonVisibility(response.isLast)
        commentPaginationInfo = response

        // Null or empty data leaves the list untouched. Otherwise paginated pages go to
        // updateList, and first or refreshed pages go to add.
        response.data?.let {
            if (it.isNotEmpty())
                if (isPagination)
                    adapter.updateList(it)
                else
                    adapter.add(it)
        }
    }

    private fun setMoreButtonVisibility(isLast: Boolean) {
        showMore.setVisible(!isLast)
    }

    override fun onCommentsPaginationInfoRequestError(errorId: Int?, errorMsg: String?) {
        Timber.d("onCommentsPaginationInfoRequestError")
        refreshLayout.isRefreshing = false
        ErrorHelper.showToast(context, errorId, errorMsg)
        // Clearing the stored page means no pagination info remains after a failed load.
        commentPaginationInfo = null
    }

    override fun onCommentPostSuccess(newComment: CommentModel) {
        Timber.d("onCommentPostSuccess")
        // Brings the flipper back, clears the field and adds the new comment to the adapter.
        viewFlipper.showPrevious()
        ShowToastHelper.show(context, R.string.COMMENT_WAS_POSTED, ToastType.SUCCESS)
        commentEditView.text.clear()
        adapter.add(newComment)
        SoftKeyboardUtils.hideKeyboard(activity)
        // The post folds away (its app bar collapses), so the list's end shows above the comment field.
        (cardContainer.parent as AppBarLayout).setExpanded(false, false)
        // Scrolls to the last position; with 5 rows that is position 4.
        recycler.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onCommentEditSuccess(editComment: EditCommentModel) {
        Timber.d("onCommentEditSuccess")
        viewFlipper.showPrevious()
        ShowToastHelper.show(context, R.string.COMMENT_WAS_EDITED, ToastType.SUCCESS)
        commentEditView.text.clear()
        adapter.edit(editComment.id(), editComment.text())
        // Leaving edit mode here and restoring the post button makes the next send post a new
        // comment.
        editingCommentId = null
        showPostButton()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun onCommentDeleteSuccess(comment: CommentModel) {
        Timber.d("onCommentDeleteSuccess")
        ShowToastHelper.show(context, R.string.COMMENT_WAS_DELETED, ToastType.SUCCESS)
        adapter.delete(comment)
    }

    override fun onCommentRequestError(@StringRes errorId: Int?, errorMsg: String?) {
        Timber.e("onCommentRequestError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        // Returns the flipper. The post button is restored only when not editing, so a failed edit
        // keeps the save button and the id for another try.
        viewFlipper.showPrevious()
        if (editingCommentId == null) showPostButton()
    }

    override fun onToggleLikeError(errorId: Int?, errorMsg: String?) {
        Timber.d("onToggleLikeError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        // Reverts the header's like state after a failed toggle. For gallery items contentView is
        // null, so nothing changes.
        contentView?.unlikeFeed()
    }
}
