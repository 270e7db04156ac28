/*
 * Abstract fragment that shows one shop category's products in a filterable list that pages as it
 * is scrolled. onAttach takes the MenuController from the activity, and onCreate builds the
 * adapter from it. onViewCreated registers on the EventBus, creates the presenter, and reads the
 * category. It then redisplays products the adapter still holds or asks for the first page.
 * Presenter callbacks fill the adapter and store the latest page, whose last-page flag and last
 * product id drive later loads. Search text, wish clicks and filter results all pass through the
 * same adapter, and subclasses supply the layout manager, toolbar, title and menu resource.
 */
package com.ralvevex.app4362.fragment.shop.productlist

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.fragment.BasePaginationListFragment
import com.ralvevex.app4362.model.PaginationResponse
import com.ralvevex.app4362.model.eventbus.chat.ShowMenuEvent
import com.ralvevex.app4362.model.eventbus.shop.WishButtonClickedEvent
import com.ralvevex.app4362.model.shop.ShopCategoryModel
import com.ralvevex.app4362.model.shop.productdetails.ProductModel
import com.ralvevex.app4362.recycler.RecyclerBottomScrolledListener
import com.ralvevex.app4362.recycler.adapter.shop.FilteredProductsListAdapter
import com.ralvevex.app4362.recycler.filter.ProductsListFilter
import com.ralvevex.app4362.util.AppLogoHelper
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.AnimatedSearchView
import com.ralvevex.app4362.view.BrandPlaceholderView
import com.ralvevex.app4362.view.RecyclerViewWithEmptyPlaceholder
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

abstract class BaseProductListFragment : BasePaginationListFragment(), ProductListContract.View {

    protected lateinit var menuController: MenuController

    private lateinit var shopCategoryModel: ShopCategoryModel
    /**
     * The most recent page from the presenter. isNeedToLoadMore and loadMoreItems read it, so they
     * rely on a first response having arrived.
     */
    private lateinit var categoryProductsModel: PaginationResponse<out ProductModel>
    /**
     * Set in loadMoreItems and cleared by both the pagination callback and the error callback, so
     * only one next-page request is in flight at a time.
     */
    private var isLoading: Boolean = false

    private lateinit var presenter: ProductListContract.Presenter

    /**
     * Built once in onCreate, not per view, so its products outlive a destroyed view, and
     * getCategoryProducts can reuse them.
     */
    private lateinit var filterAdapter: FilteredProductsListAdapter<*>

    private val swipeRefreshView: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recyclerView: RecyclerViewWithEmptyPlaceholder by view(R.id.products_recycler)
    private val emptyPlaceholderView: BrandPlaceholderView by view(R.id.empty_placeholder)
    private val animatedSearchView: AnimatedSearchView by view(R.id.animated_search_view)

    override fun isDrawerEnabled(): Boolean = false

