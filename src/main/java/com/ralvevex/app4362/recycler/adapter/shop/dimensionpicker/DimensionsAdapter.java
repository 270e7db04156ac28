/*
 * Holds the options shown in a dimension picker and lets callers edit that list directly. addAll
 * replaces it, addOrRemoveOption removes an option or adds one in place of any with the same name,
 * and getSelectedOptions returns the live list. setPreviousSelectedOptions marks options that also
 * appear in given DimensionsModels. Rows are text or colour holders from the shop template passed
 * in, chosen by option type.
 */
package com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.model.shop.DimensionsModel;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app4362.recycler.holder.shop.dimensionpicker.BaseDimensionViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DimensionsAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_COLOR = 1;

    private List<Option> mOptionList = new ArrayList<>();
    private AbstractShopTemplate mTemplate;

    public DimensionsAdapter(AbstractShopTemplate template) {
        mTemplate = template;
    }

    public void addAll(List<Option> optionList) {
        mOptionList.clear();
        mOptionList.addAll(optionList);
        notifyDataSetChanged();
    }

    /**
     * For every model, each current option that the model's list contains (by equals) gets picker
     * state 0 when that list also holds an option with an equal value. Unmatched options keep
     * their state. A null argument throws NullPointerException at the loop, and requiresUpdate
     * false changes state without redrawing.
     */
    public void setPreviousSelectedOptions(List<DimensionsModel> dimensionsModels, boolean requiresUpdate) {
        for (DimensionsModel dimensionsModel : dimensionsModels) {
            List<Option> componentsWithPreviousPicked = dimensionsModel.getOptions();
            for (Option pickerValue : mOptionList) {
                if (componentsWithPreviousPicked.contains(pickerValue)) {
                    for (Option previousDimension : componentsWithPreviousPicked) {
                        // getValue is called on each previous option, so a null value there throws
                        // NullPointerException.
                        if (previousDimension.getValue().equals(pickerValue.getValue())) {
                            pickerValue.setPickerValueState(0);
                        }
                    }
                }
            }
        }

        if (requiresUpdate) {
            notifyDataSetChanged();
        }
    }

    public void addOrRemoveOption(Option option, boolean isRemove) {
        // Neither branch calls notify, so the rows on screen stay as they were until the next
        // refresh.
        if (isRemove) {
            // Relies on Option.equals and drops only the first match.
            mOptionList.remove(option);
        } else {
            cleverAdd(option);
        }
    }

    /**
     * Removes every option whose name equals the new option's name, then appends the new one.
     * Picking "M" after "S" under the same name leaves one entry, now last. Iterator.remove is
     * used so the loop does not throw ConcurrentModificationException.
     */
    private void cleverAdd(Option option) {
        Iterator<Option> iterator = mOptionList.iterator();
        while (iterator.hasNext()) {
            Option current = iterator.next();
            if (current.getName().equals(option.getName())) {
                iterator.remove();
            }
        }

        mOptionList.add(option);
    }

    public List<Option> getSelectedOptions() {
        // Returns the list itself, not a copy, so caller changes alter this adapter's data.
        return mOptionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                return mTemplate.getDimensionTextViewHolder(inflater, parent);
            case VIEW_TYPE_COLOR:
                return mTemplate.getDimensionColorViewHolder(inflater, parent);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // With four options, only position 3 is bound as last.
        boolean isLastPosition = position == getItemCount() - 1;
        Option option = mOptionList.get(position);

        switch (viewType) {
            case VIEW_TYPE_TEXT:
                ((BaseDimensionViewHolder) holder).bind(option, isLastPosition);
                break;
            case VIEW_TYPE_COLOR:
                ((BaseDimensionViewHolder) holder).bind(option, isLastPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mOptionList.get(position);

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
                throw new IllegalStateException("Unknown item type for " + option);
        }
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }
}
