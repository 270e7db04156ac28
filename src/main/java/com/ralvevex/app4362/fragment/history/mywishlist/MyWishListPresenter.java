/*
 * Sends wish-list page and delete requests through the menu controller's RequestManager and
 * reports every result back to the view. Each request's subscriber is passed to addSubscription.
 * Paging uses mLastId as a cursor: it is reset for a first load or refresh, and otherwise advanced
 * after each non-empty page.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyWishListPresenter extends MyWishListContract.Presenter {
    private final RequestManager mRequestManager;
    private final MyWishListContract.View mView;
    /**
     * Null means start from the first page. Otherwise it holds the wish id of the last item
     * received.
     */
    private Integer mLastId;

    MyWishListPresenter(MyWishListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeleteFromWishList(final WishModel wishModel) {
        Timber.d("requestDeleteFromWishList, " + wishModel);
        addSubscription(mRequestManager.deleteProductFromWishlist(wishModel.getProductId(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("deleteProductFromWishList, onSuccess");
                mView.onProductRemovedFromWishList(wishModel);
            }

            @Override
            public void onError(RetrofitException retrofitException, @StringRes Integer messageRes, String error) {
                Timber.e("deleteProductFromWishList, onError");
                mView.showErrorToast(messageRes, error);
            }
        }));
    }

    @Override
    void requestWishesPaginationInfo(final boolean isPagination) {
        Timber.d("requestWishesPaginationInfo");
        // Keep the cursor only when loading the next page
        mLastId = isPagination ? mLastId : null;
        addSubscription(mRequestManager.getMyWishListPaginationInfo(mLastId, new ResponseSubscriber<PaginationResponse<WishModel>>() {
            @Override
            public void onSuccess(PaginationResponse<WishModel> response) {
                Timber.d("requestWishesPaginationInfo, onSuccess, response " + response);
                List<WishModel> wishList = response.getData();
                // Example: a page whose last item has wish id 21 sets mLastId to 21, and the next
                // paging request sends 21. An empty page leaves the cursor unchanged.
                if (!Utils.isEmpty(wishList))
                    mLastId = wishList.get(wishList.size() - 1).getWishId();
                mView.onWishListPaginationInfoRequestSuccess(response, isPagination);
            }

            @Override
            public void onError(RetrofitException retrofitException, @StringRes Integer messageRes, String error) {
                Timber.e("requestWishesPaginationInfo, onError " + error);
                // On failure mLastId stays as set before the request, so a retried page request
                // uses the same cursor.
                mView.showErrorToast(messageRes, error);
            }
        }));
    }
}
