/*
 * Builds a SpannableString whose chosen ranges act as clickable links, drawn without underline in
 * a given color. addLink calls are chained and add spans to one shared SpannableString, which
 * build returns as-is. Later addLink calls therefore also change a string that was already built.
 */
package com.ralvevex.app4362.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpannableBuilder {

    private final SpannableString mSpannable;
    private final int mLinkColor;

    public LinkSpannableBuilder(String message, int linkColor) {
        mSpannable = new SpannableString(message);
        mLinkColor = linkColor;
    }

    /**
     * Uses the color given to the constructor.
     */
    public LinkSpannableBuilder addLink(int indexStart, int indexEnd, ClickableSpan clickableSpan) {
        return addLink(indexStart, indexEnd, mLinkColor, clickableSpan);
    }

    public LinkSpannableBuilder addLink(int indexStart, int indexEnd, final int linkColor,
                                        final ClickableSpan clickableSpan) {
        // Wraps the caller's span, so clicks go to it while drawing is overridden here.
        final ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickableSpan.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setUnderlineText(false);
                ds.setColor(linkColor);

            }
        };

        // The range includes start and excludes end, and EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of the link. Out-of-range indices make setSpan throw
        // IndexOutOfBoundsException.
        mSpannable.setSpan(linkSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return mSpannable;
    }
}
