/*
 * Cart row with a swipe-to-reveal remove button and a read-only characteristic picker. On each
 * bind it resets a swipe left open by a reused row, sends the remove button to the base removal
 * path, and sets counter style 0. The picker is shown only when the product has a picked
 * dimension.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.util.ProductDimensionsHelper;
import com.ralvevex.app4362.view.ItemPickerView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryCartViewHolder extends BaseCartViewHolder {

    /**
     * These are set in onViewInflated while the base constructor runs; they have no initializer,
     * so the values stay.
     */
    private SwipeLayout mSwipeLayout;
    private FrameLayout mRemoveIcon;
    private ItemPickerView mItemPicker;

    public BlueberryCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView, menuController, onUpdateListener);
    }

    @Override
    protected void onViewBind() {
        mSwipeLayout.reset();
        mRemoveIcon.setOnClickListener(v -> onRemoveFromCartClicked());
        mCounterHorizontalView.setStyle(0);
        // Both checks are needed because the picker reads the picked dimension's options. It stays
        // hidden when the product uses dimensions but none has been picked.
        if (mProduct.isAnyDimension() && mProduct.pickedDimension() != null) {
            mItemPicker.setVisibility(View.VISIBLE);
            // Made non-clickable and untitled, so the row only displays the chosen characteristic.
            mItemPicker.setClickable(false);
            mItemPicker.setTitleVisibility(false);
            mItemPicker.setTitle(R.string.CHOOSE_CHARACTERISTIC);
            mItemPicker.initPicker(mProduct, ProductDimensionsHelper.getDimensionsModels(mProduct, mProduct.pickedDimension().getOptions()), null);
            mItemPicker.setupPickerMode(mMenuController.getShopTemplate());
            mItemPicker.updateAvailableValue(mProduct.pickedDimension().getOptions());
        } else {
            mItemPicker.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewInflated(View itemView) {
        mSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.cart_product_swipe_layout);
        mRemoveIcon = (FrameLayout) itemView.findViewById(R.id.remove_from_cart_button);
        mItemPicker = (ItemPickerView) itemView.findViewById(R.id.cart_characteristic_picker);
    }
}
