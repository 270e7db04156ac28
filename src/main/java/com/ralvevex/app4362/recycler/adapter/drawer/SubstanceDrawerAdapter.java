/*
 * Drawer adapter that inflates one row layout for every view type and passes the whole list of
 * brand color strings to each new holder, then binds drawer items by position from the base class
 * list.
 */
package com.ralvevex.app4362.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.recycler.holder.drawer.SubstanceDrawerViewHolder;

import java.util.List;

public class SubstanceDrawerAdapter extends BaseDrawerAdapter<SubstanceDrawerViewHolder> {

    /**
     * The same list reference goes to every holder; the adapter itself never reads or copies it.
     */
    private final List<String> mBrandColors;

    public SubstanceDrawerAdapter(List<DrawerItem> data, List<String> brandColors) {
        super(data);
        mBrandColors = brandColors;
    }

    @Override
    public SubstanceDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substance_drawer, parent, false);

        return new SubstanceDrawerViewHolder(view, mBrandColors);
    }

    @Override
    public void onBindViewHolder(SubstanceDrawerViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
