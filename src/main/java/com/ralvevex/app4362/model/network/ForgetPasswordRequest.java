/*
 * Request body with an application id and an email; the create factory sets both private fields,
 * and Gson writes them under appId and email.
 */
package com.ralvevex.app4362.model.network;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordRequest {
    @SerializedName("appId")
    private int mAppId;
    @SerializedName("email")
    private String mEmail;

    public static ForgetPasswordRequest create(int appId, String email) {
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.mEmail = email;
        request.mAppId = appId;
        return request;
    }
}
