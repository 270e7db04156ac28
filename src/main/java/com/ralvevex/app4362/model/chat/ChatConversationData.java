/*
 * Describes which chat to open: an existing conversation known by id, or a pending one aimed at a
 * user or the admin, with a title and an optional first message. Static factories fill in the
 * fields for each case. mPendingUserId doubles as a tag, holding NO_USER, ADMIN or a real user id.
 * Setters let callers add the conversation id once one exists.
 */
package com.ralvevex.app4362.model.chat;

import com.ralvevex.app4362.model.account.User;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;

import java.io.Serializable;

public final class ChatConversationData implements Serializable {

    public static final int ADMIN = 0;
    public static final int NO_USER = -1;

    private String mTitle;
    private String mConversationId;

    /**
     * Starts at NO_USER, so objects built by existedWithUser report neither a pending user nor the
     * admin.
     */
    private int mPendingUserId = NO_USER;

    private ChatInitialMessage mInitialMessage;

    /**
     * Creates conversation with specific user without message
     *
     * @param conversationUser user from search
     */
    public static ChatConversationData initialWithUser(NewUserConversationModel conversationUser) {
        ChatConversationData conversationData = new ChatConversationData();
        conversationData.mTitle = conversationUser.getFullName();
        conversationData.mPendingUserId = conversationUser.getId();
        return conversationData;
    }

    /**
     * Creates conversation with specific user without message
     *
     * @param conversationUser user from User profile
     */
    public static ChatConversationData initialWithUser(User conversationUser) {
        ChatConversationData conversationData = new ChatConversationData();
        conversationData.mTitle = conversationUser.fullName();
        conversationData.mPendingUserId = conversationUser.id();
        return conversationData;
    }

    /**
     * Creates conversation with specific user from existing conversation
     *
     * @param user       user from existing conversations
     * @param adminTitle title used when the member is the admin
     */
    public static ChatConversationData existedWithUser(ChatConversationModel user, String adminTitle) {
        ChatConversationData conversationData = new ChatConversationData();
        conversationData.mConversationId = user.id();
        // An empty member list throws IllegalStateException; only the first member decides the
        // title.
        if (user.members().isEmpty()) {
            throw new IllegalStateException("Must be members in conversation!");
        }
        ChatMember member = user.members().get(0);
        // Only an ADMIN first member gets adminTitle; a SUPER_ADMIN or CLIENT first member is
        // shown by full name.
        conversationData.mTitle = member.memberType() != MemberType.ADMIN ? member.fullName() : adminTitle;
        return conversationData;
    }

    public static ChatConversationData withAdmin(String title, ChatInitialMessage initialMessage) {
        ChatConversationData conversationData = new ChatConversationData();
        conversationData.mTitle = title;
        conversationData.mInitialMessage = initialMessage;
        // ADMIN (0) marks the admin as the pending recipient; no conversation id is set yet.
        conversationData.mPendingUserId = ADMIN;
        return conversationData;
    }

    public String title() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String conversationId() {
        return mConversationId;
    }

    public boolean hasConversationId() {
        return mConversationId != null;
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    public void setInitialMessage(ChatInitialMessage initialMessage) {
        this.mInitialMessage = initialMessage;
    }

    public ChatInitialMessage initialMessage() {
        return mInitialMessage;
    }

    public int pendingUserId() {
        return mPendingUserId;
    }

    public boolean hasPendingUserId() {
        // True only for a real user id. withAdmin leaves 0 and existedWithUser leaves -1, and both
        // give false, while initialWithUser with id 42 gives true. A user whose id is 0 would read
        // as the admin here.
        return mPendingUserId != NO_USER && mPendingUserId != ADMIN;
    }

    public boolean isPendingUserAdmin() {
        return mPendingUserId == ADMIN;
    }

    public void setPendingUserId(int pendingUserId) {
        this.mPendingUserId = pendingUserId;
    }

}
