/*
 * Request body for RalveVexApi.refreshToken; Gson writes mToken under the JSON key token.
 */
package com.ralvevex.app4362.component.network;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBody {
    @SerializedName("token")
    String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String texwToken) {
        this.mToken = texwToken;
    }
}
