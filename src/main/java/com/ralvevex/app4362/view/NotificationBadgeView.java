/*
 * A small badge that shows a numeric count. Its background drawable and its text can be recolored
 * separately.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorFilterHelper;

public class NotificationBadgeView extends FrameLayout {

    private TextView mNotificationBadge;

    public NotificationBadgeView(Context context) {
        super(context);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View mainView = inflate(getContext(), R.layout.content_badge_text, this);
        mNotificationBadge = (TextView) mainView.findViewById(R.id.notification_counter_tv);
    }

    public void setNotificationCount(int count) {
        // The count is shown as a plain decimal string, so 0 and negative values appear as they
        // are.
        mNotificationBadge.setText(String.valueOf(count));
    }

    public void setBadgeColor(@ColorInt int color) {
        // Tints the text view's background drawable through ColorFilterHelper rather than
        // replacing it.
        ColorFilterHelper.colorifyDrawable(mNotificationBadge.getBackground(), color);
    }

    public void setTextColor(@ColorInt int color) {
        mNotificationBadge.setTextColor(color);
    }

}
