/*
 * Base for drawer list adapters, holding the caller's drawer item list, which subclasses read when
 * binding rows and counting items.
 */
package com.ralvevex.app4362.recycler.adapter.drawer;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.model.DrawerItem;

import java.util.List;

public abstract class BaseDrawerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    protected final List<DrawerItem> mData;

    public BaseDrawerAdapter(List<DrawerItem> data) {
        mData = data;
    }

    /**
     * Only the first item whose type matches gets the counter; if none match, nothing changes and
     * no redraw is requested.
     */
    public void updateItemCounter(int itemType, int counter) {
        for (int i = 0; i < mData.size(); ++i) {
            DrawerItem item = mData.get(i);
            if (item.type() == itemType) {
                item.setCounter(counter);
                notifyDataSetChanged();
                return;
            }
        }
    }
    
}
