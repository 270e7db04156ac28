package com.ralvevex.app4362.fragment.shop.category;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;

import java.util.List;

import timber.log.Timber;

/**
 * Fetches shop categories through the RequestManager taken from the MenuController. The request is
 * registered with the base presenter's subscriptions, and each outcome is forwarded to the view: a
 * successful list goes to onShopCategoriesRequestSuccess, and an error code and message go to
 * onShopCategoriesRequestError.
 */
class ShopCategoriesPresenter extends ShopCategoriesContract.Presenter {

    private final RequestManager mRequestManager;
    private final ShopCategoriesContract.View mView;

    ShopCategoriesPresenter(ShopCategoriesContract.View view, MenuController menuController) {
        mView = view;
        // The RequestManager is read once, at construction, and kept for every later request.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestShopCategories(Integer parentId) {
        Timber.d("requestShopCategories");
        // The parent id is passed on unchanged, with null for the root. The subscription is handed
        // to addSubscription on the base presenter.
        addSubscription(mRequestManager.getShopCategories(parentId, new ResponseSubscriber<List<ShopCategoryModel>>() {
            @Override
            public void onSuccess(List<ShopCategoryModel> categoryList) {
                Timber.d("getShopCategories, onSuccess");
                mView.onShopCategoriesRequestSuccess(categoryList);
            }

            @Override
            public void onError(RetrofitException exp, Integer errorCode, String message) {
                Timber.e("getShopCategories, onError");
                // Only the code and message reach the view; the RetrofitException itself is not
                // passed on.
                mView.onShopCategoriesRequestError(errorCode, message);
            }
        }));
    }
}
