/*
 * Runs a screen for composing a new feed post or editing an existing one, with text, up to four
 * attachments and an optional link preview. When the view is created, the fragment picks a
 * FeedOperationBehavior: edit mode if the arguments carry a FeedModel, new-post mode otherwise.
 * That behavior collects the text, attachment and preview data and sends the matching request
 * through the presenter. Pickers and the crop screen add local attachments to one list, which is
 * shared with the recycler adapter. On send, comment editing is locked and local files upload one
 * at a time, each success callback starting the next. Once none is left, the whole list is
 * converted to server attachments and the request is sent. Subclasses supply the layout, layout
 * manager, toolbar title and recycler constraints.
 */
package com.ralvevex.app4362.fragment.feed.newpost

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.ImageCropActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.account.usernamephonesetter.UserDataPopupHelper
import com.ralvevex.app4362.model.OpenGraph
import com.ralvevex.app4362.model.feed.EditFeedModel
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.feed.NewFeedModel
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.FeedAttachment
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.model.file.UploadedFileModel
import com.ralvevex.app4362.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app4362.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app4362.util.AdjustKeyboardUtil
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.picker.PickerOpenerHelper
import com.ralvevex.app4362.util.picker.ResourceUriListener
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.view.feed.BaseNewPostOgView

import de.hdodenhof.circleimageview.CircleImageView

import rx.Observable

import timber.log.Timber

abstract class BaseNewPostFragment : BaseFragment(), NewPostContract.View {

    /**
     * Taken from the host activity in onAttach. It supplies the presenter's dependencies, the
     * account, the image downloader, the app config and navigation.
     */
    protected lateinit var menuController: MenuController
    /**
     * Created in onViewCreated, so nothing may touch it before the view exists.
     */
    internal lateinit var presenter: NewPostContract.Presenter
    /**
     * Assigned once in initViewsFromArgs. EditPostOperation is used when the arguments hold a
     * FeedModel, otherwise NewPostOperation.
     */
    private lateinit var operationBehavior: FeedOperationBehavior

    /**
     * Set by uploadAttachments to the next pending item, or null when none is left. The upload
     * callbacks update whichever item it points to at that moment.
     */
    private var uploadingAttachment: AttachmentModel? = null // File that uploading is in process now
    private lateinit var attachmentAdapter: RecyclerView.Adapter<*>
    /**
     * Attachments of the feed being edited, null for a new post. Deleting an item also removes its
     * server entry from here.
     */
    private var serverAttachments: MutableList<ServerAttachment>? = null
    /**
     * Holds both local and server-backed items in display order, which is also the order they are
     * uploaded and sent. The adapter holds this same list instance, so every change is followed by
     * notifyDataSetChanged.
     */
    protected lateinit var attachments: ArrayList<FeedAttachment>
    /**
     * True whenever saved state contained the key, even for an empty list. An edited feed's
     * attachments must not replace what the user had before recreation.
     */
    private var attachmentsRestored = false

    val toolbar by view<Toolbar>(R.id.toolbar)
    val contentRoot by view<ConstraintLayout>(R.id.contentRoot)
    val userImage by view<CircleImageView>(R.id.userImage)
    private val commentView by view<EditText>(R.id.commentText)
    val sendImage by view<ImageView>(R.id.sendImage)
    val attachmentsRecycler by view<RecyclerView>(R.id.attachmentsRecycler)
    private val ogTagViewContainer by view<FrameLayout>(R.id.ogContainer)

    private val takePhoto by view< View >(R.id.takePhoto)
    private val pickPhotos by view< View >(R.id.pickPhotos)
    private val takeVideo by view< View >(R.id.takeVideo)
    private val pickVideos by view< View >(R.id.pickVideos)

    // attachment types: 0 - image, 1 - video
    private val pickerOpenerHelper = PickerOpenerHelper()
            .addImagePicker(Companion.createUriListener(this,
                    0))
            .addVideoPicker(Companion.createUriListener(this,
                    1))

    /**
     * Built in onViewCreated from the activity and root view. It is active only between onStart
     * and onStop.
     */
    private lateinit var adjustKeyboardUtil: AdjustKeyboardUtil

    /**
     * Inflated by onCreateView.
     */
    @get:LayoutRes
    internal abstract val layoutRes: Int

    /**
     * Installed on the attachments recycler in initRecycler.
     */
    internal abstract val layoutManager: RecyclerView.LayoutManager

    /**
     * Called with the description when an edited feed loads and after every text change; the base
     * version does nothing.
     */
    protected open fun initSendImageColor(desc: String) {}

