/*
 * Cart row whose removal goes through a popup menu and whose picked dimension's options are listed
 * in an inner recycler. The constructor builds the popup, anchored on the delete icon, and one
 * options adapter kept for the holder's life. Each bind refills that adapter, shows the divider
 * only when picked components follow, and sets counter style 1.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.OnUpdateListener;
import com.ralvevex.app4362.recycler.adapter.shop.cart.SubstanceCartOptionRecyclerAdapter;
import com.ralvevex.app4362.util.Utils;

import java.util.Collections;

public class SubstanceCartViewHolder extends BaseCartViewHolder {

    /**
     * Made once in initRecycler and refilled on each bind rather than replaced.
     */
    private SubstanceCartOptionRecyclerAdapter mAdapter;
    private ImageView mDeleteOptionIv;
    private RecyclerView mOptionsRecycler;
    private View mDivider;
    private PopupMenu mPopupMenu;

    /**
     * Reports every menu click as handled but acts only on the delete item.
     */
    private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = item -> {
        if (item.getItemId() == R.id.delete_product_item) {
            onRemoveFromCartClicked();
        }
        return true;
    };

    public SubstanceCartViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView, menuController, onUpdateListener);

        // mDeleteOptionIv is already set here because the base constructor ran onViewInflated; the
        // popup needs it as its anchor.
        mPopupMenu = new PopupMenu(itemView.getContext(), mDeleteOptionIv);
        mPopupMenu.getMenuInflater().inflate(R.menu.menu_delete_product, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);

        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mOptionsRecycler.getContext());
        mAdapter = new SubstanceCartOptionRecyclerAdapter();
        mOptionsRecycler.setLayoutManager(layoutManager);
        mOptionsRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onViewBind() {
        mDeleteOptionIv.setOnClickListener(v -> mPopupMenu.show());
        if (mProduct.pickedDimension() != null){
            // Options are added only when a dimension is picked; a recycled row drops its own.
            mAdapter.addAll(mProduct.pickedDimension().getOptions());
        } else {
            mAdapter.addAll(Collections.emptyList());
        }

        // The base class shows the components list under the same condition, so the divider
        // appears only when there is a list below it to separate.
        if (Utils.isEmpty(mProduct.getPickedComponents())) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }
        mCounterHorizontalView.setStyle(1);
    }

    @Override
    protected void onViewInflated(View itemView) {
        mDeleteOptionIv = (ImageView) itemView.findViewById(R.id.delete_option_iv);
        mOptionsRecycler = (RecyclerView) itemView.findViewById(R.id.options_recycler_view);
        mDivider = itemView.findViewById(R.id.divider);
    }
}
