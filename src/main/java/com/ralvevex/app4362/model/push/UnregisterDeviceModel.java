/*
 * Gson payload with just a device identifier, plus the ApplicationType 0 inherited from the base
 * class.
 */
package com.ralvevex.app4362.model.push;

import com.google.gson.annotations.SerializedName;

public class UnregisterDeviceModel extends AndroidDeviceType {

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    public UnregisterDeviceModel(String uniqueDeviceIdentifier) {
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        // Debug text only; the inherited ApplicationType does not appear in it.
        return UnregisterDeviceModel.class.getSimpleName() + ", "
                + "uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
