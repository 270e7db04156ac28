/*
 * Drives a chat search screen. Typing or pull-to-refresh sends a conversation query with no cursor
 * to the presenter. When a conversation page comes back marked last, a new-user search is chained,
 * and its results follow a delimiter in the same adapter. Scrolling near the end asks for the next
 * page of whichever stream isSearchUser selects, using the last loaded item's id as the cursor.
 * onAttach must set menuController before onViewCreated, because the presenter, adapter and
 * colours are all built from it.
 */
package com.ralvevex.app4362.fragment.chat.search

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel
import com.ralvevex.app4362.recycler.adapter.chat.ChatSearchAdapter
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.AnimatedSearchView
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder
import java.io.Serializable
import timber.log.Timber

abstract class BaseChatSearchFragment : BasePaginationListFragment(), ChatSearchContract.View {

    /**
     * Created in onViewCreated, so getPresenter returns it only once the view exists.
     */
    private lateinit var presenter: ChatSearchContract.Presenter
    protected lateinit var menuController: MenuController
    private lateinit var searchAdapter: ChatSearchAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds the most recent page of each stream: loadMoreItems reads its last item's id as the
     * cursor, and isLastItem reads its isLast flag.
     */
    private lateinit var chatSearchModel: PaginationResponse<out ChatConversationModel>
    private lateinit var newUserPaginationResponse: PaginationResponse<out NewUserConversationModel>
    /**
     * Chooses which stream paging continues. It is set true when the user search starts, and false
     * on a new query or a user-search error.
     */
    private var isSearchUser = false
    /**
     * Set true before each request and cleared in the callbacks, so scroll events that arrive
     * while a page is pending do not send it again.
     */
    private var isLoading = false

    protected val toolbar by view<Toolbar>(R.id.toolbar)
    private val animatedSearch by view<AnimatedSearchView>(R.id.animated_search_view)
    private val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    private val recycler by view<RecyclerViewWithEmptyPlaceholder>(R.id.recycler_view)
    private val placeholder by view<PlaceholderView>(R.id.empty_placeholder)

    /**
     * Reports whether the stream being paged has reached its last page, by reading the stored
     * response for that stream.
     */
    private val isLastItem: Boolean
        get() = when {
            isSearchUser -> newUserPaginationResponse.isLast
            !isSearchUser -> chatSearchModel.isLast
            else -> true
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach")
        // The host activity must act as a MenuController, since every later step depends on it.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter is built before initAnimatedSearchView attaches the text listener that can
        // send requests through it.
        presenter = ChatSearchPresenter(this, menuController)
        initRecycler()
        initRefreshLayout()
        SoftKeyboardUtils.setInputAdjResize(activity)
        initAnimatedSearchView()
    }

    private fun initRefreshLayout() {
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        refreshLayout.setOnRefreshListener(this)
    }

    private fun initRecycler() {
        searchAdapter = ChatSearchAdapter(menuController, this)
        placeholder.setColor(menuController.brandColor)
        linearLayoutManager = LinearLayoutManager(activity)
        recycler.apply {
            setHasFixedSize(true)
            setEmptyView(placeholder)
            layoutManager = linearLayoutManager
            // The listener receives this fragment, which supplies isNeedToLoadMore and
            // loadMoreItems for paging.
            addOnScrollListener(getRecyclerListener(linearLayoutManager, this@BaseChatSearchFragment))
            adapter = searchAdapter
        }
        // Before any query, the empty-search placeholder is what shows.
        placeholder.showEmptySearchResults()
    }

    override fun isNeedToLoadMore(): Boolean {
        // Adding 1 and comparing with itemCount - 1 fires once the second-to-last item, or any
        // later one, is fully visible: with 10 items, position 8 gives 9, which reaches 9.
        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1
        val lastItem = searchAdapter.itemCount - 1
        return !isLoading && !isLastItem && lastVisibleItem >= lastItem
    }

    override fun loadMoreItems() {
        isLoading = true
        if (isSearchUser)
            // The cursor is the id of the last loaded item. After one full page of 10, the 10th
            // item's id is sent with a request for 10 more.
            presenter.searchNewUsers(animatedSearch.text, newUserPaginationResponse.data.last().id, CONVERSATION_PER_CALL, true)
        else
            presenter.searchConversations(animatedSearch.text, chatSearchModel.data.last().id(), CONVERSATION_PER_CALL, true)
    }

    private fun initAnimatedSearchView() {
        animatedSearch.visibility = View.VISIBLE
        animatedSearch.setOnTextChangeListener(this@BaseChatSearchFragment)
        animatedSearch.open(activity)
    }

