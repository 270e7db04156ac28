/*
 * Shows the sub-products of a purchased item using the fixed item_purchased_sub_product layout.
 * The list is given once in the constructor and there is no method to replace it. Each holder gets
 * the menu controller and is bound to one ShopSubProductModel.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.ShopSubProductModel;
import com.ralvevex.app4362.recycler.holder.shop.PurchasedSubProductViewHolder;

import java.util.List;

public class PurchasedSubProductAdapter extends RecyclerView.Adapter<PurchasedSubProductViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes appear only
     * after a notify on this adapter.
     */
    private final List<ShopSubProductModel> mSubProducts;
    private final MenuController mMenuController;

    public PurchasedSubProductAdapter(List<ShopSubProductModel> subProducts, MenuController menuController) {
        // A null list would make getItemCount throw on the first layout pass.
        mSubProducts = subProducts;
        mMenuController = menuController;
    }

    @Override
    public PurchasedSubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchased_sub_product, parent, false);

        return new PurchasedSubProductViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(PurchasedSubProductViewHolder holder, int position) {
        holder.bind(mSubProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mSubProducts.size();
    }
}
