/*
 * Shows a section heading in the store search list. bind expects a SearchDelimiterModel behind the
 * BaseSearchModel type and throws ClassCastException for any other subtype; the heading text comes
 * from getDelimiterText.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.store.BaseSearchModel;
import com.ralvevex.app4362.model.store.SearchDelimiterModel;

public class DelimiterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delimiter_title_tv) TextView mDelimiterTitleTv;

    public DelimiterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(BaseSearchModel baseSearchModel) {
        SearchDelimiterModel searchDelimiterModel = (SearchDelimiterModel) baseSearchModel;
        mDelimiterTitleTv.setText(searchDelimiterModel.getDelimiterText());
    }
}
