package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * The contact data a client gives before a purchase or a booking. Fields left null are not sent.
 */
public class ClientContactInfo {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
