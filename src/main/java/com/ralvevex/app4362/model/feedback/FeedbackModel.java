/*
 * Describes one feedback form as Gson reads it: ids, name, flags and three separate lists of
 * questions grouped by kind. Each list starts null and stays null if its JSON key is absent, so a
 * form may lack any kind. Compare the type and typeOfShow ints against the constants in the nested
 * Type and TypeOfShow interfaces.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackModel implements Serializable {

    @SerializedName("feedbackId")
    private int feedbackId;

    @SerializedName("applicationId")
    private int applicationId;

    /**
     * Null rather than empty when the form has no simple questions; the radio and emoji lists
     * below behave the same way.
     */
    @SerializedName("simpleQuestions")
    private List<SimpleQuestion> simpleQuestions = null;

    @SerializedName("radioQuestions")
    private List<RadioQuestion> radioQuestions = null;

    @SerializedName("emojiQuestions")
    private List<EmojiQuestion> emojiQuestions = null;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    @SerializedName("typeOfShow")
    private int typeOfShow;

    @SerializedName("isActive")
    private boolean isActive;

    public int getFeedbackId() {
        return feedbackId;
    }

    public List<SimpleQuestion> getSimpleQuestions() {
        return simpleQuestions;
    }

    public List<RadioQuestion> getRadioQuestions() {
        return radioQuestions;
    }

    public List<EmojiQuestion> getEmojiQuestions() {
        return emojiQuestions;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getTypeOfShow() {
        return typeOfShow;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getApplicationId() {
        return applicationId;
    }

    /**
     * Each constant is one more than the one before, so BOOKING is 0 and PURCHASE is 1, matching
     * the server's integer codes.
     */
    public interface Type {
        int BOOKING = 0;
        int PURCHASE = BOOKING + 1;
    }

    /**
     * BEFORE is 0 and AFTER is 1, read from the "typeOfShow" key.
     */
    public interface TypeOfShow {
        int BEFORE = 0;
        int AFTER = BEFORE + 1;
    }
}
