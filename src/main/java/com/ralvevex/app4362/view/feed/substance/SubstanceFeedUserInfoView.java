/*
 * Substance-styled author header for a feed card. It always shows the three-dots menu and inflates
 * the substance menu resource. Which menu items appear depends on isMyFeed(): report is offered
 * only on other people's posts, and edit and delete only on one's own.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class SubstanceFeedUserInfoView extends BaseFeedUserInfoView {

    public SubstanceFeedUserInfoView(Context context) {
        super(context);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isThreeDotsVisible() {
        // Always true for this style, so the overflow menu control is never hidden.
        return true;
    }

    @Override
    protected int menuResource() {
        return R.menu.menu_item_feed_substance;
    }

    @Override
    protected List<Pair<Integer, Boolean>> menuItemsVisibility() {
        // Read once into a final local so the anonymous list subclass below can capture it.
        final boolean isMyFeed = isMyFeed();
        // Double-brace initialisation builds an anonymous ArrayList subclass whose initialiser
        // adds three id-to-visible pairs. If isMyFeed() is true, the result is report false, edit
        // true and delete true; if false, each flag is reversed.
        return new ArrayList<Pair<Integer, Boolean>>() {{
            add(new Pair<>(R.id.menu_item_report, !isMyFeed));
            add(new Pair<>(R.id.menu_item_edit, isMyFeed));
            add(new Pair<>(R.id.menu_item_delete, isMyFeed));
        }};
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_user_info_substance_layout;
    }
}