    /**
     * Runs at the end of initRecycler, after the adapter and layout manager are set.
     */
    internal abstract fun initRecyclerConstraints()

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v("onAttach")
        // The host activity is expected to implement MenuController; the cast is delegated to
        // CastHelper.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        Timber.v("onCreateView")
        // This must run before onViewCreated, because initViewsFromArgs and initRecycler both read
        // this list.
        attachments = savedInstanceState?.getParcelableArrayList(PARAM_ATTACHMENTS)
                ?: ArrayList()
        // containsKey tells a restored empty list apart from having no saved state at all.
        attachmentsRestored = savedInstanceState?.containsKey(PARAM_ATTACHMENTS) == true
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustKeyboardUtil = AdjustKeyboardUtil(activity!!, view)
        Timber.v("onViewCreated")
        // The presenter must exist before initViewsFromArgs, which calls presenter.setOgiExists
        // for an edited feed with a preview.
        presenter = NewPostPresenter(this, menuController)

        // setListeners runs last so the setText in edit mode does not reach afterTextChanged and
        // trigger an extra preview request.
        initViewsFromArgs()
        initUserImage()
        initRecycler()
        setListeners()
    }

    private fun initViewsFromArgs() {
        // The FeedModel is read back from the Serializable argument; any other or missing value
        // means new-post mode.
        val model: FeedModel? = arguments?.getSerializable(Companion.EDITING_FEED_EXTRA) as? FeedModel
        if (model != null) {
            operationBehavior = EditPostOperation(model.id())
            commentView.setText(model.getDescription())

            serverAttachments = model.attachments()
            // The edited feed's attachments fill the list only when no list was restored from
            // saved state.
            if (!attachmentsRestored && serverAttachments?.isEmpty() == false) {
                // Example: editing a feed with two server attachments and no saved state leaves
                // the list holding two server-backed FeedAttachment wrappers.
                attachments.clear()
                val attachmentsConverted = serverAttachments!!.map(FeedAttachment::newServerAttachmentInstance)
                attachments.addAll(attachmentsConverted)
            }

            val desc = model.getDescription()
            if (!desc.isNullOrEmpty()) {
                initSendImageColor(desc)
            }

            val openGraph = model.getOpenGraph()
            if (openGraph != null) {
                // setupOgView also stores the preview in operationBehavior, so an edit keeps the
                // existing preview unless it is dismissed.
                setupOgView(getOgView(), openGraph)
                presenter.setOgiExists(true)
            }

        } else {
            operationBehavior = NewPostOperation()
            // For a new post the cursor goes straight to the comment field with the keyboard
            // shown.
            commentView.requestFocus()
            SoftKeyboardUtils.showKeyboard(activity!!, commentView)
        }
    }

    private fun initUserImage() {
        // The placeholder is shown both when no account is restored and when it has no image name.
        val userAccount = menuController.getAccountManager().restoreAccount()
        val imageUrl = userAccount?.imageName()
        if (!imageUrl.isNullOrEmpty()) {
            menuController.getImageDownloader().downloadArtyGeekImage(imageUrl, R.drawable.image_placeholder, userImage)
        } else {
            userImage.setImageResource(R.drawable.placeholder_user_image)
        }
    }

    private fun setListeners() {
        // All four attach options share one handler, which dispatches on the view id.
        listOf(takePhoto, pickPhotos, takeVideo, pickVideos).forEach({ it.setOnClickListener(this::onAttachOptionClicked) })
        // The fragment itself is the TextWatcher; only afterTextChanged does any work.
        commentView.addTextChangedListener(this)
        sendImage.setOnClickListener {
            val text = commentView.text.toString().trim()
            // Whitespace-only input counts as empty and only shows a hint toast; otherwise the
            // trimmed text goes to UserDataPopupHelper.
            if (text.isNotEmpty()) {
                UserDataPopupHelper.showEnterUserDataPopupIfNecessary(text, menuController,
                        fragmentManager!!, this)
            } else {
                ShowToastHelper.show(context, R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO)
            }
        }
    }

    private fun onAttachOptionClicked(view: View) {
        // The limit counts local and server items together. With four items already present, a
        // toast shows and no picker opens.
        if (attachments.size >= BaseNewPostFragment.Companion.ATTACHMENT_LIMIT) {
            val toastText = getString(R.string.YOU_HAVE_REACHED_MAXIMUM_ATTACHMENTS, BaseNewPostFragment.Companion.ATTACHMENT_LIMIT)
            ShowToastHelper.show(context, toastText, ToastType.INFO)
            return
        }

        // Clicks from any other view id are ignored.
        when (view.id) {
            R.id.pickVideos -> pickerOpenerHelper.openGalleryVideoPicker(this)
            R.id.takeVideo  -> pickerOpenerHelper.openVideoCamera(this)
            R.id.pickPhotos -> pickerOpenerHelper.openGalleryPhotoPicker(this)
            R.id.takePhoto  -> pickerOpenerHelper.openPhotoCamera(this)
        }
    }

    override fun onStart() {
        super.onStart()
        adjustKeyboardUtil.enable()
    }

    override fun onStop() {
        super.onStop()
        adjustKeyboardUtil.disable()
    }

    private fun initRecycler() {
        with(attachmentsRecycler) {
            // Fixed size lets the recycler skip re-measuring itself when its items change.
            setHasFixedSize(true)
            layoutManager = this@BaseNewPostFragment.layoutManager
            val context = context
            addItemDecoration(HorizontalSpaceItemDecoration(context))

            val templateFeedType = menuController.appConfigStorage().appStyle().templateFeedType()
            // The adapter receives the same attachments list instance, so it always shows the
            // current contents after a notify call.
            attachmentAdapter = PostAttachmentAdapter(attachments, templateFeedType, menuController,
                    this@BaseNewPostFragment, this@BaseNewPostFragment)
            adapter = attachmentAdapter
        }
        initRecyclerConstraints()
    }

    internal fun addLocalAttachment(attachment: AttachmentModel) {
        // Called by the picker listeners and, after a crop, through addAttachment; the new item
        // goes at the end of the list.
        attachments.add(FeedAttachment.newLocalAttachmentInstance(attachment))
        attachmentAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreateView restores this list; the picker helper saves its own state alongside it.
        outState.putParcelableArrayList(PARAM_ATTACHMENTS, attachments)
        pickerOpenerHelper.saveState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the state that onSaveInstanceState stored through pickerOpenerHelper.saveState.
        savedInstanceState?.let { pickerOpenerHelper.restoreState(it) }
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        // Set on resume rather than at creation; operationBehavior is already assigned by then
        // from onViewCreated.
        setToolbarTitle(getString(operationBehavior.screenTitleId()))
    }

    override fun onPause() {
        super.onPause()
        Timber.v("onPause")
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun getPresenter(): BasePresenter = presenter

    internal abstract fun setToolbarTitle(title: String)

    override fun isDrawerEnabled(): Boolean = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.v("onRequestPermissionsResult")
        // Permission results are forwarded so the picker helper can act on the permission requests
        // it made.
        pickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.v("onActivityResult")
        // 10 - result of cropping an image
        if (requestCode == ImageCropActivity.REQUEST_IMAGE_CROP && resultCode == Activity.RESULT_OK) {
            getImageCropResult(data!!)
        } else {
            pickerOpenerHelper.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * @param data result data of cropping image from [ImageCropActivity]
     */
    private fun getImageCropResult(data: Intent) {
        val croppedImageUri = Uri.parse(data.getStringExtra(ImageCropActivity.EXTRA_CROPPED_IMAGE))
        val originalImageUri = Uri.parse(data.getStringExtra("EXTRA_ORIGINAL_IMAGE"))

        // takeFirst removes at most one item: the first one whose local file uri equals the
        // original. The removal goes through onAttachmentDeleteClicked, which also cancels an
        // upload in progress on it. If nothing matches, nothing is removed.
        Observable.just(attachments)
                .flatMap { Observable.from(it) }
                .takeFirst { it.localAttachment()?.fileUri() == originalImageUri }
                .subscribe { onAttachmentDeleteClicked(it) }

        // The cropped image is added as an image (type 0) at the end of the list, so its position
        // can change.
        addAttachment(croppedImageUri, 0)
    }

    private fun addAttachment(resourceUri: Uri, attachmentType: Int) {
        addLocalAttachment(AttachmentModel(resourceUri, attachmentType))
    }

    override fun makeRequest(feedMessage: String) {
        // The text is stored first because both paths below end in operationBehavior.makeRequest.
        operationBehavior.setText(feedMessage)

        // Editing stays locked until an error, a deleted in-progress upload, or success closes the
        // screen.
        disableCommentEdit()
        if (attachments.isEmpty()) {
            operationBehavior.makeRequest(presenter)
        } else {
            uploadAttachments()
        }
    }

    /**
     * Uploads the next pending attachment or, when none is left, sends the feed request
     */
    private fun uploadAttachments() {
        // Each onUploadSuccess calls back here, so uploads run one at a time until
        // nextAttachmentToUpload returns null. Example: one server item and two un-uploaded local
        // items give two uploads, then one request with three server attachments.
        uploadingAttachment = nextAttachmentToUpload()
        if (uploadingAttachment != null) {
            // The flag may already be set from an earlier attempt; the refresh is skipped then.
            if (!uploadingAttachment!!.isUploading) {
                uploadingAttachment!!.setIsUploading(true)
                attachmentAdapter.notifyDataSetChanged()
            }
            presenter.upload(uploadingAttachment!!)
        } else {
            operationBehavior.setAttachments(prepareAttachmentsForServer())
            operationBehavior.makeRequest(presenter)
        }
    }

    private fun prepareAttachmentsForServer(): ArrayList<ServerAttachment> {
        // List order is kept, so the server receives attachments in display order.
        return ArrayList(attachments.map{ createAttachmentForServer(it) })
    }

    private fun createAttachmentForServer(attachment: FeedAttachment): ServerAttachment {
        val localAttachment = attachment.localAttachment()
        // Server-backed items pass through unchanged; local ones are rebuilt from their uploaded
        // file.
        return if (localAttachment != null) {
            fromLocalAttachment(localAttachment)
        } else {
            attachment.serverAttachment()
        }
    }

    private fun fromLocalAttachment(localAttachment: AttachmentModel): ServerAttachment {
        val serverAttachment = ServerAttachment()
        val uploadedFile = localAttachment.uploadedFile()
        // Without an uploaded file the result is a ServerAttachment with no fields set. After the
        // upload chain completes, no local item lacks one.
        if (uploadedFile != null) {
            serverAttachment.setFileName(uploadedFile.fileName())
            serverAttachment.setThumbnail(uploadedFile.thumbnail())
            serverAttachment.setDisplayName(uploadedFile.displayName())
            serverAttachment.setType(localAttachment.type())
        }
        return serverAttachment
    }

    /**
     * Finds the next local attachment whose file isn't uploaded yet
     *
     * @returns next item if it exists, otherwise returns null
     */
    private fun nextAttachmentToUpload(): AttachmentModel? {
        // Server-only items have no localAttachment, and uploaded items compare true, so both are
        // skipped. The first pending local item in list order is returned.
        val attachment = attachments.firstOrNull { it.localAttachment()?.isUploadedFileExists() == false }
        return attachment?.localAttachment()
    }

    /**
     * Undoes disableCommentEdit so the user can change the text and send again.
     */
    private fun enableCommentEdit() {
        sendImage.isEnabled = true
        with(commentView) {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            setTextColor(resources.getColor(android.R.color.black))
        }
    }

    private fun disableCommentEdit() {
        sendImage.isEnabled = false
        with(commentView) {
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            setTextColor(resources.getColor(R.color.edit_text_color_disabled))
        }
    }

    override fun onFeedPostSuccess() {
        Timber.v("onFeedPostSuccess")
        ShowToastHelper.show(context, R.string.FEED_WAS_POSTED, ToastType.SUCCESS)
        // Leaves the screen by popping the back stack; only the new-post path also asks navigation
        // to try the rate dialog.
        fragmentManager?.popBackStack()
        menuController.getNavigationController().attemptShowRateDialog()
    }

    override fun onFeedEditSuccess() {
        Timber.v("onFeedEditSuccess")
        ShowToastHelper.show(context, R.string.FEED_WAS_EDITED, ToastType.SUCCESS)
        fragmentManager?.popBackStack()
    }

    override fun onFeedRequestError(errorId: Int?, errorMsg: String?) {
        Timber.v("onFeedRequestError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        // Files uploaded earlier keep their uploaded data, so a retry resends only what is still
        // pending.
        enableCommentEdit()
    }

    override fun onUploadSuccess(uploadedFile: UploadedFileModel) {
        Timber.v("onUploadSuccess")
        // uploadingAttachment still points at the item whose upload just finished.
        uploadingAttachment?.let {
            it.setUploadedFile(uploadedFile)
            it.setIsUploading(false)
        }
        attachmentAdapter.notifyDataSetChanged()
        uploadAttachments()
    }

    /**
     * The chain stops here, because only onUploadSuccess calls uploadAttachments again. The next
     * send resumes with the failed item.
     */
    override fun onUploadError(errorId: Int?, errorMsg: String?) {
        Timber.v("onUploadError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        enableCommentEdit()
        uploadingAttachment?.setIsUploading(false)
        attachmentAdapter.notifyDataSetChanged()
    }

    override fun onAttachmentDeleteClicked(attachment: FeedAttachment) {
        // Deleting the item currently uploading cancels the upload through the presenter and
        // unlocks editing.
        if (attachment.localAttachment()?.isUploading == true) {
            enableCommentEdit()
            presenter.cancelUpload()
        }

        serverAttachments?.remove(attachment.serverAttachment())
        attachments.remove(attachment)
        attachmentAdapter.notifyDataSetChanged()
    }

    override fun setupOgView(ogView: BaseNewPostOgView, ogModel: OpenGraph) {
        // Storing the preview in the behavior is what makes it part of the request; dismissing it
        // clears the data, removes the view and tells the presenter.
        operationBehavior.setOpenGraphData(ogModel)
        ogTagViewContainer.addView(ogView)
        ogView.bindModel(ogModel)

        ogView.setOnDismissListener {
            operationBehavior.setOpenGraphData(null)
            ogTagViewContainer.removeView(ogView)
            presenter.setOgiExists(false)
        }
    }

    override fun onAttachmentCropClicked(attachment: AttachmentModel) {
        // The crop result comes back through onActivityResult with REQUEST_IMAGE_CROP.
        ImageCropActivity.show(this, attachment.fileUri())
    }

    override fun afterTextChanged(editable: Editable) {
        initSendImageColor(editable.toString())
        // Each edit sends the full current text to the presenter for a possible link preview.
        presenter.executeOgiRequest(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Strategy that hides new-versus-edit. The fragment calls setText and then makeRequest,
     * calling setAttachments in between only when there are attachments. setOpenGraphData is
     * called whenever a preview is shown or dismissed.
     */
    interface FeedOperationBehavior {
        @StringRes
        fun screenTitleId(): Int

        fun setText(text: String)

        fun setAttachments(attachments: List<ServerAttachment>)

        fun setOpenGraphData(openGraph: OpenGraph?)

        fun makeRequest(presenter: NewPostContract.Presenter)
    }

    /**
     * Accumulates everything into one NewFeedModel, reused on each send attempt, and posts it with
     * presenter.postFeed.
     */
    private class NewPostOperation : FeedOperationBehavior {

        private val newFeedModel: NewFeedModel = NewFeedModel()

        override fun setText(text: String) {
            newFeedModel.setDescription(text)
        }

        override fun setAttachments(attachments: List<ServerAttachment>) {
            newFeedModel.setAttachments(attachments)
        }

        override fun makeRequest(presenter: NewPostContract.Presenter) {
            presenter.postFeed(newFeedModel)
        }

        override fun setOpenGraphData(openGraph: OpenGraph?) {
            newFeedModel.setOpenGraph(openGraph)
        }

        @StringRes
        override fun screenTitleId(): Int = R.string.NEW_POST
    }

    /**
     * Sends an EditFeedModel carrying the edited feed's id through presenter.editFeed.
     */
    private class EditPostOperation(feedId: Int) : FeedOperationBehavior {

        private val editFeedModel: EditFeedModel = EditFeedModel()

        init {
            editFeedModel.setId(feedId)
        }

        override fun setText(text: String) {
            editFeedModel.setDescription(text)
        }

        override fun setAttachments(attachments: List<ServerAttachment>) {
            editFeedModel.setAttachments(attachments)
        }

        override fun setOpenGraphData(openGraph: OpenGraph?) {
            editFeedModel.setOpenGraph(openGraph)
        }

        override fun makeRequest(presenter: NewPostContract.Presenter) {
            presenter.editFeed(editFeedModel)
        }

        @StringRes
        override fun screenTitleId(): Int = R.string.EDIT_POST
    }

    companion object {

        /**
         * Creates a [ResourceUriListener] that adds the received uri as a local attachment of the given type
         */
        private fun createUriListener(fragment: BaseNewPostFragment, attachmentType: Int): ResourceUriListener {
            // Each uri the picker delivers becomes a local attachment with the type fixed when the
            // listener was created.
            return ResourceUriListener { uri ->
                Timber.v(BaseNewPostFragment.Companion.TAG, "attachmentType $attachmentType received $uri")
                fragment.addLocalAttachment(AttachmentModel(uri, attachmentType))
            }
        }


        val TAG = BaseNewPostFragment::class.java.simpleName!!

        /**
         * Argument key under which a FeedModel selects edit mode; subclasses use it to build their
         * arguments.
         */
        @JvmStatic
        protected val EDITING_FEED_EXTRA = "EDITING_FEED_EXTRA"

        /**
         * Maximum number of attachments, checked before any picker opens.
         */
        private val ATTACHMENT_LIMIT = 4

        /**
         * Bundle key for the saved attachments list.
         */
        private val PARAM_ATTACHMENTS = "PARAM_ATTACHMENTS"
    }

}
