/*
 * Base screen for one chat conversation: it shows the messages, sends and edits them, uploads
 * attachments and tracks typing and seen state. onCreate reads the ChatConversationData argument.
 * onViewCreated builds the presenter and views, registers on EventBus, and then either asks for
 * the admin conversation or loads the first page of messages. Presenter callbacks such as
 * onMessagesReceived and onMessageSentSuccess feed the adapter. EventBus handlers add incoming
 * messages, typing signals and seen marks. messageToSend carries the message being composed across
 * the upload and error callbacks, and editMessage switches the send button into edit mode.
 * Subclasses supply initToolbar and setToolbarTitle.
 */
package com.ralvevex.app4362.fragment.chat.room

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.Location
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.account.Account
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.model.chat.ChatCreateMessage
import com.ralvevex.app4362.model.chat.ChatInitialMessage
import com.ralvevex.app4362.model.chat.ChatIsTypingModel
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.chat.MessageStatus
import com.ralvevex.app4362.model.chat.MessageType
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.model.eventbus.DrawerOpenedEvent
import com.ralvevex.app4362.model.eventbus.chat.ChatIsTypingEvent
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageReceivedEvent
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageSeenEvent
import com.ralvevex.app4362.model.eventbus.chat.ChatOpenedEvent
import com.ralvevex.app4362.model.eventbus.chat.OpenMapEvent
import com.ralvevex.app4362.model.file.AttachmentModel
import com.ralvevex.app4362.model.file.ServerAttachment
import com.ralvevex.app4362.model.file.UploadedFileModel
import com.ralvevex.app4362.recycler.RecyclerTopScrolledListener
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app4362.service.ChatService
import com.ralvevex.app4362.util.AdjustKeyboardUtil
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ChatRoomHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.IntentUtils
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.listener.SimpleTextWatcher
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.view.ChatBottomPicker
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder

