/*
 * Builds a vertical layout in code: a 14sp title with an 8dp gap below it, then a RecyclerView.
 * The list shows nothing until initRecycler supplies a layout manager and an adapter. The caller's
 * layout manager decides the list direction, for example a horizontal row of option values.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * A title above a list (the values of one product option).
 */
public class TitleListView extends LinearLayout {

    private final TextView mTitleView;
    private final RecyclerView mRecyclerView;

    public TitleListView(Context context) {
        this(context, null);
    }

    public TitleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8dp to pixels once; it is used as the title's bottom padding.
        int spacing = MeasureUtils.dp2px(getResources(), 8);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setPadding(0, 0, 0, spacing);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView = new RecyclerView(context);
        // The list is as wide as this view and as tall as its content.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * The layout manager is set before the adapter, so the adapter's items are laid out by the
     * caller's manager from the start.
     */
    public void initRecycler(LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
}
