package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that switches visibility with a separate empty view based on its adapter's item
 * count. It hides itself and shows the empty view at zero items, and does the reverse otherwise.
 * The check runs after each setAdapter and on full data-change notifications from the adapter.
 */
public class RecyclerViewWithEmptyPlaceholder extends RecyclerView {

    private AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            Adapter<?> adapter =  getAdapter();
            // Nothing toggles while either the adapter or the empty view is null. setEmptyView
            // should therefore come before setAdapter, or the first toggle waits for the next
            // change notification.
            if(adapter != null && mEmptyView != null) {
                if(adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    RecyclerViewWithEmptyPlaceholder.this.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    RecyclerViewWithEmptyPlaceholder.this.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    private View mEmptyView;

    private Adapter<?> mObservedAdapter;

    public RecyclerViewWithEmptyPlaceholder(Context context) {
        super(context);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter stops old adapters from driving this view's
        // visibility after a swap.
        if(mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        mObservedAdapter = adapter;

        // Runs the check once right away, so the initial state matches the new adapter without
        // waiting for a notification.
        mEmptyObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }
}
