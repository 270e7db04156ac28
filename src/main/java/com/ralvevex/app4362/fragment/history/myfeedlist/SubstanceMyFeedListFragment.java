/*
 * A variant of the feed list that inflates the substance profile layout and draws a line divider
 * between items.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;

public class SubstanceMyFeedListFragment extends BaseMyFeedListFragment {

    public static SubstanceMyFeedListFragment newInstance() {
        return new SubstanceMyFeedListFragment();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_feed_layout_substance;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider drawable is loaded with the fragment's context, which is available here
        // because the base class calls this method during onViewCreated.
        return new LineDividerItemDecorator(ContextCompat.getDrawable(
                getContext(), R.drawable.recycler_substance_feed_line_divider));
    }
}
