/*
 * Lists the ingredient products of a purchase. Each row is inflated from the template's purchase
 * ingredient layout and bound to one PurchaseAppProduct through a holder that also gets the menu
 * controller. setModelList copies the given list and redraws all rows.
 */
package com.ralvevex.app4362.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.PurchaseAppProduct;
import com.ralvevex.app4362.recycler.holder.profile.MyPurchaseInfoIngredientViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseInfoIngredientAdapter extends RecyclerView.Adapter<MyPurchaseInfoIngredientViewHolder> {

    /**
     * Copy owned by the adapter; its size is the item count.
     */
    private final List<PurchaseAppProduct> mModelList = new ArrayList<>();
    private final MenuController mMenuController;

    public MyPurchaseInfoIngredientAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyPurchaseInfoIngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The template, reached through the menu controller, decides which layout the row uses, so
        // the same adapter can serve several looks.
        View view = LayoutInflater.from(parent.getContext()).inflate(mMenuController.getMainTemplate().getPurchaseInfoProductIngredientLayoutId(), parent, false);
        return new MyPurchaseInfoIngredientViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(MyPurchaseInfoIngredientViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public void setModelList(List<PurchaseAppProduct> modelList) {
        // Any earlier rows are dropped before the new ones are copied in, so repeated calls do not
        // add up.
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }
}
