/*
 * Shows a flat list of product options, choosing one of two fixed layouts per option: a colour row
 * or a text row, each with its own holder class. The list starts empty and is filled only through
 * addAll, which replaces the whole content and redraws. getItemViewType chooses the layout from
 * the option's type, and onBindViewHolder makes the same choice again to know which holder class
 * to cast to.
 */
package com.ralvevex.app4362.recycler.adapter.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.holder.shop.cart.ItemSubstanceColorOptionViewHolder;
import com.ralvevex.app4362.recycler.holder.shop.cart.ItemSubstanceTextOptionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubstanceCartOptionRecyclerAdapter extends RecyclerView.Adapter {

    private static final int TEXT_VIEW_TYPE = 0;
    private static final int COLOR_VIEW_TYPE = 1;

    /**
     * Owned by the adapter. addAll copies items in, so later changes to the caller's list are not
     * seen.
     */
    private List<Option> mOptionList = new ArrayList<>();

    public void addAll(List<Option> optionList) {
        // Clearing first makes this a replace, not an append: passing two options after five
        // leaves two rows.
        mOptionList.clear();
        mOptionList.addAll(optionList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Option option = mOptionList.get(position);
        // Option type 0 is shown as a colour, types 1 to 8 as text
        switch (option.getOptionType()) {
            case 0:
                return COLOR_VIEW_TYPE;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return TEXT_VIEW_TYPE;
            // Any other type, such as 9 or -1, stops with IllegalArgumentException before a holder
            // is made.
            default:
                throw new IllegalArgumentException("Option type not found");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TEXT_VIEW_TYPE:
                View textView = inflater.inflate(R.layout.item_substance_text_option, parent, false);
                return new ItemSubstanceTextOptionViewHolder(textView);
            case COLOR_VIEW_TYPE:
                View colorView = inflater.inflate(R.layout.item_substance_color_option, parent, false);
                return new ItemSubstanceColorOptionViewHolder(colorView);
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the type is worked out the same way as when the holder was
        // created. The default branch is never reached, since getItemViewType returns only the two
        // constants or throws.
        int viewType = getItemViewType(position);
        Option option = mOptionList.get(position);

        switch (viewType) {
            case TEXT_VIEW_TYPE:
                ((ItemSubstanceTextOptionViewHolder) holder).bind(option);
                break;
            case COLOR_VIEW_TYPE:
                ((ItemSubstanceColorOptionViewHolder) holder).bind(option);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }
}
