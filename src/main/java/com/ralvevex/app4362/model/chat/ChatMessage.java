/*
 * One chat message that serves both as a Gson model and as a row in the chat list, where getType
 * marks it as a message entry. Server fields such as id, time, status, owner and attachments come
 * from JSON. The local send path fills the members, random id and NOT_SENT status through setters,
 * as createMessageToRetry does. The image/video, file and audio lists and the attachment model are
 * separate fields set by callers; nothing in this class derives them from mAttachments.
 */
package com.ralvevex.app4362.model.chat;

import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.file.AttachmentModel;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatMessage extends ListItem implements Serializable {
    /**
     * Has no serialized name and no link to mAttachments; it stays null until setAttachmentModel
     * is called.
     */
    private AttachmentModel mAttachmentModel;
    @SerializedName("type")
    private MessageType mMessageType;

    @SerializedName("location")
    private Location mLocation;

    public AttachmentModel getAttachmentModel() {
        return mAttachmentModel;
    }

    public void setAttachmentModel(AttachmentModel attachmentModel) {
        mAttachmentModel = attachmentModel;
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public void setMessageType(MessageType messageType) {
        mMessageType = messageType;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    @SerializedName("id")
    private int mId;

    @SerializedName("createdOn")
    private long mCreatedOn;

    @SerializedName("isOwn")
    private boolean mIsOwn;

    @SerializedName("status")
    private MessageStatus mStatus;

    @SerializedName("owner")
    private ChatMember mOwner;

    @SerializedName("conversationId")
    private String mConversationId;

    /**
     * Carries the same random id as the ChatCreateMessage built from it or into it, in both
     * fromChatMessage and createMessageToRetry.
     */
    @SerializedName("randomId")
    private String mRandomId;

    @SerializedName("body")
    private String mBody;

    /**
     * Set on the local send path; ChatCreateMessage.fromChatMessage reads it back as the request's
     * member list.
     */
    private List<ChatCreateMessage.Member> mMembers;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    private List<ServerAttachment> mImageVideoAttachments;
    private List<ServerAttachment> mFileAttachments;
    private List<ServerAttachment> mAudioAttachments;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long createdOn) {
        mCreatedOn = createdOn;
    }

    public boolean isOwn() {
        return mIsOwn;
    }

    public void setIsOwn(boolean ownFlag) {
        mIsOwn = ownFlag;
    }

    public void setStatus(MessageStatus status) {
        mStatus = status;
    }

    public MessageStatus status() {
        return mStatus;
    }

    public ChatMember owner() {
        return mOwner;
    }

    public void setOwner(ChatMember owner) {
        this.mOwner = owner;
    }

    public String conversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    public void setRandomId(String randomId) {
        this.mRandomId = randomId;
    }

    public String randomId() {
        return mRandomId;
    }

    public String body() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    /**
     * True only for a non-null list of exactly one; check this before calling firstAttachment.
     */
    public boolean hasOnlyOneAttachment() {
        return mAttachments != null && mAttachments.size() == 1;
    }

    /**
     * Throws NullPointerException when no attachments were set and IndexOutOfBoundsException on an
     * empty list, so call it only after hasOnlyOneAttachment or an equivalent check.
     */
    public ServerAttachment firstAttachment() {
        return mAttachments.get(0);
    }

    public List<ServerAttachment> attachments() {
        // A null list yields a new empty list on each call. Adding to that list does not change
        // the message, so use setAttachments to store attachments.
        return mAttachments != null ? mAttachments : new ArrayList<ServerAttachment>();
    }

    public void setAttachments(List<ServerAttachment> mAttachments) {
        this. mAttachments = mAttachments;
    }

    public void setImageVideoAttachments(List<ServerAttachment> imageVideoAttachments) {
        mImageVideoAttachments = imageVideoAttachments;
    }

    public List<ServerAttachment> imageVideoAttachments() {
        return mImageVideoAttachments;
    }

    public void setFileAttachments(List<ServerAttachment> fileAttachments) {
        mFileAttachments = fileAttachments;
    }

    public List<ServerAttachment> fileAttachments() {
        return mFileAttachments;
    }

    public void setAudioAttachments(List<ServerAttachment> audioAttachments) {
        mAudioAttachments = audioAttachments;
    }

    public List<ServerAttachment> audioAttachments() {
        return mAudioAttachments;
    }

    public List<ChatCreateMessage.Member> members() {
        return mMembers;
    }

    public void setMembers(List<ChatCreateMessage.Member> members) {
        this.mMembers = members;
    }

    @Override
    public String toString() {
        // Leaves out status, owner and attachments; it prints only the id, time, ownership flag,
        // conversation id and body.
        return getClass().getSimpleName() + ", id<" + mId
                + ">, createdOn<" + mCreatedOn
                + ">, isOwn<" + mIsOwn
                + ">, conversationId<" + mConversationId
                + ">, body<" + mBody
                + ">";
    }

    @Override
    public int getType() {
        return ListItem.TYPE_MESSAGE;
    }

}
