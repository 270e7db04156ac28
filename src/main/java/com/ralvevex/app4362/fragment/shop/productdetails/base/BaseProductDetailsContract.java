/*
 * Pairs a product-details presenter with its view. The presenter requests product info, dimensions
 * and wish-list changes by product id. The view receives the product, the dimension list, a
 * wish-list toggle and error toasts. It also handles photo clicks, dimension picks and the
 * drawer-enabled query through the interfaces it extends.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.base;

import com.ralvevex.app4362.adapter.PhotosAdapter;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.view.ItemPickerView;

import java.util.List;

public interface BaseProductDetailsContract {

    abstract class Presenter extends BasePresenter {
        public abstract void requestProductInfo(int productId);
        public abstract void getDimensions(ProductModel product);
        public abstract void requestRemoveFromWishList(int productId);
        public abstract void requestAddToWishList(int productId);
    }

    interface View extends PhotosAdapter.OnPhotoClickedListener, OnDrawerOptionEnabled, ItemPickerView.OnDimensionItemSelected {
        void onProductInfoReceived(ProductModel product);
        void onGetDimensionsSuccess(List<DimensionsModel> dimensionsList);
        void toggleWishListButton();
        void showErrorToast(Integer code, String errorMsg);
    }
}
