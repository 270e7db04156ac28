/*
 * Shows shop categories with a row layout chosen by whoever creates the adapter. addAll replaces
 * the categories and redraws them, and isEmpty lets callers check whether any are loaded. Each
 * holder gets the menu controller.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.recycler.holder.shop.ShopCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryViewHolder> {

    /**
     * Fixed per adapter, so every row uses the same layout and viewType is ignored.
     */
    private final int mItemLayoutId;
    private final MenuController mMenuController;
    private final List<ShopCategoryModel> mList;

    public ShopCategoryAdapter(@LayoutRes int itemLayoutId, MenuController menuController) {
        mList = new ArrayList<>();
        mItemLayoutId = itemLayoutId;
        mMenuController = menuController;
    }

    public void addAll(List<ShopCategoryModel> categories) {
        // Clears before copying, so repeated calls replace the categories rather than piling them
        // up.
        mList.clear();
        mList.addAll(categories);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        // Reflects the adapter's own copy, so it is true until addAll receives a non-empty list.
        return mList.isEmpty();
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new ShopCategoryViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
