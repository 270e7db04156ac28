/*
 * A minimal client record of id and two name parts, filled by Gson or copied from a UserProfile by
 * fromUserProfile. The name parts have no getters and are read only through fullName and toString.
 */
package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.util.NameUtils;

/**
 * A client of the app, as found by the user search or taken from a user profile.
 */
public class User {

    @SerializedName("id")
    private int mId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    /**
     * Copies only id, first name and last name. All other profile data is left behind.
     */
    public static User fromUserProfile(UserProfile profile) {
        User user = new User();
        user.mId = profile.id();
        user.mFirstName = profile.firstName();
        user.mLastName = profile.lastName();
        return user;
    }

    public int id() {
        return mId;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    @Override
    public String toString() {
        return User.class.getSimpleName() + ", id<" + mId + ">, firstName<" + mFirstName + ">, lastName<" + mLastName + ">";
    }
}
