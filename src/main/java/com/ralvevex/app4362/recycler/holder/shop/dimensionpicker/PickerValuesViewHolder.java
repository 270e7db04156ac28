/*
 * Shows one product dimension as a titled horizontal list of its options. bind takes the
 * DimensionsModel and sets the title. It then hands the TitleListView a new OptionRecyclerAdapter
 * built from the model, the selection listener and the menu controller.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app4362.view.ItemPickerView;
import com.ralvevex.app4362.view.TitleListView;

public class PickerValuesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picker_item)
    TitleListView mTitleListView;

    private MenuController mMenuController;

    public PickerValuesViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
    }

    public void bind(DimensionsModel dimensionsModel, ItemPickerView.OnDimensionItemSelected listener) {
        // A null model returns early and leaves whatever title and list the recycled row last
        // showed.
        if (dimensionsModel == null) {
            return;
        }
        initTitleListView(dimensionsModel, listener);
    }

    private void initTitleListView(DimensionsModel dimensionsModel,
                                   ItemPickerView.OnDimensionItemSelected listener) {
        mTitleListView.setTitle(dimensionsModel.getTitle());

        // A new layout manager and adapter are built on every bind, so nothing from the previous
        // model carries over.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mTitleListView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        OptionRecyclerAdapter pickerAdapter = new OptionRecyclerAdapter(dimensionsModel,
                listener, mMenuController);

        mTitleListView.initRecycler(layoutManager, pickerAdapter);
    }

}
