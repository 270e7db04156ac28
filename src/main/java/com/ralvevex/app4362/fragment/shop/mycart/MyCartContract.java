/*
 * Pairs the cart screen with its presenter. The view receives list updates, the drawer setting,
 * error toasts and wish-toggle reversals, and the presenter sends wish-list add and remove
 * requests by product id.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.recycler.OnUpdateListener;

interface MyCartContract {

    abstract class Presenter extends BasePresenter {

        abstract void requestAddToWishList(int productId);
        abstract void requestRemoveFromWishList(int productId);
    }

    interface View extends OnUpdateListener, OnDrawerOptionEnabled {

        void showErrorToast(Integer errorStringId, String errorLog);
        void toggleWishListButton(int productId);
    }
}
