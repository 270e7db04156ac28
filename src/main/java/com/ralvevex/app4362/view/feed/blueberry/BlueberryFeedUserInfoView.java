/*
 * Blueberry variant of the user-info header. It picks its layout and menu resource, and it hides
 * both the three-dots control and the report menu item when the feed is the user's own.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class BlueberryFeedUserInfoView extends BaseFeedUserInfoView {

    public BlueberryFeedUserInfoView(Context context) {
        super(context);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_user_info_blueberry_layout;
    }

    @Override
    protected boolean isThreeDotsVisible() {
        return !isMyFeed();
    }

    @Override
    protected int menuResource() {
        return R.menu.menu_item_feed_blueberry;
    }

    @Override
    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        // The single pair maps the report item id to its visibility. For example, on one's own
        // feed isMyFeed() is true, so the pair becomes (menu_item_report, false), matching the
        // hidden three-dots control.
        return new ArrayList<Pair<Integer, Boolean>>() {{
            add(new Pair<>(R.id.menu_item_report, !isMyFeed()));
        }};
    }
}
