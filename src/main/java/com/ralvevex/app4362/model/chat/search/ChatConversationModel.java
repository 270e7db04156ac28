/*
 * Gson-mapped conversation entry for chat search, holding the id, unread count, conversation type,
 * last message and member list. Instances come either from JSON, through the serialized names on
 * the fields, or from fromMessage, which builds a one-member client-to-client conversation from a
 * single message. getUserConversationMap indexes such one-member client-to-client conversations by
 * that member's id, so the conversation with a given user can be looked up directly. View type 0
 * separates these entries from new-user entries, which report 1.
 */
package com.ralvevex.app4362.model.chat.search;

import com.ralvevex.app4362.model.chat.ChatMember;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatConversationModel extends BaseChatSearchModel implements Serializable {

    @SerializedName("conversationId")
    private String mId;
    @SerializedName("amountOfNewMessages")
    private int mAmountOfNewMessages;
    @SerializedName("type")
    private Type mType;
    @SerializedName("lastMessage")
    private ChatMessage mLastMessage;
    @SerializedName("members")
    private List<ChatMember> mMembers;

    /**
     * Seeds a conversation from one message: it takes that message's conversation id, sets an
     * unread count of 1 for the message, uses the CLIENT_TO_CLIENT type, and lists only the
     * message owner as a member. The list comes from Collections.singletonList and is immutable,
     * so add or remove calls on members() fail until setMembers replaces it.
     */
    public static ChatConversationModel fromMessage(ChatMessage message) {
        ChatConversationModel conversation = new ChatConversationModel();
        conversation.mId = message.conversationId();
        conversation.mAmountOfNewMessages = 1;
        conversation.mType = Type.CLIENT_TO_CLIENT;
        conversation.mLastMessage = message;
        conversation.mMembers = Collections.singletonList(message.owner());
        return conversation;
    }

    public String id() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int amountOfNewMessages() {
        return mAmountOfNewMessages;
    }

    public void setAmountOfNewMessages(int amountOfNewMessages) {
        mAmountOfNewMessages = amountOfNewMessages;
    }

    public Type type() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public ChatMessage lastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        mLastMessage = lastMessage;
    }

    public List<ChatMember> members() {
        return mMembers;
    }

    public void setMembers(List<ChatMember> members) {
        mMembers = members;
    }

    /**
     * Keeps only CLIENT_TO_CLIENT conversations that have exactly one member, and keys each one by
     * that member's id. If two kept conversations share a member id, the one that comes later in
     * iteration order wins. A CLIENT_TO_CLIENT entry with a null members list throws here, and an
     * empty collection yields an empty map.
     */
    public static Map<Integer, ChatConversationModel> getUserConversationMap(Collection<ChatConversationModel> models) {
        Map<Integer, ChatConversationModel> userConversationMap = new HashMap<>();
        for (ChatConversationModel model : models) {
            if (model.type() == Type.CLIENT_TO_CLIENT && model.members().size() == 1) {
                userConversationMap.put(model.members().get(0).id(), model);
            }
        }
        return userConversationMap;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Gson maps each constant to the name string "0" to "3" given in SerializedName. mValue
     * mirrors the same number, but Gson does not read it.
     */
    public enum Type {

        @SerializedName("0")
        UNKNOWN_TO_SUPER_ADMIN(0),
        @SerializedName("1")
        ADMIN_TO_SUPER_ADMIN(1),
        @SerializedName("2")
        CLIENT_TO_ADMIN(2),
        @SerializedName("3")
        CLIENT_TO_CLIENT(3);

        private final int mValue;

        Type(int value) {
            mValue = value;
        }

        private int value() {
            return mValue;
        }
    }

}