    internal abstract fun setToolbarTitle(title: String)

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.SEARCH))
    }

    override fun getPresenter(): BasePresenter {
        return presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    private fun requestConversations(searchText: String?) {
        Timber.d("requestConversations")
        // An empty query only stops the spinners and sends nothing. A query typed while a search
        // is pending goes on to the presenter, whose debounce sends the last one.
        if (!Utils.isEmpty(searchText)) {
            isLoading = true
            isSearchUser = false
            refreshLayout.isRefreshing = true
            // A null cursor and a false pagination flag make this a fresh first page, which the
            // success callback hands to addAll.
            presenter.searchConversations(searchText, null, CONVERSATION_PER_CALL, false)
        } else {
            refreshLayout.isRefreshing = false
            hideLoading()
        }
    }

    override fun onSearchConversationSuccess(chatSearchModel: PaginationResponse<out ChatConversationModel>, isPagination: Boolean) {
        Timber.d("onSearchConversationSuccess = " + ": " + chatSearchModel.data + " ")
        // Stored before the adapter update so that later paging and isLastItem see this page.
        this.chatSearchModel = chatSearchModel
        updateConversationResults(chatSearchModel.data, isPagination)
        getNewUsersIfNeed(chatSearchModel)
    }

    // Once all matching conversations are loaded, the search continues with new users
    private fun getNewUsersIfNeed(chatSearchModel: PaginationResponse<out ChatConversationModel>) {
        // updateConversationResults has just cleared isLoading, so on success this branch in
        // practice depends on isLast. A non-last page only stops the spinners and waits for
        // scrolling.
        if (chatSearchModel.isLast && isLoading == false) {
            isLoading = true
            isSearchUser = true
            // The pagination flag is true even for this first user page, and the cursor is null.
            presenter.searchNewUsers(animatedSearch.text, null, CONVERSATION_PER_CALL, true)
        } else {
            refreshLayout.isRefreshing = false
            hideLoading()
        }
    }

    private fun updateConversationResults(chatConversations: List<ChatConversationModel>, isPagination: Boolean) {
        // Cleared here, before getNewUsersIfNeed runs, so that its isLoading check can pass.
        isLoading = false
        if (isPagination) {
            searchAdapter.addConversationPaginationList(chatConversations)
        } else {
            searchAdapter.addAll(chatConversations)
        }
    }

    private fun updateUserResults(userConversationModels: List<NewUserConversationModel>, isPagination: Boolean) {
        // A delimiter is added before every non-empty user batch, later pages included, not only
        // the first.
        searchAdapter.addDelimeter()
        Timber.d("updateUserResults : isPagination = $isPagination list = $userConversationModels")
        if (isPagination) {
            searchAdapter.addUserPaginationList(userConversationModels)
        } else {
            searchAdapter.addAll(userConversationModels)
        }
    }

    override fun onSearchConversationError(errorId: Int?, errorMsg: String) {
        refreshLayout.isRefreshing = false
        hideLoading()
        // On failure the empty-search placeholder is shown again.
        placeholder.showEmptySearchResults()
        ErrorHelper.showToast(context, errorId, errorMsg)
        isLoading = false
    }


    override fun onSearchNewUserSuccess(newUserConversationModel: PaginationResponse<out NewUserConversationModel>, isPagination: Boolean) {
        Timber.d("onSearchNewUserSuccess: ${newUserConversationModel.data}")
        refreshLayout.isRefreshing = false
        hideLoading()
        // The response is stored even when its list is empty, so isLastItem still reflects its
        // isLast flag.
        newUserPaginationResponse = newUserConversationModel
        val list = newUserConversationModel.data
        // An empty user list stops the spinners but adds no delimiter and no rows.
        if (!Utils.isEmpty(list)) {
            updateUserResults(list, isPagination)
        }
        isLoading = false
    }

    override fun onSearchNewUserError(errorId: Int?, errorMsg: String) {
        refreshLayout.isRefreshing = false
        hideLoading()
        // After a user-search error, paging falls back to the conversation stream and its stored
        // page.
        isSearchUser = false
        placeholder.showEmptySearchResults()
        ErrorHelper.showToast(context, errorId, errorMsg)
        isLoading = false
    }


    override fun onRefresh() {
        Timber.d("onRefresh")
        // A refresh repeats the current text as a fresh query, so an empty box just stops the
        // spinner.
        requestConversations(animatedSearch.text)
    }

    override fun onTextChanged(text: String) {
        // Empty text becomes null so that requestConversations takes its empty-query branch.
        requestConversations(if (text.isEmpty()) null else text)
    }

    override fun onOpenConversationClicked(chatConversation: ChatConversationModel) {
        menuController.navigationController.goExistedChatRoom(chatConversation)
    }

    override fun onCreateConversationClicked(newUserConversationModel: NewUserConversationModel) {
        menuController.navigationController.goInitialChatRoom(newUserConversationModel)
    }

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    companion object {
        val TAG = "BaseChatSearchFragment"
        /**
         * The page size for both streams and the count asked for on each request.
         */
        protected const val CONVERSATION_PER_CALL = 10
        @JvmStatic
        protected val EXISTED_CONVERSATIONS_EXTRA = "EXISTED_CONVERSATIONS_EXTRA"

        @JvmStatic
        protected fun getChatSearchArgBundle(existedConversations: List<ChatConversationModel>): Bundle {
            return Bundle().apply {
                putSerializable(EXISTED_CONVERSATIONS_EXTRA, existedConversations as Serializable)
            }
        }
    }
}
