// Stand-in for recyclerview-animators' AnimationAdapter (jp.wasabeef.recyclerview.adapters, jp.wasabeef:
// recyclerview-animators), whose served versions are AndroidX-only: wraps an adapter, delegates everything to it
// (its change notices included) and animates each item view as it is bound.
package jp.wasabeef.recyclerview.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mAdapter;
    // Fixed at 300 ms in this stub, which has no setDuration or setInterpolator as the library
    // has.
    private int mDuration = 300;
    private boolean mFirstOnly = true;
    private int mLastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
        super.setHasStableIds(adapter.hasStableIds());
    }

    /** With true, an item animates only the first time its position is shown. */
    public void setFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    /** Starts the item view's animation; the view is reset to its resting state before each bind. */
    protected abstract void animate(View itemView, int duration);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        animateBound(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
        animateBound(holder, position);
    }

    private void animateBound(RecyclerView.ViewHolder holder, int position) {
        clear(holder.itemView);
        if (!mFirstOnly || position > mLastPosition) {
            animate(holder.itemView, mDuration);
            mLastPosition = Math.max(mLastPosition, position);
        }
    }

    // Cancels the running animation and resets only alpha, while the library's clear also resets
    // scale, translation, rotation and pivot. A subclass animating any of those would find them
    // left over from an earlier bind.
    private static void clear(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        clear(holder.itemView);
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** Observers listen to the wrapped adapter, so its notify calls reach the RecyclerView. */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
