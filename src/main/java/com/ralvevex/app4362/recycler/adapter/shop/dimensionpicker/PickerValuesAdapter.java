/*
 * Lists DimensionsModels, one row each, inflating item_picker_value and binding every
 * PickerValuesViewHolder with its model and the single OnDimensionItemSelected given at
 * construction. The adapter starts empty, and updateValues is the only way to fill it.
 */
package com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.PickerValuesViewHolder;
import com.ralvevex.app4362.view.ItemPickerView;

import java.util.ArrayList;
import java.util.List;

public class PickerValuesAdapter extends RecyclerView.Adapter<PickerValuesViewHolder> {

    /**
     * Owned by the adapter. updateValues copies entries in, so later changes to the caller's list
     * do not reach the rows.
     */
    private List<DimensionsModel> mDimensionsModels = new ArrayList<>();
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;
    private MenuController mMenuController;

    public PickerValuesAdapter(MenuController menuController, ItemPickerView.OnDimensionItemSelected dimensionItemSelected) {
        mMenuController = menuController;
        mOnDimensionItemSelected = dimensionItemSelected;
    }

    public void updateValues(List<DimensionsModel> dimensionsModels) {
        // Clearing then adding replaces the content, so an empty argument leaves zero rows.
        mDimensionsModels.clear();
        mDimensionsModels.addAll(dimensionsModels);
        notifyDataSetChanged();
    }

    @Override
    public PickerValuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_picker_value, parent, false);
        // There is only one row type, so viewType is ignored.
        return new PickerValuesViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(PickerValuesViewHolder holder, int position) {
        holder.bind(mDimensionsModels.get(position), mOnDimensionItemSelected);
    }

    @Override
    public int getItemCount() {
        return mDimensionsModels.size();
    }
}
