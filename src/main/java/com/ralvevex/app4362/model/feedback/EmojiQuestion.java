/*
 * Holds one emoji-style question as Gson reads it: its id, its text and the list of emoji variants
 * offered as answers.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmojiQuestion extends BaseQuestion implements Serializable {

    @SerializedName("emojiQuestionId")
    private int emojiQuestionId;

    @SerializedName("text")
    private String text;

    /**
     * Stays null when the JSON has no "variants" key, so check it before iterating.
     */
    @SerializedName("variants")
    private List<EmojiVariantsModel> variants;

    public List<EmojiVariantsModel> getVariants() {
        return variants;
    }

    public int getEmojiQuestionId() {
        return emojiQuestionId;
    }

    public String getText() {
        return text;
    }
}
