/*
 * Lists discounted products. Rows are inflated from the shop template's discounted product layout.
 * Each bind passes the product together with the currency currently held by the menu controller.
 * addAll replaces the whole list and redraws it.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.coupon.DiscountedProductModel;
import com.ralvevex.app4362.recycler.holder.shop.ItemDiscountedProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscountedProductRecyclerAdapter extends RecyclerView.Adapter<ItemDiscountedProductViewHolder> {

    private final List<DiscountedProductModel> mProductModels;
    /**
     * Assigned only in the constructor, although it is not declared final.
     */
    private MenuController mMenuController;

    public DiscountedProductRecyclerAdapter(MenuController menuController) {
        mProductModels = new ArrayList<>();
        mMenuController = menuController;
    }

    public void addAll(List<DiscountedProductModel> products) {
        // Despite the name, earlier items are cleared first, so this replaces the list rather than
        // adding to it.
        mProductModels.clear();
        mProductModels.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public ItemDiscountedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getShopTemplate().getDiscountedProductItemLayoutId(), parent, false);
        return new ItemDiscountedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemDiscountedProductViewHolder holder, int position) {
        // The currency is read on every bind, so a redraw after the currency changes shows the
        // current one.
        holder.bind(mProductModels.get(position), mMenuController.getCurrency());
    }

    @Override
    public int getItemCount() {
        return mProductModels.size();
    }
}
