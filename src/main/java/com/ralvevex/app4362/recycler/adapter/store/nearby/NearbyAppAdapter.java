package com.ralvevex.app4362.recycler.adapter.store.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.recycler.holder.store.nearby.NearbyAppViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal cards of nearby apps. One card is the selected one (the map centres on it); its view
 * is marked selected. The install icon of a card goes to the OnInstallClickListener.
 */
public class NearbyAppAdapter extends RecyclerView.Adapter<NearbyAppViewHolder> {

    public interface OnInstallClickListener {
        void onInstallClick(App app);
    }

    private final ImageDownloader mImageDownloader;
    private final List<App> mApps = new ArrayList<>();
    private OnInstallClickListener mOnInstallClickListener;
    private int mSelectedPosition = 0;

    public NearbyAppAdapter(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    public void setOnInstallClickListener(OnInstallClickListener listener) {
        mOnInstallClickListener = listener;
    }

    public void updateList(List<App> apps) {
        mApps.clear();
        mApps.addAll(apps);
        mSelectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Selects the card at position. RecyclerView.NO_POSITION or a position outside the list keeps
     * the current selection.
     */
    public void updateItemByPosition(int position) {
        if (position < 0 || position >= mApps.size() || position == mSelectedPosition) return;
        int previous = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    public App getSelectedApp() {
        return mApps.isEmpty() ? null : mApps.get(mSelectedPosition);
    }

    /** Redraws the selected card, e.g. after its install state changed. */
    public void updateCurrentCard() {
        notifyItemChanged(mSelectedPosition);
    }

    @Override
    public NearbyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearbyAppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_app, parent, false),
                mImageDownloader);
    }

    @Override
    public void onBindViewHolder(NearbyAppViewHolder holder, int position) {
        App app = mApps.get(position);
        holder.bind(app);
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.findViewById(R.id.install).setOnClickListener(view -> {
            if (mOnInstallClickListener != null) mOnInstallClickListener.onInstallClick(app);
        });
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}
