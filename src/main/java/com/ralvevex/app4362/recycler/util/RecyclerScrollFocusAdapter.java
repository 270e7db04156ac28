/*
 * Scroll listener that tracks which list item sits nearest the vertical centre of a RecyclerView
 * and reports changes of that item. The first onScrolled call caches the layout manager and a band
 * around the centre measured from the view's height at that moment. Each scroll scans the visible
 * items, picks the one whose middle is inside the band and closest to the centre, and reports it.
 * When that item changes, onFocusLost fires for the old position before onFocusReached fires for
 * the new one. A registered OnFocusScrollListener receives both events.
 */
package com.ralvevex.app4362.recycler.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import timber.log.Timber;

public class RecyclerScrollFocusAdapter extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mManager;
    private volatile boolean mIsInitialized = false;
    /**
     * Starts at -1, the value of RecyclerView.NO_POSITION. It never returns to -1, so focus stays
     * on the last item even after every item has left the band.
     */
    private volatile int mCurrentFocusedPosition = -1;
    private double mCenterAreaFrom;
    private double mCenterAreaTo;
    private OnFocusScrollListener mOnFocusScrollListener;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!mIsInitialized) {
            final int recyclerViewHeight = recyclerView.getHeight();
            // Integer division runs before the multiply, so the band reaches 40% of half the
            // height on each side of the centre. Example: height 1001 gives half 500, allowance
            // 200.0 and a band from 300.0 to 700.0. The height is read only once, so later resizes
            // keep the first band.
            final double allowedErrorSize = recyclerViewHeight / 2 * 0.4d;
            final double center = recyclerViewHeight / 2;
            mCenterAreaFrom = center - allowedErrorSize;
            mCenterAreaTo = center + allowedErrorSize;
            // The cast throws ClassCastException unless the RecyclerView uses a
            // LinearLayoutManager or a subclass.
            mManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mIsInitialized = true;
        }

        int firstVisiblePosition = mManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = mManager.findLastVisibleItemPosition();
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) {
            // If at least one validation fails, then no items in list and we have nothing to track, nothing to calculate
            return;
        }

        // Among the items whose middle lies strictly inside the band, the one closest to the
        // centre wins.
        final double center = (mCenterAreaFrom + mCenterAreaTo) / 2;
        // Stays NO_POSITION when no visible item's middle falls inside the band.
        int closestPosition = RecyclerView.NO_POSITION;
        double closestDistance = Double.MAX_VALUE;
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
            View view = mManager.findViewByPosition(i);
            // Integer halving drops an odd pixel; a 101px view at top 250 has its middle at 300.
            int middleViewHeight = view.getHeight() / 2;
            final double focusedViewMiddleTopOffset = view.getTop() + middleViewHeight;
            // Both bounds are strict, so an item whose middle sits exactly on a band edge does not
            // qualify.
            if (mCenterAreaFrom < focusedViewMiddleTopOffset && focusedViewMiddleTopOffset < mCenterAreaTo) {
                final double distance = Math.abs(focusedViewMiddleTopOffset - center);
                // Strict less-than lets the lower position win when two items are equally distant.
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestPosition = i;
                }
            }
        }
        // Events fire only when a qualifying item differs from the current one, so repeated
        // scrolls with the same centred item send nothing.
        if (closestPosition != RecyclerView.NO_POSITION && mCurrentFocusedPosition != closestPosition) {
            if (mCurrentFocusedPosition != RecyclerView.NO_POSITION) {
                notifyOnFocusLost(mCurrentFocusedPosition);
            }
            mCurrentFocusedPosition = closestPosition;
            notifyOnFocusReached(mCurrentFocusedPosition);
        }
    }

    /**
     * Returns -1 until some item has first entered the band.
     */
    public int getFocusedPosition() {
        return mCurrentFocusedPosition;
    }

    private void notifyOnFocusReached(int position) {
        Timber.d("notifyOnFocusReached, position " + position);
        if (null != mOnFocusScrollListener) {
            mOnFocusScrollListener.onFocusReached(position);
        }
    }

    private void notifyOnFocusLost(int position) {
        Timber.d("notifyOnFocusLost, position " + position);
        if (null != mOnFocusScrollListener) {
            mOnFocusScrollListener.onFocusLost(position);
        }
    }

    public OnFocusScrollListener getOnFocusScrollListener() {
        return mOnFocusScrollListener;
    }

    public void setOnFocusScrollListener(OnFocusScrollListener listener) {
        mOnFocusScrollListener = listener;
    }

    /**
     * Receives the adapter positions reported by the layout manager's visible-item queries.
     */
    public interface OnFocusScrollListener {
        void onFocusReached(int index);
        void onFocusLost(int index);
    }

}
