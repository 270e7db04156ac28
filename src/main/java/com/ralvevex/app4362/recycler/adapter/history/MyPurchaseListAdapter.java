/*
 * Lists the user's purchases, with holders made by the current main template from the menu
 * controller. Purchases are kept in an internal list that is replaced in reversed order, appended
 * to, or trimmed by purchase id.
 */
package com.ralvevex.app4362.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist.BaseMyPurchaseListViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPurchaseListAdapter extends RecyclerView.Adapter<BaseMyPurchaseListViewHolder> {
    
    private final List<PurchaseModel> mPurchases = new ArrayList<>();
    private final MenuController mMenuController;
    
    public MyPurchaseListAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public BaseMyPurchaseListViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return mMenuController.getMainTemplate().createPurchaseListAdapterViewHolder(viewGroup, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyPurchaseListViewHolder viewHolder, final int position) {
        viewHolder.bind(mPurchases.get(position));
    }

    @Override
    public int getItemCount() {
        return mPurchases.size();
    }
    
    public void deletePurchase(int purchaseId) {
        for (int idx = 0; idx < mPurchases.size(); ++idx) {
            PurchaseModel purchase = mPurchases.get(idx);
            // Only the first purchase with the id is removed; its index is kept so the removal is
            // animated at the right row, and an unknown id does nothing.
            if (purchase.id() == purchaseId) {
                mPurchases.remove(purchase);
                notifyItemRemoved(idx);
                return;
            }
        }
    }
    
    public void setPurchases(List<PurchaseModel> purchases) {
        mPurchases.clear();
        mPurchases.addAll(purchases);
        // Reverses the copied list, so a given list of A, B, C shows as C, B, A; lists appended
        // later are not reversed.
        Collections.reverse(mPurchases);
        notifyDataSetChanged();
    }
    
    public void updatePurchases(List<PurchaseModel> purchases) {
        // New purchases go after existing rows in the order they are given.
        mPurchases.addAll(purchases);
        notifyDataSetChanged();
    }
}
