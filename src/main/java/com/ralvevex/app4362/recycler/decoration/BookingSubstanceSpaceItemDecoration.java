package com.ralvevex.app4362.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * Gaps of the Substance booking card rows (staff, dates): the first card starts at the screen
 * margin and every card is followed by a gap.
 */
public class BookingSubstanceSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int EDGE_DP = 16;
    private static final int GAP_DP = 8;

    private final int mEdge;
    private final int mGap;

    public BookingSubstanceSpaceItemDecoration(Context context) {
        mEdge = MeasureUtils.dp2px(context.getResources(), EDGE_DP);
        mGap = MeasureUtils.dp2px(context.getResources(), GAP_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = mEdge;
        }
        outRect.right = position == state.getItemCount() - 1 ? mEdge : mGap;
    }
}
