/*
 * Presenter for a category product list that fetches pages through the RequestManager and routes
 * the results to the view. A single request method serves both the first load and later pages,
 * with a flag picking the view callback. Wish-list add and remove match the details presenter's
 * pattern, but report errors through onErrorReceived and pass the affected ProductModel to
 * toggleWishListButton so the view knows which item to toggle.
 */
package com.ralvevex.app4362.fragment.shop.productlist;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.shop.ProductIdModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class ProductListPresenter extends ProductListContract.Presenter {

    private final ProductListContract.View mView;

    private final RequestManager mRequestManager;

    ProductListPresenter(ProductListContract.View view, MenuController menucontroller) {
        mView = view;
        mRequestManager = menucontroller.getRequestManager();
    }

    @Override
    public void requestProductsListByCategory(int categoryId, Integer currentPage, final boolean isPagination) {
        Timber.d("requestProductsListByCategory " + categoryId);
        addSubscription(mRequestManager.getShopCategoryProducts(categoryId, currentPage, new ResponseSubscriber<PaginationResponse<ProductModel>>() {
            @Override
            public void onSuccess(PaginationResponse<ProductModel> response) {
                Timber.d("getShopCategoryProducts, onSuccess");
                // For example, a call with isPagination true delivers the page to
                // onGetPaginationProducts and leaves the first-load handler untouched.
                if (isPagination) {
                    mView.onGetPaginationProducts(response);
                } else {
                    mView.onProductsReceived(response);
                }
            }

            @Override
            public void onError(RetrofitException exception, Integer messageId, String errorString) {
                Timber.e("getShopCategoryProducts, onError");
                mView.onErrorReceived(messageId, errorString);
            }
        }));
    }

    @Override
    public void requestAddToWishList(final ProductModel item) {
        final ProductIdModel model = new ProductIdModel(item.getId());

        addSubscription(mRequestManager.addProductToWishlist(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String errorString) {
                Timber.e("toggleProductInWishList, onError");
                mView.onErrorReceived(messageId, errorString);
                mView.toggleWishListButton(item);
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(final ProductModel item) {
        // Removal sends the raw id, not a ProductIdModel; success is only logged, and on failure
        // the error is shown before the item's button is toggled.
        addSubscription(mRequestManager.deleteProductFromWishlist(item.getId(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String errorString) {
                Timber.e("requestDeleteFromWishList, onError");
                mView.onErrorReceived(messageId, errorString);
                mView.toggleWishListButton(item);
            }
        }));
    }
}
