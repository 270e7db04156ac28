/*
 * Marks push-device payloads as Android: subclasses inherit the field, so Gson writes
 * "ApplicationType": 0 in their JSON.
 */
package com.ralvevex.app4362.model.push;

import com.google.gson.annotations.SerializedName;

class AndroidDeviceType {

    private static final int APP_TYPE_ANDROID = 0;

    @SerializedName("ApplicationType")
    private final int mApplicationType;

    AndroidDeviceType() {
        mApplicationType = APP_TYPE_ANDROID;
    }
}
