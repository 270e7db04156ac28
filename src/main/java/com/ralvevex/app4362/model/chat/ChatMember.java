/*
 * Chat participant, either read from JSON or built locally, holding an id, name parts, an image
 * name and a member type. The full name is built on demand from the first and last names.
 */
package com.ralvevex.app4362.model.chat;

import com.ralvevex.app4362.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMember implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("memberType")
    private MemberType mMemberType;

    /**
     * Builds a member with only an id and a type, leaving the names and image null, as
     * createMessageToRetry does for the local owner.
     */
    public ChatMember(int id, MemberType memberType) {
        mId = id;
        mMemberType = memberType;
    }

    /**
     * Leaves the id at 0 and all other fields null until the setters run.
     */
    public ChatMember() {}

    public int id() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        this.mImageName = imageName;
    }

    public String firstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String lastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    /**
     * Nothing is cached, so the result reflects the latest setFirstName or setLastName.
     */
    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public MemberType memberType() {
        return mMemberType;
    }

    public void setMemberType(MemberType memberType) {
        this.mMemberType = memberType;
    }
}