    protected abstract fun findLastCompletelyVisibleItemPosition(): Int
    protected abstract fun getChildLayoutManager(): RecyclerView.LayoutManager
    protected abstract fun setTitle(title: String)
    protected abstract fun initToolbar()
    protected abstract fun getMenuLayoutId(): Int

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        Timber.d("onAttach")
        // onCreate needs menuController to build the adapter, and Android calls onAttach before
        // onCreate.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter's filter reports its results back to onFilterResult through this listener.
        // The cast throws if the fragment does not implement it.
        val productListener = this as ProductsListFilter.OnFilterResultListener
        filterAdapter = menuController.shopTemplate.getProductListAdapter(menuController, productListener)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        // Paired with the unregister in onDestroyView, so wish and menu events only reach this
        // fragment while its view exists.
        EventBus.getDefault().register(this)
        val productListView = this as ProductListContract.View
        // A new presenter is made for each view, bound to this fragment as its view.
        presenter = ProductListPresenter(productListView, menuController)
        emptyPlaceholderView.setText(R.string.SHOP_COMING_SOON)
        AppLogoHelper.initLogo(emptyPlaceholderView, menuController)
        swipeRefreshView.setColorSchemeColors(menuController.brandColor)
        swipeRefreshView.setOnRefreshListener(this)
        // getCategoryProducts sets shopCategoryModel, which toolbarTitle reads, so it must run
        // before initToolbar.
        getCategoryProducts()
        initToolbar()
    }

    protected fun toolbarTitle(): String = shopCategoryModel.name()

    private fun initRecycler() {
        recyclerView.adapter = filterAdapter
        recyclerView.layoutManager = getChildLayoutManager()
        // The layout manager must be a LinearLayoutManager or a subclass of it, or this cast
        // throws.
        val scrollListener = getChildLayoutManager() as LinearLayoutManager
        val scrolledListener = this as RecyclerBottomScrolledListener.BottomScrolledListener
        recyclerView.addOnScrollListener(getRecyclerListener(scrollListener, scrolledListener))
        recyclerView.setEmptyView(emptyPlaceholderView)
    }

    override fun isNeedToLoadMore(): Boolean {
        // Positions are zero-based, so adding one turns the position into a count. For example,
        // with position 19 visible and 20 items in the adapter, 20 == 20 asks for more, unless a
        // load is running or the page is the last one.
        val visibleItem = findLastCompletelyVisibleItemPosition() + 1
        val totalItemCount = filterAdapter.itemCount
        return !isLoading && !categoryProductsModel.isLast() && visibleItem == totalItemCount
    }

    override fun loadMoreItems() {
        isLoading = true
        // The id of the last product in the latest page acts as the cursor for the next page.
        presenter.requestProductsListByCategory(shopCategoryModel.id(), categoryProductsModel.data.last().id, true)
    }

    private fun getCategoryProducts() {
        // The category must have been put in the arguments by getCategoryArgumentsBundle. With no
        // arguments, the cast of null to the non-null type throws.
        shopCategoryModel = arguments?.getSerializable(CATEGORY_EXTRA) as ShopCategoryModel
        initRecycler()
        // Products kept in the adapter from an earlier view are shown again without a new request.
        if (!Utils.isEmpty(filterAdapter.products)) {
            filterAdapter.notifyDataSetChanged()
        } else {
            requestProducts()
        }
    }

    private fun requestProducts() {
        // A null cursor asks for the category from its start. This path serves both the first load
        // and pull-to-refresh.
        presenter.requestProductsListByCategory(shopCategoryModel.id(), null, false)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        setTitle(shopCategoryModel.name())
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Pausing stops the refresh spinner and any loading indicator, so neither is still showing
        // when the fragment returns.
        swipeRefreshView.isRefreshing = false
        swipeRefreshView.destroyDrawingCache()
        swipeRefreshView.clearAnimation()
        hideLoading()
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is kept so that search can hide and restore the product-list group. It is only
        // set once the options menu has been prepared.
        this.menu = menu
        menuController.productCartManager.updateCounter(menu, menuController)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu")
        inflater.inflate(getMenuLayoutId(), menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onHomePressed(item)
                true
            }
            R.id.menu_item_search -> {
                animatedSearchView.open(activity)
                animatedSearchView.setOnTextChangeListener(this)
                // The product-list menu group stays hidden while search is open, and onHomePressed
                // shows it again when search closes.
                menu.setGroupVisible(R.id.group_menu_product_list, false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onHomePressed(item: MenuItem) {
        // With search open, home only closes the search. Otherwise home falls through to the
        // default handling.
        if (animatedSearchView.isOpen) {
            animatedSearchView.close(activity)
            menu.setGroupVisible(R.id.group_menu_product_list, true)
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getPresenter(): BasePresenter? = presenter

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        EventBus.getDefault().unregister(this)
        // The layout manager is detached before the view goes, and initRecycler sets one again on
        // the next view.
        recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        requestProducts()
    }

    private lateinit var menu: Menu

    override fun onProductsReceived(products: PaginationResponse<out ProductModel>) {
        swipeRefreshView.isRefreshing = false

        // The page is stored even when it is empty, and an empty page shows the brand placeholder
        // instead of adding rows.
        categoryProductsModel = products
        val data = products.data
        if (!Utils.isEmpty(data)) {
            filterAdapter.addAll(data)
        } else {
            emptyPlaceholderView.showBrand()
        }
    }

    override fun onGetPaginationProducts(products: PaginationResponse<out ProductModel>?) {
        swipeRefreshView.isRefreshing = false
        hideLoading()

        // A null or empty page keeps the previous page as the cursor source, and isLoading is
        // cleared whatever arrives.
        products?.let {
            if (!Utils.isEmpty(it.data)) {
                categoryProductsModel = it
                val data = it.data
                @Suppress("UNCHECKED_CAST")
                filterAdapter.updateList(data as List<ProductModel>)
            }
        }
        isLoading = false
    }

    override fun onErrorReceived(serverErrorId: Int?, serverErrorMsg: String) {
        swipeRefreshView.isRefreshing = false
        hideLoading()
        // The placeholder only replaces the list when nothing is shown. Products already loaded
        // stay visible.
        if (filterAdapter.isEmpty) {
            emptyPlaceholderView.showBrand()
        }
        ErrorHelper.showToast(context, serverErrorId, serverErrorMsg)
        filterAdapter.notifyDataSetChanged()
        isLoading = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishClickedEventReceived(event: WishButtonClickedEvent) {
        Timber.d("onWishClickedEventReceived")

        val product = event.product()
        // The flag flips before the request. Its old value picks removal or addition, and the
        // adapter redraws at once.
        val wasWished = product.getIsWished()
        product.setIsWished(!wasWished)
        filterAdapter.notifyDataSetChanged()
        if (wasWished) {
            presenter.requestRemoveFromWishList(product)
        } else {
            presenter.requestAddToWishList(product)
        }
    }

    override fun toggleWishListButton(product: ProductModel) {
        Timber.d("toggleWishListButton")
        // Flips the wish flag once more whenever the presenter calls it.
        val newState = !product.getIsWished()
        product.setIsWished(newState)
        filterAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onShowMenuEvent(event: ShowMenuEvent) {
        // Filtering with an empty string resets the search whenever the menu is shown.
        filterAdapter.filterList(EMPTY_STRING)
    }

    override fun onTextChanged(text: String) {
        filterAdapter.filterList(text)
    }

    // @OnFilterResultListener
    override fun onFilterResult(result: List<ProductModel>) {
        // An empty result shows the empty-search placeholder, but the list is still replaced so
        // that no stale rows remain.
        if (result.isEmpty()) {
            emptyPlaceholderView.showEmptySearchResults()
        }
        filterAdapter.setList(result)
        filterAdapter.notifyDataSetChanged()
    }

    companion object {

        private const val EMPTY_STRING = ""

        private const val CATEGORY_EXTRA = "CATEGORY_EXTRA"

        val TAG: String = BaseProductListFragment::class.java.simpleName

        /**
         * Subclasses build their arguments with this. getCategoryProducts reads the same key back.
         */
        @JvmStatic
        protected fun getCategoryArgumentsBundle(category: ShopCategoryModel): Bundle =
                Bundle().apply {
                    putSerializable(CATEGORY_EXTRA, category)
                }

    }
}
