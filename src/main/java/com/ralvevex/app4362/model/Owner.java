/*
 * An owner profile with an id, user name and image name, filled by Gson from the JSON keys "id",
 * "userName" and "imageName" and also serializable through Java serialization.
 */
package com.ralvevex.app4362.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Owner implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("imageName")
    private String mImageName;

    /**
     * A fixed serial version, so serialized Owner objects stay readable as long as the class keeps
     * this value; changing it makes data serialized earlier unreadable.
     */
    private static final long serialVersionUID = -8582294137399292245L;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String userName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    @Override
    public String toString() {
        return Owner.class.getSimpleName() + ", mId<" + mId + "> userName<" + mUserName + ">, mImageName<" + mImageName + ">";
    }
}
