/*
 * Holds the business details that Gson reads for the About page, with plain getters over the
 * fields. A field whose key is missing stays null, or 0 for the time offset. locations,
 * phoneNumbers and getSocialLinks replace null with an empty value, while the other getters return
 * the field as read.
 */
package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Location;

import java.util.Collections;
import java.util.List;

/**
 * The business details shown on the About page.
 */
public class AppDetailsModel {

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("imageIconName")
    private String mImageIconName;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("coverPhoto")
    private String mCoverPhoto;

    @SerializedName("locations")
    private List<Location> mLocations;

    @SerializedName("phoneNumbers")
    private List<PhoneNumber> mPhoneNumbers;

    /**
     * A single object, not a list, despite its plural key.
     */
    @SerializedName("socialLinks")
    private SocialLink mSocialLinks;

    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;

    /**
     * Hours from GMT; 0 when the JSON leaves it out.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("termsOfUseText")
    private String mTermsOfUseText;

    public String name() {
        return mName;
    }

    public String description() {
        return mDescription;
    }

    public String email() {
        return mEmail;
    }

    public String imageIconName() {
        return mImageIconName;
    }

    public String imageName() {
        return mImageName;
    }

    public String getCoverPhoto() {
        return mCoverPhoto;
    }

    /**
     * Never null: no locations give an empty list.
     */
    public List<Location> locations() {
        return mLocations == null ? Collections.<Location>emptyList() : mLocations;
    }

    /**
     * Never null: no phone numbers give an empty list.
     */
    public List<PhoneNumber> phoneNumbers() {
        return mPhoneNumbers == null ? Collections.<PhoneNumber>emptyList() : mPhoneNumbers;
    }

    /**
     * Never null: missing links give a SocialLink with every URL null.
     */
    public SocialLink getSocialLinks() {
        // A fresh empty SocialLink is built on each call while the field is null, and nothing is
        // stored.
        return mSocialLinks == null ? new SocialLink() : mSocialLinks;
    }

    public List<DailySchedule> dailySchedules() {
        // Unlike locations and phoneNumbers, this may return null when the JSON has no
        // dailySchedules.
        return mDailySchedules;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public String termsOfUseText() {
        return mTermsOfUseText;
    }

    /**
     * Each entry of phoneNumbers is an object with a single phoneNumber key, not a bare string.
     */
    public static class PhoneNumber {

        @SerializedName("phoneNumber")
        private String mPhoneNumber;

        public String phoneNumber() {
            return mPhoneNumber;
        }
    }
}
