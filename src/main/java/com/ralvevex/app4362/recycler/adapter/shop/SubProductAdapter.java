/*
 * Lists the components of one product. Rows come from the shop template's ingredient layout, and
 * each holder is given both the parent product and the menu controller. addAll replaces the
 * components. updateSubProductFreeState changes every component's free flag together with the
 * current currency id and then redraws the list.
 */
package com.ralvevex.app4362.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.recycler.holder.shop.SubProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductViewHolder> {

    /**
     * The adapter's own copy of the components; the free state is written to these objects in
     * place.
     */
    private final List<Component> mComponents;
    /**
     * The parent product, shared by every row holder.
     */
    private final ProductModel mProduct;
    private final MenuController mMenuController;

    public SubProductAdapter(ProductModel product, MenuController menuController) {
        mComponents = new ArrayList<>();
        mProduct = product;
        mMenuController = menuController;
    }

    public void addAll(List<Component> components) {
        mComponents.clear();
        mComponents.addAll(components);
        notifyDataSetChanged();
    }

    public void updateSubProductFreeState(boolean freeState) {
        // Forwards to updateState and adds nothing of its own.
        updateState(freeState);
    }

    private void updateState(boolean free) {
        for (Component component : mComponents) {
            // The currency id is read from the menu controller on each call, so components are
            // updated for the currency that is current at that moment.
            component.setIsFree(free, mMenuController.getCurrency().id());
        }
        // One full redraw after the loop is enough, because every row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public SubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getShopTemplate().productIngredientsItemLayoutId(), parent, false);

        // Each holder also gets the parent product, not just its own component.
        return new SubProductViewHolder(view, mProduct, mMenuController);
    }

    @Override
    public void onBindViewHolder(SubProductViewHolder holder, int position) {
        holder.bind(mComponents.get(position));
    }

    @Override
    public int getItemCount() {
        return mComponents.size();
    }
}
