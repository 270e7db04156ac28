/*
 * Request body carrying the old and new password; create fills the private fields directly, and
 * Gson writes them under oldPassword and newPassword.
 */
package com.ralvevex.app4362.model.network;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("oldPassword")
    private String mOldPassword;
    @SerializedName("newPassword")
    private String mNewPassword;

    public static ChangePasswordRequest create(String oldPass, String newPass) {
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.mOldPassword = oldPass;
        request.mNewPassword = newPass;
        return request;
    }
}
