/*
 * Base for a profile tab card. Every constructor calls init(), which inflates the subclass's
 * getLayoutId() into this FrameLayout and caches the card root, title and counter views by id.
 * Subclasses decide how the icon, the selected and default states and the gradient background
 * look. The shared setters write text straight into the cached views and store a brand colour that
 * subclasses read when styling.
 */
package com.ralvevex.app4362.view.profiletab;

import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.BrandGradient;

public abstract class BaseProfileTabView extends FrameLayout {

    /**
     * Card found under R.id.tab in the inflated layout; subclasses recolour it or toggle its
     * selected state.
     */
    protected CardView mRoot;
    protected TextView mTitle;
    protected TextView mCounter;
    /**
     * Stays 0 until setBrandColor is called; BlueberryProfileTabView treats 0 as unset and falls
     * back to its own blue.
     */
    protected int mBrandColor;

    public BaseProfileTabView(Context context) {
        super(context);
        init();
    }

    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseProfileTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs inside the super constructor, before any subclass field initialisers. Overrides must
     * call super first so that mRoot, mTitle and mCounter exist. Fields assigned in an override
     * must have no initialiser, or Java will overwrite them once this returns. getLayoutId() must
     * not rely on subclass instance state.
     */
    @CallSuper
    public void init() {
        inflate(getContext(), getLayoutId(), this);
        mRoot = (CardView) findViewById(R.id.tab);
        mTitle = (TextView) findViewById(R.id.title);
        mCounter = (TextView) findViewById(R.id.count);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setIcon(@DrawableRes int iconRes);

    public abstract void setSelected();

    public abstract void setDefault();

    public abstract void setCardGradientBackground(BrandGradient brandGradient);

    public void setTitle(String tab) {
        mTitle.setText(tab);
    }

    public void setCounter(String count) {
        mCounter.setText(count);
    }

    /**
     * Parses the counter label as an int, so after setCounter("12") this returns 12. Text that is
     * not a plain integer throws NumberFormatException.
     */
    public int getCounter() {
        return Integer.valueOf(mCounter.getText().toString());
    }

    /**
     * Only stores the value; it has no visible effect until a subclass's setSelected reads it.
     */
    public void setBrandColor(int brandColor) {
        mBrandColor = brandColor;
    }
}
