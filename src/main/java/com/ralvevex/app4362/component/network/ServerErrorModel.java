/*
 * Holds a server error body that Gson fills from its "error" and "message" fields, and picks which
 * of the two to report.
 */
package com.ralvevex.app4362.component.network;

import com.ralvevex.app4362.util.Utils;
import com.google.gson.annotations.SerializedName;

public class ServerErrorModel {

    @SerializedName("error")
    private String mError;

    @SerializedName("message")
    private String mMessage;

    /**
     * Prefers message over error. Returns null when both are empty according to Utils.isEmpty.
     */
    public String message() {
        if (!Utils.isEmpty(mMessage))
            return mMessage;

        if (!Utils.isEmpty(mError))
            return mError;

        return null;
    }

    @Override
    public String toString() {
        return ServerErrorModel.class.getSimpleName() + ", mError<" + mError + ">, mMessage<" + mMessage + ">";
    }
}
