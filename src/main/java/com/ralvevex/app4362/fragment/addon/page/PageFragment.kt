/*
 * Shows one tab's sections as a vertical list that loads more as it scrolls. On view creation it
 * builds a PagePresenter, sets up the RecyclerView and asks for the first page with no cursor.
 * Each response is appended to the adapter and kept as the latest pagination state. The base
 * pagination fragment's hooks isNeedToLoadMore and loadMoreItems then use that state, with the id
 * of the last loaded section as the next cursor, while isLoading blocks overlapping requests.
 */
package com.ralvevex.app4362.fragment.addon.page

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.addon.TabSectionsItem
import com.ralvevex.app4362.recycler.adapter.page.SectionRecyclerAdapter
import com.ralvevex.app4362.recycler.decoration.SpacesItemDecoration
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.extension.android.view

class PageFragment : BasePaginationListFragment(), PageContract.View {

    companion object {

        private const val TAB_ITEM_ID_ARG = "TAB_ITEM_ID_ARG"
        private const val IS_SHOW_SHARING_ARG = "IS_SHOW_SHARING_ARG"

        /**
         * Use this factory. requestSectionList reads the tab id with !!, so a fragment created
         * without these arguments fails once its view is created.
         */
        fun newInstance(tabId: Int, isShowSharing: Boolean): PageFragment {
            val fragment = PageFragment()
            val args = Bundle()
            args.putInt(TAB_ITEM_ID_ARG, tabId)
            args.putBoolean(IS_SHOW_SHARING_ARG, isShowSharing)
            fragment.arguments = args
            return fragment
        }
    }

    private val sectionsRecyclerView by view<RecyclerView>(R.id.sections_recycler_view)
    private lateinit var presenter: PagePresenter
    private lateinit var sectionRecyclerAdapter: SectionRecyclerAdapter
    /**
     * Holds only the most recent page response. Its isLast flag and its data decide whether to
     * load more and where to start. It is assigned only in getSectionsSuccess.
     */
    private lateinit var sectionsPaginationResponse: PaginationResponse<TabSectionsItem>
    private lateinit var sectionsRecyclerLayoutManager: LinearLayoutManager
    private lateinit var menuController: MenuController
    private var tabId: Int = 0
    private var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement MenuController, or this cast fails. Both the
        // presenter and the adapter depend on it.
        menuController = activity as MenuController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PagePresenter(this, menuController)
        // initRecycler must run before requestSectionList, so the adapter and layout manager exist
        // when a response arrives or the scroll listener fires.
        initRecycler()
        requestSectionList()
    }

    private fun requestSectionList() {
        tabId = arguments!!.getInt(TAB_ITEM_ID_ARG)
        // A null cursor and a false pagination flag ask for the first page.
        presenter.getSections(tabId, null, false)
    }

    private fun initRecycler() {
        val isShowSharing = arguments?.getBoolean(IS_SHOW_SHARING_ARG) ?: false
        sectionsRecyclerLayoutManager = LinearLayoutManager(context)
        sectionRecyclerAdapter = SectionRecyclerAdapter(menuController, isShowSharing)
        sectionsRecyclerView.adapter = sectionRecyclerAdapter
        sectionsRecyclerView.layoutManager = sectionsRecyclerLayoutManager
        // The base class's scroll listener is given this fragment and the same layout manager that
        // isNeedToLoadMore reads.
        sectionsRecyclerView.addOnScrollListener(getRecyclerListener(sectionsRecyclerLayoutManager, this))
        val padding = sectionsRecyclerView.resources.getDimension(R.dimen.bottom_page_recycler_item_section_padding).toInt()
        // Spacing is added first, then a vertical divider between items.
        sectionsRecyclerView.addItemDecoration(SpacesItemDecoration(padding))
        sectionsRecyclerView.addItemDecoration(DividerItemDecoration(sectionsRecyclerView.context, DividerItemDecoration.VERTICAL))
        // Интерсепт для скролла
        sectionsRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e != null && e.action == MotionEvent.ACTION_SCROLL
                        || e != null && e.action == MotionEvent.ACTION_MOVE) {
                    // отклоняем вызов метода onInterceptTouchEvent() у родительских views
                    sectionsRecyclerView.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves the gesture to the RecyclerView itself. On move or scroll
                // events the parents are only told not to intercept, so an enclosing scrolling
                // container cannot take over the swipe.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    override fun getSectionsFail(errorId: Int?, errorMsg: String?) {
        hideLoading()
        // Both callbacks clear isLoading so a later scroll can request again. On failure the
        // previous pagination state is kept, so the next attempt reuses the same cursor.
        isLoading = false
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun getSectionsSuccess(sections: PaginationResponse<TabSectionsItem>, pagination: Boolean) {
        hideLoading()
        isLoading = false
        sectionsPaginationResponse = sections
        // Pages are appended whatever the pagination flag says, so the first response simply fills
        // the empty adapter.
        sectionRecyclerAdapter.addAll(sections.getData())
    }

    override fun getPresenter() = presenter

    override fun getLayoutRes() = R.layout.fragment_page

    override fun isNeedToLoadMore(): Boolean {
        val lastVisibleItem = sectionsRecyclerLayoutManager.findLastCompletelyVisibleItemPosition()
        val lastItem = lastVisibleItem + 1
        val itemCount = sectionRecyclerAdapter.itemCount
        // Example: with 20 items and position 19 fully visible, lastItem is 20 and equals
        // itemCount. The next page is then wanted unless a request is pending or the last response
        // was marked isLast.
        return !isLoading && !sectionsPaginationResponse.isLast && lastItem == itemCount
    }

    override fun loadMoreItems() {
        // This is set before the request so that repeated scroll callbacks don't send duplicate
        // requests until a response clears it.
        isLoading = true
        // The cursor is the id of the last section in the latest response, which is also the last
        // item appended to the adapter.
        presenter.getSections(tabId, sectionsPaginationResponse.getData().last().id, true)
    }
}
