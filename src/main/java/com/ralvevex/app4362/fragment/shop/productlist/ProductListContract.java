/*
 * Contract pairing the product list presenter, which issues category, pagination and wish-list
 * requests, with the view that receives their results and errors.
 */
package com.ralvevex.app4362.fragment.shop.productlist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.filter.ProductsListFilter;
import com.ralvevex.app4362.view.AnimatedSearchView;

interface ProductListContract {

    abstract class Presenter extends BasePresenter {

        /**
         * isPagination chooses the result callback: true goes to onGetPaginationProducts, false to
         * onProductsReceived.
         */
        abstract void requestProductsListByCategory(int idCategory, Integer currentPage, boolean isPagination);

        abstract void requestAddToWishList(ProductModel model);

        abstract void requestRemoveFromWishList(ProductModel model);
    }

    /**
     * Beyond its result callbacks, the view also handles drawer options, swipe refresh, search
     * text changes and filter results through the interfaces it extends.
     */
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener,
            AnimatedSearchView.OnSearchTextChangeListener, ProductsListFilter.OnFilterResultListener {

        void onProductsReceived(PaginationResponse<ProductModel> response);

        void onGetPaginationProducts(PaginationResponse<ProductModel> products);

        void onErrorReceived(@StringRes Integer messageId, String errorString);

        void toggleWishListButton(ProductModel item);
    }
}