import java.util.Collections

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * conversationData is lateinit and only set from arguments in onCreate, so callers must pass the
 * bundle built by getChatConversationArgBundle; otherwise the first read in onViewCreated throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseChatRoomFragment : BasePaginationListFragment(), ChatRoomContract.View {

    companion object {

        @JvmStatic
        protected fun getChatConversationArgBundle(conversationData: ChatConversationData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(CHAT_CONVERSATION_DATA, conversationData)
            return bundle
        }

        val TAG = BaseChatRoomFragment::class.java.simpleName
        const val CHAT_CONVERSATION_DATA = "CHAT_CONVERSATION_DATA"

        private const val FIRST_ITEM_POSITION = 0
        /**
         * Milliseconds, compared against differences of System.currentTimeMillis in the text
         * watcher.
         */
        private const val TYPING_LETTER_TIME_INTERVAL = 3000
        /**
         * Milliseconds the is-typing view stays visible before the executor hides it.
         */
        private const val SHOW_IS_TYPING_DURATION = 4000L
        /**
         * Declared in the companion, so one executor is shared by every instance of this fragment.
         */
        private val IS_TYPING_EXECUTOR = PendingUIExecutor(SHOW_IS_TYPING_DURATION)
        /**
         * Zoom value passed to the external map application in onOpenMapEvent.
         */
        private const val DEFAULT_ZOOM_LEVEL = 17f
    }

    protected val toolbar: Toolbar by view(R.id.toolbar)
    private val overlay by view<FrameLayout>(R.id.overlay)
    private val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    private val recycler by view<RecyclerViewWithEmptyPlaceholder>(R.id.recycler)
    private val placeholder by view<PlaceholderView>(R.id.empty_placeholder)
    private val isTypingView by view<View>(R.id.is_typing)
    private val bottomPicker by view<ChatBottomPicker>(R.id.chat_bottom_picker_container)
    protected val messageEdit by view<EditText>(R.id.message_et)
    /**
     * Mutated in place: setConversationId fills it once the first message or the admin
     * conversation returns an id, and setInitialMessage(null) consumes the initial message.
     */
    private lateinit var conversationData: ChatConversationData
    private lateinit var presenter: ChatRoomContract.Presenter
    private lateinit var chatAdapter: ChatRoomAdapter
    private var account: Account? = null
    /**
     * The last message built for sending. onUploadSuccess attaches files to it, and
     * onMessageSentError turns it into a retry copy.
     */
    private var messageToSend: ChatCreateMessage? = null
    /**
     * Latest page from the presenter; isNeedToLoadMore reads its data and isLast flag.
     */
    private var chatMessagePaginationResponse: PaginationResponse<out ChatMessage>? = null
    private lateinit var adjustKeyboardUtil: AdjustKeyboardUtil
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * True from loadMoreItems until a page or its error arrives, so that scrolling cannot start a
     * second page request.
     */
    private var isLoading = false
    protected lateinit var menuController: MenuController
    /**
     * Filled by isNeedToLoadMore together with lastItemIndex; loadMoreItems reads both to pick the
     * cursor message id.
     */
    private var messageList: List<out ChatMessage>? = null
    /**
     * When non-null, the next send click edits this message instead of creating one. clearMessage,
     * onUploadSuccess and onUploadError reset it to null.
     */
    private var editMessage: ChatMessage? = null
    private var lastItemIndex = 0
    private var isFragmentVisible = false
    /**
     * Starts at 0, so the first keystroke always passes the interval check.
     */
    private var sentIsTypingTime = 0L
    // Sends the is-typing signal at most once per TYPING_LETTER_TIME_INTERVAL
    private val mSimpleTextWatcher = object : SimpleTextWatcher() {
        // Example: a send at t=10000 blocks keys at 12000 (difference 2000), and a key at 13001
        // sends again. Nothing is sent before the conversation has an id.
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            val currentTime = System.currentTimeMillis()
            val isTypingIntervalDone = (currentTime - sentIsTypingTime) > TYPING_LETTER_TIME_INTERVAL
            if (isTypingIntervalDone && conversationData.hasConversationId()) {
                presenter.sendIsTyping(conversationData.conversationId())
                sentIsTypingTime = System.currentTimeMillis()
            }
        }
    }
    /**
     * Adapter position saved in editMessage(message, position) and used by onMessageEditSuccess to
     * replace that row.
     */
    private var editMessagePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Without the argument, conversationData stays uninitialized.
        if (arguments != null && arguments!!.containsKey(CHAT_CONVERSATION_DATA)) {
            conversationData = arguments!!.getSerializable(CHAT_CONVERSATION_DATA) as ChatConversationData
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        Timber.d("onAttach")
        // The hosting activity is cast to MenuController, which later supplies the account
        // manager, brand colour and presenter dependencies.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        EventBus.getDefault().post(ChatOpenedEvent(conversationData.conversationId()))
        presenter = ChatRoomPresenter(this, menuController)

        account = menuController.accountManager.restoreAccount()

        // Returning false leaves the touch unconsumed, so it still reaches the views below while
        // each touch triggers the seen check.
        overlay.setOnTouchListener { _, _ ->
            onUserInteraction()
            false
        }

        placeholder.setColor(menuController.brandColor)

        initRecycler()
        initToolbar()
        initRefreshLayout()
        initBottomPicker()
        messageEdit.requestFocus()
        messageEdit.addTextChangedListener(mSimpleTextWatcher)
        SoftKeyboardUtils.showKeyboard(activity, messageEdit)
        ChatService.tryConnect(context)
        EventBus.getDefault().register(this)

        if (!conversationData.hasConversationId()) {
            if (conversationData.isPendingUserAdmin()) {
                presenter.requestConversationWithAdmin()
                return
            }
        }
        requestMessagesList(null, false)
    }

    private fun initRecycler() {
        // reverseLayout is true, so adapter position 0 is drawn at the bottom, where
        // scrollToFirstItem moves to.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
        chatAdapter = ChatRoomAdapter(menuController, this)
        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = linearLayoutManager
        recycler.addOnScrollListener(RecyclerTopScrolledListener(linearLayoutManager, this))
        recycler.adapter = chatAdapter
        recycler.addItemDecoration(HorizontalSpaceItemDecoration(recycler.context))
    }

    private fun initRefreshLayout() {
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        // Pull-to-refresh goes to onRefresh, which reloads the first page.
        refreshLayout.setOnRefreshListener(this)
    }

    private fun initBottomPicker() {
        bottomPicker.setFragment(this)
        bottomPicker.setMenuController(menuController)
        bottomPicker.setOnPickerItemsClickListener(this)
    }

    /**
     * With the reversed layout, the highest visible position is the oldest message at the top.
     * More is requested only when nothing is loading, the page is not the last one, and that top
     * row is the adapter's last row.
     */
    override fun isNeedToLoadMore(): Boolean {
        var needToLoadMore = false
        val paginationResponse = chatMessagePaginationResponse

        if (paginationResponse != null) {
            // In the reversed layout this is the topmost visible row. Example: with 20 rows, a
            // value of 19 means the top of the list is reached.
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
            val dataList = paginationResponse.data
            this.messageList = dataList
            // The cursor index comes from the most recent page. An empty page gives -1.
            lastItemIndex = dataList.size - 1
            needToLoadMore = !isLoading && !paginationResponse.isLast && lastVisibleItem == chatAdapter.itemCount - 1
        }

        return needToLoadMore
    }

    /**
     * Relies on isNeedToLoadMore having just stored messageList and lastItemIndex; the id of the
     * last message of the latest page becomes the cursor.
     */
    override fun loadMoreItems() {
        // Cleared when the page (or its error) arrives, and by onRefresh.
        isLoading = true
        // isPagination true makes onMessagesReceived append the page without scrolling to the
        // bottom.
        requestMessagesList(messageList!![lastItemIndex].id(), true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The picker saves its own state here and gets it back in onActivityCreated, but only when
        // a saved bundle exists.
        bottomPicker.saveState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            bottomPicker.restoreState(savedInstanceState)
        }
    }

    internal abstract fun initToolbar()

    override fun getPresenter(): BasePresenter? {
        return presenter as BasePresenter
    }

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Matches the register call in onViewCreated, so no events reach the adapter after the
        // view is gone.
        EventBus.getDefault().unregister(this)
        chatAdapter.stopPlaying()
        super.onDestroyView()
    }

    /**
     * Disables typing and the send button while a request is in flight. clearMessage turns both
     * back on after success or error.
     */
    private fun onMessageSent() {
        Timber.d("onMessageSent")
        enableMessageEdit(false)
        bottomPicker.setSendButtonEnable(false)
    }

    /**
     * The first message of a new conversation supplies its id. The register and unregister branch
     * follows onResume and onPause, so the chat stays registered only while the screen is not in
     * the foreground. addMessageIfNotExist keeps this message from being added twice when it also
     * comes through onChatMessageReceived.
     */
    override fun onMessageSentSuccess(message: ChatMessage) {
        clearMessage()
        if (!conversationData.hasConversationId()) {
            val conversationId = message.conversationId()
            conversationData.setConversationId(conversationId)
            if (isFragmentVisible) {
                presenter.unregisterChat(conversationId)
            } else {
                presenter.registerChat(conversationId)
            }
        }
        presenter.removeNotSentMessageIfNeed(message)
        chatAdapter.addMessageIfNotExist(message, conversationData.conversationId())
    }

    override fun onMessageEditSuccess(message: ChatMessage) {
        clearMessage()
        presenter.removeNotSentMessageIfNeed(message)
        // An index of -1 clears the selection made by selectMessage before the row at
        // editMessagePosition is replaced.
        chatAdapter.selectItem(-1)
        chatAdapter.editMessage(message, editMessagePosition)
    }

    override fun onStart() {
        super.onStart()
        // Created on each start with the current root view and disabled in onStop, so it is only
        // active while the fragment is started.
        adjustKeyboardUtil = AdjustKeyboardUtil(activity!!, view)
        adjustKeyboardUtil.enable()
    }

    override fun onStop() {
        super.onStop()
        adjustKeyboardUtil.disable()
    }

    private fun clearMessage() {
        Timber.d("clearMessage")
        enableMessageEdit(true)
        bottomPicker.setSendButtonEnable(true)
        messageEdit.text.clear()
        messageEdit.requestFocus()
        editMessage = null
    }

    /**
     * The input is cleared even on failure. The retry copy is typed LOCATION when a location was
     * attached and SIMPLE otherwise. It is stored through the presenter and shown at the top,
     * where onRetryClicked can resend it. account must have been restored in onViewCreated.
     */
    override fun onMessageSentError() {
        Timber.d("onMessageSentError")
        clearMessage()
        val messageToSend = this.messageToSend
        if (messageToSend != null) {
            val type = if (messageToSend.location == null) MessageType.SIMPLE else MessageType.LOCATION
            val retryMessage = messageToSend.createMessageToRetry(account!!.id(), type)
            presenter.saveRetryMessage(retryMessage)
            chatAdapter.insertFirstAndScroll(retryMessage)
        }
    }

    internal abstract fun setToolbarTitle(title: String)

    override fun onUploadSuccess(uploadedFile: UploadedFileModel, attachmentModel: AttachmentModel) {
        Timber.d("onUploadSuccess $uploadedFile")
        attachmentModel.setUploadedFile(uploadedFile)
        attachUploadedFilesToModel(attachmentModel)
        editMessage = null
    }

    override fun onUploadError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
        Timber.d("onUploadError $errorMsg")
        ErrorHelper.showToast(context, errorId, errorMsg)
        bottomPicker.setSendButtonEnable(true)
        editMessage = null
    }

    override fun addNotSentMessages(chatMessages: List<ChatMessage>) {
        // Collections.reverse reorders the caller's list in place before the adapter receives it.
        Collections.reverse(chatMessages)
        chatAdapter.addNotSentMessages(chatMessages)
    }

    /**
     * The disabled state greys the text and blocks clicks and focus, so the user cannot type while
     * a send is pending.
     */
    private fun enableMessageEdit(isEnable: Boolean) {
        val color = if (isEnable) resources.getColor(android.R.color.black)
        else resources.getColor(R.color.edit_text_color_disabled)
        messageEdit.setTextColor(color)
        messageEdit.isClickable = isEnable
        messageEdit.isFocusable = isEnable
        messageEdit.isFocusableInTouchMode = isEnable
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        isFragmentVisible = true
        // Unregistered while shown, and registered again in onPause; onMessageSentSuccess applies
        // the same rule to a newly created id.
        if (conversationData.hasConversationId()) {
            presenter.unregisterChat(conversationData.conversationId())
        }
        setToolbarTitle(conversationData.title())
        SoftKeyboardUtils.setInputAdjResize(activity!!)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        isFragmentVisible = false
        if (conversationData.hasConversationId()) {
            presenter.registerChat(conversationData.conversationId())
        }
        // The spinner is reset and playback stopped, so nothing keeps running after the screen
        // loses focus.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
        chatAdapter.stopPlaying()
        SoftKeyboardUtils.hideKeyboard(activity)
        SoftKeyboardUtils.setInputHiddenAdjPan(activity!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for picker-started requests go to the picker, which receives the fragment to act
        // on.
        bottomPicker.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bottomPicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A null messageId asks for the first page, while a non-null id is the pagination cursor.
     * Without a conversation id nothing is requested and the empty text is shown.
     */
    private fun requestMessagesList(messageId: Int?, isPagination: Boolean) {
        Timber.d("requestMessagesList")
        refreshLayout.isRefreshing = false
        if (conversationData.hasConversationId()) {
            presenter.getConversationMessages(conversationData.conversationId(), messageId, isPagination)
        } else {
            placeholder.showText()
        }
    }

    /**
     * A null conversation means no admin conversation exists yet. The initial message, if any, is
     * then sent through initialWithAdmin by createMessageToSend.
     */
    override fun onConversationWithAdminReceived(conversation: ChatConversationModel?) {
        Timber.d("onConversationWithAdminReceived, conversation $conversation")
        hideLoading()
        if (conversation != null) {
            conversationData.setConversationId(conversation.id())
            requestMessagesList(null, false)
        } else {
            refreshLayout.isRefreshing = false
            placeholder.showText()
            trySendInitialMessage()
        }
    }

    override fun onConversationWithAdminReceivedError(errorMsg: String) {
        hideLoading()
    }

    /**
     * Stores the page for the next isNeedToLoadMore check and clears isLoading. An empty page
     * shows the placeholder text even while paginating. A non-empty page is consolidated, dated
     * and added, with a scroll to the bottom only for the first page. Seen requests and not-sent
     * messages are then fetched for the conversation.
     */
    override fun onMessagesReceived(paginationResponse: PaginationResponse<out ChatMessage>, isPagination: Boolean) {
        hideLoading()
        isLoading = false
        chatMessagePaginationResponse = paginationResponse
        val dataList = paginationResponse.data
        if (Utils.isEmpty(dataList)) {
            placeholder.showText()
            trySendInitialMessage()
        } else {
            val copiedList = ChatRoomHelper.consolidateMessages(dataList)
            chatAdapter.updateDates(copiedList)
            chatAdapter.addAll(copiedList, isPagination)
            chatAdapter.filterMessageAttachments()
            scrollToFirstItem(isPagination)
            trySendInitialMessage()
            val listItems = chatAdapter.listItems
            presenter.sendSeenRequest(listItems, conversationData)
            presenter.tryGetNotSentMessages(conversationData.conversationId())
        }
    }

    private fun scrollToFirstItem(isPagination: Boolean) {
        if (!isPagination)
            recycler.smoothScrollToPosition(FIRST_ITEM_POSITION)
    }

    /**
     * The initial message is set to null after sending, so it goes out at most once even though
     * several callbacks call this.
     */
    private fun trySendInitialMessage() {
        Timber.d("trySendInitialMessage")
        if (conversationData.initialMessage() != null) {
            val initialMessage = conversationData.initialMessage()
            sendInitialMessage(initialMessage)
            conversationData.setInitialMessage(null)
        }
    }

    override fun onMessagesReceivedError(errorMsg: String) {
        hideLoading()
        isLoading = false
    }

    /**
     * Priority order: an existing conversation, then a pending user id, then a pending admin. For
     * example, data with both a conversation id and a pending user id produces a conversation
     * message. Data with none of the three throws IllegalStateException.
     */
    private fun createMessageToSend(messageText: String): ChatCreateMessage {
        return when {
            conversationData.hasConversationId() ->
                ChatCreateMessage.conversationMessage(conversationData.conversationId(), messageText)
            conversationData.hasPendingUserId() ->
                ChatCreateMessage.initialWithClients(listOf(conversationData.pendingUserId()), messageText)
            conversationData.isPendingUserAdmin() ->
                ChatCreateMessage.initialWithAdmin(messageText)
            else ->
                throw IllegalStateException("Incorrect ChatConversationData!")
        }
    }

    /**
     * At most one attachment is carried, so it is wrapped in a single-element list.
     */
    private fun sendInitialMessage(initialMessage: ChatInitialMessage) {
        Timber.d("sendInitialMessage $initialMessage")
        val messageText = initialMessage.body()
        messageToSend = createMessageToSend(messageText)
        val attachment = initialMessage.attachment()
        if (attachment != null) {
            val attachments = ArrayList<ServerAttachment>(1)
            attachments.add(attachment)
            messageToSend?.setAttachments(attachments)
        }
        sendMessage(messageToSend)
    }

    /**
     * The body is changed on the held ChatMessage object itself before the edit request is sent.
     */
    private fun editMessage(messageText: String) {
        Timber.d("sendMessage <$messageText>")
        editMessage?.setBody(messageText)
        sendEditMessage(editMessage)
    }

    private fun sendMessage(messageText: String) {
        Timber.d("sendMessage <$messageText>")
        messageToSend = createMessageToSend(messageText)
        sendMessage(messageToSend)
    }

    private fun sendEditMessage(message: ChatMessage?) {
        Timber.d("sendEditMessage")
        onMessageSent()
        presenter.requestEditMessage(message)
    }

    private fun sendMessage(message: ChatCreateMessage?) {
        Timber.d("sendMessage")
        onMessageSent()
        presenter.requestSendMessage(message)
    }

    /**
     * Expects messageToSend to have been built by onUriReceived before the upload. When
     * uploadedFile is null only the type is set. The attachment list replaces any previous one,
     * and the uploading marker is removed by randomId before the send.
     */
    private fun attachUploadedFilesToModel(attachmentModel: AttachmentModel) {
        val attachments = ArrayList<ServerAttachment>(1)
        val uploadedFile = attachmentModel.uploadedFile()

        val serverAttachment = ServerAttachment()
        if (uploadedFile != null) {
            serverAttachment.setFileName(uploadedFile.fileName())
            serverAttachment.setThumbnail(uploadedFile.thumbnail())
            serverAttachment.setDisplayName(uploadedFile.displayName())
        }
        serverAttachment.setType(attachmentModel.type())

        attachments.add(serverAttachment)
        messageToSend?.setAttachments(attachments)
        chatAdapter.removeUploadingMessageId(messageToSend?.randomId())
        sendMessage(messageToSend)
    }

    /**
     * A seen request is sent only when ChatRoomHelper.isExistMoreThenOneMessage holds and the last
     * message is not already SEEN, so repeated touches do not resend.
     */
    private fun onUserInteraction() {
        val listItems = chatAdapter.listItems
        if (ChatRoomHelper.isExistMoreThenOneMessage(listItems)) {
            val lastMessage = ChatRoomHelper.getLastMessage(listItems)
            val isLastMessageSeen = lastMessage?.status() == MessageStatus.SEEN
            if (lastMessage != null && !isLastMessageSeen) {
                presenter.sendSeenRequest(listItems, conversationData)
            }
        }
    }

    private fun showIsTyping(isTyping: ChatIsTypingModel) {
        Timber.d("showIsTyping $isTyping")
        // Typing signals for other conversations are ignored. Each new signal goes through the
        // shared executor built with SHOW_IS_TYPING_DURATION to hide the view again.
        if (isTyping.conversationId() == conversationData.conversationId()) {
            isTypingView.visibility = View.VISIBLE
            IS_TYPING_EXECUTOR.runPending(Runnable { isTypingView.visibility = View.GONE })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenMapEvent(event: OpenMapEvent) {
        val coordinates = event.coordinates
        if (coordinates != null) {
            // Events without coordinates are ignored.
            IntentUtils.openMapApplication(this, DEFAULT_ZOOM_LEVEL, coordinates.latitude(), coordinates.longitude())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerOpenedReceived(e: DrawerOpenedEvent) {
        chatAdapter.stopPlaying()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMessageReceived(e: ChatMessageReceivedEvent) {
        val message = e.chatMessage()
        // The current conversation id is passed along, so the adapter can decide whether the
        // message belongs to this room.
        chatAdapter.addMessageIfNotExist(message, conversationData.conversationId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatIsTypingReceived(e: ChatIsTypingEvent) {
        val isTyping = e.isTypingModel()
        showIsTyping(isTyping)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatMessageSeenReceived(e: ChatMessageSeenEvent) {
        val seenModel = e.seenModel()
        chatAdapter.markSeenMessages(seenModel, conversationData.conversationId())
    }

    /**
     * isLoading is reset so that a pending page does not block future loads, and the first page is
     * requested again.
     */
    override fun onRefresh() {
        Timber.d("onRefresh")
        isLoading = false
        requestMessagesList(null, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        // Hides the activity's own menu group while this screen is shown.
        menu?.setGroupVisible(R.id.group_menu_activity, false)
    }

    override fun onRetryClicked(message: ChatMessage) {
        Timber.d("onRetryClicked $message")
        // The failed message is turned back into a create request and sent through the normal
        // path.
        messageToSend = ChatCreateMessage.fromChatMessage(message)
        sendMessage(messageToSend)
    }

    override fun removeMessage(message: ChatMessage, adapterPosition: Int) {
        presenter.removeMessage(message, adapterPosition)
    }

    /**
     * Only fills the input. The next send click then goes to editMessage(String) because
     * editMessage is now non-null.
     */
    override fun editMessage(message: ChatMessage, adapterPosition: Int) {
        this.editMessage = message
        this.editMessagePosition = adapterPosition
        messageEdit.setText(message.body())
    }

    override fun selectMessage(adapterPosition: Int) {
        chatAdapter.selectItem(adapterPosition)
    }

    override fun onDeleteMessageFail(errorId: Int?, errorMsg: String) {
        ShowToastHelper.show(context, errorMsg, ToastType.ERROR)
    }

    override fun onDeleteMessageSuccess(adapterPosition: Int) {
        chatAdapter.removeMessage(adapterPosition)
    }

    /**
     * Hides the typing view at once and sends seen for the current rows.
     */
    override fun updateIsTyping() {
        isTypingView.visibility = View.GONE
        val listItems = chatAdapter.listItems
        presenter.sendSeenRequest(listItems, conversationData)
    }

    override fun onAddAttachmentsClicked(isPickerOpened: Boolean) {
        if (isPickerOpened) bottomPicker.closePicker() else bottomPicker.openPicker()
    }

    /**
     * An empty text only shows an info toast and sends nothing.
     */
    override fun onSendMessageClicked(message: String) {
        Timber.d("sendMessageClicked")
        if (Utils.isEmpty(message)) {
            ShowToastHelper.show(context, R.string.PLEASE_TYPE_A_MESSAGE, ToastType.INFO)
        } else {
            if (editMessage != null) {
                editMessage(message)
            } else {
                sendMessage(message)
            }
        }
    }

    /**
     * The create message has an empty body. Only the preview's randomId is marked as uploading in
     * the adapter. The upload result goes to onUploadSuccess, which sends messageToSend, or to
     * onUploadError.
     */
    override fun onUriReceived(resourceUri: Uri?, attachmentType: Int) {
        if (resourceUri != null) {
            val attachmentModel = AttachmentModel(resourceUri, attachmentType)
            messageToSend = createMessageToSend("")
            val message = ChatRoomHelper.getMessageForPreview(messageToSend, attachmentModel, MessageType.SIMPLE, null, account!!.id())
            chatAdapter.addUploadingMessageId(message.randomId())
            presenter.upload(attachmentModel)
        }
    }

    /**
     * The preview row is added right away, with an empty attachment list. The message goes
     * straight to presenter.requestSendMessage rather than through sendMessage, so the input is
     * not disabled for a location send.
     */
    override fun onLocationReceived(receivedLocation: Location) {
        val createMessage = createMessageToSend("")
        createMessage.setLocation(receivedLocation)
        createMessage.setAttachments(ArrayList(0))
        messageToSend = createMessage
        val message = ChatRoomHelper.getMessageForPreview(messageToSend, null, MessageType.LOCATION, receivedLocation, account!!.id())
        chatAdapter.add(message)
        presenter.requestSendMessage(messageToSend)
    }
}
