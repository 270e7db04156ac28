/*
 * Shows extra products offered alongside a product. Each row is inflated from the fixed
 * item_product_propose layout, and each holder gets the menu controller. addAll replaces the whole
 * list and redraws every row.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.productdetails.AdditionalProduct;
import com.ralvevex.app4362.recycler.holder.shop.ProposeProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProposeProductAdapter extends RecyclerView.Adapter<ProposeProductViewHolder> {

    private final MenuController mMenuController;
    /**
     * Created empty in the constructor and only ever refilled, never reassigned.
     */
    private final List<AdditionalProduct> mProducts;

    public ProposeProductAdapter(MenuController menuController) {
        mMenuController = menuController;
        mProducts = new ArrayList<>();
    }

    public void addAll(List<AdditionalProduct> proposeProducts) {
        // Earlier items are cleared first, so this works as a replace; an empty list leaves no
        // rows, and a null one throws from addAll after clearing.
        mProducts.clear();
        mProducts.addAll(proposeProducts);
        notifyDataSetChanged();
    }

    @Override
    public ProposeProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_propose, parent, false);

        return new ProposeProductViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProposeProductViewHolder holder, int position) {
        // The position stays within mProducts because getItemCount reports this list's size.
        holder.bind(mProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
