/*
 * Shows a past search entry as a tappable app name; tapping the row posts SearchAppClickEvent
 * carrying the app from the most recent bind. bind casts the model to App, so any other
 * BaseSearchModel subtype throws ClassCastException.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.eventbus.store.SearchAppClickEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.model.store.BaseSearchModel;

import org.greenrobot.eventbus.EventBus;

public class PreviousSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up under the delimiter title id, the same id DelimiterViewHolder uses, so this row's
     * layout must hold a TextView with that id.
     */
    @BindView(R.id.delimiter_title_tv) TextView mSearchTv;

    private App mSearchAppModel;

    private View.OnClickListener mOnSearchItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new SearchAppClickEvent(mSearchAppModel));
        }
    };

    public PreviousSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(mOnSearchItemClickListener);
    }

    public void bind(BaseSearchModel baseSearchModel) {
        mSearchAppModel = (App) baseSearchModel;
        mSearchTv.setText(mSearchAppModel.name());
    }
}
