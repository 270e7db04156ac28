/*
 * Gson payload pairing a push token with a device identifier; the inherited constructor runs
 * first, so its JSON also carries ApplicationType 0.
 */
package com.ralvevex.app4362.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterGcmDeviceModel extends AndroidDeviceType {

    @SerializedName("Token")
    private final String mGcmToken;

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    public RegisterGcmDeviceModel(String gcmToken, String uniqueDeviceIdentifier) {
        mGcmToken = gcmToken;
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        // Only the two own fields are printed; the inherited ApplicationType is left out of this
        // string.
        return RegisterGcmDeviceModel.class.getSimpleName() + ", gcmToken<" + mGcmToken + ">, "
                + "uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
