/*
 * Defines the wish-list view and presenter pair. The view reports load and delete results. The
 * presenter takes the load and delete requests.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.history.WishModel;

public interface MyWishListContract {

    /**
     * Extending OnRefreshListener lets the fragment register itself directly as the refresh
     * listener.
     */
    interface View extends SwipeRefreshLayout.OnRefreshListener {
        void showErrorToast(@StringRes Integer messageRes, String message);
        void onProductRemovedFromWishList(WishModel wish);
        void onWishListPaginationInfoRequestSuccess(PaginationResponse<WishModel> data, boolean isPagination);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestDeleteFromWishList(WishModel wish);
        abstract void requestWishesPaginationInfo(boolean isPagination);
    }
}
