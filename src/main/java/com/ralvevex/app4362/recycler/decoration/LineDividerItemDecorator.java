/*
 * Draws a divider under each row except the last in a vertical list. getItemOffsets leaves a gap
 * the height of the divider's intrinsic size below each such row. onDraw paints the drawable into
 * that gap, from the parent's left padding to its right padding. Both methods pick rows with the
 * same test, so a line is drawn only where a gap was left.
 */
package com.ralvevex.app4362.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable under every row of a vertical list except the last, across the list
 * between its paddings.
 */
public class LineDividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public LineDividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter position is getItemCount() - 1, so with 5 items positions 0 to 3 get a
        // gap and 4 does not. NO_POSITION marks a view whose adapter position is not known, for
        // example one being removed.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin, which is where the offset from
            // getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }
}
