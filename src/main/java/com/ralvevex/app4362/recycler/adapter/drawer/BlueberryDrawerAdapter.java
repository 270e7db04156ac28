/*
 * Drawer adapter that inflates one row layout for every view type and gives each new holder the
 * brand color, then binds drawer items by position from the list held by the base class.
 */
package com.ralvevex.app4362.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.recycler.holder.drawer.BlueberryDrawerViewHolder;

import java.util.List;

public class BlueberryDrawerAdapter extends BaseDrawerAdapter<BlueberryDrawerViewHolder> {

    /**
     * Fixed at construction and handed to every holder as it is created, so all rows share one
     * color.
     */
    private final int mBrandColor;
    
    public BlueberryDrawerAdapter(List<DrawerItem> data, int brandColor) {
        super(data);
        mBrandColor = brandColor;
    }

    @Override
    public BlueberryDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blueberry_drawer, parent, false);
        return new BlueberryDrawerViewHolder(view, mBrandColor);
    }

    @Override
    public void onBindViewHolder(BlueberryDrawerViewHolder drawerItemHolder, int i) {
        drawerItemHolder.bind(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    
}
