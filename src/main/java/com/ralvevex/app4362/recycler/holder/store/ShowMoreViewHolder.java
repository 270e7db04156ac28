/*
 * Shows a "show more" row in the search list. Tapping it posts AddAllItemsEvent with the show-more
 * type of the last bound model and the holder's current adapter position. bind casts to
 * ShowMoreModel, so other subtypes throw ClassCastException.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralvevex.app4362.model.eventbus.store.AddAllItemsEvent;
import com.ralvevex.app4362.model.store.BaseSearchModel;
import com.ralvevex.app4362.model.store.ShowMoreModel;

import org.greenrobot.eventbus.EventBus;

public class ShowMoreViewHolder extends RecyclerView.ViewHolder {

    private ShowMoreModel mShowMoreModel;

    public ShowMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // getAdapterPosition is read at click time, so the event carries the row's position at
        // that moment, which can be RecyclerView.NO_POSITION while the adapter is updating.
        itemView.setOnClickListener((View view) -> EventBus.getDefault().post(new AddAllItemsEvent(mShowMoreModel.getShowMoreType(), getAdapterPosition())));
    }

    public void bind(BaseSearchModel baseSearchModel) {
        mShowMoreModel = (ShowMoreModel) baseSearchModel;
    }
}
