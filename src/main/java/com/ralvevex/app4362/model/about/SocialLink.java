/*
 * Holds the URLs of the business pages as Gson reads them from the socialLinks object. A key that
 * is absent leaves its field null, as in the empty SocialLink that AppDetailsModel hands out.
 */
package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Links to the business pages; any of them may be null or empty.
 */
public class SocialLink {

    @SerializedName("facebookUrl")
    private String mFacebookUrl;

    @SerializedName("instagramUrl")
    private String mInstagramUrl;

    @SerializedName("googleUrl")
    private String mGoogleUrl;

    @SerializedName("linkedinUrl")
    private String mLinkedinUrl;

    @SerializedName("twitterUrl")
    private String mTwitterUrl;

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public String getGoogleUrl() {
        return mGoogleUrl;
    }

    public String getLinkedinUrl() {
        return mLinkedinUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }
}
