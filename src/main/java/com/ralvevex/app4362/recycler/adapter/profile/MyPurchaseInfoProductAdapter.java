/*
 * Lists the products of a purchase. Holder creation is handed over entirely to the main template,
 * which returns a subclass of BaseMyPurchaseInfoProductViewHolder, so both the layout and the
 * concrete holder class depend on that template. This adapter only keeps the list and calls
 * bindModel for each position.
 */
package com.ralvevex.app4362.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.PurchaseAppProduct;
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct.BaseMyPurchaseInfoProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseInfoProductAdapter extends RecyclerView.Adapter<BaseMyPurchaseInfoProductViewHolder> {

    /**
     * Copy filled by setModelList; positions index it directly.
     */
    private final List<PurchaseAppProduct> mModelList = new ArrayList<>();
    private final MenuController mMenuController;

    public MyPurchaseInfoProductAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    public void setModelList(List<PurchaseAppProduct> modelList) {
        // Clears and then copies, so the caller keeps its own list and an empty argument leaves
        // the view empty.
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public BaseMyPurchaseInfoProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed on so the template can inflate the row against it; viewType is
        // ignored, so every row gets the same kind of holder.
        return mMenuController.getMainTemplate().createMyPurchaseInfoProductAdapterViewHolder(parent, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyPurchaseInfoProductViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }
}
