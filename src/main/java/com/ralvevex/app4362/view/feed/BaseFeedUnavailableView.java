/*
 * Feed item view whose only control of its own is a login button that opens the sign-in screen.
 * The subclass supplies the layout and restyles the button on every bind through initLoginButton,
 * after the parent has bound the model.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feed.FeedModel;

public abstract class BaseFeedUnavailableView extends BaseFeedView implements View.OnClickListener {

    private TextView mLoginButton;

    public BaseFeedUnavailableView(Context context) {
        super(context);
        init();
    }

    public BaseFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void init() {
        super.init();

        View root = inflate(getContext(), layoutId(), this);

        mLoginButton = (TextView) root.findViewById(R.id.login_button);
        mLoginButton.setOnClickListener(this);
    }

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expands, int position) {
        super.bindModel(feedModel, expands, position);

        // Runs after the parent's binding, so the subclass sees the item already bound when it
        // styles the button.
        initLoginButton(mLoginButton);
    }

    protected abstract void initLoginButton(TextView loginButton);

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_button) {
            // Relies on the inherited mMenuController having been set before the button is tapped.
            mMenuController.getNavigationController().goLoginSignIn();
        }
    }

}
