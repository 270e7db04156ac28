/*
 * Request body holding one email address, sent under the key email.
 */
package com.ralvevex.app4362.model.network;

import com.google.gson.annotations.SerializedName;

public class Email {
    @SerializedName("email")
    private String mEmail;

    public Email(String email) {
        mEmail = email;
    }
}
