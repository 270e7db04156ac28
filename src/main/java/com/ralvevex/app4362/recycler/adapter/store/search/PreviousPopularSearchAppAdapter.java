/*
 * Shows a flat list of BaseSearchModel items as three kinds of row, chosen by runtime type.
 * SearchDelimiterModel becomes a delimiter row, ShowMoreModel a show-more row, and anything else
 * an app row. getItemViewType maps the item to a type constant and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then chooses the bind call by holder class, so the type
 * mapping and the holder classes must stay in step.
 */
package com.ralvevex.app4362.recycler.adapter.store.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.store.BaseSearchModel;
import com.ralvevex.app4362.model.store.SearchDelimiterModel;
import com.ralvevex.app4362.model.store.ShowMoreModel;
import com.ralvevex.app4362.recycler.holder.store.DelimiterViewHolder;
import com.ralvevex.app4362.recycler.holder.store.PreviousSearchViewHolder;
import com.ralvevex.app4362.recycler.holder.store.ShowMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The popular and recent search sections: a delimiter row per section, its apps, and a "show
 * more" row when a section holds more apps than shown. It keeps the list it is given, because the
 * fragment rebuilds that list in place and then calls notifyDataSetChanged.
 */
public class PreviousPopularSearchAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_APP = 0;
    private static final int VIEW_TYPE_DELIMITER = 1;
    private static final int VIEW_TYPE_SHOW_MORE = 2;

    private List<BaseSearchModel> mItems = new ArrayList<>();

    public void updateList(List<BaseSearchModel> items) {
        // A null argument becomes an empty list, so getItemCount and the lookups by position never
        // meet null. A non-null list is stored as given, not copied.
        mItems = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        BaseSearchModel item = mItems.get(position);
        // Any other BaseSearchModel, including a subclass not tested here, falls through to the
        // app row.
        if (item instanceof SearchDelimiterModel) return VIEW_TYPE_DELIMITER;
        if (item instanceof ShowMoreModel) return VIEW_TYPE_SHOW_MORE;
        return VIEW_TYPE_APP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_DELIMITER:
                return new DelimiterViewHolder(inflater.inflate(R.layout.item_search_delimiter, parent, false));
            case VIEW_TYPE_SHOW_MORE:
                return new ShowMoreViewHolder(inflater.inflate(R.layout.item_search_show_more, parent, false));
            default:
                View view = inflater.inflate(R.layout.item_previous_search_app, parent, false);
                return new PreviousSearchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseSearchModel item = mItems.get(position);
        // The holder kind already matches the item, because both come from the view type of the
        // same position. Each bind receives the model still typed as BaseSearchModel.
        if (holder instanceof DelimiterViewHolder) {
            ((DelimiterViewHolder) holder).bind(item);
        } else if (holder instanceof ShowMoreViewHolder) {
            ((ShowMoreViewHolder) holder).bind(item);
        } else {
            ((PreviousSearchViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
