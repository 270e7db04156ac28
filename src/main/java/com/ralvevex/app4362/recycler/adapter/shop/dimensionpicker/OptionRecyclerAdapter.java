/*
 * Shows the options of one DimensionsModel in a picker dialog. It reads the model's option list on
 * every call instead of copying it, so count, type and binding all reflect that list at the time.
 * Holders come from the MenuController's shop template, text or colour by option type. Each bound
 * holder gets a fresh listener that forwards a click, with its option and selected flag, to the
 * OnDimensionItemSelected given at construction.
 */
package com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDialogPickerViewHolder;
import com.ralvevex.app4362.view.ItemPickerView;

public class OptionRecyclerAdapter extends RecyclerView.Adapter<BaseDialogPickerViewHolder> {

    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_COLOR = 1;

    private DimensionsModel mDimensionsModel;
    private ItemPickerView.OnDimensionItemSelected mOnDimensionItemSelected;
    private MenuController mMenuController;

    public OptionRecyclerAdapter(DimensionsModel dimensionsModel, ItemPickerView.OnDimensionItemSelected dimensionItemSelected, MenuController menuController) {
        mDimensionsModel = dimensionsModel;
        mMenuController = menuController;
        mOnDimensionItemSelected = dimensionItemSelected;
    }

    @Override
    public BaseDialogPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return mMenuController.getShopTemplate().getDialogPickerTextViewHolder(inflater, parent, mMenuController);
            case VIEW_TYPE_COLOR:
                return mMenuController.getShopTemplate().getDialogPickerColorViewHolder(inflater, parent, mMenuController);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseDialogPickerViewHolder holder, int position) {
        // Read again here, not cached, so the list must still hold as many entries as getItemCount
        // last reported.
        Option option = mDimensionsModel.getOptions().get(position);
        holder.bind(option, createDimensionClickedListener());
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mDimensionsModel.getOptions().get(position);
        // Option type 0 is shown as a colour, types 1 to 8 as text
        switch (option.getOptionType()) {
            case 0:
                return VIEW_TYPE_COLOR;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return VIEW_TYPE_TEXT;
            default:
                // The message names the whole model, not the option whose type was unknown. Types
                // such as 9 land here.
                throw new IllegalStateException("Unknown item type for " + mDimensionsModel);
        }
    }

    @Override
    public int getItemCount() {
        return mDimensionsModel.getOptions().size();
    }

    private OnDimensionClickedListener createDimensionClickedListener() {
        // A new lambda is made per bind. It calls the stored listener only when a holder invokes
        // it, so a null listener would fail at click time, not here.
        return (option, isSelected) -> mOnDimensionItemSelected.onItemSelected(option, isSelected);
    }

    /**
     * Callback type that holders receive in bind; both arguments are passed through unchanged.
     */
    public interface OnDimensionClickedListener {
        void onDimensionClicked(Option option, boolean isSelected);
    }
}
