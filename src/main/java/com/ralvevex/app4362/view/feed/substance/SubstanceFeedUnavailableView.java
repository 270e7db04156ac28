/*
 * Substance-styled card for feed content that cannot be shown, with a login button. The inherited
 * unavailable view drives it, and this subclass supplies the layout resource and a login button
 * background built from the brand gradient.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedUnavailableView;

public class SubstanceFeedUnavailableView extends BaseFeedUnavailableView {

    public SubstanceFeedUnavailableView(Context context) {
        super(context);
    }

    public SubstanceFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLoginButton(TextView loginButton) {
        // Uses the same substance button background as the other substance cards, built from
        // mMenuController's brand gradient; mMenuController must be set before this runs.
        loginButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(loginButton.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_unavailable_substance_layout;
    }
}
