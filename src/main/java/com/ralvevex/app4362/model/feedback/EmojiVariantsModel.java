/*
 * One selectable emoji answer: a numeric variant and an image URL from JSON, plus a local
 * animation flag.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmojiVariantsModel implements Serializable {

    @SerializedName("variant")
    private int variant;

    @SerializedName("emojiUrl")
    private String url;

    /**
     * Local UI state with no JSON key mapping; it starts false and changes only through
     * setAnimated.
     */
    private boolean mIsAnimated = false;

    public boolean isAnimated() {
        return mIsAnimated;
    }

    public void setAnimated(boolean animated) {
        mIsAnimated = animated;
    }

    public int getVariant() {
        return variant;
    }

    public String getUrl() {
        return url;
    }
}
