/*
 * Binds each App, together with the BaseContract, to a MyAppViewHolder using the same item_my_app
 * row for every position. The list is held by reference and never copied or replaced here. Whoever
 * owns the list must therefore call a notify method after changing it.
 */
package com.ralvevex.app4362.recycler.adapter.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.recycler.holder.store.MyAppViewHolder;

import java.util.List;

/**
 * Grid of the user's apps. It keeps the given list itself, so the install flags the presenter
 * changes show after notifyDataSetChanged.
 */
public class MyAppAdapter extends RecyclerView.Adapter<MyAppViewHolder> {

    private final List<App> mApps;
    private final BaseContract mBaseContract;

    public MyAppAdapter(List<App> apps, BaseContract baseContract) {
        mApps = apps;
        mBaseContract = baseContract;
    }

    @Override
    public MyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_app, parent, false));
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, int position) {
        holder.bind(mApps.get(position), mBaseContract);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty. With no items, onBindViewHolder is never called, so it needs
        // no null check of its own.
        return mApps == null ? 0 : mApps.size();
    }
}
