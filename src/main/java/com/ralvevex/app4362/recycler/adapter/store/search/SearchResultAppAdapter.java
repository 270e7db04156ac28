package com.ralvevex.app4362.recycler.adapter.store.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.recycler.holder.store.SearchResultViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps found by the store search. A row's install icon flips the app's flag at once; when the
 * server refuses, updateInstallState flips it back.
 */
public class SearchResultAppAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    private final BaseContract mBaseContract;
    private final List<App> mApps = new ArrayList<>();

    public SearchResultAppAdapter(BaseContract baseContract) {
        mBaseContract = baseContract;
    }

    public void updateList(List<App> apps) {
        mApps.clear();
        mApps.addAll(apps);
        notifyDataSetChanged();
    }

    public void clearList() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /** Undoes the install flip of app (the one the row changed) and redraws its row. */
    public void updateInstallState(App app) {
        app.setIsInstalled(!app.isInstalled());
        int position = mApps.indexOf(app);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_app, parent, false),
                mBaseContract.getImageDownloader());
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bind(mApps.get(position));
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}
