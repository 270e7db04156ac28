/*
 * Defines the two sides of the shop-category screen. The view receives success or error results
 * and also serves as the drawer option provider and the pull-to-refresh listener. The presenter
 * loads categories for a parent id, where null means the root.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;

import java.util.List;

interface ShopCategoriesContract {

    /**
     * Extending OnRefreshListener lets a fragment that implements this view pass itself to
     * SwipeRefreshLayout.setOnRefreshListener.
     */
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        void onShopCategoriesRequestSuccess(List<ShopCategoryModel> categoryList);
        void onShopCategoriesRequestError(Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestShopCategories(Integer parentId);
    }
}
