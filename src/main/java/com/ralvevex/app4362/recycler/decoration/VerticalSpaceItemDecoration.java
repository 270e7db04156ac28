package com.ralvevex.app4362.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * Space between the rows of a vertical list (cards), and the same above the first row.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    private final int mSpace;

    public VerticalSpaceItemDecoration(Context context) {
        mSpace = MeasureUtils.dp2px(context.getResources(), SPACE_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
    }
}
