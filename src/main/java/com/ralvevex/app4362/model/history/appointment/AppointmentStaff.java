/*
 * Gson-mapped staff member on an appointment, giving name, image name and comment through getters;
 * there are no setters, so values stay as parsed.
 */
package com.ralvevex.app4362.model.history.appointment;

import com.google.gson.annotations.SerializedName;

public class AppointmentStaff {
    @SerializedName("name")
    private String mName;
    @SerializedName("comment")
    private String mComment;
    @SerializedName("imageName")
    private String mImageName;

    public String getName() {
        return mName;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getComment() {
        return mComment;
    }
}
