/*
 * Presenter for a product details screen that turns view requests into RequestManager calls and
 * reports the outcomes back to the view. The view and the RequestManager are fixed at
 * construction, the latter taken from the MenuController, and each network call's subscription is
 * handed to addSubscription from the base presenter. Dimension lists are built locally, with no
 * request. Both wish-list calls follow one pattern: success is only logged, while failure shows an
 * error toast and asks the view to toggle its wish-list button.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.base;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.shop.ProductIdModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.ProductDimensionsHelper;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class BaseProductDetailsPresenter extends BaseProductDetailsContract.Presenter {

    private final BaseProductDetailsContract.View mView;

    private final RequestManager mRequestManager;

    public BaseProductDetailsPresenter(BaseProductDetailsContract.View view, MenuController menucontroller) {
        mView = view;
        // The MenuController is only read here; the presenter keeps the RequestManager it returns,
        // not the controller itself.
        mRequestManager = menucontroller.getRequestManager();
    }

    /**
     * Runs synchronously: builds the dimension models from the given product through
     * ProductDimensionsHelper, with null as the helper's second argument, and passes them straight
     * to the view.
     */
    @Override
    public void getDimensions(ProductModel model) {
        mView.onGetDimensionsSuccess(ProductDimensionsHelper.getDimensionsModels(model, null));
    }

    @Override
    public void requestProductInfo(int id) {
        Timber.d("requestProductInfo");
        addSubscription(mRequestManager.getProductInfo(id, new ResponseSubscriber<ProductModel>() {
            @Override
            public void onSuccess(ProductModel model) {
                Timber.d("getProductInfo, onSuccess");
                mView.onProductInfoReceived(model);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String errorString) {
                Timber.e("getProductInfo, onError");
                mView.showErrorToast(messageId, errorString);
            }
        }));
    }

    /**
     * The add call wraps the id in a ProductIdModel request body, whereas removal passes the raw
     * id.
     */
    @Override
    public void requestAddToWishList(int id) {
        final ProductIdModel model = new ProductIdModel(id);

        addSubscription(mRequestManager.addProductToWishlist(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String errorString) {
                Timber.e("toggleProductInWishList, onError");
                mView.showErrorToast(messageId, errorString);
                // Only the error path touches the button, so on success the view keeps the state
                // it already shows.
                mView.toggleWishListButton();
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(int id) {
        addSubscription(mRequestManager.deleteProductFromWishlist(id, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String errorString) {
                Timber.e("requestDeleteFromWishList, onError");
                mView.showErrorToast(messageId, errorString);
                mView.toggleWishListButton();
            }
        }));
    }
}
