/*
 * Holds the client's profile as Gson maps it to and from JSON, with getters and setters over its
 * fields. The birthday is kept as epoch milliseconds and exposed as a Joda DateTime.
 * isValidForPurchaseOrBooking checks the four contact fields that a purchase or a booking needs.
 */
package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.util.Utils;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * The logged-in client's own account (Client/AppProfile). Stored as JSON in the preferences;
 * Serializable, as the edit profile screen saves it in its state.
 */
public class Account implements Serializable {

    /**
     * Primitive, so it is 0 when the JSON has no id; it has no setter.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("coverImageName")
    private String mCoverImageName;

    /**
     * 0 or 1, as picked in the edit profile screen.
     */
    @SerializedName("gender")
    private int mGender;

    /** Epoch milliseconds, as the backend sends every date. */
    @SerializedName("birthday")
    private Long mBirthday;

    @SerializedName("address")
    private AccountAddress mAddress;

    @SerializedName("settings")
    private AccountSettings mSettings;

    public int id() {
        return mId;
    }

    public String firstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String lastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String email() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String phoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String coverImageName() {
        return mCoverImageName;
    }

    public void setCoverImageName(String coverImageName) {
        mCoverImageName = coverImageName;
    }

    public int gender() {
        return mGender;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public DateTime birthday() {
        // Builds a new DateTime in the default time zone on each call. A missing birthday stays
        // null rather than becoming the epoch.
        return mBirthday == null ? null : new DateTime(mBirthday);
    }

    public void setBirthday(DateTime birthday) {
        // Keeps only the instant and drops the zone of the given DateTime, so birthday() returns
        // it in the default zone.
        mBirthday = birthday == null ? null : birthday.getMillis();
    }

    /**
     * May be null when the JSON lacks an address, since no default is supplied.
     */
    public AccountAddress address() {
        return mAddress;
    }

    public void setAddress(AccountAddress address) {
        mAddress = address;
    }

    /**
     * May be null; nothing here supplies a default.
     */
    public AccountSettings settings() {
        return mSettings;
    }

    public void setSettings(AccountSettings settings) {
        mSettings = settings;
    }

    /**
     * A purchase or a booking needs the contact data that the personal info dialog asks for:
     * first and last name, phone number and email.
     */
    public boolean isValidForPurchaseOrBooking() {
        // Example: an account with both names and an email but no phone number gives false.
        // Utils.isEmpty decides what counts as missing.
        return !Utils.isEmpty(mFirstName) && !Utils.isEmpty(mLastName)
                && !Utils.isEmpty(mPhoneNumber) && !Utils.isEmpty(mEmail);
    }

    @Override
    public String toString() {
        // Leaves out the birthday, gender, images, address and settings.
        return Account.class.getSimpleName() + ", id<" + mId + ">, firstName<" + mFirstName + ">, lastName<"
                + mLastName + ">, email<" + mEmail + ">, phoneNumber<" + mPhoneNumber + ">";
    }
}
