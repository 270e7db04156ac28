package com.ralvevex.app4362.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Parsed token pair from the auth response.
 */
public class AccessTokenResponseModel {
    @SerializedName("access_token")
    private String mAccessToken;
    @SerializedName("refresh_token")
    private String mRefreshToken;

    public String accessToken() {
        return mAccessToken;
    }

    public String refreshToken() {
        return mRefreshToken;
    }

    /**
     * The refresh token is also left out, and an absent access token prints as "null".
     */
    @Override
    public String toString() {
        // The token itself is masked so it never ends up in logs
        return AccessTokenResponseModel.class.getSimpleName() + " token<" + (mAccessToken != null ? "***" : null) + ">";
    }
}
