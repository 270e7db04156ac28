/*
 * Gson payload carrying a user id, channel id and device identifier; it extends nothing, so unlike
 * the GCM and unregister payloads its JSON has no ApplicationType key.
 */
package com.ralvevex.app4362.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterBaiduDeviceModel {

    @SerializedName("UserId")
    private final String mUserId;

    @SerializedName("ChannelId")
    private final String mChannelId;

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    public RegisterBaiduDeviceModel(String userId, String channelId, String uniqueDeviceIdentifier) {
        mUserId = userId;
        mChannelId = channelId;
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        // Builds a debug string from the three fields with no null checks, so a missing value
        // prints as "null" inside the angle brackets.
        return RegisterBaiduDeviceModel.class.getSimpleName() + ", userId<" + mUserId + ">, channelId<" + mChannelId + ">, "
                + "uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
