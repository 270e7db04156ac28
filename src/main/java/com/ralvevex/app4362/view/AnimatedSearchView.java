/*
 * Adds one single-line EditText filling its width and starts hidden, except in the layout editor.
 * open shows it and scales it from zero to full width around a pivot at the right edge, then
 * focuses the field and shows the keyboard. close clears the text, hides the keyboard and scales
 * back to zero, hiding the view when that animation ends. Text changes reach the listener only
 * while mIsOpen is set.
 */
package com.ralvevex.app4362.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralvevex.app4362.util.SoftKeyboardUtils;

/**
 * A search field that unfolds from the right edge over the toolbar. While it is open every text
 * change goes to the OnSearchTextChangeListener.
 */
public class AnimatedSearchView extends FrameLayout {

    public interface OnSearchTextChangeListener {
        void onTextChanged(String text);
    }

    private static final long ANIMATION_DURATION_MS = 250;

    private final EditText mEditText;
    private OnSearchTextChangeListener mOnTextChangeListener;
    private boolean mIsOpen;

    public AnimatedSearchView(Context context) {
        this(context, null);
    }

    public AnimatedSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setHint(android.R.string.search_go);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Gated on mIsOpen, so text set while the view is closed is not reported.
                if (mIsOpen && mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChanged(s.toString());
                }
            }
        });
        // isInEditMode keeps the view visible in layout previews.
        if (!isInEditMode()) setVisibility(View.GONE);
    }

    public void setOnTextChangeListener(OnSearchTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /** Unfolds the field, focuses it and raises the keyboard. */
    public void open(Activity activity) {
        mIsOpen = true;
        // Cancelling a close that is still running drops its end action, which would otherwise
        // hide the view just reopened.
        animate().cancel();
        setVisibility(View.VISIBLE);
        // The pivot at the right edge makes the field grow leftwards from there; getWidth is 0
        // before the first layout, which puts the pivot at the left edge.
        setPivotX(getWidth());
        setScaleX(0f);
        animate().scaleX(1f).setDuration(ANIMATION_DURATION_MS).start();
        mEditText.requestFocus();
        if (activity != null) SoftKeyboardUtils.showKeyboard(activity, mEditText);
    }

    /** Clears the text (the listener hears the empty text), hides the keyboard and folds away. */
    public void close(Activity activity) {
        // Cleared while mIsOpen is still true, so the listener receives the empty string before
        // the flag drops.
        mEditText.setText("");
        mIsOpen = false;
        if (activity != null) SoftKeyboardUtils.hideKeyboard(activity, mEditText);
        setPivotX(getWidth());
        // GONE is set only when the fold finishes, so the animation stays visible; a later open
        // cancels this end action.
        animate().scaleX(0f).setDuration(ANIMATION_DURATION_MS)
                .withEndAction(() -> setVisibility(View.GONE)).start();
    }
}
