/*
 * Sends wish-list add and remove requests for the cart screen through the host's request manager,
 * and registers each call with addSubscription from BasePresenter. Success is only logged. On
 * failure the view shows an error toast and flips the product's wish flag back, because the
 * fragment has already changed the flag before sending the request.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.shop.ProductIdModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyCartPresenter extends MyCartContract.Presenter {

    private final MyCartContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * The request manager is fetched only here, so the menu controller must be ready when the
     * presenter is created.
     */
    MyCartPresenter(MyCartContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAddToWishList(int id) {
        // Copied into a final local so the anonymous subscriber can use it in onError.
        final int productId = id;
        ProductIdModel productIdModel = new ProductIdModel(productId);
        addSubscription(mRequestManager.addProductToWishlist(productIdModel, new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorMessageId, String errorLog) {
                Timber.e("toggleProductInWishList, onError");
                mView.showErrorToast(errorMessageId, errorLog);
                // Reverses the flip made in onWishClickedEventReceived: the fragment set the flag
                // to true before this add request, so a failure sets it back to false.
                mView.toggleWishListButton(productId);
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(int id) {
        final int productId = id;
        addSubscription(mRequestManager.deleteProductFromWishlist(id, new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorMessageId, String errorLog) {
                Timber.e("requestDeleteFromWishList, onError");
                mView.showErrorToast(errorMessageId, errorLog);
                // The same undo for removal: the flag was set to false before the request, and a
                // failure returns it to true.
                mView.toggleWishListButton(productId);
            }
        }));
    }
}
