/*
 * Shows cart products, one row per ProductModel. The row holder comes from the shop template of
 * the menu controller and is not built here. Each created holder receives the controller and the
 * update listener, and binding passes it the product at that position.
 */
package com.ralvevex.app4362.recycler.adapter.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.holder.shop.cart.BaseCartViewHolder;

import java.util.List;

public class CartProductAdapter extends RecyclerView.Adapter<BaseCartViewHolder> {

    private final List<ProductModel> mList;
    private final MenuController mMenuController;
    private final OnUpdateListener mOnUpdateListener;

    public CartProductAdapter(List<ProductModel> list, MenuController menuController, OnUpdateListener updateListener) {
        // The caller's list is kept as it is, not copied. Later changes to it show up once the
        // caller notifies this adapter.
        mList = list;
        mMenuController = menuController;
        mOnUpdateListener = updateListener;
    }

    @Override
    public BaseCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return mMenuController.getShopTemplate().getCartViewHolder(inflater, parent, mMenuController, mOnUpdateListener);
    }

    @Override
    public void onBindViewHolder(BaseCartViewHolder holder, int position) {
        ProductModel productModel = mList.get(position);
        holder.bind(productModel);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
