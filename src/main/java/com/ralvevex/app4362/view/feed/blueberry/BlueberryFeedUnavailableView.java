/*
 * Blueberry variant of the base unavailable view. It returns its own layout and restyles the login
 * button as a bordered button tinted with the brand color from the inherited menu controller.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedUnavailableView;

public class BlueberryFeedUnavailableView extends BaseFeedUnavailableView {

    public BlueberryFeedUnavailableView(Context context) {
        super(context);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_unavailable_blueberry_layout;
    }

    @Override
    protected void initLoginButton(TextView loginButton) {
        // The brand color is read each time this hook runs, so the button takes whatever color the
        // menu controller reports then. Both the background and the text are derived from it.
        int brandColor = mMenuController.getBrandColor();
        loginButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(loginButton.getResources(), brandColor));
        loginButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
