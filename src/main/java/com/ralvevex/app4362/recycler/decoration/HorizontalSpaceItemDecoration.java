package com.ralvevex.app4362.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * Half the space on each side of every item: items of a horizontal list are a full space apart,
 * and the rows of a vertical list get side margins.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 8;

    private final int mHalfSpace;

    public HorizontalSpaceItemDecoration(Context context) {
        mHalfSpace = MeasureUtils.dp2px(context.getResources(), SPACE_DP) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHalfSpace;
        outRect.right = mHalfSpace;
    }
}
