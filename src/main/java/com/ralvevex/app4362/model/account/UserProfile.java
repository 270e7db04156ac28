/*
 * Holds one user's profile as read from JSON through Gson's field annotations, including the
 * user's feed items and an optional chat conversation. Accessors return the stored fields
 * themselves, and the display name is built on demand from the two name parts.
 */
package com.ralvevex.app4362.model.account;

import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {

    private static final long serialVersionUID = 1943870840634544236L;

    @SerializedName("id")
    private int mId;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("feeds")
    private List<FeedModel> mFeeds;

    @SerializedName("chat")
    private ChatConversationModel mConversation;

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    public String firstName() {
        return mFirstName;
    }

    public String lastName() {
        return mLastName;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public List<FeedModel> feeds() {
        return mFeeds;
    }

    public ChatConversationModel conversation() {
        return mConversation;
    }

    /**
     * True when the JSON carried a chat conversation; check this before using conversation(),
     * which returns null otherwise.
     */
    public boolean hasConversation() {
        return mConversation != null;
    }

    @Override
    public String toString() {
        // The conversation part is printed through its own toString, or as "null" when absent.
        return UserProfile.class.getSimpleName() + ", id<" + mId
                + ">, name<" + fullName()
                + ">, conversation<" + conversation() + ">";
    }
}
