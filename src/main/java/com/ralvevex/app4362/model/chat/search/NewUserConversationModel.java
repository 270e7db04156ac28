/*
 * Gson-mapped user entry among chat search results, holding first and last name, a numeric id, an
 * image name and an integer member type. Its view type 1 sets it apart from conversation entries,
 * which return 0.
 */
package com.ralvevex.app4362.model.chat.search;

import com.ralvevex.app4362.util.NameUtils;
import com.google.gson.annotations.SerializedName;

public class NewUserConversationModel extends BaseChatSearchModel {

    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("memberType")
    private int mMemberType;

    /**
     * Joins the two stored name parts through NameUtils.buildFullName. How null or empty parts are
     * handled is up to that helper.
     */
    public String getFullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    @Override
    public int getViewType() {
        return 1;
    }

}
