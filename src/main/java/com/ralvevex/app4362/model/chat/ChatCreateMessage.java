/*
 * Request body for sending a chat message, serialized by Gson, with each request tagged by a
 * random id. It is either a first message that opens a conversation with listed members, or a
 * message into an existing conversation by id. The factories pick the constructor for each case,
 * and fromChatMessage rebuilds a request from a stored message. createMessageToRetry goes the
 * other way, turning the request into a local NOT_SENT message.
 */
package com.ralvevex.app4362.model.chat;

import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.util.ChatRandomIdGenerator;
import com.ralvevex.app4362.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatCreateMessage {

    @SerializedName("members")
    private List<Member> mMembers;

    @SerializedName("body")
    private final String mBody;

    @SerializedName("conversationId")
    private final String mConversationId;

    @SerializedName("randomId")
    private String mRandomId;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    @SerializedName("location")
    private Location mLocation;


    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    /**
     * Used for new conversations: the conversation id stays null and the members name the
     * recipients.
     */
    private ChatCreateMessage(String body, List<Member> members) {
        this.mConversationId = null;
        this.mBody = body;
        this.mMembers = members;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    /**
     * Used for existing conversations: the members stay null and the conversation id routes the
     * message.
     */
    private ChatCreateMessage(String conversationId, String body) {
        this.mConversationId = conversationId;
        this.mBody = body;
        this.mMembers = null;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    public static ChatCreateMessage fromChatMessage(ChatMessage chatMessage) {
        // The random id made by this constructor is replaced below by the stored message's, so the
        // rebuilt request keeps the message's random id. Members, attachments and location are
        // taken as the same references.
        ChatCreateMessage chatCreateMessage = new ChatCreateMessage(chatMessage.conversationId(),
                chatMessage.body());
        chatCreateMessage.mMembers = chatMessage.members();
        chatCreateMessage.mRandomId = chatMessage.randomId();
        chatCreateMessage.mAttachments = chatMessage.attachments();
        chatCreateMessage.mLocation = chatMessage.getLocation();
        return chatCreateMessage;
    }

    public static ChatCreateMessage initialWithClients(List<Integer> clientIds, String body) {
        // Double-brace initialization: an anonymous ArrayList subclass whose initializer adds one
        // CLIENT member per id, in order, so ids [5, 9] give two members. A null clientIds throws
        // NullPointerException while the list is built.
        return new ChatCreateMessage(body, new ArrayList<Member>() {{
            for (Integer userId : clientIds) {
                add(new Member(userId, MemberType.CLIENT));
            }
        }});
    }

    public static ChatCreateMessage initialWithAdmin(String body) {
        // The admin member carries no id, only the ADMIN type, and the singleton list cannot be
        // changed afterwards.
        Member member = new Member(null, MemberType.ADMIN);
        return new ChatCreateMessage(body, Collections.singletonList(member));
    }

    public static ChatCreateMessage conversationMessage(String conversationId, String message) {
        return new ChatCreateMessage(conversationId, message);
    }

    public String body() {
        return mBody;
    }

    public List<Member> members() {
        return mMembers;
    }

    public String conversationId() {
        return mConversationId;
    }

    public String randomId() {
        return mRandomId;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        this.mAttachments = attachments;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    /**
     * The owner is built from the given id as a CLIENT, the status starts at NOT_SENT, and the
     * random id is the same as this request's. Members and attachments are passed through
     * Utils.cloneList before being set.
     */
    public ChatMessage createMessageToRetry(int userId, MessageType messageType) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setStatus(MessageStatus.NOT_SENT);
        chatMessage.setIsOwn(true);
        chatMessage.setRandomId(mRandomId);
        chatMessage.setBody(mBody);
        chatMessage.setMessageType(messageType);
        chatMessage.setOwner(new ChatMember(userId, MemberType.CLIENT));
        chatMessage.setConversationId(mConversationId);
        chatMessage.setMembers(Utils.cloneList(mMembers));
        chatMessage.setAttachments(Utils.cloneList(mAttachments));
        chatMessage.setLocation(mLocation);

        return chatMessage;
    }

    public static class Member implements Cloneable {

        @SerializedName("id")
        private final Integer mId;

        @SerializedName("memberType")
        private final MemberType mMemberType;

        public Member(Integer id, MemberType memberType) {
            this.mId = id;
            this.mMemberType = memberType;
        }

        public Integer id() {
            return mId;
        }

        public MemberType memberType() {
            return mMemberType;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Returns a fresh Member with the same id and type without calling super.clone.
            return new Member(mId, mMemberType);
        }
    }

}
